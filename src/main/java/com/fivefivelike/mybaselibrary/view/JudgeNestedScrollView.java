/*
 * A NestedScrollView holding a header, a tab strip and a pager (or other scrolling content)
 * below it. setTabAndPager sizes the pager to fill the view below the tab strip (less an offset,
 * e.g. a bar drawn over the top), and an upward scroll begun in the pager first scrolls this view
 * until the tab strip reaches the top (less the offset); only then does the pager's content
 * scroll. Scroll changes are reported to a JudgeNestedScrollView.OnScrollChangeListener.
 */
package com.fivefivelike.mybaselibrary.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class JudgeNestedScrollView extends NestedScrollView {

    public interface OnScrollChangeListener {
        void onScrollChangeListener(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private OnScrollChangeListener onScrollChangeListener;
    private View tab;
    private int offset;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChangeListener(this, l, t, oldl, oldt);
        }
    }

    public void setTabAndPager(View tab, View pager, boolean scrollToTab) {
        setTabAndPager(tab, pager, 0, scrollToTab);
    }

    /**
     * Links the tab strip and the pager; with scrollToTab the view scrolls so the tab strip is at
     * the top now.
     */
    public void setTabAndPager(View tab, View pager, int offset, boolean scrollToTab) {
        this.tab = tab;
        this.offset = offset;
        int height = getMeasuredHeight() - tab.getMeasuredHeight() - offset;
        if (height > 0) {
            ViewGroup.LayoutParams params = pager.getLayoutParams();
            if (params != null && params.height != height) {
                params.height = height;
                pager.setLayoutParams(params);
            }
        }
        if (scrollToTab) {
            smoothScrollTo(0, stickScrollY());
        }
    }

    /**
     * The scroll position at which the tab strip sits at the top (less the offset).
     */
    private int stickScrollY() {
        Rect rect = new Rect();
        tab.getDrawingRect(rect);
        offsetDescendantRectToMyCoords(tab, rect);
        return Math.max(0, rect.top - offset);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if (tab != null && dy > 0 && tab.getParent() != null) {
            int room = stickScrollY() - getScrollY();
            if (room > 0) {
                int used = Math.min(dy, room);
                scrollBy(0, used);
                consumed[1] = used;
                return;
            }
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }
}
