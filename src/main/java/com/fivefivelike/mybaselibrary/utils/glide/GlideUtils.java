/*
 * Loads an image URL into an ImageView with Glide, with or without request options, and gives
 * the options for a load that skips both the memory and the disk cache. A view whose activity is
 * already gone is left alone (Glide refuses loads for destroyed activities).
 */
package com.fivefivelike.mybaselibrary.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, new RequestOptions());
    }

    public static void loadImage(String url, ImageView imageView, RequestOptions options) {
        if (imageView == null || isGone(imageView.getContext())) {
            return;
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    public static RequestOptions getNoCacheRO() {
        return new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    private static boolean isGone(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return activity.isFinishing() || activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}
