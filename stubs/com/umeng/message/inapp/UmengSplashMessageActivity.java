/*
 * Stand-in for the Umeng push SDK's splash activity, written from the app's calls. It shows no
 * splash message (none exists here): on creation it calls onCustomPretreatment, and unless that
 * returns true, opens the main activity path given to InAppMessageManager and closes.
 */
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengSplashMessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!onCustomPretreatment()) {
            String path = InAppMessageManager.getInstance(this).mainActivityPath;
            if (path != null) {
                startActivity(new Intent().setClassName(this, path));
            }
            finish();
        }
    }

    /**
     * Returns true when the subclass opens the next screen itself.
     */
    public boolean onCustomPretreatment() {
        return false;
    }
}
