/*
 * Stand-in for OpenInstall of the OpenInstall SDK (com.fm.openinstall), written from the app's
 * calls. There is no install-attribution service behind it: every question is answered at once
 * with empty data (no channel, no parameters), and a registration is only logged. It needs no
 * initialisation.
 */
package com.fm.openinstall;

import android.content.Intent;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public final class OpenInstall {
    private static final String TAG = "OpenInstall";

    private OpenInstall() {
    }

    public static void getInstall(AppInstallAdapter adapter) {
        if (adapter != null) {
            adapter.onInstall(new AppData());
        }
    }

    /**
     * A null adapter (the app clears its adapter in onStop) gets nothing.
     */
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        if (adapter != null) {
            adapter.onWakeUp(new AppData());
        }
    }

    public static void reportRegister() {
        Log.i(TAG, "registration reported (no attribution service)");
    }
}
