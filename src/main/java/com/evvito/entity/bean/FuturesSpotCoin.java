/*
 * Holds one coin entry as a plain bean with accessors and no logic. It covers identity and name,
 * data source, fee, unit, price, and user long and short counts.
 */
package com.evvito.entity.bean;

public class FuturesSpotCoin {
    /**
     * ctime and utime are primitive longs, so an unset time reads as 0, not null. Their unit is
     * not fixed here.
     */
    private long ctime;

    private String dataResource;

    /**
     * fee and priceUsd are text, so they must be parsed, for example with BigDecimal, before any
     * arithmetic.
     */
    private String fee;

    private String id;

    private String name;

    /**
     * onlyKey is stored separately from id, and neither is derived from the other.
     */
    private String onlyKey;
    private String picUrl;

    private String priceUsd;//当前价格

    /**
     * type is a primitive int, so 0 is both its default and a possible set value, and callers
     * cannot tell the two apart.
     */
    private int type;

    private String unit;

    private long utime;

    /**
     * userLongCount and userShortCount are text, so summing or comparing them needs parsing first;
     * as strings, "10" sorts before "9".
     */
    private String userLongCount;
    private String userShortCount;

    public String getUserLongCount() {
        return userLongCount;
    }

    public void setUserLongCount(String userLongCount) {
        this.userLongCount = userLongCount;
    }

    public String getUserShortCount() {
        return userShortCount;
    }

    public void setUserShortCount(String userShortCount) {
        this.userShortCount = userShortCount;
    }



    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPriceUsd() {
        return priceUsd;
    }

    public void setPriceUsd(String priceUsd) {
        this.priceUsd = priceUsd;
    }

    public String getOnlyKey() {
        return onlyKey;
    }

    public void setOnlyKey(String onlyKey) {
        this.onlyKey = onlyKey;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public String getDataResource() {
        return dataResource;
    }

    public void setDataResource(String dataResource) {
        this.dataResource = dataResource;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getUtime() {
        return utime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }
}
