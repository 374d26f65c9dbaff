/*
 * Shows 24-hour capital flow rows from adapter_24hflow. Each row gives the type, the inflow, the
 * outflow and the net inflow as dollar amounts formatted by BigUIUtil, plus a two-part bar. Inflow
 * always uses the user's rise colour and outflow the drop colour. The net value and the filled
 * part of the bar switch between the two colours according to the sign of the net inflow.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.CapitalVoListBean;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class FlowAdapter extends CommonAdapter<CapitalVoListBean> {
    public FlowAdapter(Context context, List<CapitalVoListBean> datas) {
        super(context, R.layout.adapter_24hflow, datas);
    }

    /**
     * Swaps in the new rows and refreshes all of them. A null list is not accepted.
     */
    public void setData(List<CapitalVoListBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private TextView tv_name;
    private TextView tv_in;
    private TextView tv_out;
    private TextView tv_type;
    private TextView tv_flow;
    private View view_progress;
    private View view_end;

    @Override
    protected void convert(ViewHolder holder, CapitalVoListBean s, int position) {
        tv_name = holder.getView(R.id.tv_name);
        tv_in = holder.getView(R.id.tv_in);
        tv_out = holder.getView(R.id.tv_out);
        tv_type = holder.getView(R.id.tv_type);
        tv_flow = holder.getView(R.id.tv_flow);
        view_progress = holder.getView(R.id.view_progress);
        view_end = holder.getView(R.id.view_end);
        tv_name.setText(s.getType());
        // The type is prefixed with 净 to make the net-flow label.
        tv_type.setText("净"+s.getType());
        tv_in.setText("$"+ BigUIUtil.getinstance().bigAmount(s.getInflow()));
        tv_out.setText("$"+BigUIUtil.getinstance().bigAmount(s.getOutflow()));
        tv_flow.setText("$"+BigUIUtil.getinstance().bigAmount(s.getNetInflow()));
        tv_in.setTextColor(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
        tv_out.setTextColor(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
        // Only a strictly positive net inflow counts as rising, so zero gets the drop colour.
        if (new BigDecimal(s.getNetInflow()).doubleValue()>0) {
            tv_flow.setTextColor(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
        } else {
            tv_flow.setTextColor(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
        }

        // Split the bar by weight according to the rate
        LinearLayout.LayoutParams view_progresslp = (LinearLayout.LayoutParams) view_progress.getLayoutParams();
        LinearLayout.LayoutParams view_endlp = (LinearLayout.LayoutParams) view_end.getLayoutParams();
        // With a rate of 0.3, the filled part gets weight 0.3 and the rest gets 0.7, so the filled
        // part covers 30 percent of the bar. The two weights always sum to 1, so the rate is
        // expected to lie between 0 and 1.
        view_progresslp.weight = s.getRate();
        view_endlp.weight = 1 - s.getRate();
        // The params are set back on the views so that a layout pass is requested with the new
        // weights. Changing the weight field alone does not lay the row out again.
        view_progress.setLayoutParams(view_progresslp);
        view_end.setLayoutParams(view_endlp);
        // The bar colour follows the same rule as the net text: above zero it is the rise colour,
        // otherwise the drop colour.
        if (new BigDecimal(s.getNetInflow()).floatValue()>0) {
            view_progress.setBackgroundColor(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
        } else {
            view_progress.setBackgroundColor(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
        }
    }
}
