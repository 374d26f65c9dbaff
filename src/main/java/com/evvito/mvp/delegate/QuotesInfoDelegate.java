/*
 * View of the older two-page quotes screen: a tab strip (tl_2) over a pager (vp_root).
 * QuotesInfoFragment fills both; initView only binds the holder.
 */
package com.evvito.mvp.delegate;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;
import com.tablayout.CommonTabLayout;

public class QuotesInfoDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotes_info;
    }

    public static class ViewHolder {
        public View rootView;
        public CommonTabLayout tl_2;
        public ViewPager vp_root;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tl_2 = (CommonTabLayout) rootView.findViewById(R.id.tl_2);
            this.vp_root = (ViewPager) rootView.findViewById(R.id.vp_root);
        }
    }
}
