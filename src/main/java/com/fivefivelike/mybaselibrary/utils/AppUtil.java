/*
 * Device state the app asks about: whether the active network is Wi-Fi.
 */
package com.fivefivelike.mybaselibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports Wi-Fi only when there is an active network, it is connected and its type is Wi-Fi.
 */
public class AppUtil {

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service there is no network to check, so the answer is false.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
