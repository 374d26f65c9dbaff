/*
 * Binds the home screen's views and applies two defaults: a no-data message for the bar chart and
 * a centered banner indicator. viewHolder is null until initView runs, so any use of it must come
 * after that call.
 */
package com.evvito.mvp.delegate.blz;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.evvito.R;
import com.youth.banner.Banner;

/**
 * 首页
 */
public class HomeDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    /**
     * Resolves each widget by id from the root once; an id absent from fragment_blzhome leaves the
     * matching field null.
     */
    public static class ViewHolder {
        public View rootView;

        public Banner banner;
        public LinearLayout lin_search;
        public RecyclerView rv_coin;
        public TextView tv_bar1;
        public TextView tv_bar3;
        public BarChart barChart;

        public RecyclerView recycler_view;
        public SwipeRefreshLayout swipeRefreshLayout;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.banner = rootView.findViewById(R.id.banner);
            this.lin_search = rootView.findViewById(R.id.lin_search);
            this.rv_coin = rootView.findViewById(R.id.rv_coin);
            this.tv_bar1 = rootView.findViewById(R.id.tv_bar1);
            this.tv_bar3 = rootView.findViewById(R.id.tv_bar3);
            this.barChart = rootView.findViewById(R.id.barChart);
            this.recycler_view = rootView.findViewById(R.id.recycler_view);
            this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);

        }
    }

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
        // Set at bind time, so the chart shows this string resource instead of an empty area until
        // data is loaded.
        viewHolder.barChart.setNoDataText(CommonUtils.getString(R.string.str_kline_nodata));
        // The indicator gravity is set once here and is not reapplied when the banner's pages
        // change later.
        viewHolder.banner.setIndicatorGravity(Gravity.CENTER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blzhome;
    }
}
