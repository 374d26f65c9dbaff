/*
 * Handles a tapped push notification. onMessage parses the JSON in the "body" extra into a UmBean
 * and branches on its after_open value. "go_custom" pulls a NotificationEvent out of the custom
 * field and posts it as a sticky EventBus event, waiting first when MainActivity is not yet
 * running. "go_url" opens a web page, and "go_app" starts WelcomActivity only when neither screen
 * is open. The delayed posts go through the shared handler field, which onDestroy clears.
 */
package com.evvito.mvp.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.beloo.widget.chipslayoutmanager.util.log.Log;
import com.fivefivelike.mybaselibrary.utils.ActUtil;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.evvito.R;
import com.evvito.entity.bean.blz.UmBean;
import com.evvito.entity.bean.event.NotificationEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;

import org.greenrobot.eventbus.EventBus;

public class MipushTestActivity extends UmengNotifyClickActivity {

    private static String TAG = MipushTestActivity.class.getName();

    /**
     * 消息
     */
    String MESSAGE_REPORT = "report";
    /**
     * 消息内容
     */
    String MESSAGE_NOTIFICATION = "notify";

    String MESSAGE_HAS_TEST = "has_test";
    String MESSAGE_DUPLICATE = "duplicate";
    String MESSAGE_POPUP = "popup";
    String MESSAGE_SOURCE_ACCS = "accs";
    String MESSAGE_LOCAL = "local";
    String MESSAGE_TYPE = "type";
    String MESSAGE_SOURCE = "message_source";
    String MESSAGE_TIME = "time";
    String MESSAGE_TRACE = "trace";
    String MESSAGE_ID = "id";
    /**
     * Key of the Intent extra that onMessage reads and parses as the whole push message JSON.
     */
    String MESSAGE_BODY = "body";
    String MESSAGE_TASK_ID = "task_id";
    String MESSAGE_ENCRYPTED = "encrypted";
    String MESSAGE_HAS_DECRYPTED = "has_decrypted";
    String MESSAGE_FLAG = "flag";


    /**
     * 各个平台的数据
     */
    String MESSAGE_SYSTEM_SOURCE_XIAOMI = "xiaomi";
    String MESSAGE_SYSTEM_SOURCE_HUAWEI = "huawei";
    String MESSAGE_SYSTEM_SOURCE_GCM = "gcm";
    String MESSAGE_SYSTEM_SOURCE_OPPO = "oppo";
    String MESSAGE_SYSTEM_SOURCE_MEIZU = "meizu";

    String MESSAGE_OPPO_PAYLOAD = "oppo_payload";
    String MESSAGE_MEIZU_PAYLOAD = "meizu_payload";
    String MESSAGE_ACCS_EXTRA = "accs_extra";
    String MESSAGE_AGOO_BUNDLE = "msg_agoo_bundle";
    LinearLayout lin_root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcom);
        lin_root = (LinearLayout) findViewById(R.id.lin_root);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Created only in the delayed go_custom branches; kept as a field so onDestroy can drop
     * pending callbacks.
     */
    Handler handler;

    /**
     * Kept as a field rather than a local so the go_url runnable can still read the URL after
     * onMessage has returned.
     */
    UmBean uMessage ;
    @Override
    public void onMessage(final Intent intent) {
        super.onMessage(intent);
        Log.i(TAG,"onMessage");

        String pushmsg= intent.getStringExtra(MESSAGE_BODY);

        uMessage = GsonUtil.getInstance().toObj(pushmsg,UmBean.class);

        if("go_custom".equals(uMessage.getBody().getAfter_open())) {
            String custom=uMessage.getBody().getCustom();
            // The custom field is itself a JSON string. Its "param" value is extracted and parsed
            // again, so the event is nested two levels inside the body.
            String param=GsonUtil.getInstance().getValue(custom, "param");
            final NotificationEvent notificationEvent=GsonUtil.getInstance().toObj(param,NotificationEvent.class);

            // The activity-stack checks, activity starts and finish() all run on the UI thread
            // through this runnable.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cold start: neither screen is in ActUtil's stack, so the splash is launched
                    // and the event is posted 4000 ms later. Because the post is sticky, a
                    // subscriber that registers afterwards still receives it.
                    if(!ActUtil.getInstance().isHaveActivity(MainActivity.class)&&!ActUtil.getInstance().isHaveActivity(WelcomActivity.class)){
                        startActivity(new Intent(MipushTestActivity.this,WelcomActivity.class));
                        handler=new Handler(getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().postSticky(notificationEvent);
                                finish();
                            }
                        },4000);
                        // Without this return, the immediate post at the end would also run and
                        // deliver the event a second time.
                        return;
                    }

                    // The splash is already up but MainActivity is not, so the wait is the shorter
                    // 2000 ms.
                    if(!ActUtil.getInstance().isHaveActivity(MainActivity.class)&& ActUtil.getInstance().isHaveActivity(WelcomActivity.class)){
                        handler=new Handler(getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().postSticky(notificationEvent);
                                finish();
                            }
                        },2000);
                        return;
                    }

                    // MainActivity exists, so the event is posted at once and this activity
                    // closes.
                    EventBus.getDefault().postSticky(notificationEvent);
                    finish();
                }
            });

        }else if("go_url".equals(uMessage.getBody().getAfter_open())){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the URL from the message body, then closes this activity.
                    WebActivityActivity.startAct(MipushTestActivity.this,uMessage.getBody().getUrl(),true);
                    finish();
                }
            });

        }
        else if("go_app".equals(uMessage.getBody().getAfter_open())){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only when neither screen is open does this launch WelcomActivity and finish.
                    // If either is open, the runnable only finishes this activity.
                    if(!ActUtil.getInstance().isHaveActivity(MainActivity.class)&&!ActUtil.getInstance().isHaveActivity(WelcomActivity.class)){
                        startActivity(new Intent(MipushTestActivity.this,WelcomActivity.class));
                        finish();
                        return;
                    }
                    finish();
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        if(handler!=null){
            // Removes pending delayed posts so they never run after destruction. Once removed,
            // that sticky event is never posted.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the page pause to Umeng's MobclickAgent analytics.
        MobclickAgent.onPause(this);
    }
}
