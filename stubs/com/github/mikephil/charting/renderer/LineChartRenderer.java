/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). Draws the chart's line
 * data: a line through each visible set's entries, the fill under it (its drawable clipped to the
 * area, or the line colour faded), the point circles and the value labels.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Builds one straight-segment path through the entries near the shown range, fills under it, then
 * strokes it and adds circles and labels.
 */
public class LineChartRenderer extends DataRenderer {

    public LineChartRenderer(BarLineChartBase<?> chart) {
        super(chart);
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        RectF content = mChart.getViewPortHandler().getContentRect();
        boolean valuesFit = valuesFit();
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            float firstX = 0f, lastX = 0f;
            boolean started = false;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (!isInView(e)) {
                    continue;
                }
                float x = mChart.getPixelForX(e.getXIndex());
                float y = mChart.getPixelForY(e.getVal(), set.getAxisDependency());
                if (!started) {
                    path.moveTo(x, y);
                    firstX = x;
                    started = true;
                } else {
                    path.lineTo(x, y);
                }
                lastX = x;
            }
            if (!started) {
                continue;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                // The fill always closes along the bottom of the drawing area; the library closes
                // it at the level its fill formatter gives.
                fill.lineTo(lastX, content.bottom);
                fill.lineTo(firstX, content.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    c.save();
                    c.clipPath(fill);
                    drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    drawable.draw(c);
                    c.restore();
                } else {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    // Uses the line colour with a fixed alpha of 85; the library uses the set's
                    // fill colour and fill alpha (85 by default).
                    mRenderPaint.setColor(set.getColor());
                    mRenderPaint.setAlpha(85);
                    c.drawPath(fill, mRenderPaint);
                }
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(mChart.dp(set.getLineWidth()));
            c.drawPath(path, mRenderPaint);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (!isInView(e)) {
                    continue;
                }
                float x = mChart.getPixelForX(e.getXIndex());
                float y = mChart.getPixelForY(e.getVal(), set.getAxisDependency());
                if (set.isDrawCirclesEnabled()) {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(set.getCircleColor());
                    c.drawCircle(x, y, mChart.dp(set.getCircleRadius()), mRenderPaint);
                    if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                        mRenderPaint.setColor(set.getCircleColorHole());
                        c.drawCircle(x, y, mChart.dp(set.getCircleHoleRadius()), mRenderPaint);
                    }
                }
                if (set.isDrawValuesEnabled() && valuesFit) {
                    drawValue(c, set, e, i, x, y - mChart.dp(5f));
                }
            }
        }
    }
}
