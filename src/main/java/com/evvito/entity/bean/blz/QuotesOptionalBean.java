/*
 * Adds identity fields to a market quote: coin name, exchange, market, sequence, user and an id.
 * Several accessors are overridden so that this class's own fields and the ones inherited through
 * QuotesMarketBean move together. The setters for onlyKey, symbol and exch write both copies. The
 * getters for onlyKey and symbol fall back to the inherited getKey and getSym when the own field
 * is empty.
 */
package com.evvito.entity.bean.blz;

import android.text.TextUtils;

public class QuotesOptionalBean extends QuotesMarketBean {

    private String coinName;
    private String exch;
    private String market;
    private int sequence;
    private String userId;
    private String onlyKey;
    private String symbol;
    private Long id;

    /**
     * The constructor assigns fields directly and does not call setKey, setSym or setExchange, so
     * the inherited values stay unset. getOnlyKey and getSymbol still return the own fields when
     * those are not empty.
     */
    public QuotesOptionalBean(String coinName, String exch, String market,
                              int sequence, String userId, String onlyKey, String symbol,
                              Long id) {
        this.coinName = coinName;
        this.exch = exch;
        this.market = market;
        this.sequence = sequence;
        this.userId = userId;
        this.onlyKey = onlyKey;
        this.symbol = symbol;
        this.id = id;
    }

    public QuotesOptionalBean() {
    }

    @Override
    public String toString() {
        // Prints only this class's own fields; no inherited quote data appears in the string.
        return "QuotesOptionalBean{" +
                "coinName='" + coinName + '\'' +
                ", exch='" + exch + '\'' +
                ", market='" + market + '\'' +
                ", sequence=" + sequence +
                ", userId=" + userId +
                ", onlyKey='" + onlyKey + '\'' +
                ", symbol='" + symbol + '\'' +
                ", id=" + id +
                '}';
    }

    @Override
    public String getOnlyKey() {
        // TextUtils.isEmpty treats null and "" alike. For example, with onlyKey set to "" and
        // getKey() returning "abc", this returns "abc".
        return TextUtils.isEmpty(onlyKey) ? getKey() : onlyKey;
    }

    @Override
    public void setOnlyKey(String onlyKey) {
        setKey(onlyKey);
        this.onlyKey = onlyKey;
    }

    @Override
    public String getSymbol() {
        return TextUtils.isEmpty(symbol) ? getSym() : symbol;
    }

    @Override
    public void  setSymbol(String symbol){
        setSym(symbol);
        this.symbol = symbol;
    }

    /**
     * Two overloads exist. A primitive long argument binds to this one and is boxed on assignment,
     * while a Long argument, including null, binds to setId(Long).
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    /**
     * Unlike getOnlyKey and getSymbol, this reads only the own field, so a value set through the
     * inherited setExchange alone is not returned here.
     */
    @Override
    public String getExch() {
        return exch;
    }

    @Override
    public void setExch(String exch) {
        setExchange(exch);
        this.exch = exch;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
}
