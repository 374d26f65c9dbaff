/*
 * Binds the holding screen's views and renders one line chart from a PositionRank. initView must
 * run first, because showLinChart reads viewHolder.linechart; getLayoutId names the layout whose
 * root getRootView() supplies for binding. showLinChart picks one rank entry by index and copies
 * that entry's change map into a value list. It then configures the chart, axes and marker, loads
 * the values as a single line series and scrolls to the last point. The three axis fields are
 * reassigned on every call, so they always point at the axes of the chart drawn last.
 */
package com.evvito.mvp.delegate.blz;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.evvito.R;
import com.evvito.entity.bean.blz.PositionRank;
import com.evvito.widget.chart.MyLeftRateMarkerView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 持仓
 */

public class HoldingDelegate extends BaseDelegate {
    /**
     * Null until initView runs; every later view access, including the chart in showLinChart, goes
     * through it.
     */
    public ViewHolder viewHolder;
    //k线部分
    protected XAxis xAxisKline;
    protected YAxis axisLeftKline;
    protected YAxis axisRightKline;

    /**
     * Looks up each widget once by id from the given root so callers can reach them as fields; an
     * id missing from the layout leaves its field null.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_total_amount;
        public TextView tv_holding_address;
        public TextView tv_rank;
        public TextView tv_holding_num;
        public TextView tv_holding_rate;
        public TextView tv_holding_week_change;
        public RecyclerView rv_holding;//持仓列表
        public TagFlowLayout tagFlowLayout;//tag
        public LineChart linechart;//图表

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_total_amount = rootView.findViewById(R.id.tv_total_amount);
            this.tv_holding_address = rootView.findViewById(R.id.tv_holding_address);
            this.tv_rank = rootView.findViewById(R.id.tv_rank);
            this.tv_holding_num = rootView.findViewById(R.id.tv_holding_num);
            this.tv_holding_rate = rootView.findViewById(R.id.tv_holding_rate);
            this.tv_holding_week_change = rootView.findViewById(R.id.tv_holding_week_change);
            this.rv_holding = rootView.findViewById(R.id.rv_holding);
            this.tagFlowLayout = rootView.findViewById(R.id.tagFlowLayout);
            this.linechart = rootView.findViewById(R.id.linechart);
        }
    }

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    //初始化k线
    public void showLinChart(PositionRank positionRank,int typeindex) {


        // Keys and values are copied in the map's own iteration order, so the chart's
        // left-to-right order is whatever order getChangeMap() yields.
        List<Long> keys = new ArrayList<>();
        List<Float> vaules = new ArrayList<>();

        // getRank().get(typeindex) throws IndexOutOfBoundsException when typeindex is negative or
        // not below the size of the rank list.
        Iterator<Map.Entry<Long, Float>> it =  positionRank.getRank().get(typeindex).getChangeMap().entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<Long, Float> entry = it.next();
            Long key = entry.getKey();
            Float value = entry.getValue();
            keys.add(key);
            vaules.add(value);
        }
        LineChart mChartKline=viewHolder.linechart;

        mChartKline.setScaleEnabled(false);
        mChartKline.setDrawBorders(false);
        mChartKline.setBorderWidth(1);

        mChartKline.setDragEnabled(false);
        mChartKline.setScaleYEnabled(false);
        mChartKline.setBorderColor(CommonUtils.getColor(R.color.border_color));
        mChartKline.setDescription("");
        mChartKline.setMinOffset(0);
        // Extra space around the plot: 20 on the left, 10 on top, 30 on the right and 0 at the
        // bottom.
        mChartKline.setExtraOffsets(20, 10, 30, 0);
        // 图例设置
        Legend mLegendKline = mChartKline.getLegend();
        mLegendKline.setEnabled(false);
        mLegendKline.setForm(Legend.LegendForm.CIRCLE);

        // X坐标轴设置
        xAxisKline = mChartKline.getXAxis();
        xAxisKline.setDrawLabels(true);
        xAxisKline.setDrawGridLines(false);
        xAxisKline.setDrawAxisLine(false);
        xAxisKline.enableGridDashedLine(10f, 10f, 0f);
        // Labels are still drawn but in the transparent color, so the axis lays out its label area
        // while no text is visible.
        xAxisKline.setTextColor(CommonUtils.getColor(R.color.transparent));
        xAxisKline.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisKline.setAvoidFirstLastClipping(false);
        // 纵坐标左侧设置
        axisLeftKline = mChartKline.getAxisLeft();
        axisLeftKline.setDrawGridLines(false);
        axisLeftKline.setDrawAxisLine(false);
        axisLeftKline.setDrawZeroLine(false);
        axisLeftKline.setDrawLabels(true);
        axisLeftKline.enableGridDashedLine(10f, 10f, 0f);
        axisLeftKline.setTextColor(CommonUtils.getColor(R.color.color_font4));
        axisLeftKline.setTextSize(10f);
        axisLeftKline.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Asks for about four labels without forcing exactly four, which leaves the chart free to
        // pick its own steps.
        axisLeftKline.setLabelCount(4, false);
        //右侧纵坐标轴设置
        axisRightKline = mChartKline.getAxisRight();
        axisRightKline.setDrawLabels(false);
        axisRightKline.setDrawGridLines(false);
        axisRightKline.setDrawAxisLine(false);
        axisRightKline.setLabelCount(4, false);
        mChartKline.setDragDecelerationEnabled(true);
        mChartKline.setDragDecelerationFrictionCoef(0.2f);
        ArrayList<Entry> lineEntries = new ArrayList<>();
        List<String> x = new ArrayList<>();
        // Each value becomes an Entry at x index i with an empty x label, so the series is plotted
        // by position rather than by its Long key. For example, values 0.5, 0.7 and 0.6 give the
        // entries (0.5,0), (0.7,1) and (0.6,2) and the labels "", "" and "".
        for (int i = 0; i < vaules.size(); i++) {
            lineEntries.add(new Entry((float) vaules.get(i), i));
            x.add("");
        }
        LineDataSet lineDataSetMA7 = new LineDataSet(lineEntries, "ma");
        lineDataSetMA7.setDrawValues(false);
        lineDataSetMA7.setDrawCircles(false);
        lineDataSetMA7.setDrawCircleHole(false);
        lineDataSetMA7.setColor(CommonUtils.getColor(R.color.color_blue));
        // The label list holds exactly one slot per entry index, which the loop above keeps
        // matched.
        LineData lineDatasets = new LineData(x, lineDataSetMA7);
        // A new marker is built on every call and replaces any marker already set on the chart.
        MyLeftRateMarkerView marker = new MyLeftRateMarkerView(viewHolder.rootView.getContext(), R.layout.mymarkerview);
        mChartKline.setMarkerView(marker);

        mChartKline.setData(lineDatasets);
        // Scrolls so the last index is in view; with three values this targets x = 2, and with an
        // empty map it passes -1.
        mChartKline.moveViewToX(lineEntries.size() - 1);
        // Ties the value-count limit to the number of points, so the limit follows the data size
        // on each call.
        mChartKline.setMaxVisibleValueCount(vaules.size());
        mChartKline.invalidate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_holding;
    }
}
