/*
 * A price alert in the price-monitor list: its id, coin, logo, exchange name, unit, the alert
 * price, the current price and the direction (type 1 above, otherwise below).
 */
package com.evvito.entity.bean.blz;

public class RemindMonitorPriceBean {
    private int id;
    private String coin;
    private String image;
    private String name;
    private String unit;
    private String price;
    private String currentPrice;
    private int type;

    public int getId() {
        return id;
    }

    public String getCoin() {
        return coin;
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
}
