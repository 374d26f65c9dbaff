/*
 * Stand-in for the Umeng push SDK's agent, written from the app's calls. No push service exists
 * here: the alias is kept and reported as set.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    String alias;

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        this.alias = alias;
        callBack.onMessage(true, alias);
    }
}
