/*
 * Reports the scroll view's vertical offset to a listener while a finger is down, and keeps
 * reporting after release until scrolling settles. Every touch event sends the current offset. On
 * ACTION_UP a message is queued after 20 ms. The handler then reposts itself every 6 ms for as
 * long as the offset differs from lastScrollY, so a fling is followed until two successive reads
 * match.
 */
package com.evvito.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class HoveringScrollview extends ScrollView {
    private OnScrollListener onScrollListener;

    private int lastScrollY;

    public HoveringScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int scrollY = HoveringScrollview.this.getScrollY();
            // Polling stops once the offset equals the previous read, but the listener still gets
            // one final call with that settled value.
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 6);
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }

        };
    };

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(lastScrollY = this.getScrollY());
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;
        }
        return super.onTouchEvent(ev);
    }

    // 滚动的回调接口
    public interface OnScrollListener {
        /**
         * 回调方法， 返回HoveringScrollview滑动的Y方向距离
         *
         * @param scrollY
         *            Y方向的滑动距离
         */
        public void onScroll(int scrollY);
    }

}
