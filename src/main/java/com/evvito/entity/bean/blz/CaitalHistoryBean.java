/*
 * Holds one history point of capital flow: inflow, outflow, net inflow, rise and time. All are
 * text, with plain accessors.
 */
package com.evvito.entity.bean.blz;

public class CaitalHistoryBean {
    /**
     * inflow : 主力流入
     * netInflow : 净流入
     * outflow : 主力流出
     * rise : 0
     */

    private String inflow;
    /**
     * netInflow is stored as given, not computed from inflow and outflow, so the three can
     * disagree if they are set inconsistently.
     */
    private String netInflow;
    private String outflow;
    private String rise;
    /**
     * time has no entry in the sample above and starts null.
     */
    private String time;

    public String getInflow() {
        return inflow;
    }

    public void setInflow(String inflow) {
        this.inflow = inflow;
    }

    public String getNetInflow() {
        return netInflow;
    }

    public void setNetInflow(String netInflow) {
        this.netInflow = netInflow;
    }

    public String getOutflow() {
        return outflow;
    }

    public void setOutflow(String outflow) {
        this.outflow = outflow;
    }

    public String getRise() {
        return rise;
    }

    public void setRise(String rise) {
        this.rise = rise;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
