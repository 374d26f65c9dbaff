/*
 * Stand-in for NoSlideViewPager of the dialog library copy (com.circledialog.view), written from
 * the app's calls: a ViewPager that ignores swipes, so only code (setCurrentItem, a bound tab
 * strip) changes the page. Touches still reach the page's own views.
 */
package com.circledialog.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoSlideViewPager extends ViewPager {

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
