/*
 * The app's Application: keeps itself as the app-wide instance and, in onCreate, sets up what the
 * screens rely on before the first one opens: the base library (Context for its utils, activity
 * list, photo picker), the utilcode helpers (Context, open activities), the database through
 * DaoManager and the keep-alive service environment with TraceServiceImpl. The push agent's message
 * handler hands each pushed message's text on to NotificationReceive; setAlias ties the push alias
 * to the logged-in user, so the server can push to that user by id.
 */
package com.evvito.base;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.greenDaoUtils.DaoManager;
import com.evvito.mvp.activity.blz.LoginRegisteredActivity;
import com.evvito.mvp.activity.main.NotificationReceive;
import com.evvito.mvp.activity.main.TraceServiceImpl;
import com.fivefivelike.mybaselibrary.BaseLibrary;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.xdandroid.hellodaemon.DaemonEnv;

public class Application extends android.app.Application {

    private static final String TAG = "Application";
    /**
     * Alias type under which the user's id is registered with the push service.
     */
    private static final String ALIAS_TYPE = "evvito_uid";

    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BaseLibrary.init(this);
        Utils.init(this);
        DaoManager.getInstance().getDaoSession();
        DaemonEnv.initialize(this, TraceServiceImpl.class, null);
        PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                context.sendBroadcast(new Intent(context, NotificationReceive.class).putExtra("msg", msg.text));
            }
        });
    }

    /**
     * The screen a logged-out user is sent to when an action needs login.
     */
    public Class<?> getLoginActivityClass() {
        return LoginRegisteredActivity.class;
    }

    /**
     * Registers the logged-in user's id as this device's push alias; does nothing when no user is
     * logged in.
     */
    public static void setAlias() {
        if (!UserLoginInfo.isLoginNoToast()) {
            return;
        }
        final String userId = UserLoginInfo.getUserId();
        PushAgent.getInstance(instance).setAlias(userId, ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.i(TAG, "push alias " + userId + (isSuccess ? " set" : " not set: " + message));
            }
        });
    }
}
