/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). Draws the chart's
 * candle data: a high-low line and an open-close body per entry, in the set's rising colour when
 * close >= open, else in its falling colour.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

/**
 * Strokes each wick, then a body, which is drawn flat when it is under one pixel tall.
 */
public class CandleStickChartRenderer extends DataRenderer {

    public CandleStickChartRenderer(BarLineChartBase<?> chart) {
        super(chart);
    }

    @Override
    public void drawData(Canvas c) {
        CandleData data = mChart.getCandleData();
        if (data == null) {
            return;
        }
        boolean valuesFit = valuesFit();
        for (CandleDataSet set : data.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            YAxis.AxisDependency dep = set.getAxisDependency();
            float half = mChart.getSlotWidth() * (1f - 2f * set.getBarSpace()) / 2f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                CandleEntry e = set.getEntryForIndex(i);
                if (!isInView(e)) {
                    continue;
                }
                float x = mChart.getPixelForX(e.getXIndex());
                float yHigh = mChart.getPixelForY(e.getHigh(), dep);
                float yLow = mChart.getPixelForY(e.getLow(), dep);
                float yOpen = mChart.getPixelForY(e.getOpen(), dep);
                float yClose = mChart.getPixelForY(e.getClose(), dep);
                mRenderPaint.setColor(e.getClose() >= e.getOpen() ? set.getIncreasingColor() : set.getDecreasingColor());
                // Fixed wick width of 1 dp; the library reads the set's shadow width.
                mRenderPaint.setStrokeWidth(Math.max(1f, mChart.dp(1f)));
                mRenderPaint.setStyle(Paint.Style.STROKE);
                c.drawLine(x, yHigh, x, yLow, mRenderPaint);
                float bodyTop = Math.min(yOpen, yClose);
                float bodyBottom = Math.max(yOpen, yClose);
                if (bodyBottom - bodyTop < 1f) {
                    c.drawLine(x - half, bodyTop, x + half, bodyTop, mRenderPaint);
                } else {
                    // Bodies are always filled; by default the library strokes rising bodies and
                    // fills falling ones.
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    c.drawRect(x - half, bodyTop, x + half, bodyBottom, mRenderPaint);
                }
                if (set.isDrawValuesEnabled() && valuesFit) {
                    drawValue(c, set, e, i, x, yHigh - mChart.dp(3f));
                }
            }
        }
    }
}
