/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). A line chart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.renderer.LineChartRenderer;

/**
 * Each constructor sets a line renderer; getLineData returns the chart's own data.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
        mRenderer = new LineChartRenderer(this);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new LineChartRenderer(this);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new LineChartRenderer(this);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }
}
