/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). Turns an x label
 * (the string given with the data) into the text drawn under the chart.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.utils.ViewPortHandler;

public interface XAxisValueFormatter {
    String getXValue(String original, int index, ViewPortHandler viewPortHandler);
}
