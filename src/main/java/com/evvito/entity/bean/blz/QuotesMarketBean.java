/*
 * Extends ExchangeData with further market figures for a coin, all kept as Strings: tSupply,
 * aSupply, cap, the ch change fields, rank, cnName, ver, z8 and capitalInflow. Nothing is parsed
 * or computed, so each getter returns the stored text or null.
 */
package com.evvito.entity.bean.blz;

import com.evvito.entity.bean.ExchangeData;

public class QuotesMarketBean extends ExchangeData {

    private String z8;
    private String tSupply;
    private String aSupply;
    private String ver;
    private String cap;
    private String ch1h;
    private String ch1w;
    private String ch1M;
    private String ch8h;
    /**
     * rank is a String, so ordering by it compares text; for example, "10" sorts before "2" unless
     * the caller parses it first.
     */
    private String rank;
    private String cnName;


    private String capitalInflow;

    /**
     * The accessor names keep the lowercase second letter (gettSupply and getaSupply), so
     * JavaBeans introspection reports properties named tSupply and aSupply.
     */
    public String gettSupply() {
        return tSupply;
    }

    public void settSupply(String tSupply) {
        this.tSupply = tSupply;
    }

    public String getaSupply() {
        return aSupply;
    }

    public void setaSupply(String aSupply) {
        this.aSupply = aSupply;
    }

    public String getCapitalInflow() {
        return capitalInflow;
    }

    public void setCapitalInflow(String capitalInflow) {
        this.capitalInflow = capitalInflow;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }


    public String getCap() {
        return cap;
    }

    public void setCap(String cap) {
        this.cap = cap;
    }

    public String getCh1h() {
        return ch1h;
    }

    public void setCh1h(String ch1h) {
        this.ch1h = ch1h;
    }

    public String getCh1w() {
        return ch1w;
    }

    public void setCh1w(String ch1w) {
        this.ch1w = ch1w;
    }

    public String getCh1M() {
        return ch1M;
    }

    public void setCh1M(String ch1M) {
        this.ch1M = ch1M;
    }

    public String getZ8() {
        return z8;
    }

    public void setZ8(String z8) {
        this.z8 = z8;
    }

    public String getCh8h() {
        return ch8h;
    }

    public void setCh8h(String ch8h) {
        this.ch8h = ch8h;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }
}
