/*
 * Supplies the login form's layout. In initView it binds the phone and password fields, the
 * forgot-password link and the login button into a public ViewHolder for the owning screen to read
 * and wire up.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;

public class LoginDelegate extends BaseDelegate {

    /**
     * Null until initView has run.
     */
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder=new ViewHolder(getRootView());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * Each field is found once by id in the constructor. A cast that doesn't match the layout's
     * view type throws ClassCastException, and an absent id leaves the field null.
     */
    public static class ViewHolder {
        public View rootView;
        public EditText et_phone;
        public LinearLayout lin_phone;
        public EditText et_pass;
        public TextView tv_forget_pass;
        public LinearLayout lin_pass;
        public TextView tv_login;
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.et_phone = (EditText) rootView.findViewById(R.id.et_phone);
            this.lin_phone = (LinearLayout) rootView.findViewById(R.id.lin_phone);
            this.et_pass = (EditText) rootView.findViewById(R.id.et_pass);
            this.tv_forget_pass = (TextView) rootView.findViewById(R.id.tv_forget_pass);
            this.lin_pass = (LinearLayout) rootView.findViewById(R.id.lin_pass);
            this.tv_login = (TextView) rootView.findViewById(R.id.tv_login);
        }
    }
}
