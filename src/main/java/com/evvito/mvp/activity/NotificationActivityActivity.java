/*
 * Shows the text from the "msg" extra in a window that appears over the lock screen, turning the
 * screen on and keeping it on. When a new intent reaches the running activity while the screen is
 * off, it replaces the text and wakes the screen briefly with a wake lock.
 */
package com.evvito.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.WindowManager;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.evvito.R;
import com.evvito.mvp.databinder.NotificationActivityBinder;
import com.evvito.mvp.delegate.NotificationActivityDelegate;

public class NotificationActivityActivity extends BaseDataBindActivity<NotificationActivityDelegate, NotificationActivityBinder> {

    @Override
    protected Class<NotificationActivityDelegate> getDelegateClass() {
        return NotificationActivityDelegate.class;
    }

    @Override
    public NotificationActivityBinder getDataBinder(NotificationActivityDelegate viewDelegate) {
        return new NotificationActivityBinder(viewDelegate);
    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // These flags let the window show above the keyguard, dismiss a non-secure keyguard, turn
        // the screen on when shown, and keep it on while visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String msg=getIntent().getStringExtra("msg");
        // The TextView is stored in the view holder so that onNewIntent can update it later.
        viewDelegate.viewHolder.textview=(TextView) findViewById(R.id.textview);
        viewDelegate.viewHolder.textview.setText("收到消息:"+msg);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Only acts when the screen is off; a new intent that arrives while the screen is on
        // leaves the text unchanged.
        boolean screenOn = powerManager.isScreenOn();
        if (!screenOn) {
            String msg=intent.getStringExtra("msg");
            viewDelegate.viewHolder.textview.setText("又收到消息:"+msg);
            // ACQUIRE_CAUSES_WAKEUP makes acquire turn the screen on; the lock is released right
            // after acquiring.
            PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            // 点亮屏幕
            wl.acquire();
            // 释放
            wl.release();

        }
    }
}
