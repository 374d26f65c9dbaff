/*
 * The fragment form of BasePullActivity: a BaseDataBindFragment whose delegate holds a
 * pull-to-refresh list, with onRefresh / refreshData / initRecycleViewPull / getDataBack working
 * the same way, and showRefreshLoading to show or stop the refresh spinner from outside.
 */
package com.fivefivelike.mybaselibrary.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BasePullFragment<D extends BasePullDelegate, B extends BaseDataBind>
        extends BaseDataBindFragment<D, B> implements SwipeRefreshLayout.OnRefreshListener {

    protected abstract void refreshData();

    @Override
    public void onRefresh() {
        viewDelegate.refreshing();
        refreshData();
    }

    public void showRefreshLoading(boolean show) {
        SwipeRefreshLayout swipe = viewDelegate.getSwipeRefreshLayout();
        if (swipe != null) {
            swipe.setRefreshing(show);
        }
    }

    protected void initRecycleViewPull(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        initRecycleViewPull(adapter, 0, layoutManager);
    }

    /**
     * headerCount: rows of the adapter that are headers, not data (a next page is only asked for
     * once there are data rows).
     */
    protected void initRecycleViewPull(RecyclerView.Adapter adapter, int headerCount, RecyclerView.LayoutManager layoutManager) {
        viewDelegate.initPull(adapter, headerCount, layoutManager, new BasePullDelegate.PullLinsener() {
            @Override
            public void onRefresh() {
                BasePullFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                refreshData();
            }
        });
    }

    protected void getDataBack(List current, List newData, RecyclerView.Adapter adapter) {
        viewDelegate.dataBack(current, newData, adapter);
    }

    @Override
    public void onStopNet(int requestCode, BaseDataBind.StopNetMode type) {
        super.onStopNet(requestCode, type);
        viewDelegate.stopped();
    }
}
