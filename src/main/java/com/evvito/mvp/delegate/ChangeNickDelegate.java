/*
 * Runs the edit-nickname screen. initView looks up the input field and its clear icon, and a click
 * on the icon empties the field.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;

public class ChangeNickDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
        // The listener reads viewHolder when clicked, so viewHolder is assigned on the line above
        // before any click can arrive. Unlike the brief screen, this screen updates no length
        // counter.
        viewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.et_input.setText("");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_nick;
    }

    public static class ViewHolder {
        public View rootView;
        public EditText et_input;
        public ImageView iv_close;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.et_input = (EditText) rootView.findViewById(R.id.et_input);
            this.iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        }
    }
}
