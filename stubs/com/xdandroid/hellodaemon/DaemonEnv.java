/*
 * Stand-in for DaemonEnv of the HelloDaemon library (com.xdandroid.hellodaemon), written from the
 * app's calls: keeps the application Context and the keep-alive service settings, and starts a
 * service and binds to it (the binding keeps it running while the app's process lives). The app's
 * Application must call initialize(...) before the first startServiceMayBind.
 */
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

public final class DaemonEnv {
    /**
     * Restart delay used when initialize gets no interval: 6 minutes.
     */
    static final int DEFAULT_WAKE_UP_INTERVAL = 6 * 60 * 1000;

    static Context sApp;
    static int sWakeUpInterval = DEFAULT_WAKE_UP_INTERVAL;

    private static final Set<Class<? extends Service>> BOUND = new HashSet<>();

    private DaemonEnv() {
    }

    /**
     * @param serviceClass   the keep-alive work service; the app starts it with startServiceMayBind
     * @param wakeUpInterval milliseconds after which a killed work service is started again; null
     *                       for the default
     */
    public static void initialize(Context app, Class<? extends AbsWorkService> serviceClass, Integer wakeUpInterval) {
        sApp = app.getApplicationContext();
        if (wakeUpInterval != null) {
            sWakeUpInterval = wakeUpInterval;
        }
    }

    public static void startServiceMayBind(final Class<? extends Service> serviceClass) {
        if (sApp == null) {
            throw new IllegalStateException("DaemonEnv.initialize must be called in Application.onCreate");
        }
        Intent intent = new Intent(sApp, serviceClass);
        sApp.startService(intent);
        synchronized (BOUND) {
            if (BOUND.contains(serviceClass)) {
                return;
            }
            BOUND.add(serviceClass);
        }
        sApp.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The service's process died; the binding brings it back by itself.
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
