/*
 * A TextView for numbers and labels in the app's display font. No font file is shipped, so it
 * uses the default typeface.
 */
package com.fivefivelike.mybaselibrary.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class FontTextview extends AppCompatTextView {

    public FontTextview(Context context) {
        super(context);
    }

    public FontTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
