/*
 * View of the search screen: one container (fl_root) where SearchChooseActivity shows the start page
 * (hot tags, history) or the results page; the search field goes into the title bar's fl_content.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.FrameLayout;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;

public class SearchChooseDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_choose;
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
