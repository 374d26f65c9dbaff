/*
 * Binds big-transfer reminder rows: each RemindBigTransferBean shows a coin icon, symbol and full
 * name, a VIP tag, three ratio labels and an on/off switch. convert first normalises the bean,
 * clearing flow flags when status is 1 and forcing VIP power on for ETH, so drawing a row changes
 * the list data itself. Taps on the change label, the ratio labels and the switch all go to
 * defaultClickLinsener with the row position, and these calls have no null check, so the listener
 * must be set before the user can interact. selectError lets the host undo a toggle by flipping
 * the status back and redrawing that row.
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

public class RemindSetListBigTransferAdapter extends CommonAdapter<RemindBigTransferBean> {
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    /**
     * These view fields are reassigned on every convert call, so they only ever point at the views
     * of the most recently bound row.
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

    public RemindSetListBigTransferAdapter(Context context, List<RemindBigTransferBean> datas) {
        super(context, R.layout.adapter_remind_big_transfer, datas);
    }

    /**
     * 设置新数据
     *
     * @param datas
     */
    public void setData(List<RemindBigTransferBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();

    }

    /**
     * Status 2 means on and 1 means off: 2 becomes 1, while 1 or any other value becomes 2. The
     * changed row is then redrawn.
     */
    public void selectError(int position) {
        RemindBigTransferBean bean = getDatas().get(position);
        bean.setStatus(bean.getStatus() == 2 ? 1 : 2);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(ViewHolder holder, final RemindBigTransferBean s, final int position) {
        //获取控件
        iv_piv = holder.getView(R.id.iv_piv);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        tv_tag_annotation = holder.getView(R.id.tv_tag_annotation);
        tv_arbitrarily = holder.getView(R.id.tv_arbitrarily);
        tv_out = holder.getView(R.id.tv_out);
        tv_in = holder.getView(R.id.tv_in);
        tv_change = holder.getView(R.id.tv_change);
        switchButton = holder.getView(R.id.switchButton);

        // The old listener is cleared first so that restoring the checked state on this recycled
        // holder cannot reach a listener still bound to another row's position.
        switchButton.setOnCheckedChangeListener(null);
        // An off row never keeps a highlighted flow direction, and the flags are cleared in the
        // bean itself, not only on screen.
        if (s.getStatus() == 1){//这里是关闭的时候
            s.setFlowAny(false);
            s.setFlowIn(false);
            s.setFlowOut(false);
        }
        // ETH rows always show the VIP tag as "有", and below their ratios use an ETH unit instead
        // of a percent sign.
        if ("ETH".equals(s.getCoinFull())){
            s.setOpenVipPower(true);
        }

        tv_tag_annotation.setText(s.isOpenVipPower() ? "有" : "无");
        if (s.isOpenVipPower()) {
            tv_tag_annotation.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 5, 5, 5, 5));
        } else {
            tv_tag_annotation.setBackground(new RadiuBg(CommonUtils.getColor(R.color.color_font4), 5, 5, 5, 5));
        }
        // For example, a ratio of 50 shows as "50%" for BTC and as "50ETH" for ETH.
        tv_arbitrarily.setText(s.getFlowAnyRatio() + ("ETH".equals(s.getCoinFull())?"ETH":"%"));
        tv_in.setText(s.getFlowInRatio() + ("ETH".equals(s.getCoinFull())?"ETH":"%"));
        tv_out.setText(s.getFlowOutRatio() + ("ETH".equals(s.getCoinFull())?"ETH":"%"));
        // Each ratio label is tinted mark_color when its flow flag is set, and color_font4
        // otherwise.
        tv_arbitrarily.setTextColor(CommonUtils.getColor(s.isFlowAny() ? R.color.mark_color : R.color.color_font4));
        tv_in.setTextColor(CommonUtils.getColor(s.isFlowIn() ? R.color.mark_color : R.color.color_font4));
        tv_out.setTextColor(CommonUtils.getColor(s.isFlowOut() ? R.color.mark_color : R.color.color_font4));
        tv_name.setText(s.getCoinFull());
        GlideUtils.loadImage(s.getImage(), iv_piv);
        tv_content.setText(s.getCoinFullName());
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultClickLinsener.onClick(view, position, null);
            }
        });
        tv_arbitrarily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultClickLinsener.onClick(view, position, null);
            }
        });
        tv_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultClickLinsener.onClick(view, position, null);
            }
        });
        tv_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultClickLinsener.onClick(view, position, null);
            }
        });

        switchButton.setCheckedImmediatelyNoEvent(s.getStatus() == 2);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When logged out, turning the switch on is reverted silently, with no event, and
                // the bean and the listener are left untouched. Turning it off is still allowed.
                if (!UserLoginInfo.isLogin() && isChecked) {//没登录的情况下不能点击
                    ((SwitchButton) buttonView).setCheckedNoEvent(false);
                } else {
                    // This uses the position captured when the row was bound, which only stays
                    // correct until the list changes and the row is rebound.
                    getDatas().get(position).setStatus(isChecked ? 2 : 1);
                    // Turning off clears every flow flag and the VIP power. convert sets VIP power
                    // back on for ETH the next time the row is bound.
                    if (getDatas().get(position).getStatus() == 1){
                        getDatas().get(position).setFlowAny(false);
                        getDatas().get(position).setFlowIn(false);
                        getDatas().get(position).setFlowOut(false);
                        getDatas().get(position).setOpenVipPower(false);
                    }else{
                        // Turning on defaults to the "any" flow direction alone, so exactly one
                        // ratio label becomes highlighted.
                        getDatas().get(position).setFlowAny(true);
                        getDatas().get(position).setFlowIn(false);
                        getDatas().get(position).setFlowOut(false);
                    }
                    defaultClickLinsener.onClick(buttonView, position, null);
                }
            }
        });

    }

}
