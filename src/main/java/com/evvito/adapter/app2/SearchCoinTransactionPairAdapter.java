/*
 * Renders trading-pair search results: symbol over "/unit", the exchange with its total volume,
 * the price with the unit's currency sign, the change rate, and a watchlist star. Pairs are
 * matched to the watchlist by exchange and market unit as well as by coin name and symbol. A
 * non-empty name set through setName replaces each row's own name in that lookup. Star taps go to
 * defaultClickLinsener when one is set.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.R;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.entity.bean.blz.SearchMarketDataBean;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.QuotesOptionalUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchCoinTransactionPairAdapter extends CommonAdapter<SearchMarketDataBean> {
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    private TextView tv_name;

    private TextView tv_content;

    private TextView tv_bottom;

    private TextView tv_price;

    private TextView tv_rate;

    private ImageView iv_star;

    public SearchCoinTransactionPairAdapter(Context context, List<SearchMarketDataBean> datas) {
        super(context, R.layout.adapter_search_coin_transaction_pair, datas);
    }

    /**
     * 设置新数据
     *
     * @param datas
     */
    public void setData(List<SearchMarketDataBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();

    }


    /**
     * A match needs all four fields to be equal. Only the first matching row gets the focus id,
     * and only that row is redrawn.
     */
    public void setNetFocuse(QuotesOptionalBean q) {
        for (int i = 0; i < getDatas().size(); i++) {
            SearchMarketDataBean s = getDatas().get(i);
            if (ObjectUtils.equals(s.getName(), q.getCoinName()) &&
                    ObjectUtils.equals(s.getSymbol(), q.getSymbol()) &&
                    ObjectUtils.equals(s.getExchange(), q.getExch()) &&
                    ObjectUtils.equals(s.getUnit(), q.getMarket())) {//从选币中找到币种id并更新
                getDatas().get(i).setFocusId(q.getId());
                getDatas().get(i).setUserChoose(true);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * When non-empty, this replaces every row's own name in the watchlist lookup. The setter does
     * not redraw the rows.
     */
    String name;

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected void convert(ViewHolder holder, final SearchMarketDataBean s, final int position) {
        //获取控件
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        tv_bottom = holder.getView(R.id.tv_bottom);
        tv_price = holder.getView(R.id.tv_price);
        tv_rate = holder.getView(R.id.tv_rate);
        iv_star = holder.getView(R.id.iv_star);


        // A null or empty name falls back to the bean's own name.
        s.setUserChoose(QuotesOptionalUtil.getinstance().isOptional(TextUtils.isEmpty(name) ? s.getName() : name,
                s.getSymbol(),
                s.getExchange(),
                s.getUnit(), s.getOnlyKey()));

        tv_name.setText(BigUIUtil.getinstance().bigName(s.getSymbol()));
        // For example, a unit of USDT shows as "/USDT" next to the symbol.
        tv_content.setText("/" + s.getUnit());
        tv_bottom.setText(s.getExchange() + " " + CommonUtils.getString(R.string.str_total) + ":" + BigUIUtil.getinstance().bigAmount(s.getVolume()));
        tv_price.setText(BigUIUtil.getinstance().getSymbol(s.getUnit()) + BigUIUtil.getinstance().bigPrice(s.getLast()));
        // Only values accepted by isDouble reach parseDouble. Anything else, including an empty
        // string, shows "--".
        if (UiHeplUtils.isDouble(s.getChange())) {
            BigUIUtil.getinstance().rateTextView(Double.parseDouble(s.getChange()), tv_rate);
        } else {
            tv_rate.setText("--");
        }


        if (s.isUserChoose()) {
            iv_star.setImageResource(R.drawable.index_star_icon_active);
        } else {
            iv_star.setImageResource(R.drawable.index_star_icon_inactive);
        }

        iv_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (defaultClickLinsener != null) {
                    defaultClickLinsener.onClick(view, position, null);
                }
            }
        });


    }

}
