/*
 * A text button on a rounded rectangle (corner radius 4dp). The fill is the colour given as the
 * view's background (android:background) or with setSolidColor; setStrokeColor adds a 1dp border
 * of that colour.
 */
package com.fivefivelike.mybaselibrary.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RoundButton extends AppCompatTextView {

    /**
     * The one drawable used as the background; setStrokeColor and setSolidColor change it in place
     * and redraw, so it must exist before either is called.
     */
    private GradientDrawable shape;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read before setBackground(shape) replaces it: a plain colour background becomes the
        // fill, while any other drawable (an image or a selector) or no background gives a
        // transparent fill.
        Drawable background = getBackground();
        shape = new GradientDrawable();
        shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        shape.setColor(background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.TRANSPARENT);
        setBackground(shape);
    }

    public void setStrokeColor(int color) {
        // The border is the density rounded, at least 1px, so 1dp: density 0.75 gives 1px, density
        // 2.75 gives 3px.
        shape.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), color);
        invalidate();
    }

    public void setSolidColor(ColorStateList colors) {
        // GradientDrawable takes a ColorStateList only from API 21; earlier, only the list's
        // default colour is used, so pressed or disabled states show no change.
        if (Build.VERSION.SDK_INT >= 21) {
            shape.setColor(colors);
        } else {
            shape.setColor(colors.getDefaultColor());
        }
        invalidate();
    }
}
