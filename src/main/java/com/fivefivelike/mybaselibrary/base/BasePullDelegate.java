/*
 * A delegate whose layout holds a pull-to-refresh list: a SwipeRefreshLayout with the id
 * swipeRefreshLayout and, inside it, a RecyclerView with the id pull_recycleview (looked up by id,
 * so a subclass's own ViewHolder is free). It keeps the paging state, page (from 1) and pagesize,
 * and the switches a screen sets: pull-down refresh, loading more at the list end, the no-data
 * view when the list is empty, and a "to top" button. The base pull screens drive it through
 * initPull, dataBack and stopped.
 */
package com.fivefivelike.mybaselibrary.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.evvito.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePullDelegate extends BaseDelegate {

    public int page = 1;
    public int pagesize = 20;

    private boolean isLoadMore = true;
    private boolean showNoData = true;
    private boolean canToTop = false;
    private View toTopView;

    private boolean loadingMore = false;
    private boolean hasMore = true;
    /** A first-page refresh is waiting for its reply, so no next page is asked for meanwhile. */
    private boolean refreshingFirstPage = false;

    /**
     * What the list asks of its screen: a fresh first page, or the next page.
     */
    interface PullLinsener {
        void onRefresh();

        void onLoadMore();
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return (SwipeRefreshLayout) getRootView().findViewById(R.id.swipeRefreshLayout);
    }

    public RecyclerView getPullRecyclerView() {
        return (RecyclerView) getRootView().findViewById(R.id.pull_recycleview);
    }

    /**
     * Whether pulling the list down refreshes it.
     */
    public void setIsPullDown(boolean isPullDown) {
        SwipeRefreshLayout swipe = getSwipeRefreshLayout();
        if (swipe != null) {
            swipe.setEnabled(isPullDown);
        }
    }

    /**
     * Whether reaching the end of the list loads the next page.
     */
    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    /**
     * Whether an empty list shows the no-data view.
     */
    public void setShowNoData(boolean showNoData) {
        this.showNoData = showNoData;
    }

    /**
     * Whether a button to jump back to the top shows while the list is scrolled down.
     */
    public void setCanToTop(boolean canToTop) {
        this.canToTop = canToTop;
        if (!canToTop && toTopView != null) {
            toTopView.setVisibility(View.GONE);
        }
    }

    /**
     * The no-data view covers the list only when the list sits in a FrameLayout, so headers
     * above it stay visible; otherwise the whole content area.
     */
    @Override
    protected ViewGroup getNodataParent() {
        RecyclerView recyclerView = getPullRecyclerView();
        if (recyclerView != null && recyclerView.getParent() instanceof FrameLayout) {
            return (ViewGroup) recyclerView.getParent();
        }
        return super.getNodataParent();
    }

    void initPull(RecyclerView.Adapter adapter, final int headerCount, RecyclerView.LayoutManager layoutManager,
                  final PullLinsener linsener) {
        final RecyclerView recyclerView = getPullRecyclerView();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        SwipeRefreshLayout swipe = getSwipeRefreshLayout();
        if (swipe != null) {
            swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    linsener.onRefresh();
                }
            });
            // The list may sit inside other views; the pull only starts when neither the list nor
            // anything between it and the refresh layout can scroll up any further.
            swipe.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
                @Override
                public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                    View view = recyclerView;
                    while (view != null && view != parent) {
                        if (view.canScrollVertically(-1)) {
                            return true;
                        }
                        ViewParent viewParent = view.getParent();
                        view = viewParent instanceof View ? (View) viewParent : null;
                    }
                    return false;
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (toTopView != null || canToTop) {
                    showToTop(rv.canScrollVertically(-1));
                }
                RecyclerView.Adapter shown = rv.getAdapter();
                if (dy > 0 && isLoadMore && hasMore && !loadingMore && !refreshingFirstPage && shown != null
                        && shown.getItemCount() > headerCount && !rv.canScrollVertically(1)) {
                    loadingMore = true;
                    page++;
                    linsener.onLoadMore();
                }
            }
        });
    }

    private void showToTop(boolean show) {
        show = show && canToTop;
        if (toTopView == null) {
            if (!show) {
                return;
            }
            ViewGroup parent = getNodataParent();
            toTopView = LayoutInflater.from(getActivity()).inflate(R.layout.base_layout_to_top, parent, false);
            if (toTopView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) toTopView.getLayoutParams()).gravity = Gravity.END | Gravity.BOTTOM;
            }
            toTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPullRecyclerView().scrollToPosition(0);
                    toTopView.setVisibility(View.GONE);
                }
            });
            parent.addView(toTopView);
        }
        toTopView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A refresh from the first page is starting.
     */
    void refreshing() {
        page = 1;
        hasMore = true;
        loadingMore = false;
        refreshingFirstPage = true;
    }

    /**
     * Puts a page of rows into the list: the first page replaces current, later pages are added
     * to it. A page shorter than pagesize means there is nothing more to load.
     */
    @SuppressWarnings("unchecked")
    void dataBack(List current, List newData, RecyclerView.Adapter adapter) {
        List rows = newData == null ? new ArrayList() : new ArrayList(newData);
        if (page <= 1) {
            current.clear();
        }
        current.addAll(rows);
        adapter.notifyDataSetChanged();
        hasMore = rows.size() >= pagesize;
        loadingMore = false;
        refreshingFirstPage = false;
        SwipeRefreshLayout swipe = getSwipeRefreshLayout();
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        if (showNoData) {
            showNodata(current.isEmpty());
        }
    }

    /**
     * A request ended: the refresh spinner stops, and a next page that brought no rows (the
     * request failed) is asked for again next time.
     */
    void stopped() {
        refreshingFirstPage = false;
        SwipeRefreshLayout swipe = getSwipeRefreshLayout();
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        if (loadingMore) {
            loadingMore = false;
            page = Math.max(1, page - 1);
        }
    }
}
