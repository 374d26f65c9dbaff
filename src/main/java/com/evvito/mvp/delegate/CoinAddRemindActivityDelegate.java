/*
 * Inflates the coin reminder settings layout and, in initView, gathers its views into a public
 * ViewHolder. No state or listeners are set here, so another class reads the switches and lists
 * and fills the text. The holder groups a list with an add row, then four numbered setting rows,
 * plus a container for other reminders.
 */
package com.evvito.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.kyleduo.switchbutton.SwitchButton;
import com.evvito.R;

public class CoinAddRemindActivityDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_add_remind_activity;
    }

    /**
     * Each field is looked up once by id and cast to its declared type. An id absent from the
     * layout leaves the field null, and a mismatched view type throws ClassCastException when the
     * holder is built.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView tv_toast;
        public RecyclerView rc_wave;
        public LinearLayout lin_add;
        public LinearLayout lin_wave;
        public TextView tv_content1;
        /**
         * The toggles are SwitchButton views from the kyleduo switchbutton library, not platform
         * Switch widgets, so the layout must declare that class for these casts to succeed.
         */
        public SwitchButton switchButton1;
        public LinearLayout lin_setting1;
        /**
         * Row 2 holds a RecyclerView instead of a switch and text pair, so there is no
         * switchButton2 or tv_content2. Rows 3 and 4 each add an edit text beside their switch.
         */
        public RecyclerView rv_transfer;
        public LinearLayout lin_setting2;
        public TextView tv_content3;
        public TextView tv_edit3;
        public SwitchButton switchButton3;
        public LinearLayout lin_setting3;
        public TextView tv_content4;
        public TextView tv_edit4;
        public SwitchButton switchButton4;
        public LinearLayout lin_setting4;
        public LinearLayout lin_other_remind;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_toast = (TextView) rootView.findViewById(R.id.tv_toast);
            this.rc_wave = (RecyclerView) rootView.findViewById(R.id.rc_wave);
            this.lin_add = (LinearLayout) rootView.findViewById(R.id.lin_add);
            this.lin_wave = (LinearLayout) rootView.findViewById(R.id.lin_wave);
            this.tv_content1 = (TextView) rootView.findViewById(R.id.tv_content1);
            this.switchButton1 = (SwitchButton) rootView.findViewById(R.id.switchButton1);
            this.lin_setting1 = (LinearLayout) rootView.findViewById(R.id.lin_setting1);
            this.rv_transfer = (RecyclerView) rootView.findViewById(R.id.rv_transfer);
            this.lin_setting2 = (LinearLayout) rootView.findViewById(R.id.lin_setting2);
            this.tv_content3 = (TextView) rootView.findViewById(R.id.tv_content3);
            this.tv_edit3 = (TextView) rootView.findViewById(R.id.tv_edit3);
            this.switchButton3 = (SwitchButton) rootView.findViewById(R.id.switchButton3);
            this.lin_setting3 = (LinearLayout) rootView.findViewById(R.id.lin_setting3);
            this.tv_content4 = (TextView) rootView.findViewById(R.id.tv_content4);
            this.tv_edit4 = (TextView) rootView.findViewById(R.id.tv_edit4);
            this.switchButton4 = (SwitchButton) rootView.findViewById(R.id.switchButton4);
            this.lin_setting4 = (LinearLayout) rootView.findViewById(R.id.lin_setting4);
            this.lin_other_remind = (LinearLayout) rootView.findViewById(R.id.lin_other_remind);
        }
    }
}
