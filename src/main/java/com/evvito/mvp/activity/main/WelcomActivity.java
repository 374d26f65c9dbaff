/*
 * Splash screen built on Umeng's splash-message activity. onCustomPretreatment runs before the app
 * moves on; it sets up in-app messaging with MainActivity's path, then calls bindEvenListener for
 * startup. Startup registers on EventBus, posts the init event, builds a per-launch uid and opens
 * the WebSocket with it. It also sets the push alias and reads any OpenInstall wake-up data.
 * Pressing back ends the whole process.
 */
package com.evvito.mvp.activity.main;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.fivefivelike.mybaselibrary.http.WebSocketRequest;
import com.fivefivelike.mybaselibrary.utils.UUIDS;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.evvito.base.Application;
import com.evvito.entity.StartPageEventBus;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.server.HttpUrl;
import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.message.inapp.UmengSplashMessageActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomActivity extends UmengSplashMessageActivity {

    protected CompositeDisposable compositeDisposable;
    long startTime;
    Disposable imDisposable;
    String uid;


    UserLoginInfo userLogin;

    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            String channelCode = appData.getChannel();
            String bindData = appData.getData();
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * BACKGROUND mode delivers on a background thread. The event handled here is the one this
     * activity posts to itself in bindEvenListener.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(StartPageEventBus event) {
        if ("initedApp".equals(event.getMsg())) {
            Log.i("eventlog", "初始化操作完成");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {//如果点击后退键
            // Back kills the process with System.exit(0) instead of finishing the activity. The
            // method then returns false.
            System.exit(0);
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    /**
     * 真正进入APP前的自定义逻辑
     */
    @Override
    public boolean onCustomPretreatment() {
        InAppMessageManager mInAppMessageManager = InAppMessageManager.getInstance(this);
        mInAppMessageManager.setInAppMsgDebugMode(false);
        //指定MainActivity的全类名
        mInAppMessageManager.setMainActivityPath("com.evvito.mvp.activity.main.MainActivity");

        bindEvenListener();
        return super.onCustomPretreatment();
    }

    protected void bindEvenListener() {
        Log.i("WelcomActivity", "start");
        userLogin = UserLoginInfo.getLoginInfo();
        startTime = System.currentTimeMillis();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registering must come before the post on the next line, or this instance would miss its
        // own "initedApp" event.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new StartPageEventBus("initedApp"));
        // UUIDS value followed by the current millis, so every launch gets a new id. It serves as
        // both the socket path suffix and the uid stored on WebSocketRequest.
        uid = UUIDS.getUUID() + System.currentTimeMillis();
        initSocket();
        Application.setAlias();
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads wake-up data when a new intent reaches an existing instance.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        wakeUpAdapter = null;
    }

    private void initAll() {
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            initAll();
        }
    }

    private void initIm() {
    }

    public void initSocket() {
        // The URL ends with uid, so initSocket must run after uid is assigned. The tag is this
        // class's name, and both callbacks are empty.
        WebSocketRequest.getInstance().intiWebSocket(HttpUrl.getIntance().webSocket + uid,
                getClass().getName(), new WebSocketRequest.WebSocketCallBack() {
                    @Override
                    public void onDataSuccess(String data, String msg, String tag, int status) {
                    }

                    @Override
                    public void onDataError(String data, String msg, String tag, int status) {

                    }
                });
        // The register URL and uid are stored on the shared WebSocketRequest singleton.
        WebSocketRequest.getInstance().setRegisterUrl(HttpUrl.getIntance().registerkeys);
        WebSocketRequest.getInstance().setUid(uid);
    }
}
