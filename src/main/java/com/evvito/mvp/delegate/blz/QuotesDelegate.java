/*
 * The quotes tab's view: a tab strip (tl_2) over a pager (viewpager) holding the watch-list,
 * market-value and exchange pages. QuotesFragment fills both; initView only binds the holder.
 */
package com.evvito.mvp.delegate.blz;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;
import com.tablayout.CommonTabLayout;

public class QuotesDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotes;
    }

    public static class ViewHolder {
        public View rootView;
        public CommonTabLayout tl_2;
        public ViewPager viewpager;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tl_2 = (CommonTabLayout) rootView.findViewById(R.id.tl_2);
            this.viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
        }
    }
}
