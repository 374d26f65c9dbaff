/*
 * Stand-in for AppInstallAdapter of the OpenInstall SDK (com.fm.openinstall.listener), written
 * from the app's calls: receives the install data asked for with OpenInstall.getInstall.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
