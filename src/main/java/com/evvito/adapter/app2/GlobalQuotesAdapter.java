/*
 * Binds one ExchangeData to each row of a RecyclerView list. A row shows the exchange's trading
 * pair, its volume in both base and quote units, and its last price in two currencies. The
 * CommonAdapter base inflates adapter_global_quotes and calls convert for each row it binds, while
 * setData replaces the list contents and redraws every row. The view fields are reassigned on
 * every convert call, so they only ever point at the row currently being bound. The logo is loaded
 * by Glide with a transparent color as its error image, next to a colored badge holding the
 * exchange's first letter.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.fivefivelike.mybaselibrary.view.FontTextview;
import com.evvito.R;
import com.evvito.entity.bean.ExchangeData;
import com.evvito.utils.BigUIUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;


public class GlobalQuotesAdapter extends CommonAdapter<ExchangeData> {
    public GlobalQuotesAdapter(Context context, List<ExchangeData> datas) {
        super(context, R.layout.adapter_global_quotes, datas);
    }

    /**
     * Empties and refills the adapter's own list instead of adopting the caller's list object, so
     * later edits to the caller's list do not reach the adapter until setData is called again.
     */
    public void setData(List<ExchangeData> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private FontTextview tv_coin_type, tv_coin_unit, tv_coin_market_value,tv_name, tv_coin_price, tv_coin_probably;

    private LinearLayout lin_root;
    private LinearLayout fl_root;
    private ImageView iv_pic;
    private TextView tv_pic;

    /**
     * Thirteen pie-chart colors, resolved once when the adapter is built. Rows cycle through them
     * by position, so row 13 gets the same color as row 0.
     */
    int[] color = {
            CommonUtils.getColor(R.color.piechart1),
            CommonUtils.getColor(R.color.piechart2),
            CommonUtils.getColor(R.color.piechart3),
            CommonUtils.getColor(R.color.piechart4),
            CommonUtils.getColor(R.color.piechart5),
            CommonUtils.getColor(R.color.piechart6),
            CommonUtils.getColor(R.color.piechart7),
            CommonUtils.getColor(R.color.piechart8),
            CommonUtils.getColor(R.color.piechart9),
            CommonUtils.getColor(R.color.piechart10),
            CommonUtils.getColor(R.color.piechart11),
            CommonUtils.getColor(R.color.piechart12),
            CommonUtils.getColor(R.color.piechart13)
    };


    @Override
    protected void convert(ViewHolder holder, final ExchangeData item, int position) {
        tv_coin_type = holder.getView(R.id.tv_coin_type);
        tv_coin_unit = holder.getView(R.id.tv_coin_unit);
        tv_coin_market_value = holder.getView(R.id.tv_coin_market_value);
        tv_name = holder.getView(R.id.tv_name);
        tv_coin_price = holder.getView(R.id.tv_coin_price);
        tv_coin_probably = holder.getView(R.id.tv_coin_probably);

        lin_root = holder.getView(R.id.lin_root);
        fl_root = holder.getView(R.id.fl_root);
        iv_pic = holder.getView(R.id.iv_pic);
        tv_pic = holder.getView(R.id.tv_pic);

        tv_coin_type.setText(BigUIUtil.getinstance().bigExchange(item.getExchange()));
        GlideUtils.loadImage(item.getLogo(), iv_pic, new RequestOptions().error(R.color.transparent));
        // Round placeholder badge with the exchange's first letter, colored by position
        tv_pic.setBackground(new RadiuBg(color[position % color.length], 1000, 1000, 1000, 1000));
        // Takes the exchange name's first character, so the exchange must be a non-empty string or
        // substring throws.
        tv_pic.setText(item.getExchange().substring(0, 1));
        tv_coin_type.setText(item.getExchange() + "," + BigUIUtil.getinstance().bigName(item.getSymbol()) + "/" + item.getUnit());
        // Volume is shown twice: as raw units of the symbol, and converted to the quote unit by
        // multiplying it by the last price. For example, volume "2" and last "3000" give 6000,
        // formatted by bigAmount and followed by the unit. Both strings must parse as BigDecimal,
        // or the constructor throws NumberFormatException.
        tv_coin_market_value.setText(BigUIUtil.getinstance().bigAmount(item.getVolume()) + " " + item.getSymbol()+"/" + BigUIUtil.getinstance().bigAmount(new BigDecimal(item.getVolume()).multiply(new BigDecimal(item.getLast())).toPlainString()) + " " + item.getUnit());
        // Index 0 of the result fills the main price and index 1 fills the secondary price, so the
        // list must hold at least two entries. Both entries are rendered as HTML.
        List<String> strings = BigUIUtil.getinstance().pairTwoPrice(item.getLast(),item.getUnit());
        // An empty first string shows a dash placeholder instead of rendering empty HTML.
        if (TextUtils.isEmpty(strings.get(0))) {
            tv_coin_price.setText("--");
        } else {
            tv_coin_price.setText(Html.fromHtml(strings.get(0)));
        }

        tv_coin_probably.setText(Html.fromHtml(strings.get(1)));
        tv_coin_probably.setVisibility(View.VISIBLE);
        // Hide the secondary price when there is none
        if (TextUtils.isEmpty(strings.get(1))) {
            tv_coin_probably.setVisibility(View.GONE);
        } else {
            tv_coin_probably.setVisibility(View.VISIBLE);
        }

    }

}
