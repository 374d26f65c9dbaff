/*
 * What a screen's title bar shows, given to initToolbar: the title, whether the back button shows
 * (it does unless set false), a right-hand text (tapping it calls clickRightTv) and a right-hand
 * icon glyph (tapping it calls clickRightIv). Empty texts leave those parts hidden.
 */
package com.fivefivelike.mybaselibrary.entity;

public class ToolbarBuilder {
    private String title = "";
    private boolean showBack = true;
    private String subTitle = "";
    private String mRightImg1 = "";

    public ToolbarBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolbarBuilder setShowBack(boolean showBack) {
        this.showBack = showBack;
        return this;
    }

    public ToolbarBuilder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public ToolbarBuilder setmRightImg1(String mRightImg1) {
        this.mRightImg1 = mRightImg1;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getmRightImg1() {
        return mRightImg1;
    }
}
