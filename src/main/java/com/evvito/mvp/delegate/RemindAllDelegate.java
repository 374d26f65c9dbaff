/*
 * View layer of the "all alert types" page: a banner image, iv_toast, above the grid of alert
 * types, recycler_view, both inside one scroll view (RemindAllFragment turns the grid's own
 * vertical scrolling off).
 */
package com.evvito.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;

public class RemindAllDelegate extends BaseDelegate {

    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remind_all;
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView iv_toast;
        public RecyclerView recycler_view;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_toast = (ImageView) rootView.findViewById(R.id.iv_toast);
            this.recycler_view = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        }
    }
}
