/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). Draws the chart's bar
 * data: one bar per entry from zero (or the axis bottom) to its value, coloured by its set's
 * colour for that entry; a highlighted bar is overlaid with the highlight colour.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws each entry as one plain bar, with none of the library's stacked segments or bar shadows.
 */
public class BarChartRenderer extends DataRenderer {

    public BarChartRenderer(BarLineChartBase<?> chart) {
        super(chart);
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        float top = mChart.getViewPortHandler().contentTop();
        float bottom = mChart.getViewPortHandler().contentBottom();
        boolean valuesFit = valuesFit();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : data.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            float half = mChart.getSlotWidth() * (1f - set.getBarSpacePercent() / 100f) / 2f;
            float zero = Math.max(top, Math.min(bottom, mChart.getPixelForY(0f, set.getAxisDependency())));
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!isInView(e)) {
                    continue;
                }
                float x = mChart.getPixelForX(e.getXIndex());
                float y = mChart.getPixelForY(e.getVal(), set.getAxisDependency());
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(x - half, Math.min(y, zero), x + half, Math.max(y, zero), mRenderPaint);
                if (isHighlighted(set, e)) {
                    mRenderPaint.setColor(set.getHighLightColor());
                    // Fixed alpha; the library takes the set's highlight alpha, which defaults to
                    // 120.
                    mRenderPaint.setAlpha(120);
                    c.drawRect(x - half, Math.min(y, zero), x + half, Math.max(y, zero), mRenderPaint);
                }
                if (set.isDrawValuesEnabled() && valuesFit) {
                    float ty = e.getVal() >= 0 ? y - mChart.dp(3f) : y + mChart.dp(3f) + mChart.dp(set.getValueTextSize());
                    drawValue(c, set, e, i, x, ty);
                }
            }
        }
    }
}
