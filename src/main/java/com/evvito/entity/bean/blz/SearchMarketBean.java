/*
 * A market (quote unit) a searched coin trades in: its symbol and name, one tab each.
 */
package com.evvito.entity.bean.blz;

public class SearchMarketBean {
    private String symbol;
    private String name;

    public String getSymbol() {
        return symbol;
    }

    public String getName() {
        return name;
    }
}
