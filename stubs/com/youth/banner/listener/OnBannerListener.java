/*
 * Stand-in for OnBannerListener of the banner library, 1.4 API (com.youth.banner.listener),
 * written from the app's calls: told which image was tapped (0-based, in setImages order).
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
