/*
 * Binds price-alert beans into rows that show the coin, its unit, the direction, the target price
 * and the current price, plus a delete button. The delete button only reports its row position to
 * the DefaultClickLinsener. The adapter never removes the row itself, so the caller has to change
 * the list and call setData. The listener must be set before a delete button is tapped.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.fivefivelike.mybaselibrary.view.RoundButton;
import com.evvito.R;
import com.evvito.entity.bean.blz.RemindMonitorPriceBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MonitorPriceAdapter extends CommonAdapter<RemindMonitorPriceBean> {
    /**
     * Reassigned on every convert call, so these fields only hold the views of the last bound row.
     */
    private ImageView iv_pic;
    private TextView tv_coin;
    private TextView tv_unit;
    private TextView tv_statu;
    private TextView tv_now_price;
    private TextView tv_remind_price;
    private RoundButton tv_delect;
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public MonitorPriceAdapter(Context context, List<RemindMonitorPriceBean> datas) {
        super(context, R.layout.adapter_monitor_price, datas);
    }

    public void setData(List<RemindMonitorPriceBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, RemindMonitorPriceBean bean, final int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        tv_coin = holder.getView(R.id.tv_coin);
        tv_unit = holder.getView(R.id.tv_unit);
        tv_statu = holder.getView(R.id.tv_statu);
        tv_remind_price = holder.getView(R.id.tv_remind_price);
        tv_now_price = holder.getView(R.id.tv_now_price);
        tv_delect = holder.getView(R.id.tv_delect);
        tv_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position reported is the one captured when the row was last bound.
                defaultClickLinsener.onClick(v,position,null);
            }
        });

        GlideUtils.loadImage(bean.getImage(), iv_pic);
        tv_coin.setText(bean.getCoin());
        tv_unit.setText(" / " + bean.getUnit());
        // Type 1 shows the "above" label, and any other value shows "below".
        tv_statu.setText(CommonUtils.getString(bean.getType() == 1 ? R.string.str_above : R.string.str_below));
        // The price and unit are joined with no space between them. For example, price 100 with
        // unit USDT gives "100USDT " followed by the remind label.
        tv_remind_price.setText(bean.getPrice() + bean.getUnit() + " " + CommonUtils.getString(R.string.str_remind));
        // The current price is appended straight after the current label and is followed by the
        // unit, with no separators.
        tv_now_price.setText(bean.getName() + " " + CommonUtils.getString(R.string.str_current) + bean.getCurrentPrice() + bean.getUnit());
    }
}
