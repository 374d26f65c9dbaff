/*
 * View of the K-line settings: the red-for-rise check box, the price unit row (lin_set2) showing
 * the current unit (tv_select_price_model) and the custom rate row (lin_set3). KlineSetActivity
 * fills them and takes their clicks.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;

public class KlineSetDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kline_set;
    }

    public static class ViewHolder {
        public View rootView;
        public CheckBox checkbox_red_sticker;
        public LinearLayout lin_set2;
        public TextView tv_select_price_model;
        public LinearLayout lin_set3;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.checkbox_red_sticker = (CheckBox) rootView.findViewById(R.id.checkbox_red_sticker);
            this.lin_set2 = (LinearLayout) rootView.findViewById(R.id.lin_set2);
            this.tv_select_price_model = (TextView) rootView.findViewById(R.id.tv_select_price_model);
            this.lin_set3 = (LinearLayout) rootView.findViewById(R.id.lin_set3);
        }
    }
}
