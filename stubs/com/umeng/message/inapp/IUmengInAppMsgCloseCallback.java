/*
 * Stand-in for the Umeng push SDK's in-app message close callback, written from the app's calls.
 * The served Umeng SDK cannot run on the JVM under Robolectric (its bytecode fails verification),
 * so the app's Umeng classes are these small stand-ins.
 */
package com.umeng.message.inapp;

public interface IUmengInAppMsgCloseCallback {
    void onColse();
}
