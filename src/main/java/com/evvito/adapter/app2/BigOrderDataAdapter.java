/*
 * Shows large orders as rows of side, market key, formatted amount and time. setData swaps the
 * whole list and redraws every row.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.widget.TextView;

import com.evvito.R;
import com.evvito.entity.bean.blz.BigOrderData;
import com.evvito.utils.BigUIUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BigOrderDataAdapter extends CommonAdapter<BigOrderData> {


    private TextView tv_type, tv_market, tv_num, tv_time;


    public BigOrderDataAdapter(Context context, List<BigOrderData> datas) {
        super(context, R.layout.adapter_big_order_data, datas);
    }

    /**
     * Copies the new items into the list the base class already holds rather than replacing it,
     * then notifyDataSetChanged rebinds every row.
     */
    public void setData(List<BigOrderData> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, BigOrderData s, int position) {
        tv_type = holder.getView(R.id.tv_type);
        tv_market = holder.getView(R.id.tv_market);
        tv_num = holder.getView(R.id.tv_num);
        tv_time = holder.getView(R.id.tv_time);

        // A true side shows the buy label and a false side the sell label.
        if (s.isSide()) {
            tv_type.setText("买入");
        } else {
            tv_type.setText("卖出");
        }
        // The onlyKey is shown unchanged as the market text.
        tv_market.setText(s.getOnlyKey());
        tv_num.setText(BigUIUtil.getinstance().bigAmount(s.getCount()));
        tv_time.setText(s.getTime());


    }
}
