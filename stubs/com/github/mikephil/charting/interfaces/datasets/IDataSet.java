/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). What the charts and
 * their renderers read from any data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet {
    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    /** The entry whose x index is xIndex, or null. */
    Entry getEntryForXIndex(int xIndex);

    /** Lowest plotted value among entries with x index in [fromX, toX]; NaN when there is none. */
    float getYMin(int fromX, int toX);

    float getYMax(int fromX, int toX);

    boolean isVisible();

    void setVisible(boolean visible);

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    int getColor(int index);

    boolean isHighlightEnabled();

    int getHighLightColor();

    boolean isDrawValuesEnabled();

    ValueFormatter getValueFormatter();

    void setValueFormatter(ValueFormatter formatter);

    int getValueTextColor(int index);

    void setValueTextColor(int color);

    float getValueTextSize();

    void setValueTextSize(float size);
}
