/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). Data of a line chart:
 * one or more lines.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(List<String> xVals, ILineDataSet dataSet) {
        super(xVals, listOf(dataSet));
    }

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
