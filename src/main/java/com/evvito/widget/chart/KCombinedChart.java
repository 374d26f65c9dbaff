/*
 * The K-line chart: a CombinedChart drawn through the app's CombinedChartRenderer (so its candle
 * renderer can mark alerts), which tells an OnMaxLeftLinsener when the user has dragged or flung
 * it right up to its left edge, the moment to load older candles. It tells once per drag.
 */
package com.evvito.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.CombinedChart;

public class KCombinedChart extends CombinedChart {

    public interface OnMaxLeftLinsener {
        void onMaxLeft();
    }

    private OnMaxLeftLinsener onMaxLeftLinsener;
    private float downX;
    /** True once the current drag has moved right, towards older candles. */
    private boolean draggedRight;
    /** True once the current drag has been reported. */
    private boolean reported;

    public KCombinedChart(Context context) {
        super(context);
        mRenderer = new CombinedChartRenderer(this);
    }

    public KCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new CombinedChartRenderer(this);
    }

    public KCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new CombinedChartRenderer(this);
    }

    /** null stops the reports. */
    public void setOnMaxLeftLinsener(OnMaxLeftLinsener onMaxLeftLinsener) {
        this.onMaxLeftLinsener = onMaxLeftLinsener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            draggedRight = false;
            reported = false;
        }
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)
                && ev.getX() - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            draggedRight = true;
        }
        checkMaxLeft();
        return handled;
    }

    /** A fling after the drag may reach the edge later. */
    @Override
    public void computeScroll() {
        super.computeScroll();
        checkMaxLeft();
    }

    private void checkMaxLeft() {
        if (draggedRight && !reported && onMaxLeftLinsener != null && !isEmpty() && isDragEnabled()
                && getViewPortHandler().getTransX() >= 0f) {
            reported = true;
            onMaxLeftLinsener.onMaxLeft();
        }
    }
}
