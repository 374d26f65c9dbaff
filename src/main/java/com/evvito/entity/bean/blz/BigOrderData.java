/*
 * One large order seen on a market: its side (true for a buy), the pair's only key, the amount as
 * text and the time as display text.
 */
package com.evvito.entity.bean.blz;

public class BigOrderData {
    private boolean side;
    private String onlyKey;
    private String count;
    private String time;

    public boolean isSide() {
        return side;
    }

    public String getOnlyKey() {
        return onlyKey;
    }

    public String getCount() {
        return count;
    }

    public String getTime() {
        return time;
    }
}
