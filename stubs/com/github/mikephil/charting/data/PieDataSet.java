/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). Pie slices: whether
 * value and x labels sit inside or outside the slice, and the lines leading to outside labels
 * (part 1 leaves the slice, part 2 runs sideways; lengths are shares of the radius).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private boolean mValueLineVariableLength = true;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;
    private int mValueLineColor = Color.BLACK;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setYValuePosition(ValuePosition position) {
        mYValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return mYValuePosition;
    }

    public void setXValuePosition(ValuePosition position) {
        mXValuePosition = position;
    }

    public ValuePosition getXValuePosition() {
        return mXValuePosition;
    }

    /** When false, every sideways line part has the same length even near the top or bottom. */
    public void setValueLineVariableLength(boolean variable) {
        mValueLineVariableLength = variable;
    }

    public boolean isValueLineVariableLength() {
        return mValueLineVariableLength;
    }

    public void setValueLinePart1Length(float length) {
        mValueLinePart1Length = length;
    }

    public float getValueLinePart1Length() {
        return mValueLinePart1Length;
    }

    public void setValueLinePart2Length(float length) {
        mValueLinePart2Length = length;
    }

    public float getValueLinePart2Length() {
        return mValueLinePart2Length;
    }

    public void setValueLineColor(int color) {
        mValueLineColor = color;
    }

    public int getValueLineColor() {
        return mValueLineColor;
    }
}
