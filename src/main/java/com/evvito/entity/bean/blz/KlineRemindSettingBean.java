/*
 * Stores one k-line reminder setting for a coin. The display fields are logo, coin and coinFull,
 * and the int fields are sendType, frep, id, status and userId. All values are returned exactly as
 * set.
 */
package com.evvito.entity.bean.blz;

public class KlineRemindSettingBean {

    private int sendType;
    private String logo;
    private String coinFull;
    private String coin;
    /**
     * frep, like status and sendType, is an unchecked int. Zero is what an unset instance reports,
     * so a stored zero cannot be told apart from a value that was never provided.
     */
    private int frep;
    private int id;
    private int status;
    private int userId;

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

    public String getCoinFull() {
        return coinFull;
    }

    public void setCoinFull(String coinFull) {
        this.coinFull = coinFull;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getFrep() {
        return frep;
    }

    public void setFrep(int frep) {
        this.frep = frep;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
