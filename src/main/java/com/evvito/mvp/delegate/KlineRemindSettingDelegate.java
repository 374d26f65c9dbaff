/*
 * View layer of the K-line high/low alert settings page: one list, recycler_view, inside a scroll
 * view (KlineRemindSettingFragment turns the list's own vertical scrolling off).
 */
package com.evvito.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;

/**
 * K线预警设置
 */
public class KlineRemindSettingDelegate extends BaseDelegate {

    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kline_remind_setting;
    }

    public static class ViewHolder {
        public View rootView;
        public RecyclerView recycler_view;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.recycler_view = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        }
    }
}
