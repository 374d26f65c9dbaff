/*
 * Binds the alert-type settings screen: nine titled groups of radio buttons, each held in a
 * MyRadioGroup, and fills the nine titles from one string array when the view initialises. The
 * price, violent, transfer, explosion, boll and kdj groups have four choices each, while
 * announcement, big and point have two. No selection, default or listener is set here. Other code
 * reads and wires the buttons through the public viewHolder after initView.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.view.MyRadioGroup;
import com.evvito.R;

public class RemindTypeDelegate extends BaseDelegate {
    /**
     * Null until initView runs, and replaced by a fresh holder on each initView call.
     */
    public ViewHolder viewHolder;

    /**
     * Fields follow the screen order: each group is a title, its buttons, then the group itself.
     * The title's number gives its position in the title array.
     */
    public static class ViewHolder {
        public View rootView;
        /**
         * tv_tutorial and tv_test are bound here but get no text or click handling in this class.
         */
        public TextView tv_tutorial;
        public TextView tv_test;
        public TextView tv_title1;
        public RadioButton rb_price_no;
        public RadioButton rb_price_push;
        public RadioButton rb_price_push_sms;
        public RadioButton rb_price_push_push_phone;
        /**
         * rg_price wraps the four price buttons above. Nothing here checks one, so the starting
         * selection comes from the layout or from the code that reads viewHolder.
         */
        public MyRadioGroup rg_price;
        public TextView tv_title2;
        public RadioButton rb_violent_no;
        public RadioButton rb_violent_push;
        public RadioButton rb_violent_push_sms;
        public RadioButton rb_violent_push_push_phone;
        public MyRadioGroup rg_violent;
        public TextView tv_title3;
        public RadioButton rb_transfer_no;
        public RadioButton rb_transfer_push;
        public RadioButton rb_transfer_push_sms;
        public RadioButton rb_transfer_push_push_phone;
        public MyRadioGroup rg_transfer;
        public TextView tv_title4;
        public RadioButton rb_explosion_no;
        public RadioButton rb_explosion_push;
        public RadioButton rb_explosion_push_sms;
        public RadioButton rb_explosion_push_push_phone;
        public MyRadioGroup rg_explosion;
        public TextView tv_title5;
        /**
         * The announcement, big and point groups have only _no and _push buttons, so code that
         * handles all groups alike must not expect _push_sms or _push_push_phone fields for them.
         */
        public RadioButton rb_announcement_no;
        public RadioButton rb_announcement_push;
        public MyRadioGroup rg_announcement;
        public TextView tv_title6;
        public RadioButton rb_big_no;
        public RadioButton rb_big_push;
        public MyRadioGroup rg_big;
        public TextView tv_title7;
        public RadioButton rb_point_no;
        public RadioButton rb_point_push;
        public MyRadioGroup rg_point;
        public TextView tv_title8;
        public RadioButton rb_boll_no;
        public RadioButton rb_boll_push;
        public RadioButton rb_boll_push_sms;
        public RadioButton rb_boll_push_push_phone;
        public MyRadioGroup rg_boll;
        public TextView tv_title9;
        public RadioButton rb_kdj_no;
        public RadioButton rb_kdj_push;
        public RadioButton rb_kdj_push_sms;
        public RadioButton rb_kdj_push_push_phone;
        public MyRadioGroup rg_kdj;


        /**
         * Each lookup casts to the declared widget type, so an id whose layout element has another
         * class throws ClassCastException here. A missing id leaves the field null, which only
         * fails later when the field is used.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_tutorial = (TextView) rootView.findViewById(R.id.tv_tutorial);
            this.tv_test = (TextView) rootView.findViewById(R.id.tv_test);
            this.tv_title1 = (TextView) rootView.findViewById(R.id.tv_title1);
            this.rb_price_no = (RadioButton) rootView.findViewById(R.id.rb_price_no);
            this.rb_price_push = (RadioButton) rootView.findViewById(R.id.rb_price_push);
            this.rb_price_push_sms = (RadioButton) rootView.findViewById(R.id.rb_price_push_sms);
            this.rb_price_push_push_phone = (RadioButton) rootView.findViewById(R.id.rb_price_push_push_phone);
            this.rg_price = (MyRadioGroup) rootView.findViewById(R.id.rg_price);
            this.tv_title2 = (TextView) rootView.findViewById(R.id.tv_title2);
            this.rb_violent_no = (RadioButton) rootView.findViewById(R.id.rb_violent_no);
            this.rb_violent_push = (RadioButton) rootView.findViewById(R.id.rb_violent_push);
            this.rb_violent_push_sms = (RadioButton) rootView.findViewById(R.id.rb_violent_push_sms);
            this.rb_violent_push_push_phone = (RadioButton) rootView.findViewById(R.id.rb_violent_push_push_phone);
            this.rg_violent = (MyRadioGroup) rootView.findViewById(R.id.rg_violent);
            this.tv_title3 = (TextView) rootView.findViewById(R.id.tv_title3);
            this.rb_transfer_no = (RadioButton) rootView.findViewById(R.id.rb_transfer_no);
            this.rb_transfer_push = (RadioButton) rootView.findViewById(R.id.rb_transfer_push);
            this.rb_transfer_push_sms = (RadioButton) rootView.findViewById(R.id.rb_transfer_push_sms);
            this.rb_transfer_push_push_phone = (RadioButton) rootView.findViewById(R.id.rb_transfer_push_push_phone);
            this.rg_transfer = (MyRadioGroup) rootView.findViewById(R.id.rg_transfer);
            this.tv_title4 = (TextView) rootView.findViewById(R.id.tv_title4);
            this.rb_explosion_no = (RadioButton) rootView.findViewById(R.id.rb_explosion_no);
            this.rb_explosion_push = (RadioButton) rootView.findViewById(R.id.rb_explosion_push);
            this.rb_explosion_push_sms = (RadioButton) rootView.findViewById(R.id.rb_explosion_push_sms);
            this.rb_explosion_push_push_phone = (RadioButton) rootView.findViewById(R.id.rb_explosion_push_push_phone);
            this.rg_explosion = (MyRadioGroup) rootView.findViewById(R.id.rg_explosion);
            this.tv_title5 = (TextView) rootView.findViewById(R.id.tv_title5);
            this.rb_announcement_no = (RadioButton) rootView.findViewById(R.id.rb_announcement_no);
            this.rb_announcement_push = (RadioButton) rootView.findViewById(R.id.rb_announcement_push);
            this.rg_announcement = (MyRadioGroup) rootView.findViewById(R.id.rg_announcement);
            this.tv_title6 = (TextView) rootView.findViewById(R.id.tv_title6);
            this.rb_big_no = (RadioButton) rootView.findViewById(R.id.rb_big_no);
            this.rb_big_push = (RadioButton) rootView.findViewById(R.id.rb_big_push);
            this.rg_big = (MyRadioGroup) rootView.findViewById(R.id.rg_big);
            this.tv_title7 = (TextView) rootView.findViewById(R.id.tv_title7);
            this.rb_point_no = (RadioButton) rootView.findViewById(R.id.rb_point_no);
            this.rb_point_push = (RadioButton) rootView.findViewById(R.id.rb_point_push);
            this.rg_point = (MyRadioGroup) rootView.findViewById(R.id.rg_point);
            this.tv_title8 = (TextView) rootView.findViewById(R.id.tv_title8);
            this.rb_boll_no = (RadioButton) rootView.findViewById(R.id.rb_boll_no);
            this.rb_boll_push = (RadioButton) rootView.findViewById(R.id.rb_boll_push);
            this.rb_boll_push_sms = (RadioButton) rootView.findViewById(R.id.rb_boll_push_sms);
            this.rb_boll_push_push_phone = (RadioButton) rootView.findViewById(R.id.rb_boll_push_push_phone);
            this.rg_boll = (MyRadioGroup) rootView.findViewById(R.id.rg_boll);
            this.tv_title9 = (TextView) rootView.findViewById(R.id.tv_title9);
            this.rb_kdj_no = (RadioButton) rootView.findViewById(R.id.rb_kdj_no);
            this.rb_kdj_push = (RadioButton) rootView.findViewById(R.id.rb_kdj_push);
            this.rb_kdj_push_sms = (RadioButton) rootView.findViewById(R.id.rb_kdj_push_sms);
            this.rb_kdj_push_push_phone = (RadioButton) rootView.findViewById(R.id.rb_kdj_push_push_phone);
            this.rg_kdj = (MyRadioGroup) rootView.findViewById(R.id.rg_kdj);

        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound above, including the nine rg_ groups and their
        // buttons.
        return R.layout.fragment_remind_type;
    }

    @Override
    public void initView() {
        // Created first because every title assignment below goes through it.
        viewHolder = new ViewHolder(getRootView());
        // The array needs at least nine entries. With fewer, ArrayIndexOutOfBoundsException is
        // thrown at the first missing index, after the earlier titles are already set. Entries
        // past the ninth are ignored.
        String[] remindTypeTitle = CommonUtils.getStringArray(R.array.sa_select_remind_all_title);
        // Title n takes entry n-1; for example, tv_title5 gets remindTypeTitle[4]. Reordering the
        // array therefore renames the groups without moving their buttons.
        viewHolder.tv_title1.setText(remindTypeTitle[0]);
        viewHolder.tv_title2.setText(remindTypeTitle[1]);
        viewHolder.tv_title3.setText(remindTypeTitle[2]);
        viewHolder.tv_title4.setText(remindTypeTitle[3]);
        viewHolder.tv_title5.setText(remindTypeTitle[4]);
        viewHolder.tv_title6.setText(remindTypeTitle[5]);
        viewHolder.tv_title7.setText(remindTypeTitle[6]);
        viewHolder.tv_title8.setText(remindTypeTitle[7]);
        viewHolder.tv_title9.setText(remindTypeTitle[8]);
    }

}
