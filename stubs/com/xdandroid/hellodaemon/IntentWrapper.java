/*
 * Stand-in for IntentWrapper of the HelloDaemon library (com.xdandroid.hellodaemon), written from
 * the app's calls: on back, the app is sent to the background (the home screen comes to the
 * front) instead of the activity being finished, so the app and its work keep running.
 */
package com.xdandroid.hellodaemon;

import android.app.Activity;
import android.content.Intent;

public final class IntentWrapper {
    private IntentWrapper() {
    }

    public static void onBackPressed(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
    }
}
