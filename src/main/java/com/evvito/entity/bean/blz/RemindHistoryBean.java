/*
 * Carries one entry of a user's reminder or push history as a plain mutable data holder: every
 * field is read and written only through its own getter and setter, with no validation, derived
 * values or shared state between fields. Nothing in the class links the plain, VIP, HTML and
 * alternate text variants, so choosing which one to show is up to the caller. Setters store the
 * value they are given unchanged, including null.
 */
package com.evvito.entity.bean.blz;

public class RemindHistoryBean {
    /**
     * Boxed Long, so an unset id reads back as null, and unboxing it into a long would throw
     * NullPointerException.
     */
    private Long id;/**主键id*/
    private Long userId;/**用户id*/
    private String title;/**标题*/
    private String content;/**消息内容*/
    /**
     * type and status are boxed Integers, so null means never set. Comparing two of them with ==
     * compares references outside the small cached range, so equals or intValue is the reliable
     * comparison.
     */
    private Integer type;/**消息类型*/
    /**
     * Kept as a String, not a timestamp, so its format is whatever the setter was given. Unlike
     * cTime and sendTime, it is never held as a number here.
     */
    private String informTime;/**异动时间、预警时间*/
    private Integer status;/**状态*/

    /**
     * Has no access modifier, so code in the same package can read and write it directly,
     * bypassing getMsgId and setMsgId.
     */
    String msgId;/**推送唯一id*/
    private String label;/**标记*/
    private String sign;
    private String sym;
    /**
     * onlykey and onlyKey (further down) are two separate fields, with accessors getOnlykey and
     * getOnlyKey that differ only in letter case. Writing one never updates the other, so a caller
     * must read the same one it filled.
     */
    private String onlykey;
    /**
     * symname and symName (further down) are likewise two independent fields, reached through
     * getSymname and getSymName.
     */
    private String symname;
    private String url;
    private String exchUrl;/**交易所信息*/
    private String exch;
    /**
     * Held as text rather than a number, so any arithmetic or sign test on it needs the caller to
     * parse it first.
     */
    private String amount;/**涨跌幅*/
    private String unit;/**数量单位*/
    /**
     * The accessors for isSkip and isVip are isSkip/setSkip and isVip/setVip. JavaBeans-style
     * tools therefore see properties named skip and vip, while field-based ones see isSkip and
     * isVip. Both are false until set.
     */
    private boolean isSkip;//是否跳转
    private boolean isVip;
    /**
     * Primitive long, so an unset cTime reads as 0 rather than null, and a caller cannot tell an
     * unset time from a literal zero.
     */
    private long cTime;
    private String symName;
    /**
     * Also a primitive long: 0 when never set.
     */
    private long sendTime;/**服务器发送时间*/
    private String resouceName;
    private String onlyKey;
    private String labelSub;
    private String image;
    private String infoUrl;
    private String textTitle;
    private String text;
    private String titleVip;
    private String contentHtmlVip;
    private String contentVip;
    private String contentUrl;
    private String contentHtml;
    /**
     * Boxed like id and userId, so it is null when the entry carries no notice id.
     */
    private Long noticeId;/**系统公告*/
    /**
     * tranfTextTitle and tranfText sit alongside textTitle and text as a second title and body
     * pair; the class keeps all four independently.
     */
    private String tranfTextTitle;
    private String tranfText;
    private String colorType;

    public String getColorType() {
        return colorType;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getInformTime() {
        return informTime;
    }

    public void setInformTime(String informTime) {
        this.informTime = informTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getcTime() {
        return cTime;
    }

    public void setcTime(long cTime) {
        this.cTime = cTime;
    }

    public Long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    public String getContentHtmlVip() {
        return contentHtmlVip;
    }

    public void setContentHtmlVip(String contentHtmlVip) {
        this.contentHtmlVip = contentHtmlVip;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentVip() {
        return contentVip;
    }

    public void setContentVip(String contentVip) {
        this.contentVip = contentVip;
    }

    public String getExch() {
        return exch;
    }

    public void setExch(String exch) {
        this.exch = exch;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLabelSub() {
        return labelSub;
    }

    public void setLabelSub(String labelSub) {
        this.labelSub = labelSub;
    }

    /**
     * Returns only the lower-case-k field; getOnlyKey reads the other one.
     */
    public String getOnlykey() {
        return onlykey;
    }

    public void setOnlykey(String onlykey) {
        this.onlykey = onlykey;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSym() {
        return sym;
    }

    public void setSym(String sym) {
        this.sym = sym;
    }

    /**
     * Reads symname, not symName; the two are filled independently.
     */
    public String getSymname() {
        return symname;
    }

    public void setSymname(String symname) {
        this.symname = symname;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExchUrl() {
        return exchUrl;
    }

    public void setExchUrl(String exchUrl) {
        this.exchUrl = exchUrl;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public boolean isSkip() {
        return isSkip;
    }

    /**
     * The parameter drops the is prefix and is assigned to isSkip without this, which works
     * because the names differ.
     */
    public void setSkip(boolean skip) {
        isSkip = skip;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Reads onlyKey, which is separate from the onlykey field behind getOnlykey.
     */
    public String getOnlyKey() {
        return onlyKey;
    }

    public void setOnlyKey(String onlyKey) {
        this.onlyKey = onlyKey;
    }

    public String getResouceName() {
        return resouceName;
    }

    public void setResouceName(String resouceName) {
        this.resouceName = resouceName;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Reads symName, which is separate from the symname field behind getSymname.
     */
    public String getSymName() {
        return symName;
    }

    public void setSymName(String symName) {
        this.symName = symName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextTitle() {
        return textTitle;
    }

    public void setTextTitle(String textTitle) {
        this.textTitle = textTitle;
    }

    public String getTitleVip() {
        return titleVip;
    }

    public void setTitleVip(String titleVip) {
        this.titleVip = titleVip;
    }

    public String getTranfText() {
        return tranfText;
    }

    public void setTranfText(String tranfText) {
        this.tranfText = tranfText;
    }

    public String getTranfTextTitle() {
        return tranfTextTitle;
    }

    public void setTranfTextTitle(String tranfTextTitle) {
        this.tranfTextTitle = tranfTextTitle;
    }
}
