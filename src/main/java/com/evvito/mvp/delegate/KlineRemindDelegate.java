/*
 * View layer of the K-line alert screen: a two-tab strip (settings, history) over one container,
 * fl_root, into which KlineRemindActivity adds KlineRemindSettingFragment and
 * KlineRemindHistoryFragment and shows one at a time.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.FrameLayout;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.tablayout.CommonTabLayout;
import com.evvito.R;

/**
 * K线提醒
 */
public class KlineRemindDelegate extends BaseDelegate {

    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kline_remind;
    }

    public static class ViewHolder {
        public View rootView;
        public CommonTabLayout tl_tab;
        public FrameLayout fl_root;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tl_tab = (CommonTabLayout) rootView.findViewById(R.id.tl_tab);
            this.fl_root = (FrameLayout) rootView.findViewById(R.id.fl_root);
        }
    }
}
