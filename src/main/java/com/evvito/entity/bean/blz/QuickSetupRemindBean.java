/*
 * Bundles every quick-setup reminder list in one object, with one List per reminder kind: big
 * transfers, exchange announcements, big explosions, price fluctuations, boll and kdj. Each list
 * is null until it is set.
 */
package com.evvito.entity.bean.blz;

import java.util.List;

public class QuickSetupRemindBean {
    /**
     * The fields have no access modifier, so classes in this package can read or replace them
     * directly without going through the setters.
     */
    List<RemindBigTransferBean> settingBigAmount;
    List<RemindExchangeAnnouncementBean> webRef;
    List<RemindBigExplosionBean> settingOutOfStock;
    List<RemindBigFluctuationBEan> settingPriceWave;

    List<BollRemindBean> boll;
    List<KdjRemindBean> kdj;

    public List<RemindBigTransferBean> getSettingBigAmount() {
        return settingBigAmount;
    }

    public void setSettingBigAmount(List<RemindBigTransferBean> settingBigAmount) {
        this.settingBigAmount = settingBigAmount;
    }

    public List<RemindExchangeAnnouncementBean> getWebRef() {
        return webRef;
    }

    public void setWebRef(List<RemindExchangeAnnouncementBean> webRef) {
        this.webRef = webRef;
    }

    public List<RemindBigExplosionBean> getSettingOutOfStock() {
        return settingOutOfStock;
    }

    public void setSettingOutOfStock(List<RemindBigExplosionBean> settingOutOfStock) {
        this.settingOutOfStock = settingOutOfStock;
    }

    public List<RemindBigFluctuationBEan> getSettingPriceWave() {
        return settingPriceWave;
    }

    public void setSettingPriceWave(List<RemindBigFluctuationBEan> settingPriceWave) {
        this.settingPriceWave = settingPriceWave;
    }

    public List<BollRemindBean> getBoll() {
        return boll;
    }

    public void setBoll(List<BollRemindBean> boll) {
        this.boll = boll;
    }

    /**
     * Like the other getters, this hands back the stored list rather than a copy, so edits through
     * the returned list change this object.
     */
    public List<KdjRemindBean> getKdj() {
        return kdj;
    }

    public void setKdj(List<KdjRemindBean> kdj) {
        this.kdj = kdj;
    }
}
