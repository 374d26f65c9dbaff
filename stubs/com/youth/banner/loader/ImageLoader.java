/*
 * Stand-in for ImageLoader of the banner library, 1.4 API (com.youth.banner.loader), written from
 * the app's calls: the banner asks its loader for one ImageView per image (createImageView) and
 * then to show the image at path in it (displayImage). The app's GlideBannerImageLoader extends
 * this class and implements displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
