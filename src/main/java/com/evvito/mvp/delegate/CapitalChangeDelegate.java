/*
 * Inflates the capital-change fragment layout and, in initView, wraps its root in a ViewHolder
 * that looks up every widget once, so that other code reads and fills them through the public
 * viewHolder field. No data or listeners are set here. The holder only exposes a tab bar, a pie
 * chart with its summary texts, two lists with their containers and time labels, and a scroll
 * view.
 */
package com.evvito.mvp.delegate;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.github.mikephil.charting.charts.PieChart;
import com.tablayout.CommonTabLayout;
import com.evvito.R;

public class CapitalChangeDelegate extends BaseDelegate {
    /**
     * This field stays null until initView runs, so code that reads it earlier gets a
     * NullPointerException.
     */
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_capital_change;
    }

    /**
     * Holds direct references to the layout's views. Each findViewById result is cast to the
     * field's type, so an id absent from the layout leaves that field null, and a view of another
     * type throws ClassCastException when the holder is built.
     */
    public static class ViewHolder {
        public View rootView;
        public CommonTabLayout tl_3;
        public TextView tv_toast;
        public TextView tv_pie_time;
        public PieChart pieChart;
        public TextView tv_main_inflow;
        public TextView tv_main_outflow;
        public TextView tv_main_flow;
        public TextView tv_name;
        public TextView tv_in;
        public TextView tv_out;
        public TextView tv_type;
        public TextView tv_flow;
        public RecyclerView rv_funds;
        public LinearLayout lin_funds;
        public TextView tv_history_time;
        public RecyclerView rv_history;
        public LinearLayout lin_history;
        public NestedScrollView nestedScrollView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tl_3 = (CommonTabLayout) rootView.findViewById(R.id.tl_3);
            this.tv_toast = (TextView) rootView.findViewById(R.id.tv_toast);
            this.tv_pie_time = (TextView) rootView.findViewById(R.id.tv_pie_time);
            // The pie chart comes from the MPAndroidChart library. The holder only stores it, and
            // chart data and styling are left to the code that uses it.
            this.pieChart = (PieChart) rootView.findViewById(R.id.pieChart);
            this.tv_main_inflow = (TextView) rootView.findViewById(R.id.tv_main_inflow);
            this.tv_main_outflow = (TextView) rootView.findViewById(R.id.tv_main_outflow);
            this.tv_main_flow = (TextView) rootView.findViewById(R.id.tv_main_flow);
            this.tv_name = (TextView) rootView.findViewById(R.id.tv_name);
            this.tv_in = (TextView) rootView.findViewById(R.id.tv_in);
            this.tv_out = (TextView) rootView.findViewById(R.id.tv_out);
            this.tv_type = (TextView) rootView.findViewById(R.id.tv_type);
            this.tv_flow = (TextView) rootView.findViewById(R.id.tv_flow);
            this.rv_funds = (RecyclerView) rootView.findViewById(R.id.rv_funds);
            this.lin_funds = (LinearLayout) rootView.findViewById(R.id.lin_funds);
            this.tv_history_time = (TextView) rootView.findViewById(R.id.tv_history_time);
            this.rv_history = (RecyclerView) rootView.findViewById(R.id.rv_history);
            this.lin_history = (LinearLayout) rootView.findViewById(R.id.lin_history);
            this.nestedScrollView = (NestedScrollView) rootView.findViewById(R.id.nestedScrollView);
        }
    }
}
