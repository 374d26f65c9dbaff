/*
 * Holds one user's profile together with their reminder delivery settings as a plain mutable
 * record: profile fields, per-category delivery codes and on/off switches, each reached only
 * through its own getter and setter. All numeric and boolean fields are primitives, so an instance
 * that was never filled reports 0 or false rather than null. No setter checks ranges or ties one
 * field to another. A category's delivery code and its matching switch, such as
 * priceWaveRemindType and priceWaveSwich, are stored separately, so callers must read both.
 */
package com.evvito.entity.bean.blz;

public class RemindSetBean {
    /**
     * An int here, while UserLoginInfo keeps the user id as a Long, so converting between them
     * narrows the value.
     */
    private int id;/**ID*/
    private String nickName;/**用户昵称*/
    private String phone;/**手机号*/
    private String email;/**邮箱地址*/
    private String avatar;/**用户头像*/
    private String brief;/**一句话介绍*/
    private String password;/**密码*/
    /**
     * score is an int here but a String in UserLoginInfo, so moving it between the two needs a
     * conversion.
     */
    private int score;/**积分*/
    /**
     * A double, so fractional amounts are kept, but with binary floating-point rounding; a value
     * such as 0.1 is not stored exactly.
     */
    private double gold;/**沙雕草*/
    private String inviteCode;/**邀请码*/
    private int activeInviteCount;/**激活邀请码总数*/
    /**
     * An int code like the *RemindType fields below. It is stored without any range check and is 0
     * until set.
     */
    private int sendtype;
    /**
     * cTime and uTime are primitive longs, so unset creation and update times read as 0. setcTime
     * and setuTime store whatever value they get.
     */
    private long cTime;/**创建时间*/
    private long uTime;/**修改时间*/
    private int systemType;/**系统类型*/
    /**
     * Each *RemindType and *SendType field is an int code for how one category is delivered. The
     * class never interprets the number, and 0 is what an unset field reports.
     */
    private int outOfStockRemindType;/**沙雕草不足提醒方式*/
    private int noticeRemindType;/** 邮件/微信提醒 系统公告*/
    private int noticeIdea;/**微信提醒 系统公告*/
    private int priceRemindType;/**邮件/微信提醒 涨跌幅提醒*/
    private int bigAmountRemindType;/**邮件/微信提醒 大额变动提醒*/
    private int bigOrderRemindType;/**邮件/微信提醒 大单提醒*/
    private int priceWaveRemindType;/**邮件/微信提醒 波动预警*/
    private int circleRemindType;/**微信提醒 朋友圈提醒*/
    private int highLowRemindType;/**邮件/微信提醒 月线阶段高低预警*/
    private int isBollSendType;/**邮件/微信提醒 boll线提醒*/
    private int isKdjSendType;/**邮件/微信提醒 kdj线提醒*/
    /**
     * Although named like a flag, it is an int, so any value, not just 0 and 1, can be stored and
     * read back.
     */
    private int isEthReport;/**每天早上推送*/
    /**
     * Its accessor pair is isAcceptProjectRemind/setAcceptProjectRemind, so JavaBeans-style
     * mapping sees the property acceptProjectRemind while the field itself is
     * isAcceptProjectRemind.
     */
    private boolean isAcceptProjectRemind;/**记载用户是否在管理中心的推送管理中关闭了项目推送*/
    /**
     * wxPush and wxNightPush are independent booleans; neither setter changes the other.
     */
    private boolean wxPush;/**微信是否接收推送*/
    private boolean wxNightPush;/**控制夜间模式*/
    /**
     * These switches default to false, so a freshly built instance has each of these alerts off
     * until its setter runs.
     */
    private boolean priceWaveSwich;/**波动预警是否开启*/
    private boolean bigOrderSwich;/**大单提醒是否开启*/
    private boolean kdjSwich;/**是否开启kdj线提醒*/
    private boolean bollSwitch;/**是否开启布林*/


