/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). Base of every chart
 * view: keeps the data and the settings given to it, draws a "no data" text while it has nothing
 * to show, the description text in the bottom right corner, and keeps the highlighted values that
 * a tap selects (reported to an OnChartValueSelectedListener).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {
    protected T mData;
    protected String mDescription = "";
    protected String mNoDataText = "No chart data available.";
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected boolean mDragDecelerationEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    protected final Legend mLegend = new Legend();
    protected MarkerView mMarkerView;
    protected Highlight[] mIndicesToHighlight;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected DataRenderer mRenderer;
    protected OnChartValueSelectedListener mSelectionListener;
    /** Paints for texts and lines, set up again before each use. */
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the data to show; clears any highlight. Call invalidate() to redraw. */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Removes the data, so the chart shows its no-data text. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() == 0;
    }

    /** Tells the chart its data changed; it is measured again on the next draw. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setDescription(String description) {
        mDescription = description == null ? "" : description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text == null ? "" : text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    /** Share of the fling speed kept from one frame to the next, 0 to 0.999. */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    /** Extra space around the drawing, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    /** Highlights these values (null clears), without telling the selection listener. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    protected boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    /** A tap chose this value (or nothing): highlight it, or clear when it is already highlighted. */
    protected void selectValue(Highlight h, Entry e) {
        if (h == null || e == null || (valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]))) {
            boolean had = valuesToHighlight();
            mIndicesToHighlight = null;
            if (had && mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mIndicesToHighlight = new Highlight[]{h};
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(e, h.getDataSetIndex(), h);
            }
        }
        invalidate();
    }

    public float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            if (mNoDataText.length() > 0) {
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                mTextPaint.setTextSize(dp(12f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        drawChart(canvas);
        if (mDescription.length() > 0) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextSize(dp(9f));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - dp(5f), getHeight() - dp(5f), mTextPaint);
        }
    }

    /** Draws the data; called only when there is some. */
    protected abstract void drawChart(Canvas canvas);
}
