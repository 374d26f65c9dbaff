/*
 * Binds the market-value quotes screen's views and labels its rank column headers. It extends
 * BaseFragentPullDelegate rather than BaseDelegate. Its holder covers two presentations inside
 * fl_rcv: a list with a left column and horizontally scrolling columns, and a form with its own
 * headers. initView binds all views first and then passes each RankView header a string resource
 * through setName; a header id missing from the layout would make that call throw.
 */
package com.evvito.mvp.delegate.blz;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.mvp.delegate.BaseFragentPullDelegate;
import com.evvito.widget.MyRecyclerView;
import com.evvito.widget.ObservableHorizontalScrollView;
import com.evvito.widget.RankView;
import com.evvito.widget.SelectShowPriceButton;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 行情按市值
 *
 */

public class QuotesMarketValueDelegate extends BaseFragentPullDelegate {
    /**
     * Qualified with the class name, so it refers to this nested holder type; it is null until
     * initView runs.
     */
    public QuotesMarketValueDelegate.ViewHolder viewHolder;

    /**
     * Each id is looked up once from the root; a missing id leaves its field null, and initView
     * then dereferences the RankView headers.
     */
    public static class ViewHolder {
        public View rootView;

        public TextView tv_change_form;//表单列表切换
        /**
         * rv_left sits in lin_left and pull_recycleview sits in lin_list, so the left column and
         * the scrolling columns are separate RecyclerViews with separate ids.
         */
        public MyRecyclerView rv_left;//左侧
        public LinearLayout lin_left;//左侧父容器
        public SelectShowPriceButton switchButton;//切换
        public RankView tv_24h;//24小时
        public RankView tv_volume;//24小时成交量
        public RankView tv_inflow;//24小时流入
        public RankView tv_1h;//1小时
        public RankView tv_1d;//1天
        public RankView tv_7d;//7天
        public RankView tv_month;//月
        public MyRecyclerView pull_recycleview;//横向滑动列表
        public ObservableHorizontalScrollView observableHorizontalScrollView;//横向滑动同步
        public LinearLayout lin_list;//滑动父容器
        public TextView tv_change_list;//表单列表切换
        /**
         * These are the headers for the form presentation, kept separate from the list headers
         * above even where the caption is the same.
         */
        public RankView tv_market;//市值
        public RankView tv_form_24h;//24小时

        public MyRecyclerView rv_form;//表单
        public LinearLayout lin_form;//表单父容器

        public FrameLayout fl_rcv;//表单、列表父容器
        public SwipeRefreshLayout swipeRefreshLayout;//下拉刷新
        public SkinCompatLinearLayout fl_pull;//下拉内容


        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_change_form = rootView.findViewById(R.id.tv_change_form);
            this.rv_left = rootView.findViewById(R.id.rv_left);
            this.lin_left = rootView.findViewById(R.id.lin_left);
            this.switchButton = rootView.findViewById(R.id.switchButton);
            this.tv_24h = rootView.findViewById(R.id.tv_24h);
            this.tv_volume = rootView.findViewById(R.id.tv_volume);
            this.tv_inflow = rootView.findViewById(R.id.tv_inflow);
            this.tv_1h = rootView.findViewById(R.id.tv_1h);
            this.tv_1d = rootView.findViewById(R.id.tv_1d);
            this.tv_7d = rootView.findViewById(R.id.tv_7d);
            this.tv_month = rootView.findViewById(R.id.tv_month);
            this.pull_recycleview = rootView.findViewById(R.id.pull_recycleview);
            this.observableHorizontalScrollView = rootView.findViewById(R.id.observableHorizontalScrollView);
            this.lin_list = rootView.findViewById(R.id.lin_list);
            this.tv_change_list = rootView.findViewById(R.id.tv_change_list);
            this.tv_market = rootView.findViewById(R.id.tv_market);
            this.tv_form_24h = rootView.findViewById(R.id.tv_form_24h);

            this.rv_form = rootView.findViewById(R.id.rv_form);
            this.lin_form = rootView.findViewById(R.id.lin_form);

            this.fl_rcv = rootView.findViewById(R.id.fl_rcv);
            this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
            this.fl_pull = rootView.findViewById(R.id.fl_pull);

        }
    }

    @Override
    public void initView() {
        viewHolder = new QuotesMarketValueDelegate.ViewHolder(getRootView());

        // tv_24h and tv_form_24h get the same str_24h_rank caption, because each presentation has
        // its own 24h header.
        viewHolder.tv_24h.setName(CommonUtils.getString(R.string.str_24h_rank));

        viewHolder.tv_form_24h.setName(CommonUtils.getString(R.string.str_24h_rank));
        // The remaining list headers each get their own rank string; these calls can run in any
        // order because each one touches only its own view.
        viewHolder.tv_volume.setName(CommonUtils.getString(R.string.str_volume_rank));
        viewHolder.tv_inflow.setName(CommonUtils.getString(R.string.str_inflow_rank));
        viewHolder.tv_1h.setName(CommonUtils.getString(R.string.str_1h_rank));
        viewHolder.tv_1d.setName(CommonUtils.getString(R.string.str_1d_rank));
        viewHolder.tv_7d.setName(CommonUtils.getString(R.string.str_7d_rank));
        viewHolder.tv_month.setName(CommonUtils.getString(R.string.str_month_rank));


        // Only the form presentation has a market value header.
        viewHolder.tv_market.setName(CommonUtils.getString(R.string.str_market_value));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotes_market_value;
    }
}
