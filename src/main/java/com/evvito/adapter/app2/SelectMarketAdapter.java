/*
 * Shows a list of exchange markets for a coin. Each row has the pair name, the exchange, a
 * converted and a raw last price, and the volume, and one row can be marked with a check icon. The
 * selected row is tracked as an index: setOnlyKey finds it by key, and setSelectPosition redraws
 * only the old and new rows rather than the whole list. setData replaces all rows.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.view.IconFontTextview;
import com.evvito.R;
import com.evvito.entity.bean.ExchangeData;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description:选择市场
 */
public class SelectMarketAdapter extends CommonAdapter<ExchangeData> {

    /**
     * These view fields are overwritten on every bind, so they only ever point at the row
     * currently being bound inside convert.
     */
    private TextView tv_market;
    private TextView tv_price;
    private TextView tv_market_exch;
    private IconFontTextview iv_piv;
    private TextView tv_vol;

    private TextView tv_price_unit;


    public SelectMarketAdapter(Context context, List<ExchangeData> datas) {
        super(context, R.layout.adapter_select_market, datas);
    }

    public void setData(List<ExchangeData> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Scans every row and selects each one whose key matches, so with duplicate keys the last
     * match wins; an empty or null key leaves the selection unchanged.
     */
    public void setOnlyKey(String onlyKey) {
        for (int i = 0; i < getDatas().size(); i++) {
            if (!TextUtils.isEmpty(onlyKey) && onlyKey.equals(getDatas().get(i).getOnlyKey())) {
                setSelectPosition(i);
            }
        }
    }

    /**
     * -1 means no row is selected.
     */
    int selectPosition = -1;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        int oldPosition = this.selectPosition;
        this.selectPosition = selectPosition;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectPosition);
    }

    @Override
    protected void convert(ViewHolder holder, ExchangeData s, int position) {
        iv_piv = holder.getView(R.id.iv_piv);
        tv_market = holder.getView(R.id.tv_market);
        tv_price = holder.getView(R.id.tv_price);
        tv_market_exch = holder.getView(R.id.tv_market_exch);
        tv_price_unit = holder.getView(R.id.tv_price_unit);
        tv_vol = holder.getView(R.id.tv_vol);

        iv_piv.setText(CommonUtils.getString(R.string.ic_Check));
        // INVISIBLE rather than GONE keeps the check icon's space, so row text keeps the same
        // position whether the row is selected or not.
        if (selectPosition == position) {
            iv_piv.setVisibility(View.VISIBLE);
        } else {
            iv_piv.setVisibility(View.INVISIBLE);
        }
        tv_market.setText(BigUIUtil.getinstance().bigName(s.getSymbol()) + "/" + s.getUnit());

        tv_market_exch.setText(BigUIUtil.getinstance().bigExchange(s.getExchange()));
        List<String> strings = BigUIUtil.getinstance().rateUSDAndCNY(s.getLast(), s.getSymbol(), s.getUnit());
        // Renders the price in the user's currency from rateUSDAndCNY after "≈", then the formatted
        // last price followed by the pair's unit in parentheses.
        tv_price.setText(Html.fromHtml("≈" + strings.get(UserSet.getinstance().isCny() ? 1 : 0) + "(" + BigUIUtil.getinstance().bigPrice(s.getLast()) + s.getUnit() + ")"));
        tv_vol.setText(BigUIUtil.getinstance().bigAmount(s.getVolume()));
    }
}
