/*
 * Stand-in for ActivityUtils of the utilcode library (com.blankj.utilcode.util), written from the
 * app's calls: finishes every open activity (as tracked since Utils.init), newest first.
 */
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.List;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void finishAllActivities() {
        List<Activity> activities = Utils.getActivityList();
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }
}
