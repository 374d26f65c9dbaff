/*
 * Stand-in for the Umeng push SDK's notification-click activity, written from the app's calls. A
 * tapped push notification opens it with the message JSON in the "body" extra; it hands the intent
 * to onMessage when created and when a new intent arrives.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onMessage(intent);
    }

    public void onMessage(Intent intent) {
    }
}
