/*
 * A push message as the push service hands it to the click handler: body holds what to do on
 * open (after_open: go_custom, go_url, go_app), the custom JSON and the address to open.
 */
package com.evvito.entity.bean.blz;

public class UmBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String after_open;
        private String custom;
        private String url;

        public String getAfter_open() {
            return after_open;
        }

        public String getCustom() {
            return custom;
        }

        public String getUrl() {
            return url;
        }
    }
}
