/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). Draws one kind of
 * data of a chart into its drawing area, using the chart's placement of slots and values; also
 * draws the value labels of data sets that want them.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;

public abstract class DataRenderer {
    protected final BarLineChartBase<?> mChart;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mDefaultFormat = new DecimalFormat("0.##");

    public DataRenderer(BarLineChartBase<?> chart) {
        mChart = chart;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public abstract void drawData(Canvas c);

    /** Whether value labels fit: fewer visible slots than the chart's limit. */
    protected boolean valuesFit() {
        return mChart.getHighestVisibleXIndex() - mChart.getLowestVisibleXIndex() + 1 < mChart.getMaxVisibleCount();
    }

    protected boolean isInView(Entry e) {
        return e.getXIndex() >= mChart.getLowestVisibleXIndex() - 1 && e.getXIndex() <= mChart.getHighestVisibleXIndex() + 1;
    }

    /** Index of a data set among all of the chart's data sets (as highlights count them). */
    protected int indexOfDataSet(IDataSet set) {
        return mChart.getData() == null ? -1 : mChart.getData().getDataSets().indexOf(set);
    }

    protected boolean isHighlighted(IDataSet set, Entry e) {
        Highlight[] highs = mChart.getHighlighted();
        if (highs == null || !set.isHighlightEnabled()) {
            return false;
        }
        int setIndex = indexOfDataSet(set);
        for (Highlight h : highs) {
            if (h != null && h.getXIndex() == e.getXIndex() && h.getDataSetIndex() == setIndex) {
                return true;
            }
        }
        return false;
    }

    /** Draws the label of entry e (index in its set) centred at x with its baseline at y. */
    protected void drawValue(Canvas c, IDataSet set, Entry e, int index, float x, float y) {
        String text = set.getValueFormatter() != null
                ? set.getValueFormatter().getFormattedValue(e.getVal(), e, indexOfDataSet(set), mChart.getViewPortHandler())
                : mDefaultFormat.format(e.getVal());
        mValuePaint.setColor(set.getValueTextColor(index));
        mValuePaint.setTextSize(mChart.dp(set.getValueTextSize()));
        c.drawText(text, x, y, mValuePaint);
    }
}
