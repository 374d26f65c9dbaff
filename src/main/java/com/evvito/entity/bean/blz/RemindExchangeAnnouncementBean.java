/*
 * An exchange-announcement subscription: the exchange's id, name and logo, its name as shown in
 * quick setup (exchangeName), and status (2 subscribed, 1 not).
 */
package com.evvito.entity.bean.blz;

public class RemindExchangeAnnouncementBean {
    private int id;
    private String name;
    private String image;
    private String exchangeName;
    private int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
