/*
 * Forwards a broadcast's "msg" extra to NotificationActivityActivity, but only while the keyguard
 * is locked. When the device is unlocked, the broadcast is ignored.
 */
package com.evvito.mvp.activity.main;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvito.mvp.activity.NotificationActivityActivity;

public class NotificationReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //接收传递的数据
        String msg = intent.getStringExtra("msg");
        //判断是否锁屏
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km.isKeyguardLocked()) {
            //设备处于锁定状态，可启动一个锁屏界面的 Activity
            Intent alarmIntent = new Intent(context, NotificationActivityActivity.class);
            //传递数据
            alarmIntent.putExtra("msg", msg);
            // NEW_TASK is required because the start comes from a receiver's Context rather than
            // from an Activity.
            alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(alarmIntent);
        }
    }
}
