/*
 * View of the custom exchange rate screen: the current USD and USDT rates for reference, the
 * field for the user's own CNY rate of one USDT (et_rate) and the save button (tv_save).
 * CustomRateActivity fills and saves them.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;

/**
 * 自定义汇率
 */
public class CustomRateDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_rate;
    }

    public static class ViewHolder {
        public View rootView;
        public TextView tv_now_rate_default;
        public TextView tv_now_rate_usdt;
        public EditText et_rate;
        public TextView tv_save;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_now_rate_default = (TextView) rootView.findViewById(R.id.tv_now_rate_default);
            this.tv_now_rate_usdt = (TextView) rootView.findViewById(R.id.tv_now_rate_usdt);
            this.et_rate = (EditText) rootView.findViewById(R.id.et_rate);
            this.tv_save = (TextView) rootView.findViewById(R.id.tv_save);
        }
    }
}
