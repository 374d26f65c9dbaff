/*
 * Lets the user edit their nickname. The input starts with the stored value, and the save text on
 * the right of the toolbar rejects empty or too-short names before sending the edit request. The
 * request carries the current stored brief alongside the new nickname. A 291 reply replaces the
 * stored login info and closes the screen.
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
import com.evvito.mvp.databinder.ChangeNickBinder;
import com.evvito.mvp.delegate.ChangeNickDelegate;

/**
 * 修改昵称
 */

public class ChangeNickActivity extends BaseDataBindActivity<ChangeNickDelegate, ChangeNickBinder> {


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
    protected Class<ChangeNickDelegate> getDelegateClass() {
        return ChangeNickDelegate.class;
    }

    /**
     * 获取data bind
     *
     * @param viewDelegate
     * @return
     */
    @Override
    public ChangeNickBinder getDataBinder(ChangeNickDelegate viewDelegate) {
        return new ChangeNickBinder(viewDelegate);
    }

    /**
     * 绑定事件监听
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_modify)+CommonUtils.getString(R.string.str_nike_name)).setSubTitle(CommonUtils.getString(R.string.str_save)));
        // Reads the stored login info; the input is prefilled from its nickname.
        userLoginInfo = UserLoginInfo.getLoginInfo();
        viewDelegate.viewHolder.et_input.setText(userLoginInfo.getNickName());
    }

    @Override
    protected void clickRightTv() {
        super.clickRightTv();
        // Empty input is checked first, so it gets its own message rather than the length message.
        if (TextUtils.isEmpty(viewDelegate.viewHolder.et_input.getText().toString())) {
            ToastUtil.show(CommonUtils.getString(R.string.str_toast_input_nike_name));
        } else if (viewDelegate.viewHolder.et_input.getText().toString().length() < 4) {
            ToastUtil.show(CommonUtils.getString(R.string.str_hint_nike_name));
        } else {
            // Read again just before sending, so the id and brief come from the latest stored info
            // rather than the copy loaded when the screen opened.
            userLoginInfo = UserLoginInfo.getLoginInfo();
            // The numeric id is turned into a String by appending "".
            addRequest(binder.user_editUserInfo(userLoginInfo.getId() + "", viewDelegate.viewHolder.et_input.getText().toString(), userLoginInfo.getBrief(), this));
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
