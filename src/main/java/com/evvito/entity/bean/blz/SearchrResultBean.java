/*
 * Groups the four result lists of one search (all-market data, coins, exchanges and markets) into
 * a single object with getters and setters.
 */
package com.evvito.entity.bean.blz;

import com.evvito.entity.bean.ExchangeName;

import java.util.List;

public class SearchrResultBean {
    /**
     * Package-private fields that stay null until set. Each setter keeps the very list reference
     * it is given, so later changes to that list show through the getter.
     */
    List<SearchMarketDataBean> allMarketData;
    List<SearchCoinBean> coinData;
    List<ExchangeName> exchangeData;
    List<SearchMarketBean> marketData;

    public List<SearchMarketDataBean> getAllMarketData() {
        return allMarketData;
    }

    public void setAllMarketData(List<SearchMarketDataBean> allMarketData) {
        this.allMarketData = allMarketData;
    }

    public List<SearchCoinBean> getCoinData() {
        return coinData;
    }

    public void setCoinData(List<SearchCoinBean> coinData) {
        this.coinData = coinData;
    }

    public List<ExchangeName> getExchangeData() {
        return exchangeData;
    }

    public void setExchangeData(List<ExchangeName> exchangeData) {
        this.exchangeData = exchangeData;
    }

    public List<SearchMarketBean> getMarketData() {
        return marketData;
    }

    public void setMarketData(List<SearchMarketBean> marketData) {
        this.marketData = marketData;
    }
}
