/*
 * Stand-in for AppWakeUpAdapter of the OpenInstall SDK (com.fm.openinstall.listener), written
 * from the app's calls: receives the wake-up data asked for with OpenInstall.getWakeUp.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
