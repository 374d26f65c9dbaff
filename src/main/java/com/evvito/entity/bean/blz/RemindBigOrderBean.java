/*
 * A large-order alert setting for one coin: full name, logo, exchange coin, the lowest threshold
 * allowed, the threshold in USDT (count), status (2 on, 1 off) and delivery (sendType 4 by call,
 * 2 not).
 */
package com.evvito.entity.bean.blz;

public class RemindBigOrderBean {
    private String coinFull;
    private String image;
    private String jysCoin;
    private double lowerLimit;
    private Double count;
    private int status;
    private int sendType;

    public String getCoinFull() {
        return coinFull;
    }

    public String getImage() {
        return image;
    }

    public String getJysCoin() {
        return jysCoin;
    }

    public double getLowerLimit() {
        return lowerLimit;
    }

    public Double getCount() {
        return count;
    }

    public void setCount(Double count) {
        this.count = count;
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
