/*
 * Supplies the login/register screen's layout and binds its header image, tab strip tl_2 and pager
 * vp_root into a public ViewHolder. initView also defers one step until after layout: it reads the
 * header image's measured width and gives the image a minimum height that keeps the 1125:408
 * proportion.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.ImageView;

import com.circledialog.view.NoSlideViewPager;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.tablayout.CommonTabLayout;
import com.evvito.R;

/**
 * 类简述:登陆注册
 */
public class LoginRegisteredDelegate extends BaseDelegate {

    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder=new ViewHolder(getRootView());


        // post() queues the task on the UI thread behind the pending layout pass, so
        // getMeasuredWidth returns the measured width instead of the 0 it holds before measuring.
        viewHolder.iv_piv.post(new Runnable() {
            @Override
            public void run() {
                // 按 1125:408 宽高比设置最小高度
                int measuredWidth = viewHolder.iv_piv.getMeasuredWidth();
                // Example: a width of 1080 px gives 1080 / 1125 * 408 = 391.68, which the int cast
                // truncates to 391 px.
                int height = (int) (measuredWidth / 1125f * 408f);

                // This sets only a floor, so the view can still be taller if its content or layout
                // asks for more.
                viewHolder.iv_piv.setMinimumHeight(height);
            }
        });


    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_registered;
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView iv_piv;
        public CommonTabLayout tl_2;
        public NoSlideViewPager vp_root;
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_piv = (ImageView) rootView.findViewById(R.id.iv_piv);
            this.tl_2 = (CommonTabLayout) rootView.findViewById(R.id.tl_2);
            this.vp_root = (NoSlideViewPager) rootView.findViewById(R.id.vp_root);
        }
    }
}
