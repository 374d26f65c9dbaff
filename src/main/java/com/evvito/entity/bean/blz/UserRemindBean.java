/*
 * All alert settings of the user, one list per alert kind (large transfers, exchange notices,
 * price alerts, large orders, price moves, liquidations, K-line high/low points, BOLL, KDJ),
 * the real-trader delivery mode (firmOffer, 1 when there is none) and the number of inflow/outflow
 * marks switched on (openMarkCount).
 */
package com.evvito.entity.bean.blz;

import java.util.List;

public class UserRemindBean {
    private List<RemindBigTransferBean> bigAmount;
    private List<RemindExchangeAnnouncementBean> notice;
    private List<RemindSetPriceBean> priceRemind;
    private List<RemindBigOrderBean> bigOrder;
    private List<RemindBigFluctuationBEan> priceWave;
    private List<RemindBigExplosionBean> outOfStock;
    private List<KlineRemindSettingBean> subHighLowPoint;
    private List<BollRemindBean> boll;
    private List<KdjRemindBean> kdj;
    private int firmOffer;
    private int openMarkCount;

    public List<RemindBigTransferBean> getBigAmount() {
        return bigAmount;
    }

    public List<RemindExchangeAnnouncementBean> getNotice() {
        return notice;
    }

    public List<RemindSetPriceBean> getPriceRemind() {
        return priceRemind;
    }

    public List<RemindBigOrderBean> getBigOrder() {
        return bigOrder;
    }

    public List<RemindBigFluctuationBEan> getPriceWave() {
        return priceWave;
    }

    public List<RemindBigExplosionBean> getOutOfStock() {
        return outOfStock;
    }

    public List<KlineRemindSettingBean> getSubHighLowPoint() {
        return subHighLowPoint;
    }

    public List<BollRemindBean> getBoll() {
        return boll;
    }

    public List<KdjRemindBean> getKdj() {
        return kdj;
    }

    public int getFirmOffer() {
        return firmOffer;
    }

    public int getOpenMarkCount() {
        return openMarkCount;
    }
}
