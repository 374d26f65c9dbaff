/*
 * One pushed message: its title, time and text.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.TextView;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;

public class PushInfoDelegate extends BaseDelegate {
    /**
     * Set only in initView, so reading it before then gives null; each further call to initView
     * replaces it with a new holder.
     */
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_info;
    }

    public static class ViewHolder {
        public View rootView;
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_content;

        /**
         * A missing id leaves its field null without any error here; the failure shows up only
         * where that field is first used.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            this.tv_time = (TextView) rootView.findViewById(R.id.tv_time);
            this.tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        }
    }
}
