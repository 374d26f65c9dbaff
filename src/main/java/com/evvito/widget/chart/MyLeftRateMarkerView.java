/*
 * Marker of the holdings chart: shows the highlighted value, a share, as a percentage with two
 * decimals (0.1234 as "12.34%"), to the left of the point (to its right when there is no room on
 * the left), vertically centred on it.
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

public class MyLeftRateMarkerView extends MarkerView {
    private final TextView tvContent;

    public MyLeftRateMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(new BigDecimal(Float.toString(e.getVal())).multiply(new BigDecimal(100))
                .setScale(2, RoundingMode.HALF_UP).toPlainString() + "%");
    }

    @Override
    public int getXOffset(float xpos) {
        int gap = (int) (getResources().getDisplayMetrics().density * 4);
        return xpos - getMeasuredWidth() - gap < 0 ? gap : -getMeasuredWidth() - gap;
    }

    @Override
    public int getYOffset(float ypos) {
        return -getMeasuredHeight() / 2;
    }
}
