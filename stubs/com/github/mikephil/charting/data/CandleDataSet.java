/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). Candles: colours for
 * rising (close >= open) and falling candles, and the space left between neighbouring bodies.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {
    private int mIncreasingColor = Color.GREEN;
    private int mDecreasingColor = Color.RED;
    private float mBarSpace = 0.1f;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    protected float entryLow(CandleEntry e) {
        return e.getLow();
    }

    @Override
    protected float entryHigh(CandleEntry e) {
        return e.getHigh();
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public int getIncreasingColor() {
        return mIncreasingColor;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public int getDecreasingColor() {
        return mDecreasingColor;
    }

    /** Share of a slot left empty on each side of a body, 0 to 0.45. */
    public void setBarSpace(float space) {
        mBarSpace = Math.max(0f, Math.min(0.45f, space));
    }

    public float getBarSpace() {
        return mBarSpace;
    }
}
