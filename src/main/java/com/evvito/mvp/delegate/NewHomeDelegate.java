/*
 * View of the newer home screen: a search bar, a banner, a three-column coin grid and the market
 * sentiment picture in a collapsing header, then a column of indicator tabs beside a pager, all
 * inside a pull-to-refresh container. initScroll lets the pull start only while the header is
 * fully open.
 */
package com.evvito.mvp.delegate;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;
import com.youth.banner.Banner;

/**
 * 新的首页
 */
public class NewHomeDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    private final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            viewHolder.swipeRefreshLayout.setEnabled(verticalOffset == 0);
        }
    };

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    /**
     * Called after each load; the listener is attached once however often this runs.
     */
    public void initScroll() {
        viewHolder.appbar.removeOnOffsetChangedListener(offsetListener);
        viewHolder.appbar.addOnOffsetChangedListener(offsetListener);
    }

    public static class ViewHolder {
        public View rootView;
        public SwipeRefreshLayout swipeRefreshLayout;
        public AppBarLayout appbar;
        public LinearLayout lin_search;
        public Banner banner;
        public RecyclerView rv_coin;
        public ImageView iv_market_sentiment;
        public RecyclerView rv_tab;
        public ViewPager viewPager;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
            this.appbar = (AppBarLayout) rootView.findViewById(R.id.appbar);
            this.lin_search = (LinearLayout) rootView.findViewById(R.id.lin_search);
            this.banner = (Banner) rootView.findViewById(R.id.banner);
            this.rv_coin = (RecyclerView) rootView.findViewById(R.id.rv_coin);
            this.iv_market_sentiment = (ImageView) rootView.findViewById(R.id.iv_market_sentiment);
            this.rv_tab = (RecyclerView) rootView.findViewById(R.id.rv_tab);
            this.viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        }
    }
}
