/*
 * Marker of the turnover chart on the block-data tab: shows the highlighted value, already a
 * percentage, cut to two decimals ("12.34%"), centred above the point (below it when there is no
 * room above).
 */
package com.evvito.widget.chart;

import android.content.Context;
import android.widget.TextView;

import com.evvito.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BlockDataMarkerView extends MarkerView {
    private final TextView tvContent;

    public BlockDataMarkerView(Context context) {
        super(context, R.layout.mymarkerview);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(new BigDecimal(Float.toString(e.getVal())).setScale(2, RoundingMode.DOWN).toPlainString() + "%");
    }

    @Override
    public int getXOffset(float xpos) {
        return -getMeasuredWidth() / 2;
    }

    @Override
    public int getYOffset(float ypos) {
        int gap = (int) (getResources().getDisplayMetrics().density * 4);
        return ypos - getMeasuredHeight() - gap < 0 ? gap : -getMeasuredHeight() - gap;
    }
}
