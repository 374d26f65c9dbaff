/*
 * The one entry that gives the base library its Context. The app's Application calls
 * BaseLibrary.init(this) in onCreate, before any screen, util or request runs. Calling it again
 * with a new Application (as each Robolectric test does) starts the library afresh: the activity
 * list and the WebSocket client belong to the Application they were made for.
 */
package com.fivefivelike.mybaselibrary;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.fivefivelike.mybaselibrary.utils.ActUtil;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public final class BaseLibrary {

    private static Application application;

    private BaseLibrary() {
    }

    public static void init(Application app) {
        application = app;
        // Activities are tracked from the first one created, so the tracker registers now.
        ActUtil.getInstance();
        // The photo picker shows its thumbnails through Glide.
        Album.initialize(AlbumConfig.newBuilder(app)
                .setAlbumLoader(new AlbumLoader() {
                    @Override
                    public void load(ImageView imageView, AlbumFile albumFile) {
                        GlideUtils.loadImage(albumFile.getPath(), imageView);
                    }

                    @Override
                    public void load(ImageView imageView, String url) {
                        GlideUtils.loadImage(url, imageView);
                    }
                })
                .build());
    }

    public static Application getApplication() {
        if (application == null) {
            throw new IllegalStateException("BaseLibrary.init(Application) has not been called");
        }
        return application;
    }

    public static Context getContext() {
        return getApplication();
    }
}
