/*
 * Draws one row per CaitalHistoryBean, with a bar pair for inflow and another for outflow, plus
 * net inflow, time and a rise value. Each bar is two views inside a LinearLayout. Their weights
 * split the width between the flow amount and the rest up to a shared maximum, so bars are
 * comparable across rows. maxIn and maxOut are not computed here: the caller sets them, and they
 * should be no smaller than any row's inflow and outflow, or the remainder weight turns negative.
 * setData and the setters are separate calls, so the maxima must be current before rows bind.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.CaitalHistoryBean;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;


public class HistoryCapitalChangeAdapter extends CommonAdapter<CaitalHistoryBean> {

    /**
     * Reference maximum for inflow bars, set from outside through setMaxIn and read on every bind.
     */
    float maxIn;

    public float getMaxIn() {
        return maxIn;
    }

    public void setMaxIn(float maxIn) {
        this.maxIn = maxIn;
    }

    public float getMaxOut() {
        return maxOut;
    }

    public void setMaxOut(float maxOut) {
        this.maxOut = maxOut;
    }

    /**
     * Reference maximum for outflow bars, the counterpart of maxIn.
     */
    float maxOut;

    public HistoryCapitalChangeAdapter(Context context, List<CaitalHistoryBean> datas) {
        super(context, R.layout.adapter_history_capital_change, datas);
    }

    /**
     * Replaces only the list contents. It leaves maxIn and maxOut untouched, so set those to match
     * the new data before or alongside this call.
     */
    public void setData(List<CaitalHistoryBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private View view_in_left, view_in_right;
    private TextView tv_in;
    private TextView tv_time;
    private View view_out_left, view_out_right;
    private TextView tv_out;
    private TextView tv_in_money;
    private TextView tv_rank;

    @Override
    protected void convert(ViewHolder holder, final CaitalHistoryBean item, int position) {

        view_in_left = holder.getView(R.id.view_in_left);
        view_in_right = holder.getView(R.id.view_in_right);
        tv_in = holder.getView(R.id.tv_in);
        tv_time = holder.getView(R.id.tv_time);
        view_out_left = holder.getView(R.id.view_out_left);
        view_out_right = holder.getView(R.id.view_out_right);
        tv_out = holder.getView(R.id.tv_out);
        tv_in_money = holder.getView(R.id.tv_in_money);
        tv_rank = holder.getView(R.id.tv_rank);


        tv_in_money.setText("$" + BigUIUtil.getinstance().bigAmount(item.getNetInflow()));
        // Only a strictly positive net inflow gets the rise color. Zero and negative values both
        // get the drop color. The string must parse as BigDecimal.
        if (new BigDecimal(item.getNetInflow()).floatValue() > 0) {
            tv_in_money.setTextColor(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
        } else {
            tv_in_money.setTextColor(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
        }
        tv_out.setText("$" + BigUIUtil.getinstance().bigAmount(item.getOutflow()));
        tv_in.setText("$" + BigUIUtil.getinstance().bigAmount(item.getInflow()));
        tv_time.setText(item.getTime());
        // Formatting and any coloring of the rise value into tv_rank are left to BigUIUtil.
        BigUIUtil.getinstance().rateTextView(item.getRise(), tv_rank);

        view_in_right.setBackgroundColor(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
        view_out_left.setBackgroundColor(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
        // mutate gives each view its own drawable before the alpha change, so other views sharing
        // that background are not faded too. An alpha of 50 out of 255 leaves the bars faint.
        view_in_right.getBackground().mutate().setAlpha(50);
        view_out_left.getBackground().mutate().setAlpha(50);

        tv_in.setTextColor(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
        tv_out.setTextColor(CommonUtils.getColor(UserSet.getinstance().getDropColor()));

        // Bar lengths via layout weights: the flow against the remainder up to the maximum
        LinearLayout.LayoutParams view_in_leftlayoutParams = (LinearLayout.LayoutParams) view_in_left.getLayoutParams();
        // Example: maxIn 100 and inflow 30 give a left weight of 70 and a right weight of 30, so
        // the rise-colored right part fills 30% of the inflow bar. Weights are reassigned on every
        // bind because recycled rows still carry the previous row's values.
        view_in_leftlayoutParams.weight = maxIn-new BigDecimal(item.getInflow()).floatValue();
        view_in_left.setLayoutParams(view_in_leftlayoutParams);
        LinearLayout.LayoutParams view_in_rightlayoutParams = (LinearLayout.LayoutParams) view_in_right.getLayoutParams();
        view_in_rightlayoutParams.weight = new BigDecimal(item.getInflow()).floatValue();
        view_in_right.setLayoutParams(view_in_rightlayoutParams);
        LinearLayout.LayoutParams view_out_rightlayoutParams = (LinearLayout.LayoutParams) view_out_right.getLayoutParams();
        // Mirrored for outflow: the drop-colored part sits on the left and the remainder on the
        // right. With maxOut 80 and outflow 80, the right weight is 0 and the colored part fills
        // the whole bar.
        view_out_rightlayoutParams.weight = maxOut-new BigDecimal(item.getOutflow()).floatValue();
        view_out_right.setLayoutParams(view_out_rightlayoutParams);
        LinearLayout.LayoutParams view_out_leftlayoutParams = (LinearLayout.LayoutParams) view_out_left.getLayoutParams();
        view_out_leftlayoutParams.weight = new BigDecimal(item.getOutflow()).floatValue();
        view_out_left.setLayoutParams(view_out_leftlayoutParams);
    }

}
