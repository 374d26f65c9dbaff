/*
 * Stand-in for RadiuBg of the dialog library copy (com.circledialog.res.drawable), written from
 * the app's calls: a solid rectangle of one colour with its own radius (in pixels) on each corner,
 * in the order top-left, top-right, bottom-right, bottom-left. A radius larger than the view makes
 * a pill or circle.
 */
package com.circledialog.res.drawable;

import android.graphics.drawable.GradientDrawable;

public class RadiuBg extends GradientDrawable {

    public RadiuBg(int color, int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        setShape(RECTANGLE);
        setColor(color);
        setCornerRadii(new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius});
    }
}
