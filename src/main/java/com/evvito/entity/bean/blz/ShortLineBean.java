/*
 * One short-term market signal: when it happened (epoch milliseconds), the coin, its pair
 * ("SYM/UNIT", allName) and exchange, the signal type and its extra text (floatingType), the
 * price in USDT and its direction (status "0" rising, anything else falling).
 */
package com.evvito.entity.bean.blz;

public class ShortLineBean {
    private long time;
    private String coinName;
    private String allName;
    private String exchange;
    private String type;
    private String floatingType;
    private String price;
    private String status;

    public long getTime() {
        return time;
    }

    public String getCoinName() {
        return coinName;
    }

    public String getAllName() {
        return allName;
    }

    public String getExchange() {
        return exchange;
    }

    public String getType() {
        return type;
    }

    public String getFloatingType() {
        return floatingType;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }
}
