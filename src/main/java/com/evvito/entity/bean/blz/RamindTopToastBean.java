/*
 * The notice shown at the top of a screen (getContentByType): whether to show it (need), its
 * title and subtitle, its text (imgUrl), the dialog text behind the info icon (imgUrlSub), whether
 * a tap opens skipUrl (skip), and its update time in epoch milliseconds (uTime).
 */
package com.evvito.entity.bean.blz;

public class RamindTopToastBean {
    private boolean need;
    private String imgTitle;
    private String imgSubTitle;
    private String imgUrl;
    private String imgUrlSub;
    private boolean skip;
    private String skipUrl;
    private long uTime;

    public boolean isNeed() {
        return need;
    }

    public String getImgTitle() {
        return imgTitle;
    }

    public String getImgSubTitle() {
        return imgSubTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgUrlSub() {
        return imgUrlSub;
    }

    public boolean isSkip() {
        return skip;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public long getuTime() {
        return uTime;
    }
}
