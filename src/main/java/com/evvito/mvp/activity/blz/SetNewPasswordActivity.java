/*
 * Finding a password, step two, for the phone checked in step one (extra "phone"): the new
 * password typed twice; "next" refuses empty or differing entries, otherwise sends
 * findBackPassword (291) and, when the server accepts it, shows the success screen for a changed
 * password and closes.
 */
package com.evvito.mvp.activity.blz;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evvito.R;
import com.evvito.mvp.databinder.SetNewPasswordBinder;
import com.evvito.mvp.delegate.SetNewPasswordDelegate;
import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;

public class SetNewPasswordActivity extends BaseDataBindActivity<SetNewPasswordDelegate, SetNewPasswordBinder> {

    /**
     * The phone is only stored as the "phone" extra; it is read back from the intent each time the
     * request is sent, not cached in a field.
     */
    public static void startAct(Context context, String phone) {
        Intent intent = new Intent(context, SetNewPasswordActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected Class<SetNewPasswordDelegate> getDelegateClass() {
        return SetNewPasswordDelegate.class;
    }

    @Override
    public SetNewPasswordBinder getDataBinder(SetNewPasswordDelegate viewDelegate) {
        return new SetNewPasswordBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_find_password)));
        viewDelegate.viewHolder.tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read at tap time, so later edits count on the next tap.
                String newPassword = viewDelegate.viewHolder.et_input1.getText().toString();
                String checkPassword = viewDelegate.viewHolder.et_input2.getText().toString();
                // The emptiness check runs first, so two empty fields are refused instead of
                // passing the equality test below; nothing is sent in that case.
                if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(checkPassword)) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_login_et_pass));
                } else if (!newPassword.equals(checkPassword)) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_password_differ));
                } else {
                    // Both entries go to the server even though they are equal here; nothing
                    // blocks repeat taps, so each tap on next can send another request.
                    addRequest(binder.findBackPassword(getIntent().getStringExtra("phone"), newPassword, checkPassword, SetNewPasswordActivity.this));
                }
            }
        });
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // Request code 291 is the findBackPassword reply; finish() removes this step so
                // that Back from the success screen does not return to the password form.
                SuccessActivity.startAct(this, SuccessActivity.type_change_pass);
                finish();
                break;
        }
    }
}
