/*
 * The real-trader row of the call-delivery list: picture, name, and firmOffer, the delivery mode
 * (4 by call, 2 not).
 */
package com.evvito.entity.bean.blz;

public class RemindCallRealHandBean {
    private String img;
    private String name;
    private int firmOffer;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFirmOffer() {
        return firmOffer;
    }

    public void setFirmOffer(int firmOffer) {
        this.firmOffer = firmOffer;
    }
}
