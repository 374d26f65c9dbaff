/*
 * Resolves the views of a page that combines a custom toolbar with a tab strip and a pager.
 * initView only builds the ViewHolder; nothing here sets a title, fills the tabs, gives the pager
 * an adapter or links tl_2 with viewpager, so all of that falls to code using the public
 * viewHolder. Every view comes from the single layout fragment_toolbar_paging.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.view.NoSlideViewPager;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.view.IconFontTextview;
import com.tablayout.CommonTabLayout;
import com.evvito.R;

import skin.support.widget.SkinCompatToolbar;

public class ToolBarPagingDelegate extends BaseDelegate {
    public ViewHolder viewHolder;
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    public static class ViewHolder {
        public View rootView;
        public View v_status;
        public IconFontTextview toolbar_back;
        /**
         * Each toolbar icon (back, subtitle, img2, img1, img) has a FrameLayout sharing its name
         * stem with a "_point" suffix, looked up right after it.
         */
        public FrameLayout view_back_point;
        public TextView toolbar_back_txt;
        public LinearLayout toolbar_lin_back;
        /**
         * Kept apart from the pager; nothing in this class puts anything into it.
         */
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
        public SkinCompatToolbar toolbar;
        public LinearLayout layout_title_bar;
        /**
         * Tab strip and pager are resolved independently; any link between them has to be made by
         * the caller.
         */
        public CommonTabLayout tl_2;
        public NoSlideViewPager viewpager;

        /**
         * All twenty views are resolved once here from the root view; a view of another type at
         * any id makes its cast throw, so layout edits must keep the types listed in the fields,
         * and a missing id leaves its field null.
         */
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
            this.tl_2 = (CommonTabLayout) rootView.findViewById(R.id.tl_2);
            this.viewpager = (NoSlideViewPager) rootView.findViewById(R.id.viewpager);
        }
    }

    /**
     * Layout whose ids the constructor reads; its name marks it as a fragment layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_toolbar_paging;
    }
}
