/*
 * Stand-in for PushMessageReceiver of the Xiaomi push SDK (com.xiaomi.mipush.sdk), written from
 * the app's calls: the app's SealNotificationReceiver extends it and overrides nothing. There is
 * no Xiaomi push service behind this stand-in, so no push broadcast ever carries a message for it;
 * a broadcast that does reach it is only logged.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("PushMessageReceiver", "broadcast " + intent.getAction() + " (no push service)");
    }
}
