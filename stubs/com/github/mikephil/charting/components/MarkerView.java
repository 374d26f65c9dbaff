/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). A view inflated from
 * a layout that the chart draws next to the highlighted value: refreshContent fills it for the
 * value, the offsets place it relative to the value's point.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Fills the view for the highlighted entry. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal offset from the value's point, in pixels. */
    public abstract int getXOffset(float xpos);

    /** Vertical offset from the value's point, in pixels. */
    public abstract int getYOffset(float ypos);

    /** Lays the view out at its wanted size and draws it with its top-left at the given point. */
    public void draw(Canvas canvas, float posX, float posY) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.save();
        canvas.translate(posX + getXOffset(posX), posY + getYOffset(posY));
        draw(canvas);
        canvas.restore();
    }
}
