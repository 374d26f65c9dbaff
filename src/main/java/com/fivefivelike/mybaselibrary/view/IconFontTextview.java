/*
 * A TextView for the app's icon glyphs (R.string.ic_* texts). No icon font is shipped, so the
 * glyphs are drawn with the default typeface.
 */
package com.fivefivelike.mybaselibrary.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class IconFontTextview extends AppCompatTextView {

    public IconFontTextview(Context context) {
        super(context);
    }

    public IconFontTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFontTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
