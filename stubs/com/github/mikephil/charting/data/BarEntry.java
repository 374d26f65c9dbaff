/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). One bar: its height
 * and the index of its x label.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
