/*
 * Binds each RemindBigTransferBean to a row with the coin icon, names, a VIP-power tag, three
 * ratio figures (any, in, out) and an on/off switch. convert first adjusts the bean and then draws
 * it: status 1 clears the three flow flags and an ETH coin forces openVipPower on, so these writes
 * stay in the adapter's list. Taps on the change icon and the three ratio views, and every
 * accepted switch change, go to the DefaultClickLinsener with the row position. Switch changes
 * write status and flow flags back into getDatas() before that callback fires, so the listener
 * reads the updated bean.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.fivefivelike.mybaselibrary.view.IconFontTextview;
import com.kyleduo.switchbutton.SwitchButton;
import com.evvito.R;
import com.evvito.entity.bean.blz.RemindBigTransferBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindOtherTransferAdapter extends CommonAdapter<RemindBigTransferBean> {
    /**
     * Set through setDefaultClickLinsener; every click and switch handler in convert calls it
     * directly.
     */
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public RemindOtherTransferAdapter(Context context,
                                      List<RemindBigTransferBean> datas) {
        super(context, R.layout.adapter_remind_other_transfer, datas);
    }

    /**
     * Clears mDatas, copies the given items in and redraws every row; an empty list leaves no
     * rows.
     */
    public void setData(List<RemindBigTransferBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * These view fields are reassigned from the current holder on each convert, so they only point
     * at the row being bound at that moment.
     */
    private ImageView iv_piv;

    private TextView tv_name;

    private TextView tv_content;
    private TextView tv_tag_annotation;

    private TextView tv_arbitrarily;

    private TextView tv_out;

    private TextView tv_in;

    private IconFontTextview tv_change;
    private SwitchButton switchButton;
    @Override
    protected void convert(final com.zhy.adapter.recyclerview.base.ViewHolder holder, final RemindBigTransferBean bean, final int position) {
        iv_piv=holder.getView(R.id.iv_piv);
        tv_name =holder.getView(R.id.tv_name);
        tv_content =holder.getView(R.id.tv_content);
        tv_tag_annotation=holder.getView(R.id.tv_tag_annotation);
        tv_arbitrarily =holder.getView(R.id.tv_arbitrarily);
        tv_out =holder.getView(R.id.tv_out);
        tv_in =holder.getView(R.id.tv_in);
        tv_change =holder.getView(R.id.tv_change);
        switchButton=holder.getView(R.id.switchButton);
        // Detach the listener left by an earlier bind of this reused holder, so setting the switch
        // state below cannot run it with that row's position.
        switchButton.setOnCheckedChangeListener(null);
        // Status 1 is the off state, and an off row keeps no active flow flag, so no ratio is
        // highlighted for it.
        if (bean.getStatus() == 1){
            bean.setFlowAny(false);
            bean.setFlowIn(false);
            bean.setFlowOut(false);
        }
        // ETH rows always count as having VIP power, and the tag below shows one of two fixed
        // labels and colours from that flag.
        if ("ETH".equals(bean.getCoinFull())) {
            bean.setOpenVipPower(true);
        }
        tv_tag_annotation.setText(bean.isOpenVipPower() ? "有" : "无");
        if (bean.isOpenVipPower()) {
            tv_tag_annotation.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 5, 5, 5, 5));
        } else {
            tv_tag_annotation.setBackground(new RadiuBg(CommonUtils.getColor(R.color.color_font4), 5, 5, 5, 5));
        }
        // ETH rows get the unit "ETH" appended and all other coins get "%". For example, a ratio
        // of 5 shows "5ETH" for ETH and "5%" for any other coin.
        tv_arbitrarily.setText(bean.getFlowAnyRatio()+("ETH".equals(bean.getCoinFull()) ? "ETH" : "%"));
        tv_in.setText(bean.getFlowInRatio()+("ETH".equals(bean.getCoinFull()) ? "ETH" : "%"));
        tv_out.setText(bean.getFlowOutRatio()+("ETH".equals(bean.getCoinFull()) ? "ETH" : "%"));
        // Active flags are drawn in mark_color and inactive ones in color_font4.
        tv_arbitrarily.setTextColor(CommonUtils.getColor(bean.isFlowAny() ? R.color.mark_color : R.color.color_font4));
        tv_in.setTextColor(CommonUtils.getColor(bean.isFlowIn() ? R.color.mark_color : R.color.color_font4));
        tv_out.setTextColor(CommonUtils.getColor(bean.isFlowOut() ? R.color.mark_color : R.color.color_font4));
        tv_name.setText(bean.getCoinFull());
        GlideUtils.loadImage(bean.getImage(),iv_piv);
        tv_content.setText(bean.getCoinFullName());
        // All four clickable views forward null data, so the listener tells them apart by the view
        // it is passed.
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v,position,null);
            }
        });
        tv_arbitrarily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v,position,null);
            }
        });
        tv_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v,position,null);
            }
        });
        tv_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v,position,null);
            }
        });




        // The switch is checked exactly when status is 2, and it is set without an event so
        // binding never counts as a user toggle.
        switchButton.setCheckedImmediatelyNoEvent(bean.getStatus()==2);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A logged-out user cannot switch a row on: the switch is reset silently, and
                // neither the bean nor the listener is touched. Switching off is still accepted
                // while logged out.
                if (!UserLoginInfo.isLogin()&&isChecked){
                    // undo the toggle on this row's own switch
                    ((SwitchButton) buttonView).setCheckedNoEvent(false);
                }else {
                    // Turning off (status 1) clears all three flags and VIP power. Turning on
                    // (status 2) selects "any" only, so a row with in=true becomes any=true,
                    // in=false, out=false.
                    getDatas().get(position).setStatus(isChecked?2:1);
                    if (getDatas().get(position).getStatus()==1){
                        getDatas().get(position).setFlowAny(false);
                        getDatas().get(position).setFlowIn(false);
                        getDatas().get(position).setFlowOut(false);
                        getDatas().get(position).setOpenVipPower(false);
                    }else{
                        getDatas().get(position).setFlowAny(true);
                        getDatas().get(position).setFlowIn(false);
                        getDatas().get(position).setFlowOut(false);
                    }
                    // Fires after the bean is updated, with the switch as the view and null data.
                    defaultClickLinsener.onClick(buttonView, position, null);
                }
            }
        });




    }
}
