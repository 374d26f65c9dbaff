/*
 * Stand-in for TimeUtils of the utilcode library (com.blankj.utilcode.util), written from the
 * app's calls: a time in milliseconds as text, in "yyyy-MM-dd HH:mm:ss" or in a given format.
 */
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static String millis2String(long millis) {
        return millis2String(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
