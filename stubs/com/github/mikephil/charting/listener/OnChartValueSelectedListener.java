/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). Told when a tap
 * highlights a value, or clears the highlight.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
