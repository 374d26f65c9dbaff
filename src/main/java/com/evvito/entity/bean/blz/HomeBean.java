/*
 * The home page reply: banner pictures with their links, the coins shown at the top of the home
 * list and the quick-entry tiles. Each list is null when the reply has no such member.
 */
package com.evvito.entity.bean.blz;

import java.util.List;

public class HomeBean {
    private List<BannerBean> banner;
    private List<QuotesMarketBean> coin;
    private List<EnterBean> enter;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<QuotesMarketBean> getCoin() {
        return coin;
    }

    public List<EnterBean> getEnter() {
        return enter;
    }

    /**
     * One banner picture and the page a tap opens (empty for none).
     */
    public static class BannerBean {
        private String imgUrl;
        private String skipUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSkipUrl() {
            return skipUrl;
        }
    }

    /**
     * One quick-entry tile: icon, title and the page a tap opens.
     */
    public static class EnterBean {
        private String imgUrl;
        private String imgTitle;
        private String skipUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgTitle() {
            return imgTitle;
        }

        public String getSkipUrl() {
            return skipUrl;
        }
    }
}
