/*
 * The result screen: the message (tv_content) and the line saying what happens next (tv_toast).
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.TextView;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;

public class SuccessDelegate extends BaseDelegate {
    /**
     * Set only in initView, so both text views are reachable through it once initView has run.
     */
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }

    public static class ViewHolder {
        public View rootView;
        public TextView tv_content;
        public TextView tv_toast;

        /**
         * Both text views are looked up once, from the root, so callers set the texts through
         * these fields instead of searching the view tree again.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_content = (TextView) rootView.findViewById(R.id.tv_content);
            // A missing tv_toast id leaves this field null, and a later setText on it would throw.
            this.tv_toast = (TextView) rootView.findViewById(R.id.tv_toast);
        }
    }
}
