/*
 * View of the indicator screen: a banner and a horizontal tab strip (recycler_view) in a
 * collapsing header over a pager (vp_sliding), all inside a pull-to-refresh container.
 * initScroll lets the pull start only while the header is fully open, so pulling inside the
 * pager's list scrolls the list instead of refreshing.
 */
package com.evvito.mvp.delegate;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;
import com.youth.banner.Banner;

public class QuotaDelegate extends BaseDelegate {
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
        return R.layout.fragment_quota;
    }

    /**
     * Called after each banner load; the listener is attached once however often this runs.
     */
    public void initScroll() {
        viewHolder.appbar.removeOnOffsetChangedListener(offsetListener);
        viewHolder.appbar.addOnOffsetChangedListener(offsetListener);
    }

    public static class ViewHolder {
        public View rootView;
        public SwipeRefreshLayout swipeRefreshLayout;
        public AppBarLayout appbar;
        public Banner banner;
        public RecyclerView recycler_view;
        public ViewPager vp_sliding;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
            this.appbar = (AppBarLayout) rootView.findViewById(R.id.appbar);
            this.banner = (Banner) rootView.findViewById(R.id.banner);
            this.recycler_view = (RecyclerView) rootView.findViewById(R.id.recycler_view);
            this.vp_sliding = (ViewPager) rootView.findViewById(R.id.vp_sliding);
        }
    }
}
