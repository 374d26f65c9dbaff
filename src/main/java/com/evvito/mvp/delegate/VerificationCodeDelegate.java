/*
 * The first step of finding a password: the phone field, the SMS code field with its get-code
 * button, and the next button. FindPassWordActivity wires them.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;

public class VerificationCodeDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    public static class ViewHolder {
        public View rootView;
        public EditText et_phone;
        public EditText et_code;
        public TextView tv_get_code;
        public TextView tv_next;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.et_phone = (EditText) rootView.findViewById(R.id.et_phone);
            this.et_code = (EditText) rootView.findViewById(R.id.et_code);
            this.tv_get_code = (TextView) rootView.findViewById(R.id.tv_get_code);
            this.tv_next = (TextView) rootView.findViewById(R.id.tv_next);
        }
    }
}
