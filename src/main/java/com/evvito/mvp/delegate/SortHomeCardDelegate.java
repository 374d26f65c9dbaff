/*
 * View of the card management screen: the chosen cards as a draggable grid (rv_card) above the
 * card categories (recycler_view), both laid out in full inside one scroll view.
 * SortHomeCardActivity fills them.
 */
package com.evvito.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SortHomeCardDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort_home_card;
    }

    public static class ViewHolder {
        public View rootView;
        public SwipeMenuRecyclerView rv_card;
        public RecyclerView recycler_view;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.rv_card = (SwipeMenuRecyclerView) rootView.findViewById(R.id.rv_card);
            this.recycler_view = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        }
    }
}
