/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). Base of charts with an
 * x axis of label slots and y axes: lays out the drawing area, scales each y axis to its data
 * (only the visible slots when auto scaling is on), draws grid, axes and labels around what the
 * renderer draws, the highlight lines and the marker view. Touch: a tap highlights the nearest
 * value and clicks the view, a horizontal drag moves a zoomed chart (then flings on), a two-finger
 * pinch zooms it horizontally; an OnChartGestureListener hears about moves and zooms.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.math.BigDecimal;
import java.util.List;

/**
 * Each draw and each touch-down first runs prepare(), which recomputes the y ranges (mLeftMin to
 * mRightMax) and the content rectangle; every pixel conversion, the grid, the labels and the tap
 * highlighting then read those values together with the zoom and offset kept in mViewPortHandler,
 * in fractions of the full slot width. It covers a narrower set of features than the library's
 * BarLineChartBase: horizontal zoom only, evenly spaced y labels, one marker and a reduced set of
 * touch gestures.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet>> extends Chart<T> {
    private static final int NONE = 0, DRAG = 1, PINCH = 2, OTHER = 3;

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDrawBorders = false;
    protected float mBorderWidth = 1f;
    protected int mBorderColor = Color.BLACK;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mAutoScaleMinMax = false;
    protected float mMinOffset = 15f;
    protected int mMaxVisibleCount = 100;
    protected OnChartGestureListener mGestureListener;

    /** Current y ranges of the left and right axis. */
    protected float mLeftMin, mLeftMax, mRightMin, mRightMax;

    private int mTouchMode = NONE;
    private float mDownX, mDownY, mLastX, mLastSpan;
    private VelocityTracker mVelocityTracker;
    private float mDecelVelocity;
    private long mDecelLastTime;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Line data drawn by this chart, if any. */
    public LineData getLineData() {
        return null;
    }

    public BarData getBarData() {
        return null;
    }

    public CandleData getCandleData() {
        return null;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Width in dp. */
    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    /** Kept; zooming is horizontal only. */
    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** With it on, the y axes fit the visible values only. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMax = enabled;
    }

    /** Smallest space around the drawing area, in dp. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    /** Value labels are drawn only while fewer entries than this are visible. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    /** Number of x slots: the x labels, or the entries' x indexes when there are fewer labels. */
    public int getXSlotCount() {
        if (mData == null) {
            return 0;
        }
        int count = mData.getXValCount();
        for (IDataSet set : mData.getDataSets()) {
            int n = set.getEntryCount();
            if (n > 0) {
                count = Math.max(count, set.getEntryForIndex(n - 1).getXIndex() + 1);
            }
        }
        return Math.max(count, 1);
    }

    /** Shows all slots again. */
    public void fitScreen() {
        mViewPortHandler.fitScreen();
        invalidate();
    }

    /** Zooms horizontally by scaleX around the pixel (x, y); scaleY is kept for the call's shape. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.zoom(scaleX, x);
        invalidate();
    }

    /** Moves the view so that slot xIndex is at the left edge (as far as the data allows). */
    public void moveViewToX(float xIndex) {
        mViewPortHandler.moveLeftEdgeTo(xIndex / getXSlotCount());
        invalidate();
    }

    public int getLowestVisibleXIndex() {
        int count = getXSlotCount();
        float x = (-mViewPortHandler.getTransX() / mViewPortHandler.getScaleX()) * count - 0.5f;
        return Math.max(0, Math.min(count - 1, (int) Math.ceil(x)));
    }

    public int getHighestVisibleXIndex() {
        int count = getXSlotCount();
        float x = ((1f - mViewPortHandler.getTransX()) / mViewPortHandler.getScaleX()) * count - 0.5f;
        return Math.max(0, Math.min(count - 1, (int) Math.floor(x)));
    }

    /** Pixel x of the centre of slot xIndex. */
    public float getPixelForX(float xIndex) {
        return mViewPortHandler.pixelAt((xIndex + 0.5f) / getXSlotCount());
    }

    /** Slot value (fractional) at pixel x. */
    public float getXValueForPixel(float px) {
        return mViewPortHandler.fractionAt(px) * getXSlotCount() - 0.5f;
    }

    /** Pixel width of one slot. */
    public float getSlotWidth() {
        return mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX() / getXSlotCount();
    }

    public float getPixelForY(float value, YAxis.AxisDependency dependency) {
        float min = dependency == YAxis.AxisDependency.LEFT ? mLeftMin : mRightMin;
        float max = dependency == YAxis.AxisDependency.LEFT ? mLeftMax : mRightMax;
        float share = (value - min) / (max - min);
        return mViewPortHandler.contentBottom() - share * mViewPortHandler.contentHeight();
    }

    private void calcYRanges() {
        int from = 0;
        int to = getXSlotCount() - 1;
        if (mAutoScaleMinMax) {
            from = getLowestVisibleXIndex();
            to = getHighestVisibleXIndex();
        }
        float[] left = {Float.NaN, Float.NaN};
        float[] right = {Float.NaN, Float.NaN};
        for (IDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            float[] r = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            float min = set.getYMin(from, to);
            float max = set.getYMax(from, to);
            if (!Float.isNaN(min) && (Float.isNaN(r[0]) || min < r[0])) {
                r[0] = min;
            }
            if (!Float.isNaN(max) && (Float.isNaN(r[1]) || max > r[1])) {
                r[1] = max;
            }
        }
        if (Float.isNaN(left[0])) {
            left = right.clone();
        }
        if (Float.isNaN(right[0])) {
            right = left.clone();
        }
        float[] l = padRange(left, mAxisLeft);
        float[] r = padRange(right, mAxisRight);
        mLeftMin = l[0];
        mLeftMax = l[1];
        mRightMin = r[0];
        mRightMax = r[1];
    }

    /** Adds 10% space above and below (not below a fixed minimum). */
    private float[] padRange(float[] range, YAxis axis) {
        float min = Float.isNaN(range[0]) ? 0f : range[0];
        float max = Float.isNaN(range[1]) ? 1f : range[1];
        if (axis.isAxisMinCustom()) {
            min = axis.getAxisMinValue();
            max = Math.max(max, min);
        }
        float span = max - min;
        if (span == 0f) {
            span = Math.abs(max) > 0f ? Math.abs(max) * 0.1f : 1f;
        }
        if (!axis.isAxisMinCustom()) {
            min -= span * 0.1f;
        }
        max += span * 0.1f;
        return new float[]{min, max};
    }

    /**
     * Labels are spaced evenly from the padded minimum to the padded maximum, so their values are
     * not rounded steps as in the library, which picks round intervals. For example, a range of
     * -0.5 to 10.5 with 6 labels gives -0.5, 1.7, 3.9, 6.1, 8.3 and 10.5.
     */
    private float[] yLabelValues(YAxis axis) {
        float min = axis == mAxisLeft ? mLeftMin : mRightMin;
        float max = axis == mAxisLeft ? mLeftMax : mRightMax;
        int n = axis.getLabelCount();
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = min + (max - min) * i / (n - 1);
        }
        return values;
    }

    private String yLabel(YAxis axis, float value) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value, axis);
        }
        float min = axis == mAxisLeft ? mLeftMin : mRightMin;
        float max = axis == mAxisLeft ? mLeftMax : mRightMax;
        double step = (max - min) / (axis.getLabelCount() - 1);
        int digits = step <= 0 ? 2 : Math.max(0, Math.min(8, (int) Math.ceil(-Math.log10(step)) + 1));
        return new BigDecimal(Float.toString(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private float yLabelWidth(YAxis axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        for (float v : yLabelValues(axis)) {
            width = Math.max(width, mTextPaint.measureText(yLabel(axis, v)));
        }
        return width;
    }

    private String xLabel(int index) {
        List<String> xVals = mData.getXVals();
        String original = index < xVals.size() ? xVals.get(index) : "";
        if (mXAxis.getValueFormatter() != null) {
            return mXAxis.getValueFormatter().getXValue(original, index, mViewPortHandler);
        }
        return original == null ? "" : original;
    }

    private void computeContentRect() {
        float left = dp(mMinOffset + mExtraLeft);
        float top = dp(mMinOffset + mExtraTop);
        float right = dp(mMinOffset + mExtraRight);
        float bottom = dp(mMinOffset + mExtraBottom);
        if (mAxisLeft.needsOffset()) {
            left += yLabelWidth(mAxisLeft) + dp(4f);
        }
        if (mAxisRight.needsOffset()) {
            right += yLabelWidth(mAxisRight) + dp(4f);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            float h = mTextPaint.getFontSpacing() + dp(4f);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                top += h;
            } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += h;
            }
        }
        mViewPortHandler.setContentRect(left, top, getWidth() - right, getHeight() - bottom);
    }

    /** Zooming in stops at about three slots in view. */
    @Override
    public void notifyDataSetChanged() {
        mViewPortHandler.setMaxScaleX(getXSlotCount() / 3f);
        super.notifyDataSetChanged();
    }

    /** Scales the y axes and lays out the drawing area for the current data, zoom and size. */
    private void prepare() {
        calcYRanges();
        computeContentRect();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        drawGrid(canvas);
        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
        }
        drawHighlights(canvas);
        canvas.restore();
        drawAxes(canvas);
        if (mDrawBorders) {
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setPathEffect(null);
            mLinePaint.setColor(mBorderColor);
            mLinePaint.setStrokeWidth(dp(mBorderWidth));
            canvas.drawRect(mViewPortHandler.getContentRect(), mLinePaint);
        }
        drawMarker(canvas);
    }

    private void drawGrid(Canvas canvas) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(0.5f));
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mXAxis.getGridColor());
            mLinePaint.setPathEffect(mXAxis.getGridDashPathEffect());
            int step = xLabelStep();
            for (int i = getLowestVisibleXIndex(); i <= getHighestVisibleXIndex(); i++) {
                if (i % step == 0) {
                    float x = getPixelForX(i);
                    canvas.drawLine(x, top, x, bottom, mLinePaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(axis.getGridColor());
                mLinePaint.setPathEffect(axis.getGridDashPathEffect());
                for (float v : yLabelValues(axis)) {
                    float y = getPixelForY(v, axis.getAxisDependency());
                    canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
                }
            }
            float min = axis == mAxisLeft ? mLeftMin : mRightMin;
            float max = axis == mAxisLeft ? mLeftMax : mRightMax;
            if (axis.isDrawZeroLineEnabled() && min <= 0f && max >= 0f) {
                mLinePaint.setPathEffect(null);
                mLinePaint.setColor(axis.getZeroLineColor());
                float y = getPixelForY(0f, axis.getAxisDependency());
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
            }
        }
        mLinePaint.setPathEffect(null);
    }

    /** Every how many slots an x label fits. */
    private int xLabelStep() {
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float widest = 0f;
        int count = Math.min(getXSlotCount(), mData.getXValCount());
        for (int i = 0; i < count; i++) {
            widest = Math.max(widest, mTextPaint.measureText(xLabel(i)));
        }
        float slot = getSlotWidth();
        if (slot <= 0f) {
            return 1;
        }
        return Math.max(1, (int) Math.ceil((widest + dp(8f)) / slot));
    }

    private void drawAxes(Canvas canvas) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setPathEffect(null);
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        if (mXAxis.isEnabled()) {
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? top : bottom;
            if (mXAxis.isDrawAxisLineEnabled()) {
                mLinePaint.setColor(mXAxis.getAxisLineColor());
                mLinePaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
                canvas.drawLine(left, y, right, y, mLinePaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
                mTextPaint.setColor(mXAxis.getTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                float baseline;
                if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                    baseline = top - dp(4f) - mTextPaint.descent();
                } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                    baseline = bottom + dp(4f) - mTextPaint.ascent();
                } else {
                    baseline = bottom - dp(2f) - mTextPaint.descent();
                }
                int step = xLabelStep();
                float lastEnd = -Float.MAX_VALUE;
                for (int i = getLowestVisibleXIndex(); i <= getHighestVisibleXIndex(); i++) {
                    if (i % step != 0) {
                        continue;
                    }
                    String text = xLabel(i);
                    float half = mTextPaint.measureText(text) / 2f;
                    float x = getPixelForX(i);
                    if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                        x = Math.max(left + half, Math.min(right - half, x));
                    }
                    if (x - half < lastEnd) {
                        continue;
                    }
                    canvas.drawText(text, x, baseline, mTextPaint);
                    lastEnd = x + half + dp(2f);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean isLeft = axis == mAxisLeft;
            float x = isLeft ? left : right;
            if (axis.isDrawAxisLineEnabled()) {
                mLinePaint.setColor(axis.getAxisLineColor());
                mLinePaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
                canvas.drawLine(x, top, x, bottom, mLinePaint);
            }
            if (!axis.isDrawLabelsEnabled()) {
                continue;
            }
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            mTextPaint.setTextSize(dp(axis.getTextSize()));
            mTextPaint.setColor(axis.getTextColor());
            float textX;
            if (isLeft) {
                mTextPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                textX = outside ? x - dp(4f) : x + dp(2f);
            } else {
                mTextPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
                textX = outside ? x + dp(4f) : x - dp(2f);
            }
            for (float v : yLabelValues(axis)) {
                float y = getPixelForY(v, axis.getAxisDependency());
                float baseline = outside ? y - (mTextPaint.ascent() + mTextPaint.descent()) / 2f : y - dp(2f);
                baseline = Math.max(top - mTextPaint.ascent(), Math.min(bottom - mTextPaint.descent(), baseline));
                canvas.drawText(yLabel(axis, v), textX, baseline, mTextPaint);
            }
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (!valuesToHighlight()) {
            return;
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setPathEffect(null);
        mLinePaint.setStrokeWidth(dp(1f));
        for (Highlight h : mIndicesToHighlight) {
            IDataSet set = h == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled() || set instanceof BarDataSet) {
                continue;
            }
            Entry e = set.getEntryForXIndex(h.getXIndex());
            if (e == null) {
                continue;
            }
            float x = getPixelForX(h.getXIndex());
            mLinePaint.setColor(set.getHighLightColor());
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
            if (!(set instanceof ILineDataSet) || ((ILineDataSet) set).isHorizontalHighlightIndicatorEnabled()) {
                float y = getPixelForY(e.getVal(), set.getAxisDependency());
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
            }
        }
    }

    /**
     * Only the first highlight gets the marker here, while the library draws a marker for every
     * highlighted value.
     */
    private void drawMarker(Canvas canvas) {
        if (mMarkerView == null || !valuesToHighlight()) {
            return;
        }
        Highlight h = mIndicesToHighlight[0];
        IDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        Entry e = set == null ? null : set.getEntryForXIndex(h.getXIndex());
        if (e == null || h.getXIndex() < getLowestVisibleXIndex() || h.getXIndex() > getHighestVisibleXIndex()) {
            return;
        }
        mMarkerView.refreshContent(e, h);
        mMarkerView.draw(canvas, getPixelForX(h.getXIndex()), getPixelForY(e.getVal(), set.getAxisDependency()));
    }

    /** Highlights the value nearest to a tap: the slot under it, the closest data set there. */
    private void highlightTap(float px, float py) {
        int xIndex = Math.round(getXValueForPixel(px));
        Highlight best = null;
        Entry bestEntry = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends IDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet set = sets.get(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXIndex(xIndex);
            if (e == null) {
                continue;
            }
            float distance = Math.abs(getPixelForY(e.getVal(), set.getAxisDependency()) - py);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(xIndex, i);
                bestEntry = e;
            }
        }
        selectValue(best, bestEntry);
    }

    /**
     * Only taps, horizontal drags with fling and two-finger horizontal pinches are handled. The
     * library also zooms on a double tap and can zoom vertically, and neither happens in this
     * stub.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTouchEnabled || isEmpty()) {
            return super.onTouchEvent(ev);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                prepare();
                mDecelVelocity = 0f;
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mTouchMode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ev.getPointerCount() >= 2 && mScaleXEnabled) {
                    mTouchMode = PINCH;
                    // The span is only the horizontal distance between the two fingers, so a
                    // vertical pinch does not zoom.
                    mLastSpan = Math.abs(ev.getX(0) - ev.getX(1));
                    disallowParentIntercept();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == PINCH) {
                    if (ev.getPointerCount() >= 2) {
                        float span = Math.abs(ev.getX(0) - ev.getX(1));
                        if (mLastSpan > slop && span > slop) {
                            float factor = span / mLastSpan;
                            mViewPortHandler.zoom(factor, (ev.getX(0) + ev.getX(1)) / 2f);
                            // Of the gesture listener's callbacks, only onChartScale (here) and
                            // onChartTranslate (on drag and fling) are called. The library also
                            // reports taps, double taps, long presses and flings to the same
                            // listener.
                            if (mGestureListener != null) {
                                mGestureListener.onChartScale(ev, factor, 1f);
                            }
                            invalidate();
                        }
                        mLastSpan = span;
                    }
                    break;
                }
                float dxTotal = ev.getX() - mDownX;
                float dyTotal = ev.getY() - mDownY;
                if (mTouchMode == NONE) {
                    if (Math.abs(dxTotal) > slop && Math.abs(dxTotal) > Math.abs(dyTotal)) {
                        mTouchMode = mDragEnabled ? DRAG : OTHER;
                        if (mDragEnabled) {
                            disallowParentIntercept();
                        }
                    } else if (Math.abs(dyTotal) > slop) {
                        mTouchMode = OTHER;
                    }
                }
                if (mTouchMode == DRAG) {
                    float dx = ev.getX() - mLastX;
                    mViewPortHandler.translate(dx);
                    if (mGestureListener != null) {
                        mGestureListener.onChartTranslate(ev, dx, 0f);
                    }
                    invalidate();
                }
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mTouchMode == PINCH) {
                    mTouchMode = OTHER;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchMode == NONE) {
                    if (mHighlightPerTapEnabled) {
                        highlightTap(ev.getX(), ev.getY());
                    }
                    performClick();
                } else if (mTouchMode == DRAG && mDragDecelerationEnabled) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    mDecelVelocity = mVelocityTracker.getXVelocity();
                    mDecelLastTime = AnimationUtils.currentAnimationTimeMillis();
                    postInvalidateOnAnimation();
                }
                mTouchMode = NONE;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = NONE;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    private void disallowParentIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Runs the fling after a drag: each frame keeps the friction share of the speed. */
    @Override
    public void computeScroll() {
        if (mDecelVelocity == 0f) {
            return;
        }
        long now = AnimationUtils.currentAnimationTimeMillis();
        float dx = mDecelVelocity * ((now - mDecelLastTime) / 1000f);
        mDecelLastTime = now;
        mDecelVelocity *= mDragDecelerationFrictionCoef;
        mViewPortHandler.translate(dx);
        if (mGestureListener != null) {
            mGestureListener.onChartTranslate(null, dx, 0f);
        }
        if (Math.abs(mDecelVelocity) < 30f) {
            mDecelVelocity = 0f;
        } else {
            postInvalidateOnAnimation();
        }
    }
}
