/*
 * A trading pair found by search: coin name, symbol, exchange, unit, only key, sign, volume, last
 * price and change as text; userChoose marks it as in the watch-list and focusId is the
 * watch-list row id.
 */
package com.evvito.entity.bean.blz;

public class SearchMarketDataBean {
    private String name;
    private String symbol;
    private String exchange;
    private String unit;
    private String onlyKey;
    private String sign;
    private String volume;
    private String last;
    private String change;
    private boolean userChoose;
    private Long focusId;

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getExchange() {
        return exchange;
    }

    public String getUnit() {
        return unit;
    }

    public String getOnlyKey() {
        return onlyKey;
    }

    public String getSign() {
        return sign;
    }

    public String getVolume() {
        return volume;
    }

    public String getLast() {
        return last;
    }

    public String getChange() {
        return change;
    }

    public boolean isUserChoose() {
        return userChoose;
    }

    public void setUserChoose(boolean userChoose) {
        this.userChoose = userChoose;
    }

    public void setFocusId(Long focusId) {
        this.focusId = focusId;
    }
}
