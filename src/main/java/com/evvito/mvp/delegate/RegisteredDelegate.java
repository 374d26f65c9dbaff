/*
 * The registration form: phone, SMS code (with its get-code button), password and invite code
 * fields, the terms checkbox (iv_select) with the agreement and privacy-policy links, the register
 * button and the registration-help link. RegisteredFragment wires them.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;

public class RegisteredDelegate extends BaseDelegate {
    /**
     * Null until initView has run; RegisteredFragment reads every form field through it, so its
     * wiring must come after.
     */
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_registered;
    }

    public static class ViewHolder {
        public View rootView;
        /**
         * The holder only finds these fields; it sets no input type, length limit, listener or
         * text on any of them.
         */
        public EditText et_phone;
        public EditText et_code;
        /**
         * tv_get_code and the other TextView fields act as tap targets; none has a click listener
         * attached here.
         */
        public TextView tv_get_code;
        public EditText et_pass;
        public EditText et_invite_code;
        /**
         * iv_select is a plain ImageView, which keeps no checked state of its own, so whether the
         * terms are accepted must be tracked by the code handling its clicks.
         */
        public ImageView iv_select;
        public TextView tv_agreement;
        public TextView tv_privacy_policy;
        public TextView tv_registered;
        public TextView tv_registration_issues;

        /**
         * A missing id leaves its field null with no error here; the failure comes only where that
         * field is first used.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.et_phone = (EditText) rootView.findViewById(R.id.et_phone);
            this.et_code = (EditText) rootView.findViewById(R.id.et_code);
            this.tv_get_code = (TextView) rootView.findViewById(R.id.tv_get_code);
            this.et_pass = (EditText) rootView.findViewById(R.id.et_pass);
            this.et_invite_code = (EditText) rootView.findViewById(R.id.et_invite_code);
            this.iv_select = (ImageView) rootView.findViewById(R.id.iv_select);
            this.tv_agreement = (TextView) rootView.findViewById(R.id.tv_agreement);
            this.tv_privacy_policy = (TextView) rootView.findViewById(R.id.tv_privacy_policy);
            this.tv_registered = (TextView) rootView.findViewById(R.id.tv_registered);
            this.tv_registration_issues = (TextView) rootView.findViewById(R.id.tv_registration_issues);
        }
    }
}
