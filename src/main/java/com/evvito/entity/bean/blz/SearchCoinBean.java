/*
 * A coin found by search: name, symbol, only key, sign, logo, 24-hour change and USD price as
 * text; userChoose marks it as in the watch-list and focusId is the watch-list row id.
 */
package com.evvito.entity.bean.blz;

public class SearchCoinBean {
    private String name;
    private String symbol;
    private String onlykey;
    private String sign;
    private String logo;
    private String percentChange24h;
    private String priceUsd;
    private boolean userChoose;
    private Long focusId;

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getOnlykey() {
        return onlykey;
    }

    public String getSign() {
        return sign;
    }

    public String getLogo() {
        return logo;
    }

    public String getPercentChange24h() {
        return percentChange24h;
    }

    public String getPriceUsd() {
        return priceUsd;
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
