/*
 * Shows a result screen after registration, a password change or quick setup. The type index
 * passed to startAct selects the title, content and hint text from three string arrays. Two
 * seconds after setup, handler message 291 fires: for registration it posts a ResultDialogEntity
 * with code "3" on EventBus, and for the other two types it simply goes back. onDestroy clears
 * pending messages so the delayed step does not run after the screen is gone.
 */
package com.evvito.mvp.activity.blz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ResultDialogEntity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.mvp.databinder.SuccessBinder;
import com.evvito.mvp.delegate.SuccessDelegate;

import org.greenrobot.eventbus.EventBus;

public class SuccessActivity extends BaseDataBindActivity<SuccessDelegate, SuccessBinder> {


    /**
     * All three arrays are indexed by type, so each one needs entries for indices 0 through 2.
     */
    String[] titile;
    String[] content;
    String[] toast;

    @Override
    protected Class<SuccessDelegate> getDelegateClass() {
        return SuccessDelegate.class;
    }

    @Override
    public SuccessBinder getDataBinder(SuccessDelegate viewDelegate) {
        return new SuccessBinder(viewDelegate);
    }

    /**
     * Set once in getIntentData and read later by the handler.
     */
    private int type;
    public static final int type_registered = 0;
    public static final int type_change_pass = 1;
    public static final int type_quick_setup = 2;

    /**
     * type should be one of the type_ constants, since it is used directly as an array index.
     */
    public static void startAct(Context activity,
                                int type
    ) {
        Intent intent = new Intent(activity, SuccessActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    private void getIntentData() {
        // A missing extra defaults to 0, which is the registration case.
        type = getIntent().getIntExtra("type", 0);
        titile = CommonUtils.getStringArray(R.array.sa_select_success_title);
        content = CommonUtils.getStringArray(R.array.sa_select_success_content);
        toast = CommonUtils.getStringArray(R.array.sa_select_success_toast);
        // A type outside the arrays' bounds would throw here.
        initToolbar(new ToolbarBuilder().setTitle(titile[type]));
        viewDelegate.viewHolder.tv_content.setText(content[type]);
        viewDelegate.viewHolder.tv_toast.setText(toast[type]);
        // Schedules the follow-up step for 2000 ms after the texts are shown.
        handler.sendEmptyMessageDelayed(291, 2000);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 291:
                    // Registration does not call onBackPressed. Its only follow-up is the EventBus
                    // post, and any other action is left to subscribers.
                    if (type == type_registered) {
                        ResultDialogEntity resultDialogEntity = new ResultDialogEntity();
                        resultDialogEntity.setCode("3");
                        EventBus.getDefault().post(resultDialogEntity);
                    } else if (type_change_pass == type) {
                        onBackPressed();
                    } else if (type_quick_setup == type) {
                        onBackPressed();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed 291 message if the screen closes before it fires.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        getIntentData();
    }

    /**
     * This screen sends no requests, so there are no responses to handle.
     */
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }
}
