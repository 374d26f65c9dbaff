/*
 * Renders K-line alert messages as rows, each with a title, an exchange and pair line, a formatted
 * time and a high or low point tag. A price row appears only when a price is present. The tag's
 * text and outline take the user's drop colour for low points and the rise colour for high points.
 * There is no click handling, and setData replaces the list contents.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.view.RoundButton;
import com.evvito.R;
import com.evvito.entity.bean.blz.MsgKlineRemindBEan;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * k线提醒消息
 */

public class MsgKlineRemindAdapter extends CommonAdapter<MsgKlineRemindBEan> {
    private RoundButton tv_type;
    private TextView tv_time;
    private TextView tv_high;
    private LinearLayout lin_high;
    private TextView tv_low;
    private LinearLayout lin_low;
    private TextView tv_content;
    private TextView tv_title;

    public MsgKlineRemindAdapter(Context context, List<MsgKlineRemindBEan> datas) {
        super(context, R.layout.adapter_msg_kline_remind, datas);
    }

    public void setData(List<MsgKlineRemindBEan> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final ViewHolder holder, final MsgKlineRemindBEan bean, int position) {
        tv_type = holder.getView(R.id.tv_type);
        tv_time = holder.getView(R.id.tv_time);
        tv_high = holder.getView(R.id.tv_high);
        lin_high = holder.getView(R.id.lin_high);
        tv_low = holder.getView(R.id.tv_low);
        lin_low = holder.getView(R.id.lin_low);
        tv_content = holder.getView(R.id.tv_content);
        tv_title = holder.getView(R.id.tv_title);
        // The description is split on single spaces, and only its last token is shown. For
        // example, "a b c" shows "c". An empty description still gives one empty token; only a
        // description made of spaces alone gives length 0, and then the title is used instead.
        String[] split = bean.getDescription().split(" ");
        tv_title.setText(bean.getTitle());
        tv_content.setText(bean.getExchange() + " " + bean.getSymbol() + "/" + bean.getUnit() + "-" + (split.length == 0 ? bean.getTitle() : split[split.length - 1]));
        // createdDate is treated as epoch milliseconds and formatted with TimeUtils' default
        // pattern.
        tv_time.setText(TimeUtils.millis2String(bean.getCreatedDate()));
        // The point label is followed straight by the alarm type, with no separator.
        tv_type.setText(CommonUtils.getString(bean.isIsLowPrice() ? R.string.str_low_point : R.string.str_high_point) + bean.getAlarmType());
        tv_type.setTextColor(CommonUtils.getColor(bean.isIsLowPrice() ? UserSet.getinstance().getDropColor() : UserSet.getinstance().getRiseColor()));
        tv_type.setStrokeColor(CommonUtils.getColor(bean.isIsLowPrice() ? UserSet.getinstance().getDropColor() : UserSet.getinstance().getRiseColor()));
        // Both price rows are hidden first, because a recycled row keeps the visibility left by
        // its previous item.
        lin_high.setVisibility(View.GONE);
        lin_low.setVisibility(View.GONE);

        // A zero price leaves both rows hidden. Otherwise only the row matching isIsLowPrice is
        // shown, with the price formatted by bigPrice and followed by the unit.
        if (bean.getPrice().doubleValue() != 0) {
            if (bean.isIsLowPrice()) {
                lin_low.setVisibility(View.VISIBLE);
                tv_low.setText(BigUIUtil.getinstance().bigPrice(bean.getPrice() + "") + bean.getUnit());
            } else {
                lin_high.setVisibility(View.VISIBLE);
                tv_high.setText(BigUIUtil.getinstance().bigPrice(bean.getPrice() + "") + bean.getUnit());
            }
        }
    }
}
