/*
 * The real-trader screen (live trading), opened from the home indicator tabs and the alert pages
 * (plain) or from a trader of the alert overview (startAct with the trader's leaderId). It shows
 * the real-trader settings view: the trader line names the trader given, else the feature, and the
 * invite button opens the invite screen for a logged-in user. The app has no request that reads
 * or changes a trader subscription or the invite count, so the switch and the count stay hidden.
 */
package com.evvito.mvp.activity.blz;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.activity.user.InviteFriendsActivity;
import com.evvito.mvp.databinder.SolidOperationBinder;
import com.evvito.mvp.delegate.SolidOperationDelegate;

/**
 * 实盘高手
 */
public class SolidOperationActivity extends BaseDataBindActivity<SolidOperationDelegate, SolidOperationBinder> {

    String leaderId;

    public static void startAct(Context context, String leaderId) {
        Intent intent = new Intent(context, SolidOperationActivity.class);
        intent.putExtra("leaderId", leaderId);
        context.startActivity(intent);
    }

    @Override
    protected Class<SolidOperationDelegate> getDelegateClass() {
        return SolidOperationDelegate.class;
    }

    @Override
    public SolidOperationBinder getDataBinder(SolidOperationDelegate viewDelegate) {
        return new SolidOperationBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        leaderId = getIntent().getStringExtra("leaderId");
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_solid_operation)));
        viewDelegate.viewHolder.tv_name.setText(TextUtils.isEmpty(leaderId)
                ? CommonUtils.getString(R.string.str_solid_operation)
                : CommonUtils.getString(R.string.str_solid_operation_leader, leaderId));
        viewDelegate.viewHolder.switchButton.setVisibility(View.GONE);
        viewDelegate.viewHolder.tv_invite_num.setVisibility(View.GONE);
        viewDelegate.viewHolder.tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserLoginInfo.isLoginAndToLogin(SolidOperationActivity.this)) {
                    startActivity(new Intent(SolidOperationActivity.this, InviteFriendsActivity.class));
                }
            }
        });
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
    }
}
