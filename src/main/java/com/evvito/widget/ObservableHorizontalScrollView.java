/*
 * A HorizontalScrollView that reports its scrolling to one listener: every position change
 * (onScrollChanged with the new and old offsets) and the kind of scrolling going on
 * (onScrollChanged with a ScrollType): TOUCH_SCROLL while a finger drags it, FLING while it keeps
 * moving after the finger is lifted, and IDLE once it has stopped. After the finger is lifted the
 * position is checked every CHECK_MILLIS on the Handler given with setHandler; without a Handler
 * only TOUCH_SCROLL is reported.
 */
package com.evvito.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ObservableHorizontalScrollView extends HorizontalScrollView {

    private static final long CHECK_MILLIS = 50;

    public enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }

    public interface ScrollViewListener {
        void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollChanged(ScrollType scrollType);
    }

    private ScrollViewListener scrollViewListener;
    private Handler handler;
    private ScrollType scrollType = ScrollType.IDLE;
    private int lastCheckX = -1;

    /**
     * Compares the position with the one at the last check: unchanged means the scroll has come
     * to rest.
     */
    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() == lastCheckX) {
                lastCheckX = -1;
                report(ScrollType.IDLE);
                return;
            }
            lastCheckX = getScrollX();
            report(ScrollType.FLING);
            handler.postDelayed(this, CHECK_MILLIS);
        }
    };

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (handler != null) {
                    handler.removeCallbacks(checkRunnable);
                }
                report(ScrollType.TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handler != null) {
                    lastCheckX = getScrollX();
                    handler.removeCallbacks(checkRunnable);
                    handler.postDelayed(checkRunnable, CHECK_MILLIS);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A kind is reported only when it differs from the last one reported, so the listener hears
     * each change once.
     */
    private void report(ScrollType type) {
        if (type == scrollType) {
            return;
        }
        scrollType = type;
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(type);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            handler.removeCallbacks(checkRunnable);
        }
        super.onDetachedFromWindow();
    }
}
