/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). A pie chart: one slice
 * per entry of its data set, an optional hole with a centre text, each slice's value label (as a
 * percentage of the total when percent values are on) and x label, inside the slice or outside on
 * a leader line, and a legend below or to the right. With touch on, a drag turns the pie (when
 * rotation is on) and a tap clicks the view.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws a pie from its data set in a fixed order: the legend first, taking its room from the
 * drawing area, then the slices starting at the rotation angle, then the hole, the centre text and
 * the labels; a drag turns the pie. Highlighted values are never drawn here, unlike the library,
 * which pushes the selected slice outward.
 */
public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private float mHoleRadius = 50f;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private String mCenterText = "";
    private float mCenterTextSize = 12f;
    private boolean mDrawCenterText = true;
    private boolean mRotationEnabled = true;
    private float mRotationAngle = 270f;
    private final DecimalFormat mDefaultFormat = new DecimalFormat("0.0");

    private float mTouchStartX, mTouchStartY, mLastTouchAngle;
    private boolean mRotating;
    private final RectF mCircleBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Value labels get each slice's share of the total, in percent. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** Radius of the hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** Alpha (0-255) of the pale ring just outside the hole. */
    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text.toString();
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    @Override
    protected void drawChart(Canvas c) {
        PieDataSet set = mData.getDataSet();
        if (set == null) {
            return;
        }
        RectF area = new RectF(dp(mExtraLeft), dp(mExtraTop), getWidth() - dp(mExtraRight), getHeight() - dp(mExtraBottom));
        drawLegend(c, set, area);
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(area.width(), area.height()) / 2f * (outside ? 0.7f : 1f);
        float cx = area.centerX();
        float cy = area.centerY();
        mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getVal());
        }
        if (total <= 0f || radius <= 0f) {
            return;
        }
        Paint paint = mLinePaint;
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        float angle = mRotationAngle;
        float[] middles = new float[set.getEntryCount()];
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getVal()) / total * 360f;
            paint.setColor(set.getColor(i));
            c.drawArc(mCircleBox, angle, sweep, true, paint);
            middles[i] = angle + sweep / 2f;
            angle += sweep;
        }
        if (mDrawHole) {
            if (mTransparentCircleAlpha > 0) {
                paint.setColor(Color.WHITE);
                paint.setAlpha(mTransparentCircleAlpha);
                c.drawCircle(cx, cy, radius * (mHoleRadius + 5f) / 100f, paint);
            }
            paint.setColor(mHoleColor);
            c.drawCircle(cx, cy, radius * mHoleRadius / 100f, paint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextSize(dp(mCenterTextSize));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            String[] lines = mCenterText.split("\n");
            float lineHeight = mTextPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            for (String line : lines) {
                c.drawText(line, cx, y, mTextPaint);
                y += lineHeight;
            }
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            drawSliceLabels(c, set, i, total, middles[i], cx, cy, radius);
        }
    }

    private void drawSliceLabels(Canvas c, PieDataSet set, int i, float total, float middle, float cx, float cy, float radius) {
        Entry e = set.getEntryForIndex(i);
        float value = mUsePercentValues ? Math.abs(e.getVal()) / total * 100f : e.getVal();
        String valueText = !set.isDrawValuesEnabled() ? "" : set.getValueFormatter() != null
                ? set.getValueFormatter().getFormattedValue(value, e, 0, mViewPortHandler)
                : mDefaultFormat.format(value);
        List<String> xVals = mData.getXVals();
        String xText = e.getXIndex() >= 0 && e.getXIndex() < xVals.size() && xVals.get(e.getXIndex()) != null ? xVals.get(e.getXIndex()) : "";
        double rad = Math.toRadians(middle);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor(i));
        float lineHeight = mTextPaint.getFontSpacing();

        float inner = mDrawHole ? radius * (1f + mHoleRadius / 100f) / 2f : radius * 0.6f;
        float ix = cx + inner * cos;
        float iy = cy + inner * sin;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        if (set.getYValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE && valueText.length() > 0) {
            c.drawText(valueText, ix, iy, mTextPaint);
        }
        if (set.getXValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE && xText.length() > 0) {
            c.drawText(xText, ix, iy + lineHeight, mTextPaint);
        }

        boolean valueOut = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE && valueText.length() > 0;
        boolean xOut = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE && xText.length() > 0;
        if (!valueOut && !xOut) {
            return;
        }
        float p1 = radius * (1f + set.getValueLinePart1Length() * 0.5f);
        float x1 = cx + radius * cos;
        float y1 = cy + radius * sin;
        float x2 = cx + p1 * cos;
        float y2 = cy + p1 * sin;
        float part2 = radius * set.getValueLinePart2Length() * 0.5f;
        if (set.isValueLineVariableLength()) {
            part2 *= Math.max(0.3f, Math.abs(cos));
        }
        float x3 = cos >= 0 ? x2 + part2 : x2 - part2;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1f));
        mLinePaint.setColor(set.getValueLineColor());
        c.drawLine(x1, y1, x2, y2, mLinePaint);
        c.drawLine(x2, y2, x3, y2, mLinePaint);
        mLinePaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(set.getValueTextColor(i));
        mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float tx = cos >= 0 ? x3 + dp(2f) : x3 - dp(2f);
        float ty = y2 - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
        if (valueOut) {
            c.drawText(valueText, tx, ty, mTextPaint);
            ty += lineHeight;
        }
        if (xOut) {
            c.drawText(xText, tx, ty, mTextPaint);
        }
    }

    /** Draws the legend and takes its room from area. */
    private void drawLegend(Canvas c, PieDataSet set, RectF area) {
        if (!mLegend.isEnabled()) {
            return;
        }
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (mLegend.isLegendCustom()) {
            for (int i = 0; i < Math.min(mLegend.getCustomColors().length, mLegend.getCustomLabels().length); i++) {
                colors.add(mLegend.getCustomColors()[i]);
                labels.add(mLegend.getCustomLabels()[i]);
            }
        } else {
            for (int i = 0; i < set.getEntryCount(); i++) {
                int x = set.getEntryForIndex(i).getXIndex();
                colors.add(set.getColor(i));
                labels.add(x < mData.getXValCount() && mData.getXVals().get(x) != null ? mData.getXVals().get(x) : "");
            }
        }
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8f);
        float gap = dp(5f);
        float lineHeight = Math.max(form, mTextPaint.getFontSpacing());
        float widest = 0f;
        for (String label : labels) {
            widest = Math.max(widest, mTextPaint.measureText(label));
        }
        float x, y;
        if (mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART) {
            float width = form + gap + widest + 2 * gap;
            area.right -= width;
            x = area.right + gap;
            y = area.centerY() - lineHeight * labels.size() / 2f;
        } else {
            area.bottom -= lineHeight + 2 * gap;
            x = area.left + gap;
            y = area.bottom + gap;
        }
        mLinePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < labels.size(); i++) {
            mLinePaint.setColor(colors.get(i));
            float cyForm = y + lineHeight / 2f;
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                c.drawCircle(x + form / 2f, cyForm, form / 2f, mLinePaint);
            } else if (mLegend.getForm() == Legend.LegendForm.LINE) {
                c.drawRect(x, cyForm - dp(1f), x + form, cyForm + dp(1f), mLinePaint);
            } else {
                c.drawRect(x, cyForm - form / 2f, x + form, cyForm + form / 2f, mLinePaint);
            }
            c.drawText(labels.get(i), x + form + gap, cyForm - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
            if (mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART) {
                y += lineHeight + gap;
            } else {
                x += form + gap + mTextPaint.measureText(labels.get(i)) + 2 * gap;
            }
        }
    }

    private float touchAngle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - mCircleBox.centerY(), x - mCircleBox.centerX()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTouchEnabled || isEmpty()) {
            return super.onTouchEvent(ev);
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = ev.getX();
                mTouchStartY = ev.getY();
                mLastTouchAngle = touchAngle(ev.getX(), ev.getY());
                mRotating = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRotationEnabled && !mRotating
                        && Math.hypot(ev.getX() - mTouchStartX, ev.getY() - mTouchStartY) > slop) {
                    mRotating = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mRotating) {
                    float angle = touchAngle(ev.getX(), ev.getY());
                    mRotationAngle = (mRotationAngle + angle - mLastTouchAngle + 360f) % 360f;
                    mLastTouchAngle = angle;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mRotating) {
                    // In this stub a tap only clicks the view, whereas the library's pie touch
                    // listener also highlights the tapped slice and tells the selection listener.
                    performClick();
                }
                // Rotation stops when the finger lifts, and the drag deceleration settings are
                // ignored here, unlike the library, which keeps the pie spinning after a fling
                // when deceleration is on.
                mRotating = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mRotating = false;
                break;
        }
        return true;
    }
}
