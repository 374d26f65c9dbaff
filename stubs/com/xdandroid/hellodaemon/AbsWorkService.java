/*
 * Stand-in for AbsWorkService of the HelloDaemon library (com.xdandroid.hellodaemon), written from
 * the app's calls: the base of a keep-alive work service (the app's TraceServiceImpl). On every
 * start or bind it asks the subclass whether to stop; if so it stops the work and the service,
 * otherwise it starts the work unless it already runs. When the service is killed (destroyed or
 * its task removed) while it should keep running, it tells the subclass (onServiceKilled) and
 * asks the system to start it again after DaemonEnv's wake-up interval.
 */
package com.xdandroid.hellodaemon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

public abstract class AbsWorkService extends Service {

    /**
     * True when the service must not run (for example the user turned it off).
     */
    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    /**
     * True when the work started by startWork is still going.
     */
    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    /**
     * The service is going away while it should keep running.
     */
    public abstract void onServiceKilled(Intent rootIntent);

    protected int onStart(Intent intent, int flags, int startId) {
        if (Boolean.TRUE.equals(shouldStopService(intent, flags, startId))) {
            stopWork(intent, flags, startId);
            stopSelf();
            return START_NOT_STICKY;
        }
        if (!Boolean.TRUE.equals(isWorkRunning(intent, flags, startId))) {
            startWork(intent, flags, startId);
        }
        return START_STICKY;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return onStart(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        onStart(intent, 0, 0);
        return onBind(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onEnd(rootIntent);
    }

    @Override
    public void onDestroy() {
        onEnd(null);
        super.onDestroy();
    }

    private void onEnd(Intent rootIntent) {
        if (Boolean.TRUE.equals(shouldStopService(null, 0, 0))) {
            return;
        }
        onServiceKilled(rootIntent);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            PendingIntent restart = PendingIntent.getService(this, 0, new Intent(this, getClass()),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + DaemonEnv.sWakeUpInterval, restart);
        }
    }
}
