/*
 * Binds the reminder container screen: initView wraps the root in a ViewHolder exposing a
 * CommonTabLayout, the row around it and a ViewPager. Nothing here links the tabs to the pages, so
 * other code must connect them.
 */
package com.evvito.mvp.delegate;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.tablayout.CommonTabLayout;
import com.evvito.R;

public class RemindFragDelegate extends BaseDelegate {
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    public ViewHolder viewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remind;
    }

    /**
     * Looks up the three views once at construction; viewHolder stays null until initView runs.
     */
    public static class ViewHolder {


        public View rootView;
        public CommonTabLayout tl_2;
        public LinearLayout lin_tab;
        public ViewPager vp_root;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tl_2 = (CommonTabLayout) rootView.findViewById(R.id.tl_2);
            this.lin_tab = (LinearLayout) rootView.findViewById(R.id.lin_tab);
            this.vp_root = (ViewPager) rootView.findViewById(R.id.vp_root);
        }
    }
}
