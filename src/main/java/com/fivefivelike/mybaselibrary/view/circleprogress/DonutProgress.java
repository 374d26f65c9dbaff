/*
 * A ring that fills clockwise from the top with progress out of max, with the percentage
 * written in its middle.
 */
package com.fivefivelike.mybaselibrary.view.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {

    /**
     * A zero or negative value passed to setMax becomes 100, so onDraw never divides by zero.
     */
    private int max = 100;
    /**
     * Not clamped here; onDraw limits it to 0..max only when drawing.
     */
    private float progress;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes 12sp follow the user's font-size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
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
        float stroke = ringPaint.getStrokeWidth();
        // Inset by half the stroke, because the stroke is centred on the oval's edge and would
        // otherwise be cut off. A view that is not square draws an ellipse.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        ringPaint.setColor(Color.parseColor("#E0E0E0"));
        // The full track is drawn first, so the progress arc is painted over it.
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#3A7BD5"));
        float shown = Math.max(0, Math.min(progress, max));
        // -90 degrees starts at the top, and a positive sweep runs clockwise; progress 25 of 100
        // sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * shown / max, false, ringPaint);
        // The shown value is already clamped, so this stays between 0% and 100%; 33.4 of 200 gives
        // 16.7, shown as 17%.
        String text = Math.round(100f * shown / max) + "%";
        // The ascent is negative, so this baseline centres the glyphs vertically.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
