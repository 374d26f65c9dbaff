/*
 * Draws the K-line candles and marks on them the K-line alerts given by setData: a low-point alert
 * as a triangle under the candle it fired in (pointing up, in the fall colour), a high-point alert
 * as a triangle over it (pointing down, in the rise colour). An alert belongs to the last candle
 * that started at or before its time; alerts older than the first candle are not shown. The
 * candles carry their KLineBean as entry data (BlzKlineDraw puts it there).
 */
package com.evvito.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evvito.entity.bean.blz.MsgKlineRemindBEan;
import com.evvito.entity.bean.kline.KLineBean;
import com.evvito.utils.UserSet;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

import java.util.ArrayList;
import java.util.List;

public class CandleStickChartRenderer extends com.github.mikephil.charting.renderer.CandleStickChartRenderer {
    private List<MsgKlineRemindBEan> reminds = new ArrayList<>();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CandleStickChartRenderer(BarLineChartBase<?> chart) {
        super(chart);
        markPaint.setStyle(Paint.Style.FILL);
    }

    /** The alerts to mark; null clears them. Call invalidate() on the chart to redraw. */
    public void setData(List<MsgKlineRemindBEan> data) {
        reminds = data == null ? new ArrayList<MsgKlineRemindBEan>() : new ArrayList<>(data);
    }

    @Override
    public void drawData(Canvas c) {
        super.drawData(c);
        CandleData data = mChart.getCandleData();
        CandleDataSet set = data == null ? null : data.getDataSetByIndex(0);
        if (set == null || !set.isVisible() || reminds.isEmpty()) {
            return;
        }
        float size = mChart.dp(5f);
        for (MsgKlineRemindBEan remind : reminds) {
            CandleEntry e = candleAt(set, remind.getCreatedDate());
            if (e == null || !isInView(e)) {
                continue;
            }
            float x = mChart.getPixelForX(e.getXIndex());
            Path path = new Path();
            if (remind.isIsLowPrice()) {
                float y = mChart.getPixelForY(e.getLow(), set.getAxisDependency()) + size / 2f;
                path.moveTo(x, y);
                path.lineTo(x - size, y + size * 1.5f);
                path.lineTo(x + size, y + size * 1.5f);
                markPaint.setColor(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
            } else {
                float y = mChart.getPixelForY(e.getHigh(), set.getAxisDependency()) - size / 2f;
                path.moveTo(x, y);
                path.lineTo(x - size, y - size * 1.5f);
                path.lineTo(x + size, y - size * 1.5f);
                markPaint.setColor(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
            }
            path.close();
            c.drawPath(path, markPaint);
        }
    }

    private static CandleEntry candleAt(CandleDataSet set, long time) {
        CandleEntry found = null;
        for (CandleEntry e : set.getYVals()) {
            if (e.getData() instanceof KLineBean && ((KLineBean) e.getData()).timestamp <= time) {
                found = e;
            }
        }
        return found;
    }
}
