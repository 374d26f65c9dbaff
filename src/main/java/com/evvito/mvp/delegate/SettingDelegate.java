/*
 * Holds the views of the settings screen: a switch, the price-rate row with its hint text, the
 * update and logout rows and a version label. initView only looks these views up and attaches no
 * listeners or text, so all behaviour comes from code that uses the public viewHolder.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.kyleduo.switchbutton.SwitchButton;
import com.evvito.R;

public class SettingDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    /**
     * Resolves each view once by id; a view of another type at an id makes its cast throw, and a
     * missing id leaves the field null.
     */
    public static class ViewHolder {
        public View rootView;
        public SwitchButton switchButton;
        public TextView tv_show_price_rate_toast;
        public LinearLayout lin_show_price_rate;
        public LinearLayout lin_updata;
        public LinearLayout lin_logout;
        public TextView tv_now_version;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.switchButton = (SwitchButton) rootView.findViewById(R.id.switchButton);
            this.tv_show_price_rate_toast = (TextView) rootView.findViewById(R.id.tv_show_price_rate_toast);
            this.lin_show_price_rate = (LinearLayout) rootView.findViewById(R.id.lin_show_price_rate);
            this.lin_updata = (LinearLayout) rootView.findViewById(R.id.lin_updata);
            this.lin_logout = (LinearLayout) rootView.findViewById(R.id.lin_logout);
            this.tv_now_version = (TextView) rootView.findViewById(R.id.tv_now_version);
        }
    }


    /**
     * Layout whose ids the ViewHolder constructor reads.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
}
