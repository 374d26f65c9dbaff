/*
 * Resolves the views of a screen with a name label, a switch, an invite RoundButton and an
 * invite-count label. initView only builds the ViewHolder, leaving text, switch state and clicks
 * to users of the public viewHolder.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.view.RoundButton;
import com.kyleduo.switchbutton.SwitchButton;
import com.evvito.R;

public class SolidOperationSetDelegate extends BaseDelegate {
    public ViewHolder viewHolder;
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    public static class ViewHolder {
        public View rootView;
        public TextView tv_name;
        public SwitchButton switchButton;
        public RoundButton tv_invite;
        public TextView tv_invite_num;

        /**
         * Each lookup is cast to the expected type; a mismatch in the layout throws at
         * construction, while a missing id leaves the field null.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_name = (TextView) rootView.findViewById(R.id.tv_name);
            this.switchButton = (SwitchButton) rootView.findViewById(R.id.switchButton);
            this.tv_invite = (RoundButton) rootView.findViewById(R.id.tv_invite);
            this.tv_invite_num = (TextView) rootView.findViewById(R.id.tv_invite_num);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_solid_operation_set;
    }
}
