/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). Data of a candle
 * chart.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class CandleData extends ChartData<CandleDataSet> {

    public CandleData(List<String> xVals, CandleDataSet dataSet) {
        super(xVals, listOf(dataSet));
    }
}
