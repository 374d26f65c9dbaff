/*
 * Stand-in for the Umeng push SDK's in-app message manager, written from the app's calls. No
 * in-app message service exists here: it keeps the main activity path for the splash stand-in and
 * has no card messages to show.
 */
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

public class InAppMessageManager {

    private static final InAppMessageManager INSTANCE = new InAppMessageManager();

    String mainActivityPath;

    public static InAppMessageManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setInAppMsgDebugMode(boolean debug) {
    }

    public void setMainActivityPath(String path) {
        mainActivityPath = path;
    }

    /**
     * No card message is ever delivered, so nothing is shown and the callback is not called.
     */
    public void showCardMessage(Activity activity, String label, IUmengInAppMsgCloseCallback callback) {
    }
}
