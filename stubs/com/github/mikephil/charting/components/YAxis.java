/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). A y axis (left or
 * right): label count and position, label format, a zero line and an optional fixed minimum.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency mDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private YAxisValueFormatter mFormatter;
    private boolean mDrawZeroLine = false;
    private int mZeroLineColor = Color.GRAY;
    private float mAxisMinValue = Float.NaN;

    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mDependency;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    /** About count labels; with force, exactly count, evenly spread. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    public YAxisValueFormatter getValueFormatter() {
        return mFormatter;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setZeroLineColor(int color) {
        mZeroLineColor = color;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }

    /** Fixes the bottom of the axis at min. */
    public void setAxisMinValue(float min) {
        mAxisMinValue = min;
    }

    public float getAxisMinValue() {
        return mAxisMinValue;
    }

    public boolean isAxisMinCustom() {
        return !Float.isNaN(mAxisMinValue);
    }

    public boolean needsOffset() {
        return mEnabled && mDrawLabels && mPosition == YAxisLabelPosition.OUTSIDE_CHART;
    }
}
