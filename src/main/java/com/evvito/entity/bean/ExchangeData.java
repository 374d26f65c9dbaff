/*
 * One market quote as the server and the quote push send it: the pair's key, symbol, exchange and
 * unit, display fields (name, sign, images) and the changing numbers (last price, changes, high,
 * low, volume) as text, plus the push timestamp. It is Parcelable so a screen can hand it to the
 * coin detail screen. The only key is kept in the JSON field "key", the symbol in "sym" and the
 * exchange in "exchange"; getOnlyKey/getSymbol/getExch read the same fields, so subclasses that
 * add their own onlyKey, symbol or exch fields (QuotesOptionalBean) do not clash with these in
 * Gson.
 */
package com.evvito.entity.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangeData implements Parcelable {

    private String key;
    private String sym;
    private String exchange;
    private String unit;
    private String symName;
    private String sign;
    private String img;
    private String logo;
    private String last;
    private String ch;
    private String change;
    private String high;
    private String low;
    private String volume;
    private long timestamp;
    private boolean focus;

    public ExchangeData() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOnlyKey() {
        return key;
    }

    public void setOnlyKey(String onlyKey) {
        this.key = onlyKey;
    }

    public String getSym() {
        return sym;
    }

    public void setSym(String sym) {
        this.sym = sym;
    }

    public String getSymbol() {
        return sym;
    }

    public void setSymbol(String symbol) {
        this.sym = symbol;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getExch() {
        return exchange;
    }

    public void setExch(String exch) {
        this.exchange = exch;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSymName() {
        return symName;
    }

    public void setSymName(String symName) {
        this.symName = symName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLogo() {
        return logo;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    /**
     * Fields are written and read in the same order; a change to one list must be made to both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(sym);
        dest.writeString(exchange);
        dest.writeString(unit);
        dest.writeString(symName);
        dest.writeString(sign);
        dest.writeString(img);
        dest.writeString(logo);
        dest.writeString(last);
        dest.writeString(ch);
        dest.writeString(change);
        dest.writeString(high);
        dest.writeString(low);
        dest.writeString(volume);
        dest.writeLong(timestamp);
        dest.writeByte(focus ? (byte) 1 : (byte) 0);
    }

    protected ExchangeData(Parcel in) {
        key = in.readString();
        sym = in.readString();
        exchange = in.readString();
        unit = in.readString();
        symName = in.readString();
        sign = in.readString();
        img = in.readString();
        logo = in.readString();
        last = in.readString();
        ch = in.readString();
        change = in.readString();
        high = in.readString();
        low = in.readString();
        volume = in.readString();
        timestamp = in.readLong();
        focus = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExchangeData> CREATOR = new Creator<ExchangeData>() {
        @Override
        public ExchangeData createFromParcel(Parcel in) {
            return new ExchangeData(in);
        }

        @Override
        public ExchangeData[] newArray(int size) {
            return new ExchangeData[size];
        }
    };
}
