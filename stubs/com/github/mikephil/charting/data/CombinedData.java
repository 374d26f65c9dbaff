/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). Bar, candle and line
 * data drawn together over the same x labels. Its data sets, in drawing order, are the bar sets,
 * then the candle sets, then the line sets; a highlight's data set index counts in that order.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public class CombinedData extends ChartData<IDataSet> {
    private BarData mBarData;
    private CandleData mCandleData;
    private LineData mLineData;

    public CombinedData(List<String> xVals) {
        super(xVals);
    }

    public void setData(BarData data) {
        mBarData = data;
        collectDataSets();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        collectDataSets();
    }

    public void setData(LineData data) {
        mLineData = data;
        collectDataSets();
    }

    public BarData getBarData() {
        return mBarData;
    }

    public CandleData getCandleData() {
        return mCandleData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    private void collectDataSets() {
        mDataSets.clear();
        if (mBarData != null) {
            mDataSets.addAll(mBarData.getDataSets());
        }
        if (mCandleData != null) {
            mDataSets.addAll(mCandleData.getDataSets());
        }
        if (mLineData != null) {
            mDataSets.addAll(mLineData.getDataSets());
        }
    }
}
