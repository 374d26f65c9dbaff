/*
 * Pairs two CapitalBean sets, one under coinNameCapital and one under onlyKeyCapital, with an
 * exchanges label and an update time.
 */
package com.evvito.entity.bean.blz;

public class CapitalChangeBean {

    /**
     * exchanges : 平均
     * updateTime : 02:22
     */

    CapitalBean coinNameCapital;
    /**
     * The fields are package-private, so classes in this package can read and write them without
     * going through the setters.
     */
    String exchanges;
    CapitalBean onlyKeyCapital;
    /**
     * updateTime is kept as text and is not parsed into a time.
     */
    String updateTime;

    public String getExchanges() {
        return exchanges;
    }

    public void setExchanges(String exchanges) {
        this.exchanges = exchanges;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public CapitalBean getCoinNameCapital() {
        return coinNameCapital;
    }

    public void setCoinNameCapital(CapitalBean list) {
        this.coinNameCapital = list;
    }

    public CapitalBean getOnlyKeyCapital() {
        return onlyKeyCapital;
    }

    public void setOnlyKeyCapital(CapitalBean list) {
        this.onlyKeyCapital = list;
    }
}
