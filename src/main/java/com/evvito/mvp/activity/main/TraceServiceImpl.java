/*
 * The app's keep-alive service: started (and bound) by MainActivity through DaemonEnv, it keeps
 * the app's process, and with it the live-quote socket, running while the main screen is in the
 * background. It has no work of its own; "running" only records that it was started. Set
 * sShouldStopService to true to keep it from running (it then stops on its next start and is not
 * restarted).
 */
package com.evvito.mvp.activity.main;

import android.content.Intent;
import android.os.IBinder;

import com.xdandroid.hellodaemon.AbsWorkService;

public class TraceServiceImpl extends AbsWorkService {

    public static boolean sShouldStopService;

    private boolean working;

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return sShouldStopService;
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
        working = true;
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        working = false;
    }

    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        return working;
    }

    @Override
    public IBinder onBind(Intent intent, Void alwaysNull) {
        return null;
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {
        working = false;
    }
}
