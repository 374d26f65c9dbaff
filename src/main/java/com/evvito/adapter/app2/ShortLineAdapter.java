/*
 * Binds short-term price signal entries: time, coin, exchange and full name, signal type and
 * floating type, and a price shown in the user's chosen currency. Global settings in UserSet
 * decide both the currency (CNY or USD) and the rise and drop colors, so a change there shows up
 * on the next bind.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.ShortLineBean;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.TimeUtils;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ShortLineAdapter extends CommonAdapter<ShortLineBean> {

    private TextView tv_time;
    private TextView tv_coin_name;
    private TextView tv_content;
    private TextView tv_type;
    private TextView tv_price;
    private TextView tv_type_content;
    private TextView tv_unit;

    public ShortLineAdapter(Context context, List<ShortLineBean> datas) {
        super(context, R.layout.adapter_short_line, datas);
    }

    public void setData(List<ShortLineBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, ShortLineBean s, int position) {
        tv_time = holder.getView(R.id.tv_time);
        tv_coin_name = holder.getView(R.id.tv_coin_name);
        tv_unit = holder.getView(R.id.tv_unit);
        tv_content = holder.getView(R.id.tv_content);
        tv_type = holder.getView(R.id.tv_type);
        tv_price = holder.getView(R.id.tv_price);
        tv_type_content = holder.getView(R.id.tv_type_content);

        tv_time.setText(TimeUtils.getDateToLeftTime(s.getTime()));
        tv_coin_name.setText(s.getCoinName());
        tv_content.setText(s.getExchange() + "," + s.getAllName());
        tv_type.setText(s.getType());
        tv_type_content.setText(s.getFloatingType());


        // Index 0 holds the USD price, index 1 the CNY price, each with a leading symbol
        List<String> strings2 = BigUIUtil.getinstance().rateUSDAndCNY(s.getPrice(), s.getCoinName(), UserSet.getinstance().getUSDUnit());
        // Picks the CNY or USD entry; substring(1) drops the entry's leading symbol before
        // bigAmount formats the number, and getSymbol puts back the symbol for the chosen
        // currency.
        if (UserSet.getinstance().isCny()) {
            tv_price.setText(BigUIUtil.getinstance().getSymbol("CNY") + BigUIUtil.getinstance().bigAmount(strings2.get(1).substring(1)));
        } else {
            tv_price.setText(BigUIUtil.getinstance().getSymbol("USD") + BigUIUtil.getinstance().bigAmount(strings2.get(0).substring(1)));
        }

        // The unit label must follow the same isCny check as the price, so both show the same
        // currency.
        tv_unit.setText(UserSet.getinstance().isCny() ? "CNY" : "USD");

        // GONE removes the floating-type label entirely when it is empty, so it takes no space in
        // the row.
        tv_type_content.setVisibility(TextUtils.isEmpty(s.getFloatingType()) ? View.GONE : View.VISIBLE);

        // Status "0" colors the type text and the price badge with the rise color; any other
        // status, including null, uses the drop color. The badge is a rounded background with
        // radius 10 on all four corners.
        if ("0".equals(s.getStatus())) {
            tv_type.setTextColor(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
            tv_price.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getRiseColor()), 10, 10, 10, 10));

        } else {
            tv_type.setTextColor(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
            tv_price.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getDropColor()), 10, 10, 10, 10));
        }
    }
}
