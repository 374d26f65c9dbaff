/*
 * Gives out one shared NotificationHelper through a holder class and builds status-bar
 * notifications with a ticker, title, text, icon and default sound, posting them under one fixed
 * id.
 */
package com.evvito.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.evvito.entity.bean.event.CustomerServiceEvent;

public class NotificationHelper {
    public static NotificationHelper getInstence() {
        return helper.notificationHelper;
    }
    /**
     * Holder idiom: the nested class is initialised only on the first getInstence call, and class
     * initialisation runs once, so every caller gets the same instance.
     */
    private static class helper {
        private static NotificationHelper notificationHelper = new NotificationHelper();
    }

    public void sentCoustomerServiceNotification(Context context, CustomerServiceEvent event, int
            iconId) {

    }

    private void createNotification(Context context, Intent intent, String ticker, String title, String content, int
            iconId, boolean flag) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with this request code and an
        // equal intent before making a new one, so the newest intent's extras are used.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 291, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder
                (context);
        builder.setTicker(ticker);
        builder.setContentTitle(title).setContentText(content)
                .setSmallIcon(iconId);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        //flag为true时点通知栏自动消失，为false时不会消失
        builder.setAutoCancel(flag);
        if (intent != null) {
            builder.setContentIntent(pendingIntent);
        }
        Notification notification = builder.build();
        // Because the id is fixed, posting again replaces the notification already shown instead
        // of adding a second one.
        notificationManager.notify(1003, notification);
    }
}
