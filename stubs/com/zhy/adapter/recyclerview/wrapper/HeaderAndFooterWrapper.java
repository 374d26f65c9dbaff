/*
 * Stand-in for HeaderAndFooterWrapper of the base-rvadapter library
 * (com.zhy.adapter.recyclerview.wrapper), written from the app's calls. It shows the added header
 * views, then the rows of the wrapped adapter, then the added footer views. The app tells the
 * wrapper itself about data changes (notifyDataSetChanged, notifyItemChanged(position) with the
 * header offset included), so the wrapper does not listen to the wrapped adapter.
 */
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types of header i and footer i; far above any view type the wrapped adapters use.
     */
    private static final int HEADER_TYPE_BASE = 100000;
    private static final int FOOTER_TYPE_BASE = 200000;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footViews = new ArrayList<>();
    private final RecyclerView.Adapter innerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
    }

    public void addFootView(View view) {
        footViews.add(view);
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    public int getFootersCount() {
        return footViews.size();
    }

    private int getInnerCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            return HEADER_TYPE_BASE + position;
        }
        int innerPosition = position - getHeadersCount();
        if (innerPosition < getInnerCount()) {
            return innerAdapter.getItemViewType(innerPosition);
        }
        return FOOTER_TYPE_BASE + innerPosition - getInnerCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= FOOTER_TYPE_BASE) {
            return new FixedViewHolder(detach(footViews.get(viewType - FOOTER_TYPE_BASE)));
        }
        if (viewType >= HEADER_TYPE_BASE) {
            return new FixedViewHolder(detach(headerViews.get(viewType - HEADER_TYPE_BASE)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getInnerCount() + getFootersCount();
    }

    /**
     * A header or footer view can only have one parent; a view already shown by an earlier
     * holder is taken out of it first.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
