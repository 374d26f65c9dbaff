/*
 * Stand-in for the Umeng push SDK's agent, written from the app's calls. No push service exists
 * here: the alias is reported as set, and the message handler the app registers is kept for the
 * push service's side (a test or the start) to deliver a message to through getMessageHandler.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(true, alias);
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }
}
