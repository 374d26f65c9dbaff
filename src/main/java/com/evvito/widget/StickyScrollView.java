/*
 * A JudgeNestedScrollView whose children tagged "sticky" stay pinned to its top once they are
 * scrolled past: the last visible sticky view whose top has gone above the visible area is drawn
 * again at the top, over the content, until the next sticky view pushes it up and takes its
 * place. Tags are read on every scroll and layout, so setting or clearing the tag later takes
 * effect at the next scroll.
 */
package com.evvito.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fivefivelike.mybaselibrary.view.JudgeNestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class StickyScrollView extends JudgeNestedScrollView {

    private static final String STICKY_TAG = "sticky";

    private final List<View> stickyViews = new ArrayList<>();
    private View currentSticky;
    /**
     * How far the pinned view is pushed up by the next sticky view (0 or negative).
     */
    private int stickyOffset;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateSticky();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
    }

    private void updateSticky() {
        stickyViews.clear();
        if (getChildCount() > 0) {
            collectSticky(getChildAt(0));
        }
        int scrollY = getScrollY();
        View pinned = null;
        View next = null;
        for (View view : stickyViews) {
            int top = topInContent(view);
            if (top < scrollY) {
                if (pinned == null || top > topInContent(pinned)) {
                    pinned = view;
                }
            } else if (next == null || top < topInContent(next)) {
                next = view;
            }
        }
        currentSticky = pinned;
        stickyOffset = 0;
        if (pinned != null && next != null) {
            int gap = topInContent(next) - scrollY - pinned.getHeight();
            stickyOffset = Math.min(0, gap);
        }
        invalidate();
    }

    private void collectSticky(View view) {
        if (view.getVisibility() != VISIBLE) {
            return;
        }
        if (STICKY_TAG.equals(view.getTag())) {
            stickyViews.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectSticky(group.getChildAt(i));
            }
        }
    }

    private int topInContent(View view) {
        int top = 0;
        View current = view;
        while (current != null && current != this) {
            top += current.getTop();
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return top;
    }

    private int leftInContent(View view) {
        int left = 0;
        View current = view;
        while (current != null && current != this) {
            left += current.getLeft();
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return left;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentSticky != null) {
            canvas.save();
            canvas.translate(leftInContent(currentSticky), getScrollY() + stickyOffset);
            canvas.clipRect(0, 0, currentSticky.getWidth(), currentSticky.getHeight());
            currentSticky.draw(canvas);
            canvas.restore();
        }
    }
}
