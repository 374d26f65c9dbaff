/*
 * Stand-in for the charting library com.github.mikephil.charting (2.x API). The chart's drawing
 * area (content rect) and its horizontal zoom: the whole x range is scaleX content widths wide and
 * is shifted by transX content widths (0 shows the left end, -(scaleX - 1) the right end). Values
 * are placed by their fraction (0..1) of the whole x range.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF mContentRect = new RectF();
    private float mScaleX = 1f;
    private float mTransX = 0f;
    private float mMaxScaleX = Float.MAX_VALUE;

    public void setContentRect(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getTransX() {
        return mTransX;
    }

    public void setMaxScaleX(float maxScaleX) {
        mMaxScaleX = Math.max(1f, maxScaleX);
        limit();
    }

    /** Position of a fraction of the x range, in pixels. */
    public float pixelAt(float fraction) {
        return mContentRect.left + (fraction * mScaleX + mTransX) * mContentRect.width();
    }

    /** Fraction of the x range shown at a pixel. */
    public float fractionAt(float px) {
        float w = mContentRect.width();
        if (w <= 0) {
            return 0f;
        }
        return ((px - mContentRect.left) / w - mTransX) / mScaleX;
    }

    /** Zooms by factor, keeping the value under pixel focusX in place. */
    public void zoom(float factor, float focusX) {
        float w = mContentRect.width();
        float focus = w > 0 ? (focusX - mContentRect.left) / w : 0f;
        float newScale = Math.max(1f, Math.min(mMaxScaleX, mScaleX * factor));
        float applied = newScale / mScaleX;
        mTransX = focus - (focus - mTransX) * applied;
        mScaleX = newScale;
        limit();
    }

    /** Moves the content by dx pixels (positive moves it to the right, showing earlier values). */
    public void translate(float dx) {
        float w = mContentRect.width();
        if (w > 0) {
            mTransX += dx / w;
            limit();
        }
    }

    /** Puts the given fraction of the x range at the left edge. */
    public void moveLeftEdgeTo(float fraction) {
        mTransX = -fraction * mScaleX;
        limit();
    }

    public void fitScreen() {
        mScaleX = 1f;
        mTransX = 0f;
    }

    /** Takes over the zoom and position of another chart's view port. */
    public void set(ViewPortHandler other) {
        mScaleX = other.mScaleX;
        mTransX = other.mTransX;
        limit();
    }

    private void limit() {
        if (mScaleX < 1f) {
            mScaleX = 1f;
        }
        if (mScaleX > mMaxScaleX) {
            mScaleX = mMaxScaleX;
        }
        float minTrans = -(mScaleX - 1f);
        if (mTransX < minTrans) {
            mTransX = minTrans;
        }
        if (mTransX > 0f) {
            mTransX = 0f;
        }
    }
}
