/*
 * One tile of the "all alert types" grid: an icon drawable id, a title, a short description and
 * a price line. A tile built with the empty constructor has no title, and the grid adapter shows
 * it as an empty placeholder cell.
 */
package com.evvito.entity.bean.blz;

public class AllRemindBean {
    private int icon;
    private String title;
    private String content;
    private String price;

    public AllRemindBean() {
    }

    public AllRemindBean(int icon, String title, String content, String price) {
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.price = price;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPrice() {
        return price;
    }
}
