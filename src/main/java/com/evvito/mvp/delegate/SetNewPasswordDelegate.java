/*
 * Binds the set-new-password screen: a toolbar with back, subtitle and three icon slots, each
 * paired with a point frame, plus two labelled password inputs and a next control. initView builds
 * the ViewHolder, then writes both input labels by joining two string resources. Reading the
 * inputs, comparing them and acting on tv_next are left to code that uses viewHolder.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.view.IconFontTextview;
import com.fivefivelike.mybaselibrary.view.materialedittext.MaterialEditText;
import com.evvito.R;

public class SetNewPasswordDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    public static class ViewHolder {
        public View rootView;
        /**
         * v_status has no cast because it is held only as a plain View.
         */
        public View v_status;
        /**
         * The toolbar fields come from the same layout. Each icon slot has a matching view_*_point
         * frame, for example toolbar_img1 with view_img1_point.
         */
        public IconFontTextview toolbar_back;
        public FrameLayout view_back_point;
        public TextView toolbar_back_txt;
        public LinearLayout toolbar_lin_back;
        public FrameLayout fl_content;
        public IconFontTextview toolbar_subtitle;
        public FrameLayout view_subtitle_point;
        public IconFontTextview toolbar_img2;
        public FrameLayout view_img2_point;
        public IconFontTextview toolbar_img1;
        public FrameLayout view_img1_point;
        public IconFontTextview toolbar_img;
        public FrameLayout view_img_point;
        public TextView toolbar_title;
        public LinearLayout layout_title_bar;
        public TextView tv_input_label1;
        /**
         * et_input1 and et_input2 sit under the labels written in initView. This class neither
         * reads nor compares their text.
         */
        public MaterialEditText et_input1;
        public LinearLayout lin_input1;
        public TextView tv_input_label2;
        public MaterialEditText et_input2;
        public LinearLayout lin_input2;
        public TextView tv_next;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.v_status = rootView.findViewById(R.id.v_status);
            this.toolbar_back = (IconFontTextview) rootView.findViewById(R.id.toolbar_back);
            this.view_back_point = (FrameLayout) rootView.findViewById(R.id.view_back_point);
            this.toolbar_back_txt = (TextView) rootView.findViewById(R.id.toolbar_back_txt);
            this.toolbar_lin_back = (LinearLayout) rootView.findViewById(R.id.toolbar_lin_back);
            this.fl_content = (FrameLayout) rootView.findViewById(R.id.fl_content);
            this.toolbar_subtitle = (IconFontTextview) rootView.findViewById(R.id.toolbar_subtitle);
            this.view_subtitle_point = (FrameLayout) rootView.findViewById(R.id.view_subtitle_point);
            this.toolbar_img2 = (IconFontTextview) rootView.findViewById(R.id.toolbar_img2);
            this.view_img2_point = (FrameLayout) rootView.findViewById(R.id.view_img2_point);
            this.toolbar_img1 = (IconFontTextview) rootView.findViewById(R.id.toolbar_img1);
            this.view_img1_point = (FrameLayout) rootView.findViewById(R.id.view_img1_point);
            this.toolbar_img = (IconFontTextview) rootView.findViewById(R.id.toolbar_img);
            this.view_img_point = (FrameLayout) rootView.findViewById(R.id.view_img_point);
            this.toolbar_title = (TextView) rootView.findViewById(R.id.toolbar_title);
            this.layout_title_bar = (LinearLayout) rootView.findViewById(R.id.layout_title_bar);
            this.tv_input_label1 = (TextView) rootView.findViewById(R.id.tv_input_label1);
            this.et_input1 = (MaterialEditText) rootView.findViewById(R.id.et_input1);
            this.lin_input1 = (LinearLayout) rootView.findViewById(R.id.lin_input1);
            this.tv_input_label2 = (TextView) rootView.findViewById(R.id.tv_input_label2);
            this.et_input2 = (MaterialEditText) rootView.findViewById(R.id.et_input2);
            this.lin_input2 = (LinearLayout) rootView.findViewById(R.id.lin_input2);
            this.tv_next = (TextView) rootView.findViewById(R.id.tv_next);

        }
    }

    @Override
    protected int getLayoutId() {
        // Every id in ViewHolder must exist in this layout, toolbar ids included.
        return R.layout.activity_set_new_password;
    }

    @Override
    public void initView() {
        // Must come before the label writes, which dereference viewHolder.
        viewHolder = new ViewHolder(getRootView());
        // The label is the two strings joined with no separator, so any space between the words
        // must be part of the resources. The confirm label below is built the same way from
        // str_confirm.
        viewHolder.tv_input_label1.setText(CommonUtils.getString(R.string.str_new) + CommonUtils.getString(R.string.str_login_label_pass));
        viewHolder.tv_input_label2.setText(CommonUtils.getString(R.string.str_confirm) + CommonUtils.getString(R.string.str_login_label_pass));
    }

}
