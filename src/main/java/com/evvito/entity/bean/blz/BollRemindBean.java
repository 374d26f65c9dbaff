/*
 * Holds one stored reminder entry with the same coin, source, time and user fields as BollKdjBean,
 * plus an id, a creation time, a logo and a send type. It has plain accessors and no logic.
 */
package com.evvito.entity.bean.blz;

public class BollRemindBean {
    private String bollTimes;//dd分钟
    private String coin;//coin=BTC
    private String coinFull;//coinFull=BTC
    /**
     * cTime is a primitive long that starts at 0. Its accessors are getcTime and setcTime, with a
     * lower-case c.
     */
    private long cTime;
    private int id;
    private String source;
    private int userId;
    private String logo;
    /**
     * id, userId and sendType are ints, so 0 is both their default and a possible value, and an
     * unset field cannot be told apart from a real 0.
     */
    private int sendType;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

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

    public long getcTime() {
        return cTime;
    }

    public void setcTime(long cTime) {
        this.cTime = cTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
