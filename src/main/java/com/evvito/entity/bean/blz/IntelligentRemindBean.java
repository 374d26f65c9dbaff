/*
 * Carries a user's reminder settings as paired fields: an on/off flag and an int count for each of
 * big orders, price waves, boll and kdj. It also holds the list of coins the reminders apply to
 * and an int systemType. Flags and counts are independent fields, so turning a flag off does not
 * reset its count, and nothing checks counts for negative values.
 */
package com.evvito.entity.bean.blz;

import java.util.List;

public class IntelligentRemindBean {
    /**
     * 大单转账次数
     */
    private int bigOrderCount;
    /**
     * 是否开启大单
     */
    private boolean bigOrder;

    /**
     * 价格波动次数
     */
    private int priceWaveCount;
    /**
     * 价格波动开关
     */
    private boolean priceWave;

    /**
     开启的币种
     */
    private List<IntelligentRemindCoinBean> userSmartCoinList;

    //boll开关
    private boolean boll;
    //boll次数
    private int bollCount;
    //kdj开关
    private boolean kdj;
    //kdj次数
    private int kdjCount;
    //systemType系统类型
    private int systemType;

    public int getBigOrderCount() {
        return bigOrderCount;
    }

    public void setBigOrderCount(int bigOrderCount) {
        this.bigOrderCount = bigOrderCount;
    }

    public int getPriceWaveCount() {
        return priceWaveCount;
    }

    public void setPriceWaveCount(int priceWaveCount) {
        this.priceWaveCount = priceWaveCount;
    }

    public int getBollCount() {
        return bollCount;
    }

    public void setBollCount(int bollCount) {
        this.bollCount = bollCount;
    }

    public int getKdjCount() {
        return kdjCount;
    }

    public void setKdjCount(int kdjCount) {
        this.kdjCount = kdjCount;
    }

    /**
     * The boolean accessors use the is prefix, so JavaBeans-style tools see properties named kdj,
     * boll, bigOrder and priceWave.
     */
    public boolean isKdj() {
        return kdj;
    }

    public void setKdj(boolean kdj) {
        this.kdj = kdj;
    }

    public boolean isBoll() {
        return boll;
    }

    public void setBoll(boolean boll) {
        this.boll = boll;
    }

    /**
     * systemType is a bare int with no named constants here; whatever code the caller sets is
     * returned unchanged, and 0 is also what an unset instance reports.
     */
    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public boolean isBigOrder() {
        return bigOrder;
    }

    public void setBigOrder(boolean bigOrder) {
        this.bigOrder = bigOrder;
    }

    public boolean isPriceWave() {
        return priceWave;
    }

    public void setPriceWave(boolean priceWave) {
        this.priceWave = priceWave;
    }

    /**
     * This returns the stored list itself, so changes a caller makes through it show up in this
     * object. It is null until setUserSmartCoinList runs.
     */
    public List<IntelligentRemindCoinBean> getUserSmartCoinList() {
        return userSmartCoinList;
    }

    public void setUserSmartCoinList(List<IntelligentRemindCoinBean> userSmartCoinList) {
        this.userSmartCoinList = userSmartCoinList;
    }
}
