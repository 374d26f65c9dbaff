/*
 * Renders rows of block change statistics, one per BlockWeekChangeBean: date, transfer count with
 * its order, volume, and exchange inflow and outflow. setData replaces the rows in place. convert
 * formats the amounts through BigUIUtil and colours the two flows from the user's rise and drop
 * colour settings.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.BlockWeekChangeBean;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class BlockChangeAdapter extends CommonAdapter<BlockWeekChangeBean> {


    private TextView tv_bc_time, tv_bc_rank, tv_bc_num, tv_bc_inflow, tv_bc_outflow;


    public BlockChangeAdapter(Context context, List<BlockWeekChangeBean> datas) {
        super(context, R.layout.adapter_block_change, datas);
    }

    /**
     * Refills the base class's own list and rebinds all rows; the caller's list is only read.
     */
    public void setData(List<BlockWeekChangeBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    protected void convert(ViewHolder holder, BlockWeekChangeBean s, int position) {
        tv_bc_time = holder.getView(R.id.tv_bc_time);
        tv_bc_rank = holder.getView(R.id.tv_bc_rank);
        tv_bc_num = holder.getView(R.id.tv_bc_num);
        tv_bc_inflow = holder.getView(R.id.tv_bc_inflow);
        tv_bc_outflow = holder.getView(R.id.tv_bc_outflow);


        // The timestamp is taken as milliseconds and shown as month and day only. A new formatter
        // is created on each bind.
        tv_bc_time.setText(TimeUtils.millis2String(s.getTimestamp(), new SimpleDateFormat("MM月dd日")));
        // Html.fromHtml applies the font tag, so only the bracketed order takes mark_color. For
        // example, if bigAmount returns A and the order is 3, the row reads A(3) with "(3)"
        // coloured.
        tv_bc_rank.setText(Html.fromHtml(BigUIUtil.getinstance().bigAmount(s.getTransCount())
                + "<font color=\"" +
                CommonUtils.getStringColor(R.color.mark_color) +
                "\">" + "(" + s.getCountOrder() + ")" + "</font>"));
        tv_bc_num.setText(BigUIUtil.getinstance().bigAmount(s.getTransVolume()));
        // The colours are read from UserSet on every bind, so a change to the rise or drop setting
        // shows once the rows are rebound.
        tv_bc_inflow.setTextColor(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
        tv_bc_outflow.setTextColor(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
        tv_bc_inflow.setText(BigUIUtil.getinstance().bigAmount(s.getExIncome()));
        tv_bc_outflow.setText(BigUIUtil.getinstance().bigAmount(s.getExOutcome()));


    }
}
