/*
 * Rows of the exchanges found by a search: each row shows the exchange's name. setData replaces
 * the rows; taps are handled through the item click listener of the base adapter.
 */
package com.evvito.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evvito.R;
import com.evvito.entity.bean.ExchangeName;
import com.evvito.utils.BigUIUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ExchangeAdapter extends CommonAdapter<ExchangeName> {

    public ExchangeAdapter(Context context, List<ExchangeName> datas) {
        super(context, R.layout.adapter_exchange, datas);
    }

    public void setData(List<ExchangeName> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, ExchangeName s, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(BigUIUtil.getinstance().bigExchange(s.getEname()));
    }
}
