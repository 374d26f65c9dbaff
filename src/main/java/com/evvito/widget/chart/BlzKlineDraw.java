/*
 * Draws a list of K-line candles (a DataParse) into two charts that move together: combinedchart
 * shows the candles with their 5, 10 and 20 candle moving averages of the close, or instead (in
 * the line style, setKlineShowType(false)) a filled line of the closes; barchart shows the volume
 * bars, in the rise colour when the candle closed at or above its open, else in the fall colour.
 * The line data of combinedchart holds, in this order: the close line, MA5, MA10, MA20.
 *
 * The view starts at the newest candle, zoomed as the user last left it (UserSet.getKlineScale(),
 * a zoom for a 300-candle window), or showing every candle in full-screen mode (isFullScreen).
 * updata merges newer candles (same timestamp replaces, newer ones are appended), upUpdataAll
 * puts older candles in front; both keep the user's zoom and place. Tapping a candle highlights it
 * in both charts and reports its index and the visible index range to the OnClick; clearing the
 * highlight reports the newest candle.
 */
package com.evvito.widget.chart;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.evvito.R;
import com.evvito.entity.bean.blz.KlineRateBean;
import com.evvito.entity.bean.kline.DataParse;
import com.evvito.entity.bean.kline.KLineBean;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BlzKlineDraw {

    public interface OnClick {
        void click(int xPosition, int startPosition, int endPosition);
    }

    private static final int[] MA_DAYS = {5, 10, 20};
    private static final int[] MA_COLORS = {0xFFF5A623, 0xFF4A90E2, 0xFFBD10E0};

    private KCombinedChart combinedchart;
    private CombinedChart barchart;
    private DataParse mData;
    private CombinedData candleChartData;
    private CombinedData volumeChartData;
    private boolean fullScreen = false;
    private boolean showKline = true;
    private OnClick onClick;

    /** Sets both charts up; call once before any data. */
    public void initView(Context context, KCombinedChart combinedchart, CombinedChart barchart) {
        this.combinedchart = combinedchart;
        this.barchart = barchart;
        setUpChart(combinedchart, true);
        setUpChart(barchart, false);
        combinedchart.setOnChartGestureListener(follow(combinedchart, barchart));
        barchart.setOnChartGestureListener(follow(barchart, combinedchart));
        combinedchart.setOnChartValueSelectedListener(select(barchart));
        barchart.setOnChartValueSelectedListener(select(combinedchart));
    }

    private void setUpChart(BarLineChartBase<?> chart, boolean prices) {
        int borderColor = CommonUtils.getColor(R.color.border_color);
        int textColor = CommonUtils.getColor(R.color.color_font2);
        chart.setDescription("");
        chart.setDrawBorders(true);
        chart.setBorderWidth(0.5f);
        chart.setBorderColor(borderColor);
        chart.setMinOffset(0f);
        chart.setExtraOffsets(0f, prices ? 5f : 0f, 0f, 0f);
        chart.setScaleYEnabled(false);
        chart.setAutoScaleMinMaxEnabled(true);
        chart.setDragDecelerationEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.8f);
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(borderColor);
        xAxis.setDrawLabels(prices);
        xAxis.setTextColor(textColor);
        xAxis.setTextSize(8f);
        xAxis.setAvoidFirstLastClipping(true);

        YAxis left = chart.getAxisLeft();
        left.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        left.setDrawAxisLine(false);
        left.setDrawGridLines(true);
        left.setGridColor(borderColor);
        left.setTextColor(textColor);
        left.setTextSize(8f);
        left.setLabelCount(prices ? 5 : 2, false);
        if (prices) {
            left.setValueFormatter(new YAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, YAxis yAxis) {
                    return BigUIUtil.getinstance().bigPrice(Float.toString(value));
                }
            });
        } else {
            left.setAxisMinValue(0f);
            left.setValueFormatter(new YAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, YAxis yAxis) {
                    return BigUIUtil.getinstance().bigAmount(Float.toString(value));
                }
            });
        }
        chart.getAxisRight().setEnabled(false);
    }

    /** Keeps other at the zoom and place of chart whenever the user moves chart. */
    private static OnChartGestureListener follow(final BarLineChartBase<?> chart, final BarLineChartBase<?> other) {
        return new OnChartGestureListener() {
            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                sync(chart, other);
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                sync(chart, other);
            }
        };
    }

    private static void sync(BarLineChartBase<?> from, BarLineChartBase<?> to) {
        to.getViewPortHandler().set(from.getViewPortHandler());
        to.invalidate();
    }

    /** A tap on one chart highlights the same candle in the other and reports it. */
    private OnChartValueSelectedListener select(final BarLineChartBase<?> other) {
        return new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                other.highlightValues(new Highlight[]{new Highlight(h.getXIndex(), 0)});
                report(h.getXIndex());
            }

            @Override
            public void onNothingSelected() {
                other.highlightValues(null);
                if (mData != null && !mData.getKLineDatas().isEmpty()) {
                    report(mData.getKLineDatas().size() - 1);
                }
            }
        };
    }

    private void report(int xPosition) {
        if (onClick != null) {
            onClick.click(xPosition, combinedchart.getLowestVisibleXIndex(), combinedchart.getHighestVisibleXIndex());
        }
    }

    /** Takes the candles and prepares what the charts will show; setData shows it. */
    public void initData(DataParse data) {
        mData = data;
        buildChartData();
    }

    /** Shows the candles of data, starting at the newest one. */
    public void setData(DataParse data) {
        mData = data;
        buildChartData();
        if (candleChartData == null) {
            cleanData();
            return;
        }
        combinedchart.setData(candleChartData);
        barchart.setData(volumeChartData);
        resetViewPort();
    }

    public DataParse getmData() {
        return mData;
    }

    /** Empties both charts (they show their no-data text); the held candles stay in the DataParse. */
    public void cleanData() {
        candleChartData = null;
        volumeChartData = null;
        combinedchart.clear();
        barchart.clear();
    }

    /** Full screen shows every candle at once (no zooming); leaving it zooms back to the newest. */
    public void isFullScreen(boolean full) {
        boolean changed = fullScreen != full;
        fullScreen = full;
        combinedchart.setScaleEnabled(!full);
        barchart.setScaleEnabled(!full);
        if (combinedchart.getData() != null && (full || changed)) {
            resetViewPort();
        }
    }

    /** true: candles with moving averages; false: the filled close line only. */
    public void setKlineShowType(boolean showKline) {
        this.showKline = showKline;
        applyShowType();
        combinedchart.invalidate();
    }

    /** Merges newer candles from the server, converted as DataParse.onlyParseKLine does. */
    public void updata(List<KLineBean> list, List<KlineRateBean> rate1, List<KlineRateBean> rate2, String kTime, String unit) {
        if (mData == null) {
            return;
        }
        List<KLineBean> parsed = mData.onlyParseKLine(list, rate1, rate2, kTime, unit);
        List<KLineBean> held = mData.getKLineDatas();
        int oldSize = held.size();
        boolean atNewest = oldSize == 0 || combinedchart.getHighestVisibleXIndex() >= oldSize - 1;
        for (KLineBean bean : parsed) {
            int i = held.size() - 1;
            while (i >= 0 && held.get(i).timestamp > bean.timestamp) {
                i--;
            }
            if (i >= 0 && held.get(i).timestamp == bean.timestamp) {
                held.set(i, bean);
            } else {
                held.add(i + 1, bean);
            }
        }
        redraw(oldSize, 0, atNewest);
    }

    /**
     * Puts older candles (already parsed for period kTime) in front of the held ones, hides the
     * loading view, and once the charts are redrawn calls linsener with the number of candles
     * added. A batch for another period than the one drawn is dropped, without the call.
     */
    public void upUpdataAll(List<KLineBean> list, String kTime, final View loadingView, final DefaultClickLinsener linsener) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (mData == null || (kTime != null && !kTime.equals(mData.getKTime()))) {
            return;
        }
        List<KLineBean> held = mData.getKLineDatas();
        long first = held.isEmpty() ? Long.MAX_VALUE : held.get(0).timestamp;
        final List<KLineBean> older = new ArrayList<>();
        if (list != null) {
            for (KLineBean bean : list) {
                if (bean.timestamp < first && (older.isEmpty() || bean.timestamp > older.get(older.size() - 1).timestamp)) {
                    older.add(bean);
                }
            }
        }
        int oldSize = held.size();
        held.addAll(0, older);
        redraw(oldSize, older.size(), false);
        if (linsener != null) {
            combinedchart.post(new Runnable() {
                @Override
                public void run() {
                    linsener.onClick(loadingView, older.size(), older);
                }
            });
        }
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /** Shows the changed candles, keeping how many candles are in view and which ones. */
    private void redraw(int oldSize, int prepended, boolean toNewest) {
        float scale = combinedchart.getViewPortHandler().getScaleX();
        int lowest = combinedchart.getLowestVisibleXIndex();
        boolean wasShown = combinedchart.getData() != null;
        buildChartData();
        if (candleChartData == null) {
            return;
        }
        combinedchart.setData(candleChartData);
        barchart.setData(volumeChartData);
        if (!wasShown || oldSize == 0) {
            resetViewPort();
            return;
        }
        int size = mData.getKLineDatas().size();
        combinedchart.fitScreen();
        if (!fullScreen) {
            float newScale = scale * size / oldSize;
            if (newScale > 1f) {
                combinedchart.zoom(newScale, 1f, 0f, 0f);
            }
            combinedchart.moveViewToX(toNewest ? size - 1 : lowest + prepended);
        }
        sync(combinedchart, barchart);
        combinedchart.invalidate();
    }

    private void resetViewPort() {
        int size = mData.getKLineDatas().size();
        combinedchart.fitScreen();
        if (!fullScreen) {
            float scale = UserSet.getinstance().getKlineScale() * size / 300f;
            if (scale > 1f) {
                combinedchart.zoom(scale, 1f, 0f, 0f);
            }
            combinedchart.moveViewToX(size - 1);
        }
        sync(combinedchart, barchart);
        combinedchart.invalidate();
    }

    private void buildChartData() {
        List<KLineBean> beans = mData == null ? null : mData.getKLineDatas();
        if (beans == null || beans.isEmpty()) {
            candleChartData = null;
            volumeChartData = null;
            return;
        }
        int rise = CommonUtils.getColor(UserSet.getinstance().getRiseColor());
        int drop = CommonUtils.getColor(UserSet.getinstance().getDropColor());
        int highlight = CommonUtils.getColor(R.color.color_font2);
        List<String> xVals = new ArrayList<>();
        List<CandleEntry> candles = new ArrayList<>();
        List<Entry> closes = new ArrayList<>();
        List<BarEntry> volumes = new ArrayList<>();
        List<Integer> volumeColors = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            KLineBean bean = beans.get(i);
            float open = value(bean.getOpen());
            float close = value(bean.getClose());
            xVals.add(bean.getDate() == null ? "" : bean.getDate());
            CandleEntry candle = new CandleEntry(i, value(bean.getHigh()), value(bean.getLow()), open, close);
            candle.setData(bean);
            candles.add(candle);
            closes.add(new Entry(close, i));
            volumes.add(new BarEntry(value(bean.getVolume()), i));
            volumeColors.add(close >= open ? rise : drop);
        }

        CandleDataSet candleSet = new CandleDataSet(candles, "K");
        candleSet.setIncreasingColor(rise);
        candleSet.setDecreasingColor(drop);
        candleSet.setBarSpace(0.15f);
        candleSet.setDrawValues(false);
        candleSet.setHighLightColor(highlight);
        candleSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        List<ILineDataSet> lines = new ArrayList<>();
        LineDataSet closeLine = lineSet(closes, "MA1", CommonUtils.getColor(R.color.mark_color));
        closeLine.setFillDrawable(CommonUtils.getDrawable(R.drawable.kline_blue));
        closeLine.setHighlightEnabled(true);
        closeLine.setHighLightColor(highlight);
        lines.add(closeLine);
        for (int m = 0; m < MA_DAYS.length; m++) {
            lines.add(lineSet(movingAverage(closes, MA_DAYS[m]), "MA" + MA_DAYS[m], MA_COLORS[m]));
        }

        candleChartData = new CombinedData(xVals);
        candleChartData.setData(new CandleData(xVals, candleSet));
        candleChartData.setData(new LineData(xVals, lines));

        BarDataSet volumeSet = new BarDataSet(volumes, "VOL");
        volumeSet.setColors(volumeColors);
        volumeSet.setBarSpacePercent(30f);
        volumeSet.setDrawValues(false);
        volumeSet.setHighLightColor(highlight);
        volumeChartData = new CombinedData(xVals);
        volumeChartData.setData(new BarData(xVals, volumeSet));

        applyShowType();
    }

    private static LineDataSet lineSet(List<Entry> entries, String label, int color) {
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(color);
        set.setLineWidth(1f);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setHighlightEnabled(false);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        return set;
    }

    /** Mean close of the last days candles, from the first candle that has that many. */
    private static List<Entry> movingAverage(List<Entry> closes, int days) {
        List<Entry> averages = new ArrayList<>();
        float sum = 0f;
        for (int i = 0; i < closes.size(); i++) {
            sum += closes.get(i).getVal();
            if (i >= days) {
                sum -= closes.get(i - days).getVal();
            }
            if (i >= days - 1) {
                averages.add(new Entry(sum / days, i));
            }
        }
        return averages;
    }

    private void applyShowType() {
        if (candleChartData == null) {
            return;
        }
        candleChartData.getCandleData().getDataSetByIndex(0).setVisible(showKline);
        LineData lines = candleChartData.getLineData();
        LineDataSet closeLine = (LineDataSet) lines.getDataSetByIndex(0);
        closeLine.setVisible(!showKline);
        closeLine.setDrawFilled(!showKline);
        for (int i = 1; i < lines.getDataSetCount(); i++) {
            lines.getDataSetByIndex(i).setVisible(showKline);
        }
    }

    private static float value(BigDecimal number) {
        return number == null ? 0f : number.floatValue();
    }
}
