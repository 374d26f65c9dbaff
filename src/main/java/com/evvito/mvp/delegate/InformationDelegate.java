/*
 * View of the news screen: a scrolling tab strip (tl_2) over a pager (vp_sliding) holding the
 * newsflash, article and tweet pages. InformationFragment binds the strip to the pager.
 */
package com.evvito.mvp.delegate;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;
import com.tablayout.SlidingTabLayout;

/**
 * 资讯
 */
public class InformationDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    public static class ViewHolder {
        public View rootView;
        public SlidingTabLayout tl_2;
        public ViewPager vp_sliding;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tl_2 = (SlidingTabLayout) rootView.findViewById(R.id.tl_2);
            this.vp_sliding = (ViewPager) rootView.findViewById(R.id.vp_sliding);
        }
    }
}
