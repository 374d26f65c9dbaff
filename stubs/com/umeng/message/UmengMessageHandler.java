/*
 * Stand-in for the Umeng push SDK's message handler, written from the app's calls: the push
 * service hands each arriving notification message to dealWithNotificationMessage. With no push
 * service here, the default shows nothing.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
