/*
 * A BaseDataBindActivity whose delegate holds a pull-to-refresh list (BasePullDelegate).
 * initRecycleViewPull puts an adapter and layout manager on the list and wires pulling down to
 * onRefresh() and reaching the list end to the next page. onRefresh() starts again from page 1 and
 * calls refreshData(), which sends the request for viewDelegate.page; the reply's rows go back
 * through getDataBack(current, newData, adapter): page 1 replaces the rows, later pages add to
 * them, and an empty list shows the no-data view. The refresh spinner stops when a request ends.
 */
package com.fivefivelike.mybaselibrary.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BasePullActivity<D extends BasePullDelegate, B extends BaseDataBind>
        extends BaseDataBindActivity<D, B> implements SwipeRefreshLayout.OnRefreshListener {

    protected abstract void refreshData();

    @Override
    public void onRefresh() {
        viewDelegate.refreshing();
        refreshData();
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
                BasePullActivity.this.onRefresh();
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
