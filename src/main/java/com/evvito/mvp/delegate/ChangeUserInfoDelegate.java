/*
 * Inflates the edit-profile layout and, in initView, collects its widgets into a public ViewHolder
 * for other code to fill and wire. This class sets no text, images or listeners itself. The holder
 * covers a status view and a toolbar whose back, subtitle and three icon slots each sit beside a
 * FrameLayout named with "point". It also holds a round avatar image, two editable fields for
 * nickname and introduction, and save, back and choose controls.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.view.IconFontTextview;
import com.evvito.R;

import de.hdodenhof.circleimageview.CircleImageView;

import skin.support.widget.SkinCompatToolbar;

public class ChangeUserInfoDelegate extends BaseDelegate {
    /**
     * This field is null until initView builds the holder, and every field in the holder is looked
     * up once from the root view.
     */
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_user_info;
    }

    /**
     * Lookups are by id in the inflated root. An id absent from activity_change_user_info leaves
     * that field null, and a view of a different class than the field's type makes the cast throw
     * ClassCastException.
     */
    public static class ViewHolder {
        public View rootView;
        public View v_status;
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
        /**
         * The toolbar is a SkinCompatToolbar from the skin.support package rather than a plain
         * Toolbar, so the layout must declare that class for the cast to succeed.
         */
        public SkinCompatToolbar toolbar;
        public LinearLayout layout_title_bar;
        /**
         * The avatar is a CircleImageView from the hdodenhof library, which draws its image
         * clipped to a circle.
         */
        public CircleImageView ic_pic;
        /**
         * Both tv_nick_name and tv_introduction are EditText fields, so they accept typing even
         * though their names start with tv.
         */
        public EditText tv_nick_name;
        public EditText tv_introduction;
        public TextView tv_save;
        public TextView tv_back;
        public LinearLayout lin_choose;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.v_status = (View) rootView.findViewById(R.id.v_status);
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
            this.toolbar = (SkinCompatToolbar) rootView.findViewById(R.id.toolbar);
            this.layout_title_bar = (LinearLayout) rootView.findViewById(R.id.layout_title_bar);
            this.ic_pic = (CircleImageView) rootView.findViewById(R.id.ic_pic);
            this.tv_nick_name = (EditText) rootView.findViewById(R.id.tv_nick_name);
            this.tv_introduction = (EditText) rootView.findViewById(R.id.tv_introduction);
            this.tv_save = (TextView) rootView.findViewById(R.id.tv_save);
            this.tv_back = (TextView) rootView.findViewById(R.id.tv_back);
            this.lin_choose = (LinearLayout) rootView.findViewById(R.id.lin_choose);
        }
    }
}
