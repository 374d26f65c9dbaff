/*
 * A liquidation alert setting for one coin: symbol, full name, logo, the exchange coin the
 * converted value is given in (jysCoin), the lowest threshold allowed, the threshold (count), its
 * converted value, status (2 on, 1 off) and how it is delivered (sendType 4 by call, 2 not).
 */
package com.evvito.entity.bean.blz;

public class RemindBigExplosionBean {
    private String coin;
    private String coinFull;
    private String image;
    private String jysCoin;
    private double lowerLimit;
    private Double count;
    private Double convert;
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

    public Double getConvert() {
        return convert;
    }

    public void setConvert(Double convert) {
        this.convert = convert;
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
