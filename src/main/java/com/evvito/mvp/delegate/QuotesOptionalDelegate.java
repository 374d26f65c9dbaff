/*
 * View of the watch-list page: the short-line ticker row, then the list as a fixed coin column
 * (rv_left, headed by the edit entry) beside sideways-scrolling columns (the CNY/USD switch and
 * the 24h, 1h, today, 7d and month sort headers over pull_recycleview), inside a pull-to-refresh
 * container, and the add prompt shown over an empty list. initView names the sort headers.
 */
package com.evvito.mvp.delegate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.gongwen.marqueen.MarqueeView;
import com.evvito.R;
import com.evvito.widget.ObservableHorizontalScrollView;
import com.evvito.widget.RankView;
import com.evvito.widget.SelectShowPriceButton;

/**
 * 行情-自选
 */
public class QuotesOptionalDelegate extends BaseFragentPullDelegate {
    /**
     * Typed to this class's own nested ViewHolder, not to any holder of the base, and null until
     * initView has run.
     */
    public QuotesOptionalDelegate.ViewHolder viewHolder;

    @Override
    public void initView() {
        // The holder must be built first, because each of the five setName calls below reaches its
        // RankView through it.
        viewHolder = new QuotesOptionalDelegate.ViewHolder(getRootView());
        // Each call labels a separate RankView from a string resource, so the order of these five
        // lines has no effect; a new sort column needs its own field, lookup and setName line.
        viewHolder.tv_24h.setName(CommonUtils.getString(R.string.str_24h_rank));
        viewHolder.tv_1h.setName(CommonUtils.getString(R.string.str_1h_rank));
        viewHolder.tv_1d.setName(CommonUtils.getString(R.string.str_1d_rank));
        viewHolder.tv_7d.setName(CommonUtils.getString(R.string.str_7d_rank));
        viewHolder.tv_month.setName(CommonUtils.getString(R.string.str_month_rank));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotes_optional;
    }

    public static class ViewHolder {
        public View rootView;
        public LinearLayout lin_short_line;
        public MarqueeView marqueeView;
        public LinearLayout lin_edit_sort;
        public RecyclerView rv_left;
        public ObservableHorizontalScrollView observableHorizontalScrollView;
        /**
         * The holder only finds the CNY/USD switch; it sets neither its state nor a listener.
         */
        public SelectShowPriceButton switchButton;
        public RankView tv_24h;
        public RankView tv_1h;
        public RankView tv_1d;
        public RankView tv_7d;
        public RankView tv_month;
        public RecyclerView pull_recycleview;
        public LinearLayout lin_add;
        public SwipeRefreshLayout swipeRefreshLayout;

        /**
         * A view missing from fragment_quotes_optional leaves its field null; for any RankView
         * that makes initView fail with a NullPointerException on its setName call, while other
         * fields fail only where they are first used.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.lin_short_line = (LinearLayout) rootView.findViewById(R.id.lin_short_line);
            this.marqueeView = (MarqueeView) rootView.findViewById(R.id.marqueeView);
            this.lin_edit_sort = (LinearLayout) rootView.findViewById(R.id.lin_edit_sort);
            this.rv_left = (RecyclerView) rootView.findViewById(R.id.rv_left);
            this.observableHorizontalScrollView = (ObservableHorizontalScrollView) rootView.findViewById(R.id.observableHorizontalScrollView);
            this.switchButton = (SelectShowPriceButton) rootView.findViewById(R.id.switchButton);
            this.tv_24h = (RankView) rootView.findViewById(R.id.tv_24h);
            this.tv_1h = (RankView) rootView.findViewById(R.id.tv_1h);
            this.tv_1d = (RankView) rootView.findViewById(R.id.tv_1d);
            this.tv_7d = (RankView) rootView.findViewById(R.id.tv_7d);
            this.tv_month = (RankView) rootView.findViewById(R.id.tv_month);
            // These two ids match the pull list and refresh container that BaseFragentPullDelegate
            // drives, so the fields here point at the same view objects the base uses.
            this.pull_recycleview = (RecyclerView) rootView.findViewById(R.id.pull_recycleview);
            this.lin_add = (LinearLayout) rootView.findViewById(R.id.lin_add);
            this.swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        }
    }
}
