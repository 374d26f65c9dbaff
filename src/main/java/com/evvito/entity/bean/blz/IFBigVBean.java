/*
 * One post of a followed account as the server relays it: creation time, author, full text,
 * its translation (empty when none), attached pictures and, for a repost, the reposted post
 * (which may itself quote another post). Field names follow the JSON the server sends.
 */
package com.evvito.entity.bean.blz;

import java.util.List;

public class IFBigVBean {
    private String created_at;
    private UserBean user;
    private String full_text;
    private String translateText;
    private ExtendedEntitiesBean extended_entities;
    private RetweetedStatusBean retweeted_status;

    public String getCreated_at() {
        return created_at;
    }

    public UserBean getUser() {
        return user;
    }

    public String getFull_text() {
        return full_text;
    }

    public String getTranslateText() {
        return translateText;
    }

    public ExtendedEntitiesBean getExtended_entities() {
        return extended_entities;
    }

    public RetweetedStatusBean getRetweeted_status() {
        return retweeted_status;
    }

    /**
     * Author of a post: display name, handle and avatar path.
     */
    public static class UserBean {
        private String name;
        private String screen_name;
        private String profile_image_url;

        public String getName() {
            return name;
        }

        public String getScreen_name() {
            return screen_name;
        }

        public String getProfile_image_url() {
            return profile_image_url;
        }
    }

    /**
     * Pictures attached to a post.
     */
    public static class ExtendedEntitiesBean {
        private List<MediaBean> media;

        public List<MediaBean> getMedia() {
            return media;
        }
    }

    /**
     * One attached picture's path.
     */
    public static class MediaBean {
        private String media_url;

        public String getMedia_url() {
            return media_url;
        }
    }

    /**
     * A reposted or quoted post, with the same parts as a post.
     */
    public static class RetweetedStatusBean {
        private UserBean user;
        private String full_text;
        private String translateText;
        private ExtendedEntitiesBean extended_entities;
        private RetweetedStatusBean quoted_status;

        public UserBean getUser() {
            return user;
        }

        public String getFull_text() {
            return full_text;
        }

        public String getTranslateText() {
            return translateText;
        }

        public ExtendedEntitiesBean getExtended_entities() {
            return extended_entities;
        }

        public RetweetedStatusBean getQuoted_status() {
            return quoted_status;
        }
    }
}
