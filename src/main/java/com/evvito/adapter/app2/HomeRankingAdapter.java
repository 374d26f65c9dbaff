/*
 * Fills ranking rows from QuotesMarketBean items with an icon, the symbol, the last price and a
 * change badge. Prices are treated as quoted in USD and turned by rateTwoPrice into two strings.
 * The user's isCny setting picks which string is shown. Missing price or change values fall back
 * to dash placeholders, and the change badge then gets the neutral mask color.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.fivefivelike.mybaselibrary.view.FontTextview;
import com.evvito.R;
import com.evvito.entity.bean.blz.QuotesMarketBean;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;


public class HomeRankingAdapter extends CommonAdapter<QuotesMarketBean> {
    public HomeRankingAdapter(Context context, List<QuotesMarketBean> datas) {
        super(context, R.layout.adapter_home_ranking, datas);
    }

    public void setData(List<QuotesMarketBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }


    private ImageView iv_piv;
    private TextView tv_coin;
    private FontTextview tv_price;
    private TextView tv_rate;


    @Override
    protected void convert(ViewHolder holder, final QuotesMarketBean item, int position) {
        iv_piv = holder.getView(R.id.iv_piv);
        tv_coin = holder.getView(R.id.tv_coin);
        tv_price = holder.getView(R.id.tv_price);
        tv_rate = holder.getView(R.id.tv_rate);

        GlideUtils.loadImage(item.getImg(), iv_piv);
        tv_coin.setText(item.getSymbol());
        if (!TextUtils.isEmpty(item.getLast())) {
            // The two-entry list is read as index 0 for the isCny case and index 1 otherwise, so
            // its order must follow that pairing.
            List<String> strings = BigUIUtil.getinstance().rateTwoPrice(item.getLast(), item.getSymbol(), "USD");
            if (UserSet.getinstance().isCny()) {
                tv_price.setText(Html.fromHtml(strings.get(0)));
            } else {
                tv_price.setText(Html.fromHtml(strings.get(1)));
            }
        } else {
            tv_price.setText("--");
        }
        if (!TextUtils.isEmpty(item.getCh())) {
            // The change must be numeric text, or the BigDecimal constructor throws
            // NumberFormatException.
            BigDecimal getChg24h = new BigDecimal(item.getCh());
            tv_rate.setText(BigUIUtil.getinstance().rateText(item.getCh()) + "%");
            if (getChg24h.doubleValue() > 0) {
                tv_rate.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getRiseColor()), 10, 10, 10, 10));
            } else if (getChg24h.doubleValue() == 0) {
                tv_rate.setText("--%");
                tv_rate.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));

            } else {
                tv_rate.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getDropColor()), 10, 10, 10, 10));
            }
        } else {
            tv_rate.setText("--%");
            tv_rate.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
        }


    }

}
