/*
 * One exchange's share of a coin's traded volume: the exchange name and its share in percent,
 * used for the volume pie chart.
 */
package com.evvito.entity.bean.blz;

public class ExchangeRate {
    private String exchange;
    private float rate;

    public String getExchange() {
        return exchange;
    }

    public float getRate() {
        return rate;
    }
}
