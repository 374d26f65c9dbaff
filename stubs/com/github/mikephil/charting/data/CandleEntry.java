/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). One candle: high, low,
 * open and close at an x index; its plain value is the close.
 */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private float mHigh, mLow, mOpen, mClose;

    public CandleEntry(int xIndex, float high, float low, float open, float close) {
        super(close, xIndex);
        mHigh = high;
        mLow = low;
        mOpen = open;
        mClose = close;
    }

    public float getHigh() {
        return mHigh;
    }

    public float getLow() {
        return mLow;
    }

    public float getOpen() {
        return mOpen;
    }

    public float getClose() {
        return mClose;
    }
}
