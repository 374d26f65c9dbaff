/*
 * One K-line candle: its start time (timestamp, epoch milliseconds), open, close, high and low
 * prices and the traded volume, as the server's "klines" lists carry them. date is the label
 * shown under the chart and newDate the same moment as a Date; both are filled by DataParse. key
 * names the pair and period a stored candle belongs to. Also the row type of the greenDAO table
 * KLINE_BEAN (KLineBeanDao), whose id is the row id.
 */
package com.evvito.entity.bean.kline;

import java.math.BigDecimal;
import java.util.Date;

public class KLineBean {
    private Long id;
    private String date;
    private Date newDate;
    public long timestamp;
    private BigDecimal open;
    private BigDecimal close;
    private BigDecimal high;
    private BigDecimal low;
    private BigDecimal volume;
    private String key;

    public KLineBean() {
    }

    public KLineBean(Long id, String date, Date newDate, long timestamp, BigDecimal open,
                     BigDecimal close, BigDecimal high, BigDecimal low, BigDecimal volume,
                     String key) {
        this.id = id;
        this.date = date;
        this.newDate = newDate;
        this.timestamp = timestamp;
        this.open = open;
        this.close = close;
        this.high = high;
        this.low = low;
        this.volume = volume;
        this.key = key;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Date getNewDate() {
        return newDate;
    }

    public void setNewDate(Date newDate) {
        this.newDate = newDate;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public BigDecimal getOpen() {
        return open;
    }

    public void setOpen(BigDecimal open) {
        this.open = open;
    }

    public BigDecimal getClose() {
        return close;
    }

    public void setClose(BigDecimal close) {
        this.close = close;
    }

    public BigDecimal getHigh() {
        return high;
    }

    public void setHigh(BigDecimal high) {
        this.high = high;
    }

    public BigDecimal getLow() {
        return low;
    }

    public void setLow(BigDecimal low) {
        this.low = low;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
