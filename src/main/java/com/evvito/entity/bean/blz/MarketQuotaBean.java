/*
 * A table card of the home indicator list, parsed from a MarketQuotaResultBean of type 1: title,
 * subtitle, summary (shown by the info icon), exchange name and picture, up to three column
 * headers and the rows. Texts may hold HTML.
 */
package com.evvito.entity.bean.blz;

import java.util.List;

public class MarketQuotaBean {
    private String title;
    private String subTitle;
    private String summary;
    private String exchName;
    private String img;
    private String title1;
    private String title2;
    private String title3;
    private List<MarketQuotaContent> content;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getExchName() {
        return exchName;
    }

    public String getImg() {
        return img;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public List<MarketQuotaContent> getContent() {
        return content;
    }

    /**
     * One table row: up to three cells of HTML text.
     */
    public static class MarketQuotaContent {
        private String content1;
        private String content2;
        private String content3;

        public String getContent1() {
            return content1;
        }

        public String getContent2() {
            return content2;
        }

        public String getContent3() {
            return content3;
        }
    }
}
