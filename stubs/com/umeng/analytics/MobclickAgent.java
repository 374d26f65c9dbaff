/*
 * Stand-in for Umeng's analytics agent, written from the app's calls. No analytics service
 * exists here, so page reports go nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onPause(Context context) {
    }
}
