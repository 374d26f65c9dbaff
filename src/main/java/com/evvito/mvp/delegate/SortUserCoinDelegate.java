/*
 * View of the watch-list management screen: one list (recycler_view) whose rows can be dragged
 * into a new order after a long press. SortUserCoinActivity fills it.
 */
package com.evvito.mvp.delegate;

import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SortUserCoinDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort_user_coin;
    }

    public static class ViewHolder {
        public View rootView;
        public SwipeMenuRecyclerView recycler_view;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.recycler_view = (SwipeMenuRecyclerView) rootView.findViewById(R.id.recycler_view);
        }
    }
}
