/*
 * Holds the candles one K-line chart shows and turns the server's candles into them. A candle's
 * prices come in the pair's own unit; when a display unit (rateUnit) is chosen, each price is
 * multiplied by the rate1 rate and the rate2 rate in force at the candle's time (the latest rate
 * at or before it, else the earliest one), e.g. a price in BTC times BTC->USD times USD->CNY.
 * An empty rate list counts as 1. Volumes stay as sent. Each candle also gets its time label for
 * the chart, in a pattern that fits the period kTime ("15m", "1h", "1d", "1w", "1M", optionally
 * followed by "_trend"). unit and symbol name what the prices are shown in and for.
 */
package com.evvito.entity.bean.kline;

import android.text.TextUtils;

import com.evvito.entity.bean.blz.KlineRateBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DataParse {
    private List<KLineBean> kLineDatas = new ArrayList<>();
    private String kTime;
    private String unit;
    private String symbol;

    /** Replaces the held candles with the converted, time-ordered copies of list. */
    public void parseKLine(List<KLineBean> list, List<KlineRateBean> rate1, List<KlineRateBean> rate2, String kTime, String rateUnit) {
        this.kTime = kTime;
        kLineDatas = onlyParseKLine(list, rate1, rate2, kTime, rateUnit);
    }

    /** Converts list the same way without touching the held candles, and returns the copies. */
    public List<KLineBean> onlyParseKLine(List<KLineBean> list, List<KlineRateBean> rate1, List<KlineRateBean> rate2, String kTime, String rateUnit) {
        List<KLineBean> parsed = new ArrayList<>();
        if (list == null) {
            return parsed;
        }
        boolean convert = !TextUtils.isEmpty(rateUnit);
        SimpleDateFormat format = new SimpleDateFormat(datePattern(kTime), Locale.getDefault());
        for (KLineBean bean : list) {
            BigDecimal factor = BigDecimal.ONE;
            if (convert) {
                factor = rateAt(rate1, bean.timestamp).multiply(rateAt(rate2, bean.timestamp));
            }
            Date date = new Date(bean.timestamp);
            parsed.add(new KLineBean(bean.getId(), format.format(date), date, bean.timestamp,
                    times(bean.getOpen(), factor), times(bean.getClose(), factor),
                    times(bean.getHigh(), factor), times(bean.getLow(), factor),
                    bean.getVolume() == null ? BigDecimal.ZERO : bean.getVolume(), bean.getKey()));
        }
        Collections.sort(parsed, new Comparator<KLineBean>() {
            @Override
            public int compare(KLineBean a, KLineBean b) {
                return Long.compare(a.timestamp, b.timestamp);
            }
        });
        return parsed;
    }

    private static BigDecimal times(BigDecimal price, BigDecimal factor) {
        if (price == null) {
            return BigDecimal.ZERO;
        }
        return factor.compareTo(BigDecimal.ONE) == 0 ? price : price.multiply(factor);
    }

    /** The rate in force at time: the latest one at or before it, else the earliest one. */
    private static BigDecimal rateAt(List<KlineRateBean> rates, long time) {
        KlineRateBean before = null;
        KlineRateBean earliest = null;
        if (rates != null) {
            for (KlineRateBean rate : rates) {
                if (rate == null || rate.getRate() == null) {
                    continue;
                }
                if (rate.getTimestamp() <= time && (before == null || rate.getTimestamp() > before.getTimestamp())) {
                    before = rate;
                }
                if (earliest == null || rate.getTimestamp() < earliest.getTimestamp()) {
                    earliest = rate;
                }
            }
        }
        KlineRateBean chosen = before != null ? before : earliest;
        return chosen == null ? BigDecimal.ONE : chosen.getRate();
    }

    /** Minutes show the time of day, hours the day and time, days and weeks the date, months the month. */
    private static String datePattern(String kTime) {
        String period = TextUtils.isEmpty(kTime) ? "" : kTime.split("_")[0];
        if (period.endsWith("m")) {
            return "HH:mm";
        } else if (period.endsWith("h")) {
            return "MM-dd HH:mm";
        } else if (period.endsWith("d") || period.endsWith("w")) {
            return "yyyy-MM-dd";
        } else if (period.endsWith("M")) {
            return "yyyy-MM";
        }
        return "yyyy-MM-dd HH:mm";
    }

    public List<KLineBean> getKLineDatas() {
        return kLineDatas;
    }

    /** The period the held candles were parsed for. */
    public String getKTime() {
        return kTime;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
