/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). Turns a y axis value
 * into its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
