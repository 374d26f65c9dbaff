/*
 * Stand-in for BannerConfig of the banner library, 1.4 API (com.youth.banner), written from the
 * app's calls: the indicator position the app passes to Banner.setIndicatorGravity. The app also
 * passes the same value as the literal 6.
 */
package com.youth.banner;

public class BannerConfig {
    /**
     * Indicator dots centred along the bottom edge.
     */
    public static final int CENTER = 6;
}
