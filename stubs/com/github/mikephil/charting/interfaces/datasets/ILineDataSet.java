/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). A data set drawn as a
 * line, with what the line renderer reads.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

public interface ILineDataSet extends IDataSet {
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor();

    boolean isDrawCircleHoleEnabled();

    float getCircleHoleRadius();

    int getCircleColorHole();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    boolean isHorizontalHighlightIndicatorEnabled();
}
