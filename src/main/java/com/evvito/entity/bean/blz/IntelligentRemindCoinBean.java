/*
 * A coin in the smart-monitoring list: symbol, full name, logo, and whether it is in the
 * user's monitored set (open).
 */
package com.evvito.entity.bean.blz;

public class IntelligentRemindCoinBean {
    private String coin;
    private String coinFull;
    private String logo;
    private boolean open;

    public String getCoin() {
        return coin;
    }

    public String getCoinFull() {
        return coinFull;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
