/*
 * View of the standalone capital-flow screen: one container (fl_root) holding a CapitalChangeFragment.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.FrameLayout;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;

public class ShotLineCapitalChangeDelegate extends BaseDelegate {
    /**
     * Stays null until initView runs, so any code that reads fl_root must run after initView.
     */
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        // The layout needs a FrameLayout with id fl_root; if the id is missing, findViewById gives
        // null, and if the view has another type, the cast in ViewHolder throws.
        return R.layout.activity_shot_line_capital_change;
    }

    public static class ViewHolder {
        public View rootView;
        public FrameLayout fl_root;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.fl_root = (FrameLayout) rootView.findViewById(R.id.fl_root);
        }
    }
}
