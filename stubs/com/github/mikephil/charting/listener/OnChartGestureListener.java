/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API), reduced to the two
 * calls used here: told after a pinch has zoomed the chart or a drag has moved it.
 */
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {
    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    void onChartTranslate(MotionEvent me, float dX, float dY);
}
