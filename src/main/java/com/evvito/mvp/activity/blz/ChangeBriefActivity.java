/*
 * Lets the user edit their profile brief. The input starts with the stored value, and the save
 * text on the right of the toolbar checks the input and sends the edit request. The request
 * carries the current stored nickname alongside the new brief. A 291 reply replaces the stored
 * login info and closes the screen.
 */
package com.evvito.mvp.activity.blz;

import android.text.TextUtils;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.evvito.R;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.databinder.ChangeBriefBinder;
import com.evvito.mvp.delegate.ChangeBriefDelegate;

/**
 * 修改简介
 */

public class ChangeBriefActivity extends BaseDataBindActivity<ChangeBriefDelegate, ChangeBriefBinder> {
    /**
     * 全局用户信息model
     */
    UserLoginInfo userLoginInfo;

    /**
     * 设置返回当前delgate
     *
     * @return
     */
    @Override
    protected Class<ChangeBriefDelegate> getDelegateClass() {
        return ChangeBriefDelegate.class;
    }

    /**
     * 获取data bind
     *
     * @param viewDelegate
     * @return
     */
    @Override
    public ChangeBriefBinder getDataBinder(ChangeBriefDelegate viewDelegate) {
        return new ChangeBriefBinder(viewDelegate);
    }

    /**
     * 绑定事件监听
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_modify) + CommonUtils.getString(R.string.str_Introduction)).setSubTitle(CommonUtils.getString(R.string.str_save)));
        // Reads the stored login info; the input is prefilled from its brief.
        userLoginInfo = UserLoginInfo.getLoginInfo();
        viewDelegate.viewHolder.et_input.setText(userLoginInfo.getBrief());
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // TextUtils.isEmpty only tests for zero length, so a brief made only of spaces, such as "
        // ", passes and is sent.
        if (TextUtils.isEmpty(viewDelegate.viewHolder.et_input.getText().toString())) {
            ToastUtil.show(CommonUtils.getString(R.string.str_toast_introduction));
        } else {
            // Read again just before sending, so the id and nickname come from the latest stored
            // info rather than the copy loaded when the screen opened.
            userLoginInfo = UserLoginInfo.getLoginInfo();
            // The numeric id is turned into a String by appending "".
            addRequest(binder.user_editUserInfo(userLoginInfo.getId() + "", userLoginInfo.getNickName(), viewDelegate.viewHolder.et_input.getText().toString(), this));
        }
    }

    @Override
    protected void onServiceSuccess(String json, String mess, int state, int requestCode) {
        switch (requestCode) {
            case 291:
                // The reply is parsed as the full updated user and stored with addNewLoginInfo
                // before the screen finishes.
                UserLoginInfo userLogininfo = GsonUtil.getInstance().toObj(json, UserLoginInfo.class);
                UserLoginInfo.addNewLoginInfo(userLogininfo);
                finish();
                break;
        }
    }
}
