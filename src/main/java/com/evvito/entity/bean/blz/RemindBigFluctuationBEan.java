/*
 * A large-price-move alert setting for one coin: symbol, full name, logo, status (2 on, 1 off)
 * and how it is delivered (sendType 4 by call, 2 not).
 */
package com.evvito.entity.bean.blz;

public class RemindBigFluctuationBEan {
    private String coin;
    private String coinFull;
    private String image;
    private int status;
    private int sendType;

    public String getCoin() {
        return coin;
    }

    public String getCoinFull() {
        return coinFull;
    }

    public String getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }
}
