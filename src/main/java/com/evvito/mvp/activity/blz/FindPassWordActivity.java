/*
 * Finding a password, step one: the user types the phone, asks for an SMS code (291; the button
 * then counts down 60 s) and types it; "next" has the server check the code for that phone (292)
 * and, when it is right, opens step two (SetNewPasswordActivity) for the phone and closes.
 */
package com.evvito.mvp.activity.blz;

import android.text.TextUtils;
import android.view.View;

import com.evvito.R;
import com.evvito.mvp.databinder.FindPassWordBinder;
import com.evvito.mvp.delegate.VerificationCodeDelegate;
import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;

public class FindPassWordActivity extends BaseDataBindActivity<VerificationCodeDelegate, FindPassWordBinder> {

    /**
     * The phone whose code was sent for checking; step two resets this phone's password.
     */
    String checkedPhone;

    @Override
    protected Class<VerificationCodeDelegate> getDelegateClass() {
        return VerificationCodeDelegate.class;
    }

    @Override
    public FindPassWordBinder getDataBinder(VerificationCodeDelegate viewDelegate) {
        return new FindPassWordBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_find_password)));
        viewDelegate.viewHolder.tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = viewDelegate.viewHolder.et_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_login_et_phone));
                } else {
                    addRequest(binder.sendCodeForgotPassword(phone, FindPassWordActivity.this));
                }
            }
        });
        viewDelegate.viewHolder.tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = viewDelegate.viewHolder.et_phone.getText().toString();
                String code = viewDelegate.viewHolder.et_code.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_login_et_phone));
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_et_code));
                } else {
                    checkedPhone = phone;
                    addRequest(binder.checkCodeByPhone(phone, code, FindPassWordActivity.this));
                }
            }
        });
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                addRequest(UiHeplUtils.getCode(viewDelegate.viewHolder.tv_get_code, 60L));
                break;
            case 292:
                SetNewPasswordActivity.startAct(this, checkedPhone);
                finish();
                break;
        }
    }
}
