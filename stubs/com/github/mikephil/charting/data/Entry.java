/*
 * Stand-in for the charting library com.github.mikephil.charting (its 2.x API, as far as the app
 * calls it). One plotted value: the value, the index of its x label, and an optional object the
 * caller attaches (pie labels, K-line candles).
 */
package com.github.mikephil.charting.data;

public class Entry {
    private float mVal;
    private int mXIndex;
    private Object mData;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public Entry(float val, int xIndex, Object data) {
        this(val, xIndex);
        mData = data;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }
}
