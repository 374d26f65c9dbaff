/*
 * Holds one coin setting for a user: the coin, its full name, a source, a time setting and the
 * user id. It has plain accessors and no logic.
 */
package com.evvito.entity.bean.blz;

public class BollKdjBean {
    private String bollTimes;//dd分钟
    private String coin;
    private String coinFull;
    private String source;
    /**
     * userId is a primitive int, so an unset id reads as 0 rather than null.
     */
    private int userId;

    public String getBollTimes() {
        return bollTimes;
    }

    public void setBollTimes(String bollTimes) {
        this.bollTimes = bollTimes;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCoinFull() {
        return coinFull;
    }

    public void setCoinFull(String coinFull) {
        this.coinFull = coinFull;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
