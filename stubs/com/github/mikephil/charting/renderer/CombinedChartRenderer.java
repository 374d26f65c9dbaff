/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). Draws a combined
 * chart through one sub-renderer per kind of data it holds, in the order bars, candles, lines.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.CombinedChart;

import java.util.ArrayList;
import java.util.List;

public class CombinedChartRenderer extends DataRenderer {
    protected final List<DataRenderer> mRenderers = new ArrayList<>();

    public CombinedChartRenderer(CombinedChart chart) {
        super(chart);
    }

    /** Makes the sub-renderers for the data the chart now holds. */
    public void createRenderers() {
        mRenderers.clear();
        if (mChart.getBarData() != null) {
            mRenderers.add(new BarChartRenderer(mChart));
        }
        if (mChart.getCandleData() != null) {
            mRenderers.add(new CandleStickChartRenderer(mChart));
        }
        if (mChart.getLineData() != null) {
            mRenderers.add(new LineChartRenderer(mChart));
        }
    }

    public List<DataRenderer> getSubRenderers() {
        return mRenderers;
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawData(c);
        }
    }
}
