/*
 * The delegate of the pull list fragments (BasePullFragment): a pull-to-refresh list in
 * layout_fragment_pull_recycleview. MarketQuotaDelegate and QuotesMarketValueDelegate extend it
 * with layouts of their own that keep the ids swipeRefreshLayout and pull_recycleview; the paging
 * values page and pagesize that BaseFragmentPullBinder sends come from the base class.
 */
package com.evvito.mvp.delegate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.base.BasePullDelegate;

public class BaseFragentPullDelegate extends BasePullDelegate {

    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_pull_recycleview;
    }

    public static class ViewHolder {
        public View rootView;
        public LinearLayout fl_pull;
        public SwipeRefreshLayout swipeRefreshLayout;
        public FrameLayout fl_rcv;
        public RecyclerView pull_recycleview;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.fl_pull = (LinearLayout) rootView.findViewById(R.id.fl_pull);
            this.swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
            this.fl_rcv = (FrameLayout) rootView.findViewById(R.id.fl_rcv);
            this.pull_recycleview = (RecyclerView) rootView.findViewById(R.id.pull_recycleview);
        }
    }
}
