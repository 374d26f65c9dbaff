/*
 * Gathers several reminder categories into one holder. It has five SettingBean counters (price,
 * bigAmount, monitor, stock, notice), two lists of FirmOfferBean entries, a list of OtherToolBean
 * entries and an int flag. The nested classes are static, so each can be created on its own, for
 * example by a deserializer, without an outer RemindChooseBean instance. All the types are plain
 * mutable holders; nothing here validates, sorts or combines values. Every object or list field
 * stays null until its setter is called.
 */
package com.evvito.entity.bean.blz;

import java.util.List;

public class RemindChooseBean {

    /**
     * The five category fields share the SettingBean shape, so each exposes the same settingCount
     * and userCount pair. A missing category stays null rather than becoming a zero-count object.
     */
    private SettingBean price;
    private SettingBean bigAmount;
    private SettingBean monitor;
    private SettingBean stock;
    private SettingBean notice;
    /**
     * firmOffer and firmOfferAuto hold the same element type but are separate lists. Nothing here
     * keeps them consistent or removes entries that appear in both.
     */
    private List<FirmOfferBean> firmOffer;
    /**
     * hightLowStatus is a primitive int, so an unset value reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    private int hightLowStatus;
    private List<OtherToolBean> otherTool;
    private List<FirmOfferBean> firmOfferAuto;

    /**
     * The getters and setters hand over the list reference itself, so adding to a returned list
     * changes this bean's contents.
     */
    public List<FirmOfferBean> getFirmOfferAuto() {
        return firmOfferAuto;
    }

    public void setFirmOfferAuto(List<FirmOfferBean> firmOfferAuto) {
        this.firmOfferAuto = firmOfferAuto;
    }

    public int getHightLowStatus() {
        return hightLowStatus;
    }

    public void setHightLowStatus(int hightLowStatus) {
        this.hightLowStatus = hightLowStatus;
    }

    public SettingBean getPrice() {
        return price;
    }

    public void setPrice(SettingBean price) {
        this.price = price;
    }

    public SettingBean getBigAmount() {
        return bigAmount;
    }

    public void setBigAmount(SettingBean bigAmount) {
        this.bigAmount = bigAmount;
    }

    public SettingBean getMonitor() {
        return monitor;
    }

    public void setMonitor(SettingBean monitor) {
        this.monitor = monitor;
    }

    public SettingBean getStock() {
        return stock;
    }

    public void setStock(SettingBean stock) {
        this.stock = stock;
    }

    public SettingBean getNotice() {
        return notice;
    }

    public void setNotice(SettingBean notice) {
        this.notice = notice;
    }

    public List<FirmOfferBean> getFirmOffer() {
        return firmOffer;
    }

    public void setFirmOffer(List<FirmOfferBean> firmOffer) {
        this.firmOffer = firmOffer;
    }

    public List<OtherToolBean> getOtherTool() {
        return otherTool;
    }

    public void setOtherTool(List<OtherToolBean> otherTool) {
        this.otherTool = otherTool;
    }

    /**
     * Holds two independent counters. Neither setter checks the other, so any pair of ints is
     * accepted as given.
     */
    public static class SettingBean {

        private int settingCount;
        private int userCount;

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public int getSettingCount() {
            return settingCount;
        }

        public void setSettingCount(int settingCount) {
            this.settingCount = settingCount;
        }
    }

    public static class FirmOfferBean {

        private String leaderName;
        private String leaderId;
        private String img;
        private int leaderStatus;
        private double earnAll;
        private double earnWeek;
        /**
         * cTime and uTime are typed Object and keep whatever value was assigned, whether a number,
         * a string or something else. Callers must check the runtime type before treating either
         * one as a time.
         */
        private Object cTime;
        private Object uTime;
        private int status;
        private int id;
        private int sort;

        public String getLeaderName() {
            return leaderName;
        }

        public void setLeaderName(String leaderName) {
            this.leaderName = leaderName;
        }

        public String getLeaderId() {
            return leaderId;
        }

        public void setLeaderId(String leaderId) {
            this.leaderId = leaderId;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getLeaderStatus() {
            return leaderStatus;
        }

        public void setLeaderStatus(int leaderStatus) {
            this.leaderStatus = leaderStatus;
        }

        public double getEarnAll() {
            return earnAll;
        }

        public void setEarnAll(double earnAll) {
            this.earnAll = earnAll;
        }

        public double getEarnWeek() {
            return earnWeek;
        }

        public void setEarnWeek(double earnWeek) {
            this.earnWeek = earnWeek;
        }

        public Object getcTime() {
            return cTime;
        }

        public void setcTime(Object cTime) {
            this.cTime = cTime;
        }

        public Object getuTime() {
            return uTime;
        }

        public void setuTime(Object uTime) {
            this.uTime = uTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * Unlike FirmOfferBean, this class stores uTime and cTime as long, with accessors named
     * getUTime and getCTime. The two nested types therefore hand out their times in different
     * forms.
     */
    public static class OtherToolBean {

        private int imgType;
        private String imgUrl;
        private String imgSubTitle;
        private int id;
        private String imgTitle;
        private long uTime;
        private String skipUrl;
        private long cTime;
        private boolean isNeed;
        /**
         * sort is only stored here; the class never orders entries by it.
         */
        private int sort;
        private boolean isSkip;
        private String imgUrlSub;

        public int getImgType() {
            return imgType;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgSubTitle() {
            return imgSubTitle;
        }

        public void setImgSubTitle(String imgSubTitle) {
            this.imgSubTitle = imgSubTitle;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgTitle() {
            return imgTitle;
        }

        public void setImgTitle(String imgTitle) {
            this.imgTitle = imgTitle;
        }

        public long getUTime() {
            return uTime;
        }

        public void setUTime(long uTime) {
            this.uTime = uTime;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        public long getCTime() {
            return cTime;
        }

        public void setCTime(long cTime) {
            this.cTime = cTime;
        }

        /**
         * The boolean accessors repeat the field's is prefix, giving isIsNeed/setIsNeed and
         * isIsSkip/setIsSkip. Renaming them changes the public method names that callers use.
         */
        public boolean isIsNeed() {
            return isNeed;
        }

        public void setIsNeed(boolean isNeed) {
            this.isNeed = isNeed;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public boolean isIsSkip() {
            return isSkip;
        }

        public void setIsSkip(boolean isSkip) {
            this.isSkip = isSkip;
        }

        public String getImgUrlSub() {
            return imgUrlSub;
        }

        public void setImgUrlSub(String imgUrlSub) {
            this.imgUrlSub = imgUrlSub;
        }
    }
}
