/*
 * Plain data holder for one card: several name strings, three URL strings, an app version string
 * and an int orders. Getters return exactly what the setters stored, with null for unset strings
 * and 0 for unset orders.
 */
package com.evvito.entity.bean.blz;

public class HomeCardBean {

    /**
     * appVersion is kept as an opaque String; no parsing or version comparison happens in this
     * class.
     */
    private String appVersion;
    private String presentUrl;
    private String otherName;
    private String cardName;
    private String cardOtherName;
    private String iconUrl;
    /**
     * This is the only numeric field. Nothing in the class sorts by it, so any ordering by orders
     * is up to the caller, and equal values are allowed.
     */
    private int orders;
    private String previewUrl;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getCardOtherName() {
        return cardOtherName;
    }

    public void setCardOtherName(String cardOtherName) {
        this.cardOtherName = cardOtherName;
    }

    public String getPresentUrl() {
        return presentUrl;
    }

    public void setPresentUrl(String presentUrl) {
        this.presentUrl = presentUrl;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }
}
