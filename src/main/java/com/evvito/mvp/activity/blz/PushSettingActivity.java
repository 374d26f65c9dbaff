/*
 * Shows the user's push preference as three mutually exclusive rows, loads the saved choice from
 * the server and sends an update when a different row is tapped. On open it requests the current
 * setting and checks notification permission. The response under code 291 is parsed into a
 * RemindSetBean, which picks the highlighted row; only then are the row clicks wired. selectPush
 * is the shared state: click handlers store the requested row in pendingPush before sending an
 * update, and a successful update (code 292) applies it to selectPush and redraws the icons.
 */
package com.evvito.mvp.activity.blz;

import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.evvito.R;
import com.evvito.entity.bean.blz.RemindSetBean;
import com.evvito.mvp.databinder.PushSettingBinder;
import com.evvito.mvp.delegate.PushSettingDelegate;
import com.evvito.utils.NotificationsUtils;
import com.evvito.utils.UserSet;

public class PushSettingActivity extends BaseDataBindActivity<PushSettingDelegate, PushSettingBinder> {
    /**
     * Filled only by the 291 response, and initView reads it, so initView must not run before that
     * response.
     */
    RemindSetBean remindSetBean;
    /**
     * Index of the chosen row: 0 is lin_push, 1 is lin_nightpush and 2 is lin_nopush, matching the
     * icon order in selectLin.
     */
    int selectPush;
    /**
     * Row index sent in the latest update request; applied to selectPush only on success.
     */
    int pendingPush;

    @Override
    protected Class<PushSettingDelegate> getDelegateClass() {
        return PushSettingDelegate.class;
    }

    @Override
    public PushSettingBinder getDataBinder(PushSettingDelegate viewDelegate) {
        return new PushSettingBinder(viewDelegate);
    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder()
                .setTitle(CommonUtils.getString(R.string.str_push_setting_title)));
        // The reply is handled by the 291 branch of onServiceSuccess, which builds the rows and
        // attaches their click listeners.
        addRequest(binder.selectAllUserSendSetting(this));
        //判断通知栏权限是否开启
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            //通知栏权限未开启，前往开启
            NotificationsUtils.toNotificationEnabledSetting(this);
        } else {
            // Even with notifications already enabled, the notification settings screen is opened
            // unless the UserSet flag isToastPushSetting is set.
            if (!UserSet.getinstance().isToastPushSetting()) {
                NotificationsUtils.toNotificationSetting(this);
            }
        }
    }

    private void initView() {
        // The night flag takes precedence, so with both flags true row 1 is chosen. wxPush true on
        // its own selects row 2 (lin_nopush), which is the row whose click sends wxPush with value
        // 1.
        if (remindSetBean.isWxNightPush()) {
            selectLin(1);
        } else if (remindSetBean.isWxPush()) {
            selectLin(2);
        } else {
            selectLin(0);
        }

        viewDelegate.viewHolder.lin_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected sends nothing, so repeated taps cause
                // no duplicate requests.
                if (selectPush != 0) {
                    pendingPush = 0;
                    // The icons are not changed here; they move only when the 292 success calls
                    // selectLin(pendingPush).
                    addRequest(binder.updateUserSendSetting("wxPush", 0, PushSettingActivity.this));
                }
            }
        });
        viewDelegate.viewHolder.lin_nightpush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPush != 1) {
                    pendingPush = 1;
                    addRequest(binder.updateUserSendSetting("wxNightPush", 1, PushSettingActivity.this));
                }
            }
        });
        viewDelegate.viewHolder.lin_nopush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPush != 2) {
                    pendingPush = 2;
                    addRequest(binder.updateUserSendSetting("wxPush", 1, PushSettingActivity.this));
                }
            }
        });
    }

    /**
     * Sets selectPush and marks exactly one of the three icons. A position outside 0–2 changes
     * selectPush but leaves every icon as it was.
     */
    private void selectLin(int position) {
        selectPush = position;
        if (position == 0) {
            viewDelegate.viewHolder.iv_push.setImageResource(R.drawable.ic_select);
            viewDelegate.viewHolder.iv_nightpush.setImageResource(R.drawable.ic_unselect);
            viewDelegate.viewHolder.iv_nopush.setImageResource(R.drawable.ic_unselect);
        } else if (position == 1) {
            viewDelegate.viewHolder.iv_push.setImageResource(R.drawable.ic_unselect);
            viewDelegate.viewHolder.iv_nightpush.setImageResource(R.drawable.ic_select);
            viewDelegate.viewHolder.iv_nopush.setImageResource(R.drawable.ic_unselect);
        } else if (position == 2) {
            viewDelegate.viewHolder.iv_push.setImageResource(R.drawable.ic_unselect);
            viewDelegate.viewHolder.iv_nightpush.setImageResource(R.drawable.ic_unselect);
            viewDelegate.viewHolder.iv_nopush.setImageResource(R.drawable.ic_select);
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                remindSetBean = GsonUtil.getInstance().toObj(data, RemindSetBean.class);
                initView();
                break;
            case 292:
                // Redraws from the index the click handler already stored, so the highlight moves
                // only after the server accepts the change.
                selectLin(pendingPush);
                break;

        }
    }
}
