/*
 * Holds one coin's price snapshot for a price reminder as text fields with plain getters and
 * setters. No field is parsed, so price and 24-hour change stay strings exactly as set.
 */
package com.evvito.entity.bean.blz;

public class RemindPriceBean {
    /**
     * sign and onlyKey are independent fields that carry the same description; nothing keeps them
     * in step.
     */
    private String sign;/**唯一标志*/
    private String onlyKey;/**唯一标志*/
    private String coin;/**货币简写*/
    private String coinFull;/**货币全称*/
    private String image;/**图片*/
    /**
     * priceUsd and change24 are Strings, so comparing or formatting them numerically needs the
     * caller to parse them first.
     */
    private String priceUsd;/**美金价格*/
    private String change24;/**24h涨跌幅*/

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOnlyKey() {
        return onlyKey;
    }

    public void setOnlyKey(String onlyKey) {
        this.onlyKey = onlyKey;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCoinFull() {
        return coinFull;
    }

    public void setCoinFull(String coinFull) {
        this.coinFull = coinFull;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPriceUsd() {
        return priceUsd;
    }

    public void setPriceUsd(String priceUsd) {
        this.priceUsd = priceUsd;
    }

    public String getChange24() {
        return change24;
    }

    public void setChange24(String change24) {
        this.change24 = change24;
    }
}
