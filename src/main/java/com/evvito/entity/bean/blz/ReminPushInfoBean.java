/*
 * Carries the data of one pushed reminder between Android components. It is a plain mutable holder
 * with a getter and setter per field, plus the Parcelable machinery. writeToParcel flattens every
 * field into a Parcel in a fixed sequence, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence. Nullable numbers use writeValue and readValue,
 * strings use writeString and readString, primitive longs use writeLong, and booleans are packed
 * into single bytes. The write list and the read list form one wire format, so any change to the
 * fields must be made to both in the same position.
 */
package com.evvito.entity.bean.blz;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提醒推送信息
 */
public class ReminPushInfoBean implements Parcelable{
    /**
     * The boxed Long and Integer fields (noticeId, userId, type, id, status) may be null. They
     * travel through writeValue/readValue, which tag each value with its type, so a null comes
     * back as null rather than as zero.
     */
    private Long noticeId;//提醒ID
    private Long userId;//用户ID

    private String title;//提醒标题
    private String content;//提醒内容

    private String label;//描述信息
    private Integer type;//通知信息类型
    private String informTime;//通知日期 时间
    private Long id;//主键
    private Integer status;//状态
    /**
     * cTime, like sendTime, is a primitive long written with writeLong, so an unset value is sent
     * and restored as 0, never null.
     */
    private long cTime;
    /**
     * msgId has no access modifier, so code in the same package can read or write it directly as
     * well as through getMsgId and setMsgId.
     */
    String msgId;
    private String amount;
    private String contentHtml;
    private String contentHtmlVip;
    private String contentUrl;
    private String contentVip;
    private String exch;
    private String image;
    private String labelSub;
    /**
     * onlykey here and onlyKey further down are two distinct fields, each with its own accessors
     * and its own slot in the parcel. Setting one leaves the other untouched.
     */
    private String onlykey;
    private String sign;
    private String sym;
    /**
     * symname and the later symName are likewise separate values, each written and read in its own
     * position.
     */
    private String symname;
    private String unit;
    private String url;

    private String colorType; // 异动色彩标记
    private String exchUrl;
    private String infoUrl;
    private boolean isSkip; //是否跳转
    private boolean isVip; // VIP 是否启用
    private String onlyKey;
    private String resouceName;
    private long sendTime; // 推送发送时间
    private String symName;
    private String text;
    private String textTitle;

    private String titleVip;

    private String  tranfText;
    private String  tranfTextTitle;

    /**
     * Leaves every field at its default: null references, false booleans and zero longs.
     * writeToParcel still works on such an instance because writeString and writeValue both accept
     * null.
     */
    public ReminPushInfoBean () {
    }

    /**
     * Rebuilds an instance by reading values back in exactly the sequence writeToParcel wrote
     * them. A Parcel stores no field names, so adding, removing or reordering a field on only one
     * side shifts every later read onto the wrong value or type.
     */
    protected ReminPushInfoBean (Parcel in) {
        // readValue returns an Object that carries its own type tag, hence the casts back to Long
        // and Integer. The cast must match what writeValue stored at this position.
        noticeId = (Long) in.readValue(Long.class.getClassLoader());
        userId = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        content = in.readString();
        label = in.readString();
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        informTime = in.readString();
        id = (Long) in.readValue(Long.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        cTime = in.readLong();
        msgId = in.readString();
        amount = in.readString();
        contentHtml = in.readString();
        contentHtmlVip = in.readString();
        contentUrl = in.readString();
        contentVip = in.readString();
        exch = in.readString();
        image = in.readString();
        labelSub = in.readString();
        onlykey = in.readString();
        sign = in.readString();
        sym = in.readString();
        symname = in.readString();
        unit = in.readString();
        url = in.readString();
        colorType = in.readString();
        exchUrl = in.readString();
        infoUrl = in.readString();
        // Each boolean comes back from one byte. writeToParcel stores 1 for true and 0 for false,
        // so isSkip set to true is written as 1 and read back as 1 != 0, which is true.
        isSkip = in.readByte() != 0;
        isVip = in.readByte() != 0;
        onlyKey = in.readString();
        resouceName = in.readString();
        sendTime = in.readLong();
        symName = in.readString();
        text = in.readString();
        textTitle = in.readString();
        titleVip = in.readString();
        tranfText = in.readString();
        tranfTextTitle = in.readString();
    }

    /**
     * Android's Parcelable contract looks up this public static field named CREATOR to build
     * instances when unparceling. createFromParcel delegates to the Parcel constructor above, and
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<ReminPushInfoBean> CREATOR = new Creator<ReminPushInfoBean>() {
        @Override
        public ReminPushInfoBean createFromParcel(Parcel source) {
            return new ReminPushInfoBean(source);
        }

        @Override
        public ReminPushInfoBean[] newArray(int size) {
            return new ReminPushInfoBean[size];
        }
    };

    public Long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getColorType() {
        return colorType;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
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

    public void setSkip(boolean skip) {
        isSkip = skip;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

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

    /**
     * Returns 0 because none of the fields is a file descriptor, so no special content flags
     * apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(noticeId);
        dest.writeValue(userId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(label);
        dest.writeValue(type);
        dest.writeString(informTime);
        dest.writeValue(id);
        dest.writeValue(status);
        dest.writeLong(cTime);
        dest.writeString(msgId);
        dest.writeString(amount);
        dest.writeString(contentHtml);
        dest.writeString(contentHtmlVip);
        dest.writeString(contentUrl);
        dest.writeString(contentVip);
        dest.writeString(exch);
        dest.writeString(image);
        dest.writeString(labelSub);
        dest.writeString(onlykey);
        dest.writeString(sign);
        dest.writeString(sym);
        dest.writeString(symname);
        dest.writeString(unit);
        dest.writeString(url);
        dest.writeString(colorType);
        dest.writeString(exchUrl);
        dest.writeString(infoUrl);
        dest.writeByte((byte) (isSkip ? 1 : 0));
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeString(onlyKey);
        dest.writeString(resouceName);
        // sendTime sits between resouceName and symName both here and in the constructor. Any edit
        // near it has to keep the two lists aligned.
        dest.writeLong(sendTime);
        dest.writeString(symName);
        dest.writeString(text);
        dest.writeString(textTitle);
        dest.writeString(titleVip);
        dest.writeString(tranfText);
        dest.writeString(tranfTextTitle);
    }

}
