/*
 * The delegate of the alert list screens (BasePullActivity): a pull-to-refresh list in
 * layout_activity_pull_recycleview. Screens add a header to fl_pull at index 0 (and RemindDelegate
 * and RemindOldDelegate add their search box there), overlays to fl_rcv, and read the list and the
 * refresh layout through the ViewHolder.
 */
package com.evvito.mvp.delegate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.base.BasePullDelegate;

public class BaseActivityPullDelegate extends BasePullDelegate {

    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_pull_recycleview;
    }

    public static class ViewHolder {
        public View rootView;
        public LinearLayout fl_pull;
        public SwipeRefreshLayout swipeRefreshLayout;
        public FrameLayout fl_rcv;
        public RecyclerView pull_recycleview;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.fl_pull = (LinearLayout) rootView.findViewById(R.id.fl_pull);
            this.swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
            this.fl_rcv = (FrameLayout) rootView.findViewById(R.id.fl_rcv);
            this.pull_recycleview = (RecyclerView) rootView.findViewById(R.id.pull_recycleview);
        }
    }
}
