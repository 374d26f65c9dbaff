/*
 * Binds the mine screen's views into a holder: header images and text, rows for actions and
 * settings, a tab area and the scroll container. initView only performs the lookups; no listeners
 * or content are set here. viewHolder stays null until initView runs, so nothing may read it
 * before then.
 */
package com.evvito.mvp.delegate.blz;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.view.JudgeNestedScrollView;
import com.evvito.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的
 */
public class MineDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    /**
     * Runs one findViewById per field against the given root, once, when the holder is built, so
     * later access needs no lookups; an id absent from fragment_mine yields a null field.
     */
    public static class ViewHolder {
        public View rootView;

        public ImageView iv_bg;//背景
        /**
         * view_bar is held as a plain View, so only View methods are available on it without a
         * cast.
         */
        public View view_bar;//标题栏
        public CircleImageView iv_pic;//头像
        public TextView tv_name;//昵称
        public ImageView iv_vip;//会员
        public TextView tv_vip_time;//会员时间
        public TextView tv_content;//内容
        public TextView tv_sign_in;//签到
        public LinearLayout lin_login;//登录
        public LinearLayout lin_integral;//积分
        public LinearLayout lin_invite;//邀请
        public LinearLayout lin_moderator;//协助圈主
        public LinearLayout lin_tab;//tab父容器
        public FrameLayout fl_tab;//tab
        public LinearLayout lin_feedback;//意见反馈
        public LinearLayout lin_push;//推送设置
        /**
         * tv_cache_num is only bound here; nothing in this class writes a cache value into it.
         */
        public TextView tv_cache_num;//显示缓存
        public LinearLayout lin_clean_cache;//清除缓存
        public LinearLayout lin_setting;//设置
        public LinearLayout lin_about_us;//关于我们
        /**
         * Typed as JudgeNestedScrollView, so that type's own methods can be called without a cast.
         */
        public JudgeNestedScrollView judgeNestedScrollView;//滑动View
        public ImageView iv_activity;//活动按钮

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_bg = rootView.findViewById(R.id.iv_bg);
            this.view_bar = rootView.findViewById(R.id.view_bar);
            this.iv_pic = rootView.findViewById(R.id.iv_pic);
            this.tv_name = rootView.findViewById(R.id.tv_name);
            this.iv_vip = rootView.findViewById(R.id.iv_vip);
            this.tv_vip_time = rootView.findViewById(R.id.tv_vip_time);
            this.tv_content = rootView.findViewById(R.id.tv_content);
            this.tv_sign_in = rootView.findViewById(R.id.tv_sign_in);
            this.lin_login = rootView.findViewById(R.id.lin_login);
            this.lin_integral = rootView.findViewById(R.id.lin_integral);
            this.lin_invite = rootView.findViewById(R.id.lin_invite);
            this.lin_moderator = rootView.findViewById(R.id.lin_moderator);
            this.lin_tab = rootView.findViewById(R.id.lin_tab);
            this.fl_tab = rootView.findViewById(R.id.fl_tab);
            this.lin_feedback = rootView.findViewById(R.id.lin_feedback);
            this.lin_push = rootView.findViewById(R.id.lin_push);
            this.tv_cache_num = rootView.findViewById(R.id.tv_cache_num);
            this.lin_clean_cache = rootView.findViewById(R.id.lin_clean_cache);
            this.lin_setting = rootView.findViewById(R.id.lin_setting);
            this.lin_about_us = rootView.findViewById(R.id.lin_about_us);
            this.judgeNestedScrollView = rootView.findViewById(R.id.judgeNestedScrollView);
            this.iv_activity = rootView.findViewById(R.id.iv_activity);
        }
    }

    int height;

    @Override
    public void initView() {
        // Each call builds a new holder with fresh lookups, so references taken from an earlier
        // holder are not updated.
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
