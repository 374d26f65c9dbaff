/*
 * An AppBarLayout subclass that adds no behaviour and only forwards the two standard constructors
 * unchanged to the superclass.
 */
package com.evvito.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class NoAppBarLayout extends AppBarLayout {
    public NoAppBarLayout(Context context) {
        super(context);
    }

    public NoAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
