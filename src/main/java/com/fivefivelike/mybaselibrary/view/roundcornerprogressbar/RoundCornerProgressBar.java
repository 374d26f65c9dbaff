/*
 * A horizontal bar with round ends, filled from the left with progress out of max.
 */
package com.fivefivelike.mybaselibrary.view.roundcornerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundCornerProgressBar extends View {

    private int max = 100;
    private float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max > 0 ? max : 100;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        float shown = Math.max(0, Math.min(progress, max));
        rect.set(0, 0, getWidth() * shown / max, getHeight());
        paint.setColor(Color.parseColor("#3A7BD5"));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
