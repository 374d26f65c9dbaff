/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). The x axis: where its
 * labels go, how they are formatted, and whether the first and last label are kept inside the view.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mAvoidFirstLastClipping = false;
    private XAxisValueFormatter mFormatter;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }

    public void setValueFormatter(XAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    public XAxisValueFormatter getValueFormatter() {
        return mFormatter;
    }
}
