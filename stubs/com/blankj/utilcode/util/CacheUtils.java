/*
 * Stand-in for CacheUtils of the utilcode library (com.blankj.utilcode.util), written from the
 * app's calls: a disk cache of strings by key, one file per key in the app's cache directory
 * (folder "cacheUtils"). It reports the space it uses and can be emptied. Needs Utils.init.
 */
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CacheUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static CacheUtils sInstance;

    private final File cacheDir;

    private CacheUtils(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized CacheUtils getInstance() {
        if (sInstance == null) {
            sInstance = new CacheUtils(new File(Utils.getApp().getCacheDir(), "cacheUtils"));
        }
        return sInstance;
    }

    public synchronized void put(String key, String value) {
        if (value == null) {
            fileOf(key).delete();
            return;
        }
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            return;
        }
        File file = fileOf(key);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(value.getBytes(UTF_8));
        } catch (IOException e) {
            file.delete();
        } finally {
            close(out);
        }
    }

    public synchronized String getString(String key, String defaultValue) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return defaultValue;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, UTF_8);
        } catch (IOException e) {
            return defaultValue;
        } finally {
            close(in);
        }
    }

    /**
     * Bytes used by the cached entries.
     */
    public synchronized long getCacheSize() {
        long size = 0;
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * Deletes every cached entry; true when all were deleted.
     */
    public synchronized boolean clear() {
        boolean all = true;
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                all &= file.delete();
            }
        }
        return all;
    }

    /**
     * Keys may hold any character, so the file is named by the key's MD5 in hex.
     */
    private File fileOf(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(cacheDir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing more to do for a stream that is already finished with
            }
        }
    }
}
