/*
 * Size and clearing of Glide's image cache. getCacheSize adds up the files of Glide's disk cache
 * folder. clearImageAllCache empties the memory cache (on the main thread) and the disk cache (off
 * it), whichever thread it is called from.
 */
package com.fivefivelike.mybaselibrary.utils.glide;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.fivefivelike.mybaselibrary.BaseLibrary;

import java.io.File;

public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    public long getCacheSize() {
        return folderSize(Glide.getPhotoCacheDir(BaseLibrary.getContext()));
    }

    public void clearImageAllCache() {
        Runnable clearMemory = new Runnable() {
            @Override
            public void run() {
                Glide.get(BaseLibrary.getContext()).clearMemory();
            }
        };
        Runnable clearDisk = new Runnable() {
            @Override
            public void run() {
                Glide.get(BaseLibrary.getContext()).clearDiskCache();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            clearMemory.run();
            new Thread(clearDisk).start();
        } else {
            new Handler(Looper.getMainLooper()).post(clearMemory);
            clearDisk.run();
        }
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }
}
