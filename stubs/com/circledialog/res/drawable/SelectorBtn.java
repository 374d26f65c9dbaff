/*
 * Stand-in for SelectorBtn of the dialog library copy (com.circledialog.res.drawable), written
 * from the app's calls: a button background with rounded corners (pixels; top-left, top-right,
 * bottom-right, bottom-left) that shows the colour darkened while pressed and the colour itself
 * otherwise.
 */
package com.circledialog.res.drawable;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;

public class SelectorBtn extends StateListDrawable {

    public SelectorBtn(int color, int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        int pressed = Color.argb(Color.alpha(color), Color.red(color) * 85 / 100,
                Color.green(color) * 85 / 100, Color.blue(color) * 85 / 100);
        addState(new int[]{android.R.attr.state_pressed},
                new RadiuBg(pressed, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
        addState(new int[]{},
                new RadiuBg(color, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
    }
}
