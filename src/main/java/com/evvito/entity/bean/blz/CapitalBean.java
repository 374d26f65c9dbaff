/*
 * Groups three lists of capital data. History points are CaitalHistoryBean entries, and two
 * separate fields each hold a list of CapitalVoListBean.
 */
package com.evvito.entity.bean.blz;

import java.util.List;

public class CapitalBean {
    /**
     * The list fields start null, not empty, so iterating one that was never set throws
     * NullPointerException. The setters keep the passed list by reference.
     */
    List<CaitalHistoryBean> historyCapital;
    List<CapitalVoListBean> capitalVoList;
    List<CapitalVoListBean> mainForceVoList;



    public List<CaitalHistoryBean> getHistoryCapital() {
        return historyCapital;
    }

    public void setHistoryCapital(List<CaitalHistoryBean> historyCapital) {
        this.historyCapital = historyCapital;
    }

    public List<CapitalVoListBean> getCapitalVoList() {
        return capitalVoList;
    }

    public void setCapitalVoList(List<CapitalVoListBean> capitalVoList) {
        this.capitalVoList = capitalVoList;
    }

    public List<CapitalVoListBean> getMainForceVoList() {
        return mainForceVoList;
    }

    public void setMainForceVoList(List<CapitalVoListBean> mainForceVoList) {
        this.mainForceVoList = mainForceVoList;
    }
}
