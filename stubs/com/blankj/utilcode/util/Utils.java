/*
 * Stand-in for the Utils entry point of the utilcode library (com.blankj.utilcode.util), written
 * for the other stand-ins of this package: AppUtils and CacheUtils need the application Context
 * and ActivityUtils needs the list of open activities. The app's Application must call
 * Utils.init(this) in onCreate; from then on every activity created is tracked until destroyed.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class Utils {
    private static Application sApp;
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private Utils() {
    }

    public static void init(Application app) {
        if (sApp == app) {
            return;
        }
        sApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (ACTIVITIES) {
                    ACTIVITIES.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ACTIVITIES) {
                    ACTIVITIES.remove(activity);
                }
            }
        });
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new IllegalStateException("Utils.init(Application) must be called in Application.onCreate");
        }
        return sApp;
    }

    /**
     * A copy of the open activities, oldest first.
     */
    static List<Activity> getActivityList() {
        synchronized (ACTIVITIES) {
            return new ArrayList<>(ACTIVITIES);
        }
    }
}
