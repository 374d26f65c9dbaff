/*
 * Reads the app's resources without a Context from the caller: strings, string arrays, colours
 * (also as "#RRGGBB" text for HTML), dimensions, drawables and colour state lists, all through
 * the Context given to BaseLibrary.init.
 */
package com.fivefivelike.mybaselibrary.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.fivefivelike.mybaselibrary.BaseLibrary;

public class CommonUtils {

    public static String getString(int resId) {
        return BaseLibrary.getContext().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return BaseLibrary.getContext().getString(resId, args);
    }

    public static String[] getStringArray(int arrayRes) {
        return BaseLibrary.getContext().getResources().getStringArray(arrayRes);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseLibrary.getContext(), colorRes);
    }

    /**
     * The colour as "#RRGGBB", for use in a font tag of HTML text.
     */
    public static String getStringColor(int colorRes) {
        return String.format("#%06X", 0xFFFFFF & getColor(colorRes));
    }

    /**
     * The dimension in whole pixels, returned as a float so it can go straight to
     * setTextSize(TypedValue.COMPLEX_UNIT_PX, size).
     */
    public static float getDimensionPixelSize(int dimenRes) {
        return BaseLibrary.getContext().getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * A drawable or colour resource as a Drawable (a colour gives a ColorDrawable).
     */
    public static Drawable getDrawable(int res) {
        return ContextCompat.getDrawable(BaseLibrary.getContext(), res);
    }

    public static ColorStateList getColorStateList(int colorRes) {
        return ContextCompat.getColorStateList(BaseLibrary.getContext(), colorRes);
    }
}
