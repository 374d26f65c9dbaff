/*
 * A coin's market-cap row as stored in the COIN_MARKET_VALUE table by CoinMarketValueDao: the row
 * id (cid), the coin's id, name, symbol and only key, its rank, supplies, USD and BTC prices,
 * 24-hour volume and the 1-hour, 24-hour and 7-day percentage changes. The full constructor takes
 * the values in the DAO's column order.
 */
package com.evvito.entity.bean;

/**
 * Holds the values with no logic of its own: each getter returns its field unchanged and each
 * setter overwrites it with no check, so a value is only as valid as what the caller or the DAO
 * stored. The no-argument constructor leaves cid and every text field null and every number 0
 * until setters fill them.
 */
public class CoinMarketValue {
    /**
     * Boxed so it can be null, the only way this class marks a row id as not yet set; every other
     * numeric field is a primitive and cannot tell 0 from absent.
     */
    private Long cid;
    private double _$24h_volume_usd;
    private double availableSupply;
    private String id;
    private int lastUpdated;
    private double marketCapUsd;
    private double maxSupply;
    private String name;
    private String onlyKey;
    private double percentChange1h;
    private double percentChange24h;
    private double percentChange7d;
    private int priceBtc;
    private double priceUsd;
    private int rank;
    private String symbol;
    private double totalSupply;

    public CoinMarketValue() {
    }

    /**
     * Assigns each argument to the field of the same name, in the listed order. Nine of the
     * parameters are double, so passing two of them swapped, for example percentChange24h and
     * percentChange7d, still compiles and stores each under the other's name.
     */
    public CoinMarketValue(Long cid, double _$24h_volume_usd, double availableSupply, String id, int lastUpdated, double marketCapUsd, double maxSupply, String name, String onlyKey, double percentChange1h, double percentChange24h, double percentChange7d, int priceBtc, double priceUsd, int rank, String symbol, double totalSupply) {
        this.cid = cid;
        this._$24h_volume_usd = _$24h_volume_usd;
        this.availableSupply = availableSupply;
        this.id = id;
        this.lastUpdated = lastUpdated;
        this.marketCapUsd = marketCapUsd;
        this.maxSupply = maxSupply;
        this.name = name;
        this.onlyKey = onlyKey;
        this.percentChange1h = percentChange1h;
        this.percentChange24h = percentChange24h;
        this.percentChange7d = percentChange7d;
        this.priceBtc = priceBtc;
        this.priceUsd = priceUsd;
        this.rank = rank;
        this.symbol = symbol;
        this.totalSupply = totalSupply;
    }

    public Long getCid() {
        return cid;
    }

    /**
     * Accepts null, which puts the object back into the unset row-id state described at the cid
     * field.
     */
    public void setCid(Long cid) {
        this.cid = cid;
    }

    public double get_$24h_volume_usd() {
        return _$24h_volume_usd;
    }

    public void set_$24h_volume_usd(double _$24h_volume_usd) {
        this._$24h_volume_usd = _$24h_volume_usd;
    }

    public double getAvailableSupply() {
        return availableSupply;
    }

    public void setAvailableSupply(double availableSupply) {
        this.availableSupply = availableSupply;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Takes an int, so a caller holding a long epoch value must narrow it explicitly; Java does
     * not convert long to int implicitly.
     */
    public void setLastUpdated(int lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public double getMarketCapUsd() {
        return marketCapUsd;
    }

    public void setMarketCapUsd(double marketCapUsd) {
        this.marketCapUsd = marketCapUsd;
    }

    public double getMaxSupply() {
        return maxSupply;
    }

    public void setMaxSupply(double maxSupply) {
        this.maxSupply = maxSupply;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOnlyKey() {
        return onlyKey;
    }

    public void setOnlyKey(String onlyKey) {
        this.onlyKey = onlyKey;
    }

    public double getPercentChange1h() {
        return percentChange1h;
    }

    public void setPercentChange1h(double percentChange1h) {
        this.percentChange1h = percentChange1h;
    }

    /**
     * Returns 0 both for an unchanged price and for a row whose change was never set, because the
     * field is a primitive double.
     */
    public double getPercentChange24h() {
        return percentChange24h;
    }

    public void setPercentChange24h(double percentChange24h) {
        this.percentChange24h = percentChange24h;
    }

    public double getPercentChange7d() {
        return percentChange7d;
    }

    public void setPercentChange7d(double percentChange7d) {
        this.percentChange7d = percentChange7d;
    }

    public int getPriceBtc() {
        return priceBtc;
    }

    /**
     * The BTC price is held as an int, so a caller with a fractional value must cast it first,
     * which drops everything after the decimal point: 0.0042 becomes 0.
     */
    public void setPriceBtc(int priceBtc) {
        this.priceBtc = priceBtc;
    }

    public double getPriceUsd() {
        return priceUsd;
    }

    public void setPriceUsd(double priceUsd) {
        this.priceUsd = priceUsd;
    }

    /**
     * Returns 0 when no rank was set, so a caller that sorts by rank puts unranked rows ahead of
     * rank 1.
     */
    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Overwrites only the symbol; the name, id and onlyKey fields keep their old values, so a
     * caller changing which coin the row describes must set each of them.
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getTotalSupply() {
        return totalSupply;
    }

    public void setTotalSupply(double totalSupply) {
        this.totalSupply = totalSupply;
    }
}
