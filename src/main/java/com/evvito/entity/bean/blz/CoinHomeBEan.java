/*
 * Holder of the coin news list type: NoticeNewsVoListBean is one news item (title, content and
 * display time) shown by the coin news list.
 */
package com.evvito.entity.bean.blz;

public class CoinHomeBEan {

    public static class NoticeNewsVoListBean {
        private String title;
        private String content;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
