/*
 * The push settings: three rows, one of which is chosen (push, push at night too, no push), each
 * with its select icon.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;

public class PushSettingDelegate extends BaseDelegate {
    /**
     * Null until initView runs; the screen's code must wait for it before wiring the three rows.
     */
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_setting;
    }

    /**
     * Fields pair by suffix: each LinearLayout row (lin_push, lin_nightpush, lin_nopush) goes with
     * the ImageView of the same suffix that marks it chosen, so a change of choice must update the
     * icon that matches the tapped row.
     */
    public static class ViewHolder {
        public View rootView;
        public LinearLayout lin_push;
        public ImageView iv_push;
        public LinearLayout lin_nightpush;
        public ImageView iv_nightpush;
        public LinearLayout lin_nopush;
        public ImageView iv_nopush;

        /**
         * The holder only finds the views; it sets no listeners and no selected state, so every
         * icon starts as the layout draws it.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.lin_push = (LinearLayout) rootView.findViewById(R.id.lin_push);
            this.iv_push = (ImageView) rootView.findViewById(R.id.iv_push);
            this.lin_nightpush = (LinearLayout) rootView.findViewById(R.id.lin_nightpush);
            this.iv_nightpush = (ImageView) rootView.findViewById(R.id.iv_nightpush);
            this.lin_nopush = (LinearLayout) rootView.findViewById(R.id.lin_nopush);
            this.iv_nopush = (ImageView) rootView.findViewById(R.id.iv_nopush);
        }
    }
}
