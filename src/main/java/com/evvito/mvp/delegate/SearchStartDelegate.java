/*
 * Binds the search start screen: a clear control, plus history and hot tag flows inside their
 * containers. initView only builds the ViewHolder; filling the tags and handling taps happen in
 * code that reads viewHolder.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchStartDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    public static class ViewHolder {
        public View rootView;
        public TextView tv_clean;
        public TagFlowLayout historyTagFlowLayout;
        public LinearLayout lin_history;
        public TagFlowLayout hotTagFlowLayout;
        public LinearLayout lin_hot;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_clean = (TextView) rootView.findViewById(R.id.tv_clean);
            this.historyTagFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.historyTagFlowLayout);
            this.lin_history = (LinearLayout) rootView.findViewById(R.id.lin_history);
            this.hotTagFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.hotTagFlowLayout);
            this.lin_hot = (LinearLayout) rootView.findViewById(R.id.lin_hot);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_start;
    }

    @Override
    public void initView() {
        // viewHolder is null until this runs.
        viewHolder = new ViewHolder(getRootView());
    }

}
