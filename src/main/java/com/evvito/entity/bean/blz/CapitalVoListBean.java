/*
 * Capital flow of one order-size class (type) of a coin: inflow, outflow and net inflow in USD,
 * the inflow and outflow shares as text, and rate, the inflow's share of the bar as a fraction
 * between 0 and 1.
 */
package com.evvito.entity.bean.blz;

public class CapitalVoListBean {
    private String type;
    private String inflow;
    private String outflow;
    private String netInflow;
    private String inflowRatio;
    private String outflowRatio;
    private float rate;

    public String getType() {
        return type;
    }

    public String getInflow() {
        return inflow;
    }

    public String getOutflow() {
        return outflow;
    }

    public String getNetInflow() {
        return netInflow;
    }

    public String getInflowRatio() {
        return inflowRatio;
    }

    public String getOutflowRatio() {
        return outflowRatio;
    }

    public float getRate() {
        return rate;
    }
}
