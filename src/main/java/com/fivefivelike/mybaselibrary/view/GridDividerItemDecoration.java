/*
 * Divider lines of the given thickness and colour between the cells of a grid list: a line on
 * the right of and below every cell.
 */
package com.fivefivelike.mybaselibrary.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * getItemOffsets leaves a gap of size pixels to the right of and below each cell, and onDraw,
 * which runs before the cells are drawn, fills exactly those gaps with the paint's colour.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(int size, int color) {
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With size 2, each cell gets 2 px of room on its right and bottom sides, and none on its
        // left or top.
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The bottom strip runs to right + size so that it also fills the corner square. For
            // example, with right 100, bottom 50 and size 2, it covers x from left to 102 and y
            // from 50 to 52. The strip on the next line then covers x from 100 to 102 down to y
            // 50.
            canvas.drawRect(child.getLeft(), bottom, right + size, bottom + size, paint);
            canvas.drawRect(right, child.getTop(), right + size, bottom, paint);
        }
    }
}
