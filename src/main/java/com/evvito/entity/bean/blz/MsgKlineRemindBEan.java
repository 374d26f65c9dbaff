/*
 * One K-line high/low alert that fired: title, description, exchange, symbol and unit, the time it
 * fired (epoch milliseconds), whether it was a low point, the alarm type text and the price.
 */
package com.evvito.entity.bean.blz;

import java.math.BigDecimal;

public class MsgKlineRemindBEan {
    private String title;
    private String description;
    private String exchange;
    private String symbol;
    private String unit;
    private long createdDate;
    private boolean isLowPrice;
    private String alarmType;
    private BigDecimal price;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getExchange() {
        return exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getUnit() {
        return unit;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public boolean isIsLowPrice() {
        return isLowPrice;
    }
}
