/*
 * Binds each BlockAddressBean to one row of the top-holding list: a rank badge, a shortened
 * address, the exchange, the formatted quantity, the share of supply as both text and a bar, and a
 * colored weekly change. The RecyclerView calls convert whenever a row is shown or recycled, so
 * every view is rewritten on each call and no row state is kept between calls. A tap on the copy
 * view is passed, together with the row position, to the listener set through
 * setDefaultClickLinsener.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.roundcornerprogressbar.RoundCornerProgressBar;
import com.evvito.R;
import com.evvito.entity.bean.blz.BlockAddressBean;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class TopHoldingDetailsAdapter extends CommonAdapter<BlockAddressBean> {
    /**
     * These view references are reassigned at the start of every convert call, so between calls
     * they point at whichever row was bound last.
     */
    private TextView tv_rank;
    private TextView tv_address;
    private TextView tv_exch;
    private TextView tv_holding;
    private TextView tv_holding_rate;
    private TextView tv_copy;
    private TextView tv_week_change;
    private RoundCornerProgressBar roundCornerProgressBar;

    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public TopHoldingDetailsAdapter(Context context, List<BlockAddressBean> datas) {
        super(context, R.layout.adapter_top_holding_details, datas);
    }

    /**
     * Replaces the adapter's rows in place and redraws the whole list. Passing an empty list
     * clears the display.
     */
    public void setData(List<BlockAddressBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, BlockAddressBean s, int position) {
        tv_rank = (TextView) holder.getView(R.id.tv_rank);

        tv_address = (TextView) holder.getView(R.id.tv_address);

        tv_exch = (TextView) holder.getView(R.id.tv_exch);

        tv_holding = (TextView) holder.getView(R.id.tv_holding);

        tv_holding_rate = (TextView) holder.getView(R.id.tv_holding_rate);

        tv_copy = (TextView) holder.getView(R.id.tv_copy);

        tv_week_change = (TextView) holder.getView(R.id.tv_week_change);

        roundCornerProgressBar = (RoundCornerProgressBar) holder.getView(R.id.roundCornerProgressBar);

        tv_rank.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 5, 5, 5, 5));


        tv_rank.setText(s.getRank() + "");
        tv_exch.setText(s.getExchange());
        tv_holding.setText(BigUIUtil.getinstance().bigAmount(s.getQuantity()));
        // The proportion is truncated, not rounded, to two decimals, so 12.3456 shows as 12.34%.
        tv_holding_rate.setText(new BigDecimal(s.getProportion()).setScale(2, RoundingMode.DOWN).toPlainString() + "%");
        // With a maximum of 100, the bar reads the same proportion as a percentage, so 12.3456
        // fills about an eighth of the bar.
        roundCornerProgressBar.setMax(100);
        roundCornerProgressBar.setProgress(new BigDecimal(s.getProportion()).floatValue());
        // Addresses longer than 11 characters keep their first 6 and last 5 characters, so
        // "abcdefghijkl" becomes "abcdef···hijkl". Shorter addresses are shown whole.
        if (s.getAddress().length() > 11) {
            tv_address.setText(s.getAddress().substring(0, 6) + "···" + s.getAddress().substring(s.getAddress().length() - 5, s.getAddress().length()));
        } else {
            tv_address.setText(s.getAddress());
        }
        // weekDelta must be empty, the literal New, or numeric text, because any other value
        // reaches the BigDecimal constructor below, which throws on non-numeric input.
        if (TextUtils.isEmpty(s.getWeekDelta())) {
            tv_week_change.setText("--");
            tv_week_change.setTextColor(CommonUtils.getColor(R.color.color_font2));
        } else {
            if ("New".equals(s.getWeekDelta())) {
                tv_week_change.setText(CommonUtils.getString(R.string.str_new_add));
                tv_week_change.setTextColor(CommonUtils.getColor(R.color.color_font2));
            } else if (new BigDecimal(s.getWeekDelta()).floatValue() > 0) {
                tv_week_change.setTextColor(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
                tv_week_change.setText("+" + BigUIUtil.getinstance().bigAmount(s.getWeekDelta()));
            } else {
                tv_week_change.setTextColor(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
                tv_week_change.setText(BigUIUtil.getinstance().bigAmount(s.getWeekDelta()));
            }
        }


        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the value captured when the row was bound. setDefaultClickLinsener
                // must have been called before a tap reaches this line.
                defaultClickLinsener.onClick(v, position, null);
            }
        });


    }
}
