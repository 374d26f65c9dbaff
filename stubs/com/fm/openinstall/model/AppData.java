/*
 * Stand-in for AppData of the OpenInstall SDK (com.fm.openinstall.model), written from the app's
 * calls: the install or wake-up data of an install-attribution service, a channel code and the
 * bound parameters as JSON. The stand-in has no service, so its data is always empty: no channel
 * ("") and no parameters ("{}").
 */
package com.fm.openinstall.model;

public class AppData {
    private final String channel = "";
    private final String data = "{}";

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
