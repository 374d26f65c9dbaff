/*
 * The lock-screen notice: one text (textview) showing the message received.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.TextView;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;

/**
 * Callers reach the text view only through viewHolder, which is null until initView has run.
 */
public class NotificationActivityDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    public static class ViewHolder {
        public View rootView;
        public TextView textview;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            // If the layout lacks this id, findViewById returns null and the field stays null; a
            // view of another type there throws ClassCastException.
            this.textview = (TextView) rootView.findViewById(R.id.textview);
        }
    }
}
