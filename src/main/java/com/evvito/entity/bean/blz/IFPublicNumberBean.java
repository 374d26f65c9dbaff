/*
 * One article of a followed public account: last edit time (display text), cover picture,
 * account name and article title.
 */
package com.evvito.entity.bean.blz;

public class IFPublicNumberBean {
    private String last_edit_time;
    private String article_cover;
    private String article_name;
    private String article_title;

    public String getLast_edit_time() {
        return last_edit_time;
    }

    public String getArticle_cover() {
        return article_cover;
    }

    public String getArticle_name() {
        return article_name;
    }

    public String getArticle_title() {
        return article_title;
    }
}
