/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). The legend: its
 * place, the shape of its colour marks, and optionally its own colours and labels.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    public enum LegendPosition {
        BELOW_CHART_LEFT, RIGHT_OF_CHART
    }

    private LegendForm mForm = LegendForm.SQUARE;
    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
    private int[] mCustomColors;
    private String[] mCustomLabels;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public LegendPosition getPosition() {
        return mPosition;
    }

    /** Shows these colours and labels instead of those taken from the data. */
    public void setCustom(int[] colors, String[] labels) {
        mCustomColors = colors;
        mCustomLabels = labels;
    }

    public int[] getCustomColors() {
        return mCustomColors;
    }

    public String[] getCustomLabels() {
        return mCustomLabels;
    }

    public boolean isLegendCustom() {
        return mCustomColors != null && mCustomLabels != null;
    }
}
