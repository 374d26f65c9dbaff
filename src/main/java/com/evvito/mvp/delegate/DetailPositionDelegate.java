/*
 * Supplies the activity_detail_position layout id and caches that screen's views in a ViewHolder.
 * initView creates the holder from getRootView, so it has to run before any code reads viewHolder.
 * The holder covers several groups of views: a toolbar with back, title and subtitle views, three
 * image slots each paired with a point FrameLayout, a CommonTabLayout, a ViewPager and a
 * SwipeRefreshLayout. No data is bound in this class.
 */
package com.evvito.mvp.delegate;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.view.IconFontTextview;
import com.tablayout.CommonTabLayout;
import com.evvito.R;

import skin.support.widget.SkinCompatToolbar;

public class DetailPositionDelegate extends BaseDelegate {


    /**
     * Null before initView; every view field below is reached through it.
     */
    public DetailPositionDelegate.ViewHolder viewHolder;

    @Override
    public void initView() {
        // The lookups search getRootView, so the layout must already be inflated there.
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        // The ids used in ViewHolder must exist in this layout with matching view classes.
        return R.layout.activity_detail_position;
    }

    /**
     * Holds each view found once by id. A toolbar icon and its point FrameLayout share a name stem
     * (toolbar_img1 and view_img1_point), so keep each pair together when editing.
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
        public SkinCompatToolbar toolbar;
        public LinearLayout layout_title_bar;
        public CommonTabLayout tl_2;
        public LinearLayout lin_table;
        public ViewPager vp_sliding;
        public SwipeRefreshLayout swipeRefreshLayout;

        /**
         * Fields are filled in declaration order. v_status is kept as a plain View and needs no
         * cast, while every other lookup is cast and throws ClassCastException if the layout's
         * view class differs.
         */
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
            this.toolbar = (SkinCompatToolbar) rootView.findViewById(R.id.toolbar);
            this.layout_title_bar = (LinearLayout) rootView.findViewById(R.id.layout_title_bar);
            this.tl_2 = (CommonTabLayout) rootView.findViewById(R.id.tl_2);
            this.lin_table = (LinearLayout) rootView.findViewById(R.id.lin_table);
            this.vp_sliding = (ViewPager) rootView.findViewById(R.id.vp_sliding);
            this.swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);

        }
    }

}
