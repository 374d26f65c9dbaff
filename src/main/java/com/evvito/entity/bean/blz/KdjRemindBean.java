/*
 * Holds one kdj reminder record: coin symbol and full name, logo, source, send type, owner id, a
 * record id and a long cTime. Each value is stored and returned without validation.
 */
package com.evvito.entity.bean.blz;

public class KdjRemindBean {

    private int sendType;
    private String logo;
    /**
     * kdjTimes is a String, not a number, so callers must parse it themselves and handle null or
     * non-numeric text.
     */
    private String kdjTimes;
    private String coin;
    private String coinFull;
    private String source;
    private int userId;
    private long cTime;
    private int id;

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getKdjTimes() {
        return kdjTimes;
    }

    public void setKdjTimes(String kdjTimes) {
        this.kdjTimes = kdjTimes;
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

    /**
     * The accessor keeps the field's lowercase c (getcTime, not getCTime), so bean introspection
     * reports a property named cTime.
     */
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
