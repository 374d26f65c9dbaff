/*
 * A one-line TextView that shrinks its text size, down to a third of the size set, until the
 * text fits its width; the size set (in XML or with setTextSize) is the largest it uses.
 */
package com.fivefivelike.mybaselibrary.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

public class SingleLineZoomTextView extends AppCompatTextView {

    /**
     * The largest size, in pixels. Only construction and setTextSize change it, so a shrunk size
     * never becomes the new maximum.
     */
    private float maxTextSize;

    public SingleLineZoomTextView(Context context) {
        this(context, null);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize is in pixels, so the maximum is stored converted from whatever unit was
        // passed.
        maxTextSize = getTextSize();
        fitText(getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fitText(w);
        }
    }

    private void fitText(int width) {
        // maxTextSize is 0 until the constructor sets it, so a call made before then does nothing.
        if (maxTextSize <= 0) {
            return;
        }
        // Before layout the width is 0, so nothing is fitted until onSizeChanged brings the real
        // width.
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        String text = getText().toString();
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        float minSize = maxTextSize / 3;
        paint.setTextSize(size);
        // Shrinks 1px at a time. For example, with a 30px maximum the floor is 10, and the text
        // stops at the first size that fits or at 10. With a 40px maximum the floor is 13.33, so
        // the loop can end at 13, just below it.
        while (size > minSize && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Calls super so that maxTextSize keeps the largest size, and only when the size differs,
        // since each change lays the view out again.
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