    public int getSendtype() {
        return sendtype;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public int getActiveInviteCount() {
        return activeInviteCount;
    }

    public void setActiveInviteCount(int activeInviteCount) {
        this.activeInviteCount = activeInviteCount;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public boolean isBollSwitch() {
        return bollSwitch;
    }

    public void setBollSwitch(boolean bollSwitch) {
        this.bollSwitch = bollSwitch;
    }

    public boolean isKdjSwich() {
        return kdjSwich;
    }

    public void setKdjSwich(boolean kdjSwich) {
        this.kdjSwich = kdjSwich;
    }

    public boolean isBigOrderSwich() {
        return bigOrderSwich;
    }

    public void setBigOrderSwich(boolean bigOrderSwich) {
        this.bigOrderSwich = bigOrderSwich;
    }

    public boolean isPriceWaveSwich() {
        return priceWaveSwich;
    }

    public void setPriceWaveSwich(boolean priceWaveSwich) {
        this.priceWaveSwich = priceWaveSwich;
    }

    public int getIsEthReport() {
        return isEthReport;
    }

    public void setIsEthReport(int isEthReport) {
        this.isEthReport = isEthReport;
    }

    public int getIsBollSendType() {
        return isBollSendType;
    }

    public void setIsBollSendType(int isBollSendType) {
        this.isBollSendType = isBollSendType;
    }

    public int getIsKdjSendType() {
        return isKdjSendType;
    }

    public void setIsKdjSendType(int isKdjSendType) {
        this.isKdjSendType = isKdjSendType;
    }

    public int getNoticeIdea() {
        return noticeIdea;
    }

    public void setNoticeIdea(int noticeIdea) {
        this.noticeIdea = noticeIdea;
    }

    public int getHighLowRemindType() {
        return highLowRemindType;
    }

    public void setHighLowRemindType(int highLowRemindType) {
        this.highLowRemindType = highLowRemindType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getBigAmountRemindType() {
        return bigAmountRemindType;
    }

    public void setBigAmountRemindType(int bigAmountRemindType) {
        this.bigAmountRemindType = bigAmountRemindType;
    }

    public int getBigOrderRemindType() {
        return bigOrderRemindType;
    }

    public void setBigOrderRemindType(int bigOrderRemindType) {
        this.bigOrderRemindType = bigOrderRemindType;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public long getcTime() {
        return cTime;
    }

    public void setcTime(long cTime) {
        this.cTime = cTime;
    }

    public int getCircleRemindType() {
        return circleRemindType;
    }

    public void setCircleRemindType(int circleRemindType) {
        this.circleRemindType = circleRemindType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public double getGold() {
        return gold;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public boolean isAcceptProjectRemind() {
        return isAcceptProjectRemind;
    }

    /**
     * The parameter drops the is prefix and is assigned to isAcceptProjectRemind without this,
     * which works because the names differ.
     */
    public void setAcceptProjectRemind(boolean acceptProjectRemind) {
        isAcceptProjectRemind = acceptProjectRemind;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getNoticeRemindType() {
        return noticeRemindType;
    }

    public void setNoticeRemindType(int noticeRemindType) {
        this.noticeRemindType = noticeRemindType;
    }

    public int getOutOfStockRemindType() {
        return outOfStockRemindType;
    }

    public void setOutOfStockRemindType(int outOfStockRemindType) {
        this.outOfStockRemindType = outOfStockRemindType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPriceRemindType() {
        return priceRemindType;
    }

    public void setPriceRemindType(int priceRemindType) {
        this.priceRemindType = priceRemindType;
    }

    public int getPriceWaveRemindType() {
        return priceWaveRemindType;
    }

    public void setPriceWaveRemindType(int priceWaveRemindType) {
        this.priceWaveRemindType = priceWaveRemindType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getuTime() {
        return uTime;
    }

    public void setuTime(long uTime) {
        this.uTime = uTime;
    }

    public boolean isWxNightPush() {
        return wxNightPush;
    }

    public void setWxNightPush(boolean wxNightPush) {
        this.wxNightPush = wxNightPush;
    }

    public boolean isWxPush() {
        return wxPush;
    }

    public void setWxPush(boolean wxPush) {
        this.wxPush = wxPush;
    }
}
