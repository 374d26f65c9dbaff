/*
 * Gathers one coin's reminder settings: an image, two int values, four settings objects and a list
 * of price reminders. It has plain accessors and no logic. Each settings field is named after its
 * sample key, while its type has a different name; for example, outOfStock holds a
 * RemindBigExplosionBean. Trace a key by its field name, not its type name.
 */
package com.evvito.entity.bean.blz;

import java.util.List;

public class CoinRemindBean {
    /**
     * openMarkCount : 1
     * priceRemind : [{"coinPrice":7000,"bigRise":1,"coinId":"BTC","remindPrice":1,"type":1,"heightReminder":true}]
     * priceRemindType : 7
     * bigAmount : {"pushInterval":1,"amount":1,"status":true,"emailFrequency":1,"messageFrequency":1}
     * outOfStock : {"mpMess":1,"pushInterval":1,"status":true,"emailFrequency":1,"failTime":1}
     * bigOrder : {"mPMess":1,"pushInterval":1,"status":true,"emailFrequency":1,"messageFrequency":1,"depth":1}
     * priceWave : {"riseTo":true,"pushInterval":1,"status":true,"emailFrequency":1,"messageFrequency":1,"percent":1,"cycle":1,"priceSource":1,"riseUp":true}
     */

    String coinImg;
    /**
     * openMarkCount and priceRemindType are primitive ints, so an unset value reads as 0, the same
     * as a real 0.
     */
    int openMarkCount;
    int priceRemindType;
    /**
     * The four settings objects start null, and reading a setting through one that was never set
     * throws NullPointerException.
     */
    RemindBigTransferBean bigAmount;
    RemindBigExplosionBean outOfStock;
    RemindBigOrderBean bigOrder;
    RemindBigFluctuationBEan priceWave;
    /**
     * priceRemind starts null, not empty, and its setter keeps the passed list by reference.
     */
    List<RemindSetPriceBean> priceRemind;

    public String getCoinImg() {
        return coinImg;
    }

    public void setCoinImg(String coinImg) {
        this.coinImg = coinImg;
    }

    public int getOpenMarkCount() {
        return openMarkCount;
    }

    public void setOpenMarkCount(int openMarkCount) {
        this.openMarkCount = openMarkCount;
    }

    public List<RemindSetPriceBean> getPriceRemind() {
        return priceRemind;
    }

    public void setPriceRemind(List<RemindSetPriceBean> priceRemind) {
        this.priceRemind = priceRemind;
    }

    public int getPriceRemindType() {
        return priceRemindType;
    }

    public void setPriceRemindType(int priceRemindType) {
        this.priceRemindType = priceRemindType;
    }

    public RemindBigTransferBean getBigAmount() {
        return bigAmount;
    }

    public void setBigAmount(RemindBigTransferBean bigAmount) {
        this.bigAmount = bigAmount;
    }

    public RemindBigExplosionBean getOutOfStock() {
        return outOfStock;
    }

    public void setOutOfStock(RemindBigExplosionBean outOfStock) {
        this.outOfStock = outOfStock;
    }

    public RemindBigOrderBean getBigOrder() {
        return bigOrder;
    }

    public void setBigOrder(RemindBigOrderBean bigOrder) {
        this.bigOrder = bigOrder;
    }

    public RemindBigFluctuationBEan getPriceWave() {
        return priceWave;
    }

    public void setPriceWave(RemindBigFluctuationBEan priceWave) {
        this.priceWave = priceWave;
    }
}
