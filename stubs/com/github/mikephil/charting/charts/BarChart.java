/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). A bar chart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawHighlightArrow = false;

    public BarChart(Context context) {
        super(context);
        mRenderer = new BarChartRenderer(this);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new BarChartRenderer(this);
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    /** Whether a highlighted bar gets an arrow above it. */
    public void setDrawHighlightArrow(boolean enabled) {
        mDrawHighlightArrow = enabled;
    }
}
