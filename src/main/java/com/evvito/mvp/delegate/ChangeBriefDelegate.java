/*
 * Runs the edit-brief screen. initView looks up the input, the clear icon and the counter, then
 * wires a watcher that keeps the counter equal to the text length and a click that empties the
 * input.
 */
package com.evvito.mvp.delegate;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;

public class ChangeBriefDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
        // The listeners are attached after viewHolder is assigned, because both callbacks read it
        // when they fire.
        viewHolder.et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts UTF-16 chars, so "abc" shows 3 and a single emoji may show 2.
                // Appending "" makes a String, so setText does not treat the number as a resource
                // id.
                viewHolder.tv_input_num.setText(s.toString().length() + "");
            }
        });
        viewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, so the counter drops to 0.
                viewHolder.et_input.setText("");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_brief;
    }

    public static class ViewHolder {
        public View rootView;
        public EditText et_input;
        public ImageView iv_close;
        public TextView tv_input_num;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.et_input = (EditText) rootView.findViewById(R.id.et_input);
            this.iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
            this.tv_input_num = (TextView) rootView.findViewById(R.id.tv_input_num);
        }
    }
}
