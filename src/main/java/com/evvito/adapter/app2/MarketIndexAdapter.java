/*
 * Binds a list of strings into grid cells whose root view gets a size computed once in the
 * constructor. The bound item itself is not read; convert only applies that size.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.view.RoundButton;
import com.evvito.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MarketIndexAdapter extends CommonAdapter<String> {

    private TextView tv_coin_type;
    private TextView tv_coin_att;
    private TextView tv_detail;
    private RoundButton tv_coin_rate;
    int[] ints;

    public MarketIndexAdapter(Context context, List<String> datas) {
        super(context, R.layout.adapter_market_index, datas);
        // Sizes come from dimension resources and a count of 3 and are computed once here, so
        // every cell gets the same width and height.
        ints = UiHeplUtils.cacularWidAndHei(context, R.dimen.trans_120px, 3, R.dimen.trans_5px, R.dimen.trans_5px);
    }

    public void setData(List<String> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private LinearLayout lin_root;

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        tv_coin_type = holder.getView(R.id.tv_coin_type);
        tv_coin_att = holder.getView(R.id.tv_coin_att);
        tv_detail = holder.getView(R.id.tv_detail);
        tv_coin_rate = holder.getView(R.id.tv_coin_rate);
        lin_root = holder.getView(R.id.lin_root);
        // Applied on every bind because recycled holders may come from any position.
        UiHeplUtils.setCacularWidAndHei(ints, lin_root);
    }
}
