/*
 * A price alert of the user: its id, coin symbol and full name, logo, exchange name, unit, the
 * alert price, the current price, the direction (type 1 above, otherwise below) and delivery
 * (sendType 4 by call, 2 not).
 */
package com.evvito.entity.bean.blz;

public class RemindSetPriceBean {
    private int id;
    private String coin;
    private String coinFull;
    private String image;
    private String name;
    private String unit;
    private String price;
    private String currentPrice;
    private int type;
    private int sendType;

    public int getId() {
        return id;
    }

    public String getCoin() {
        return coin;
    }

    public String getCoinFull() {
        return coinFull;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public int getType() {
        return type;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }
}
