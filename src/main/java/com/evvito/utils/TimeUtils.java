/*
 * Time texts of the app: DEFAULT_FORMAT is the full date-and-time pattern, and getDateToLeftTime
 * tells how long ago a moment (epoch milliseconds) was: "just now" under a minute, then minutes and
 * hours, "yesterday", and the date itself from two days back.
 */
package com.evvito.utils;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * For example, 5 minutes ago gives "5 min ago", 3 hours ago "3 h ago" (if still today), a time
     * yesterday "Yesterday 14:05", and older times "MM-dd HH:mm" ("yyyy-MM-dd" in another year). A
     * time in the future counts as just now.
     */
    public static String getDateToLeftTime(long time) {
        long now = System.currentTimeMillis();
        long passed = now - time;
        if (passed < MINUTE) {
            return CommonUtils.getString(R.string.str_time_just_now);
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        boolean sameDay = today.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        if (passed < HOUR) {
            return CommonUtils.getString(R.string.str_time_minutes_ago, passed / MINUTE);
        }
        if (sameDay) {
            return CommonUtils.getString(R.string.str_time_hours_ago, passed / HOUR);
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(now);
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Date date = new Date(time);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return CommonUtils.getString(R.string.str_time_yesterday,
                    new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
        }
        if (today.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
