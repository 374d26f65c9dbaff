/*
 * Binds big-transfer reminder beans into rows with a coin icon, the coin names, a threshold line
 * and an on/off switch, in one of two modes chosen by isExch. In exchange mode the switch shows
 * and sets flowIn, flowOut and openVipPower together and the threshold uses flowInRatio. In the
 * other mode it shows and sets flowAny and uses flowAnyRatio. A switch toggle writes the flags and
 * a status into the bound list, then reports the row position to the DefaultClickLinsener; the
 * edit icon reports its position the same way. The listener must be set before any row is clicked,
 * because both handlers call it directly.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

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

public class MonitorBigTransferAdapter extends CommonAdapter<RemindBigTransferBean> {
    /**
     * These view fields are reassigned on every convert call, so at any moment they hold the views
     * of the row bound most recently, not of a particular row.
     */
    public ImageView iv_pic;
    public TextView tv_name;
    public TextView tv_full_name;
    public TextView tv_content;
    public IconFontTextview tv_edit;
    public SwitchButton switchButton;

    DefaultClickLinsener defaultClickLinsener;
    /**
     * Defaults to exchange mode, so rows use flowIn, flowOut and openVipPower until setExch(false)
     * is called.
     */
    boolean isExch = true;//是否显示交易所数据
    /**
     * The three labels are read once when the adapter is built, so they keep the language that was
     * active then.
     */
    String str_remind = CommonUtils.getString(R.string.str_remind);
    String str_exceed_circulate = CommonUtils.getString(R.string.str_exceed_circulate);
    String str_exceed_num = CommonUtils.getString(R.string.str_exceed_num);


    public MonitorBigTransferAdapter(Context context, List<RemindBigTransferBean> datas) {
        super(context, R.layout.adapter_monitor_big_transfer, datas);
    }

    /**
     * Changing the mode rebinds every row, because both the switch state and the threshold text
     * depend on it.
     */
    public void setExch(boolean exch) {
        isExch = exch;
        notifyDataSetChanged();
    }

    /**
     * Inverts the flags the current mode controls for one row and rebinds only that row, which
     * undoes a toggle without touching status. For example, three flags that are all true after
     * switching on all become false, and the switch shows off again.
     */
    public void selectError(int position) {
        if (isExch) {
            getDatas().get(position).setFlowOut(!getDatas().get(position).isFlowOut());
            getDatas().get(position).setFlowIn(!getDatas().get(position).isFlowIn());
            getDatas().get(position).setOpenVipPower(!getDatas().get(position).isOpenVipPower());

        } else {
            getDatas().get(position).setFlowAny(!getDatas().get(position).isFlowAny());
        }
        notifyItemChanged(position);
    }

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    /**
     * Replaces the contents of the adapter's own list in place rather than keeping the caller's
     * list.
     */
    public void setData(List<RemindBigTransferBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, RemindBigTransferBean bean, final int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        tv_name = holder.getView(R.id.tv_name);
        tv_full_name = holder.getView(R.id.tv_full_name);
        tv_content = holder.getView(R.id.tv_content);
        tv_edit = holder.getView(R.id.tv_edit);
        switchButton = holder.getView(R.id.switchButton);
        tv_name.setText(bean.getCoinFull());
        GlideUtils.loadImage(bean.getImage(), iv_pic);
        tv_full_name.setText(bean.getCoinFullName());
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, position, null);
            }
        });
        // Status 1 clears every flag before binding, so such a row always shows its switch off,
        // whatever flags it stored.
        if (bean.getStatus() == 1) {
            bean.setFlowAny(false);
            bean.setFlowIn(false);
            bean.setFlowOut(false);
            bean.setOpenVipPower(false);
        }
        if (isExch) {
            // ETH rows use the amount label with an "ETH" suffix, and all other coins use the
            // circulation label with "%". For example, a flowInRatio of 5 on a non-ETH coin gives
            // str_exceed_circulate + "5%".
            tv_content.setText((bean.getCoinFull().equals("ETH") ? str_exceed_num : str_exceed_circulate) + bean.getFlowInRatio() + (bean.getCoinFull().equals("ETH") ? "ETH" : "%"));
            // The switch shows on only when all three flags are true. Setting it without an event
            // keeps the listener still attached from a recycled row from firing during binding.
            switchButton.setCheckedImmediatelyNoEvent(bean.isOpenVipPower() && bean.isFlowIn() && bean.isFlowOut());
        } else {
            switchButton.setCheckedImmediatelyNoEvent(bean.isFlowAny());
            tv_content.setText((bean.getCoinFull().equals("ETH") ? str_exceed_num : str_exceed_circulate) + bean.getFlowAnyRatio() + (bean.getCoinFull().equals("ETH") ? "ETH" : "%"));
        }
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A logged-out user cannot switch a row on: the switch is put back without an
                // event, and nothing is written or reported. Switching off while logged out takes
                // the normal path.
                if (!UserLoginInfo.isLogin() && isChecked) {
                    ((SwitchButton) buttonView).setCheckedNoEvent(false);
                } else {
                    // The bean is looked up by the position captured when the row was bound, not
                    // taken from the bean parameter.
                    RemindBigTransferBean remindBigTransferBean = getDatas().get(position);
                    if (isExch) {
                        getDatas().get(position).setFlowIn(isChecked);
                        getDatas().get(position).setFlowOut(isChecked);
                        getDatas().get(position).setOpenVipPower(isChecked);
                    } else {
                        getDatas().get(position).setFlowAny(isChecked);
                    }

                    // Status 1 is set when flowAny, flowIn and flowOut are all false, otherwise 2.
                    if (!remindBigTransferBean.isFlowAny() && !remindBigTransferBean.isFlowIn() && !remindBigTransferBean.isFlowOut()) {
                        getDatas().get(position).setStatus(1);
                    } else {
                        getDatas().get(position).setStatus(2);
                    }
                    // The switch itself is passed as the view, which lets the listener tell a
                    // toggle apart from an edit-icon click on the same position.
                    defaultClickLinsener.onClick(buttonView, position, null);

                }
            }
        });
    }
}
