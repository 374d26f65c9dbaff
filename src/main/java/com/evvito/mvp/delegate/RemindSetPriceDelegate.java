/*
 * Binds the views of the price-alert screen, and when the screen initialises it checks
 * notification state and may open a settings screen. getLayoutId names the layout. initView wraps
 * the root view in a ViewHolder whose public fields other code reads, then runs at most one of two
 * notification checks. viewHolder stays null until initView has run, so callers must not touch it
 * before then.
 */
package com.evvito.mvp.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.view.RoundButton;
import com.evvito.R;
import com.evvito.utils.NotificationsUtils;
import com.evvito.utils.UserSet;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RemindSetPriceDelegate extends BaseDelegate {
    /**
     * Public so the presenting code can read and wire the widgets directly; it is assigned only in
     * initView.
     */
    public ViewHolder viewHolder;

    /**
     * Looks up every widget once by id, so later code avoids repeated findViewById calls; a field
     * is null if its id is missing from the inflated layout, and a widget of another class throws
     * ClassCastException during construction.
     */
    public static class ViewHolder {
        public View rootView;
        public ImageView iv_piv;
        public TextView tv_coin_name;
        public TextView tv_all_name;
        public TextView tv_exch_toast;
        public TextView tv_exch;
        public LinearLayout lin_select_exch;
        public TextView tv_tp_toast;
        public TextView tv_tp;
        public LinearLayout lin_select_tp;
        public TagFlowLayout conceptTagFlowLayout;
        public LinearLayout lin_unit;
        public TextView tv_current;
        public TextView tv_current_unit;
        public EditText et_above;
        public TextView tv_above_unit;
        public EditText et_below;
        public TextView tv_below_unit;
        public RoundButton tv_save;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_piv = (ImageView) rootView.findViewById(R.id.iv_piv);
            this.tv_coin_name = (TextView) rootView.findViewById(R.id.tv_coin_name);
            this.tv_all_name = (TextView) rootView.findViewById(R.id.tv_all_name);
            this.tv_exch_toast = (TextView) rootView.findViewById(R.id.tv_exch_toast);
            this.tv_exch = (TextView) rootView.findViewById(R.id.tv_exch);
            this.lin_select_exch = (LinearLayout) rootView.findViewById(R.id.lin_select_exch);
            this.tv_tp_toast = (TextView) rootView.findViewById(R.id.tv_tp_toast);
            this.tv_tp = (TextView) rootView.findViewById(R.id.tv_tp);
            this.lin_select_tp = (LinearLayout) rootView.findViewById(R.id.lin_select_tp);
            this.conceptTagFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.conceptTagFlowLayout);
            this.lin_unit = (LinearLayout) rootView.findViewById(R.id.lin_unit);
            this.tv_current = (TextView) rootView.findViewById(R.id.tv_current);
            this.tv_current_unit = (TextView) rootView.findViewById(R.id.tv_current_unit);
            this.et_above = (EditText) rootView.findViewById(R.id.et_above);
            this.tv_above_unit = (TextView) rootView.findViewById(R.id.tv_above_unit);
            this.et_below = (EditText) rootView.findViewById(R.id.et_below);
            this.tv_below_unit = (TextView) rootView.findViewById(R.id.tv_below_unit);
            this.tv_save = (RoundButton) rootView.findViewById(R.id.tv_save);
        }
    }

    @Override
    protected int getLayoutId() {
        // Every id looked up in ViewHolder must exist in this layout.
        return R.layout.activity_remind_set_price;
    }

    @Override
    public void initView() {
        // Built from getRootView, so this must run after the root view exists; the notification
        // checks below do not use it.
        viewHolder = new ViewHolder(getRootView());
        // At most one prompt runs. If notifications are disabled, toNotificationEnabledSetting is
        // called and isToastPushSetting is never consulted. Only when they are enabled does a
        // false isToastPushSetting lead to toNotificationSetting. The check runs on every
        // initView, so reopening the screen repeats the prompt while the condition holds.
        if (!NotificationsUtils.isNotificationEnabled(getActivity())) {
            NotificationsUtils.toNotificationEnabledSetting(getActivity());
        } else if (!UserSet.getinstance().isToastPushSetting()) {
            NotificationsUtils.toNotificationSetting(getActivity());
        }
    }

}
