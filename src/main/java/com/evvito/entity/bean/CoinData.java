/*
 * Holds descriptive and market details for one coin as plain text fields, with bean-style getters
 * and setters and no logic. Every field is a String, including amounts, times and links, so
 * callers parse or format values themselves. Nothing is validated or trimmed on set. A new
 * instance has every field null, and each getter returns null until its setter runs.
 */
package com.evvito.entity.bean;

public class CoinData {

    /**
     * This link field, like sourceCodeUrl, walletUrl, whitePaperUrl and the other Url fields,
     * holds raw text, and no URL form is checked here.
     */
    private String blockBrowserUrl;
    /**
     * blockTime, createtime, updatetime, icoTime and releaseDate keep whatever text they were set
     * with. Ordering them as strings is correct only if that text sorts lexically.
     */
    private String blockTime;
    private String blog;
    private String coreAlgorithm;
    private String createtime;
    private String decription;
    /**
     * existingCirculationVolume, monetaryTotal, marketValue, icoCost and raiseCapitalVol are text.
     * Parsing them with BigDecimal, as the change comparators do, keeps every digit, while a
     * double keeps only about 15 to 17 significant digits.
     */
    private String existingCirculationVolume;
    private String facebook;
    private String forum;
    private String icoCost;
    private String icoTime;
    /**
     * id is a String, so identifiers compare with equals rather than ==, and "01" and "1" are
     * different ids.
     */
    private String id;
    private String informationUrl;
    private String inventor;
    private String marketValue;
    private String monetaryTotal;
    /**
     * nameEg, nameShort and nameZh are independent. None is filled from another, so any one may be
     * null while the others are set.
     */
    private String nameEg;
    private String nameShort;
    private String nameZh;
    private String officalWebsiteUrl;
    private String orePool;
    /**
     * picUrl is stored exactly as given, with no check that it points to an image.
     */
    private String picUrl;
    private String raiseCapitalVol;
    private String releaseDate;
    private String sourceCodeUrl;
    private String trandingPlatformUrl;
    /**
     * blog, facebook, forum, twitter, video and wiki are plain text with no format rule.
     */
    private String twitter;
    private String updatetime;
    private String video;
    private String walletUrl;
    private String whitePaperUrl;
    private String wiki;

    /**
     * Getters return the stored reference itself. Since String is immutable, a caller cannot
     * change the bean through a returned value.
     */
    public String getBlockBrowserUrl() {
        return blockBrowserUrl;
    }

    /**
     * Setters accept any value, including null or empty, and replace the old value with no side
     * effect.
     */
    public void setBlockBrowserUrl(String blockBrowserUrl) {
        this.blockBrowserUrl = blockBrowserUrl;
    }

    public String getBlockTime() {
        return blockTime;
    }

    public void setBlockTime(String blockTime) {
        this.blockTime = blockTime;
    }

    public String getBlog() {
        return blog;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }

    public String getCoreAlgorithm() {
        return coreAlgorithm;
    }

    public void setCoreAlgorithm(String coreAlgorithm) {
        this.coreAlgorithm = coreAlgorithm;
    }

    /**
     * createtime and updatetime are set separately, and setting one never touches the other, so
     * keeping updatetime current is up to the caller.
     */
    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDecription() {
        return decription;
    }

    public void setDecription(String decription) {
        this.decription = decription;
    }

    public String getExistingCirculationVolume() {
        return existingCirculationVolume;
    }

    public void setExistingCirculationVolume(String existingCirculationVolume) {
        this.existingCirculationVolume = existingCirculationVolume;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getForum() {
        return forum;
    }

    public void setForum(String forum) {
        this.forum = forum;
    }

    public String getIcoCost() {
        return icoCost;
    }

    public void setIcoCost(String icoCost) {
        this.icoCost = icoCost;
    }

    public String getIcoTime() {
        return icoTime;
    }

    public void setIcoTime(String icoTime) {
        this.icoTime = icoTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInformationUrl() {
        return informationUrl;
    }

    public void setInformationUrl(String informationUrl) {
        this.informationUrl = informationUrl;
    }

    public String getInventor() {
        return inventor;
    }

    public void setInventor(String inventor) {
        this.inventor = inventor;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getMonetaryTotal() {
        return monetaryTotal;
    }

    public void setMonetaryTotal(String monetaryTotal) {
        this.monetaryTotal = monetaryTotal;
    }

    public String getNameEg() {
        return nameEg;
    }

    public void setNameEg(String nameEg) {
        this.nameEg = nameEg;
    }

    public String getNameShort() {
        return nameShort;
    }

    public void setNameShort(String nameShort) {
        this.nameShort = nameShort;
    }

    public String getNameZh() {
        return nameZh;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public String getOfficalWebsiteUrl() {
        return officalWebsiteUrl;
    }

    public void setOfficalWebsiteUrl(String officalWebsiteUrl) {
        this.officalWebsiteUrl = officalWebsiteUrl;
    }

    public String getOrePool() {
        return orePool;
    }

    public void setOrePool(String orePool) {
        this.orePool = orePool;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRaiseCapitalVol() {
        return raiseCapitalVol;
    }

    public void setRaiseCapitalVol(String raiseCapitalVol) {
        this.raiseCapitalVol = raiseCapitalVol;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getSourceCodeUrl() {
        return sourceCodeUrl;
    }

    public void setSourceCodeUrl(String sourceCodeUrl) {
        this.sourceCodeUrl = sourceCodeUrl;
    }

    public String getTrandingPlatformUrl() {
        return trandingPlatformUrl;
    }

    public void setTrandingPlatformUrl(String trandingPlatformUrl) {
        this.trandingPlatformUrl = trandingPlatformUrl;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getWalletUrl() {
        return walletUrl;
    }

    public void setWalletUrl(String walletUrl) {
        this.walletUrl = walletUrl;
    }

    public String getWhitePaperUrl() {
        return whitePaperUrl;
    }

    public void setWhitePaperUrl(String whitePaperUrl) {
        this.whitePaperUrl = whitePaperUrl;
    }

    public String getWiki() {
        return wiki;
    }

    public void setWiki(String wiki) {
        this.wiki = wiki;
    }

}
