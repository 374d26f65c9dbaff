/*
 * Binds the reminder chooser screen: initView builds a ViewHolder over the root view and gives
 * five entry rows the same background. The holder exposes status and people-count labels for the
 * rows, and two lists each paired with a link label. All of these are left for other code to fill.
 */
package com.evvito.mvp.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;

public class RemindChooseDelegate extends BaseDelegate {
    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
        // Each row gets its own RadiuBg built from base_mask_less and the four 10 arguments. A
        // separate drawable per view is needed because an Android Drawable keeps a single set of
        // bounds and one callback, so sharing an instance would tie the rows' drawing together.
        viewHolder.lin_look.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask_less), 10, 10, 10, 10));
        viewHolder.lin_exch.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask_less), 10, 10, 10, 10));
        viewHolder.lin_price.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask_less), 10, 10, 10, 10));
        viewHolder.lin_block.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask_less), 10, 10, 10, 10));
        viewHolder.lin_explosion.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask_less), 10, 10, 10, 10));
    }

    /**
     * Null until initView runs, so callers must not touch it earlier.
     */
    public ViewHolder viewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remind_choose_fragment;
    }

    /**
     * Resolves every id once at construction. A missing id leaves its field null, and a widget of
     * the wrong type throws ClassCastException at the cast.
     */
    public static class ViewHolder {

        public View rootView;
        public TextView tv_intelligent_look_people;
        public TextView tv_intelligent_look_statu;
        public LinearLayout lin_look;
        public TextView tv_price_statu;
        public LinearLayout lin_price;
        public TextView tv_exch_statu;
        public LinearLayout lin_exch;
        public TextView tv_blockchain_remind_people;
        public TextView tv_blockchain_remind_statu;
        public LinearLayout lin_block;
        public TextView tv_explosion_remind_people;
        public TextView tv_explosion_remind_statu;
        public LinearLayout lin_explosion;
        public TextView tv_real_url;
        public RecyclerView rv_real;
        public TextView tv_tool_url;
        public RecyclerView rv_tool;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_intelligent_look_people = (TextView) rootView.findViewById(R.id.tv_intelligent_look_people);
            this.tv_intelligent_look_statu = (TextView) rootView.findViewById(R.id.tv_intelligent_look_statu);
            this.lin_look = (LinearLayout) rootView.findViewById(R.id.lin_look);
            this.tv_price_statu = (TextView) rootView.findViewById(R.id.tv_price_statu);
            this.lin_price = (LinearLayout) rootView.findViewById(R.id.lin_price);
            this.tv_exch_statu = (TextView) rootView.findViewById(R.id.tv_exch_statu);
            this.lin_exch = (LinearLayout) rootView.findViewById(R.id.lin_exch);
            this.tv_blockchain_remind_people = (TextView) rootView.findViewById(R.id.tv_blockchain_remind_people);
            this.tv_blockchain_remind_statu = (TextView) rootView.findViewById(R.id.tv_blockchain_remind_statu);
            this.lin_block = (LinearLayout) rootView.findViewById(R.id.lin_block);
            this.tv_explosion_remind_people = (TextView) rootView.findViewById(R.id.tv_explosion_remind_people);
            this.tv_explosion_remind_statu = (TextView) rootView.findViewById(R.id.tv_explosion_remind_statu);
            this.lin_explosion = (LinearLayout) rootView.findViewById(R.id.lin_explosion);
            this.tv_real_url = (TextView) rootView.findViewById(R.id.tv_real_url);
            this.rv_real = (RecyclerView) rootView.findViewById(R.id.rv_real);
            this.tv_tool_url = (TextView) rootView.findViewById(R.id.tv_tool_url);
            this.rv_tool = (RecyclerView) rootView.findViewById(R.id.rv_tool);
        }
    }
}
