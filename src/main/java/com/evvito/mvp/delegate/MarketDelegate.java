/*
 * View of the quotes-by-exchange page: the exchanges in a column on the left (rv_exchange) and,
 * beside them, the chosen exchange's name (tv_exchange) over its markets in the pull-to-refresh
 * list of BaseFragentPullDelegate (swipeRefreshLayout, pull_recycleview).
 */
package com.evvito.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvito.R;

public class MarketDelegate extends BaseFragentPullDelegate {
    public MarketDelegate.ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new MarketDelegate.ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market;
    }

    public static class ViewHolder {
        public View rootView;
        public RecyclerView rv_exchange;
        public TextView tv_exchange;
        public RecyclerView pull_recycleview;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.rv_exchange = (RecyclerView) rootView.findViewById(R.id.rv_exchange);
            this.tv_exchange = (TextView) rootView.findViewById(R.id.tv_exchange);
            this.pull_recycleview = (RecyclerView) rootView.findViewById(R.id.pull_recycleview);
        }
    }
}
