/*
 * Image loader of the home banners: the banner hands it each picture's address (a String) and the
 * ImageView to show it in, and the picture is loaded with the base library's Glide helper.
 */
package com.evvito.widget;

import android.content.Context;
import android.widget.ImageView;

import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideBannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.loadImage(path == null ? null : path.toString(), imageView);
    }
}
