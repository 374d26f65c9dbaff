/*
 * Stand-in for AppUtils of the utilcode library (com.blankj.utilcode.util), written from the
 * app's calls: the installed app's version name ("" when the package has none). Needs Utils.init.
 */
package com.blankj.utilcode.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppVersionName() {
        try {
            PackageInfo info = Utils.getApp().getPackageManager()
                    .getPackageInfo(Utils.getApp().getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
