/*
 * One top-holding address of a coin: its rank, the exchange it belongs to (if known), the
 * quantity held, its share of the supply in percent and its change over the week, all as the
 * server sends them. weekDelta is a number as text or the word New.
 */
package com.evvito.entity.bean.blz;

public class BlockAddressBean {
    private int rank;
    private String address;
    private String exchange;
    private String quantity;
    private String proportion;
    private String weekDelta;

    public int getRank() {
        return rank;
    }

    public String getAddress() {
        return address;
    }

    public String getExchange() {
        return exchange;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getProportion() {
        return proportion;
    }

    public String getWeekDelta() {
        return weekDelta;
    }
}
