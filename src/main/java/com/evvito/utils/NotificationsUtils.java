/*
 * Notification permission helpers for the alert screens. isNotificationEnabled tells whether the
 * app may post notifications. toNotificationEnabledSetting asks the user to switch them on and
 * opens the app's notification settings; toNotificationSetting suggests, once only, checking
 * those settings (lock screen, banners, sound) so alerts are not missed, and records in UserSet
 * that it has been shown.
 */
package com.evvito.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;

public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Shown every time it is called, since notifications are still off.
     */
    public static void toNotificationEnabledSetting(Context context) {
        showSettingDialog(context, CommonUtils.getString(R.string.str_notification_disabled));
    }

    /**
     * Does nothing once the suggestion has been shown.
     */
    public static void toNotificationSetting(Context context) {
        if (UserSet.getinstance().isToastPushSetting()) {
            return;
        }
        UserSet.getinstance().setToastPushSetting(true);
        showSettingDialog(context, CommonUtils.getString(R.string.str_notification_setting_hint));
    }

    private static void showSettingDialog(final Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.str_notification_to_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openNotificationSettings(context);
                    }
                })
                .setNegativeButton(R.string.str_cancel, null)
                .show();
    }

    /**
     * The app's own notification settings page from Android 8, the app details page before.
     */
    private static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
