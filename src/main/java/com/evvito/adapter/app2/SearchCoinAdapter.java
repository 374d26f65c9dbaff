/*
 * Renders coin search results, each with a logo, symbol, name, 24-hour change badge, a price in
 * CNY or USD, and a watchlist star. Each bind recomputes isUserChoose from the shared
 * QuotesOptionalUtil, so the star follows that watchlist rather than a flag set earlier.
 * setNetFocuse marks a matching row after a watchlist entry is returned with its id. Star taps are
 * forwarded to defaultClickLinsener only when one is set.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.entity.bean.blz.SearchCoinBean;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.QuotesOptionalUtil;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class SearchCoinAdapter extends CommonAdapter<SearchCoinBean> {
    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    /**
     * These public view fields are overwritten on every bind and hold the views of the last bound
     * row only.
     */
    public ImageView iv_piv;

    public TextView tv_name;

    public TextView tv_content;

    public TextView tv_price;

    public TextView tv_rate;

    public ImageView iv_star;

    public SearchCoinAdapter(Context context, List<SearchCoinBean> datas) {
        super(context, R.layout.adapter_search_coin, datas);
    }

    /**
     * 设置新数据
     *
     * @param datas
     */
    public void setData(List<SearchCoinBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();

    }

    /**
     * Only coin-level entries match, meaning those with an empty exchange and market, compared by
     * name and symbol. Only the first matching row gets the id and the flag. convert recomputes
     * the flag, so the star stays active only if QuotesOptionalUtil also reports the coin.
     */
    public void setNetFocuse(QuotesOptionalBean q) {
        for (int i = 0; i < getDatas().size(); i++) {
            SearchCoinBean s = getDatas().get(i);
            if (ObjectUtils.equals(s.getName(), q.getCoinName()) &&
                    ObjectUtils.equals(s.getSymbol(), q.getSymbol()) &&
                    ObjectUtils.equals("", q.getExch()) &&
                    ObjectUtils.equals("", q.getMarket())
            ) {//从选币中找到币种id并更新
                getDatas().get(i).setFocusId(q.getId());
                getDatas().get(i).setUserChoose(true);
                notifyItemChanged(i);
                break;
            }
        }
    }


    @Override
    protected void convert(ViewHolder holder, final SearchCoinBean s, final int position) {
        //获取控件
        iv_piv = holder.getView(R.id.iv_piv);
        tv_name = holder.getView(R.id.tv_name);
        tv_content = holder.getView(R.id.tv_content);
        tv_price = holder.getView(R.id.tv_price);
        tv_rate = holder.getView(R.id.tv_rate);
        iv_star = holder.getView(R.id.iv_star);


        GlideUtils.loadImage(s.getLogo(), iv_piv);
        tv_name.setText(s.getSymbol());
        tv_content.setText(s.getName());
        // This is a coin-level lookup with an empty exchange and market, the same shape that
        // setNetFocuse matches.
        s.setUserChoose(QuotesOptionalUtil.getinstance().isOptional(s.getName(), s.getSymbol(), "", "", s.getOnlykey()));

        // A missing change value shows "--" on the neutral base_mask background.
        if (TextUtils.isEmpty(s.getPercentChange24h())) {
            tv_rate.setText("--");
            tv_rate.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
        } else {
            tv_rate.setText(BigUIUtil.getinstance().rateText(s.getPercentChange24h()) + "%");
            // Only a strictly positive change uses the rise colour. For example, "0" or "-1.2"
            // both use the drop colour.
            if (new BigDecimal(s.getPercentChange24h()).doubleValue() > 0) {
                tv_rate.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getRiseColor()), 10, 10, 10, 10));
            } else {
                tv_rate.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getDropColor()), 10, 10, 10, 10));
            }
        }

        // Index 0 of the result is shown when the user has CNY set, and index 1 otherwise. Both
        // are rendered as HTML.
        List<String> strings = BigUIUtil.getinstance().rateTwoPrice(s.getPriceUsd(), s.getSymbol(), "USD");
        if (UserSet.getinstance().isCny()) {//人民币
            tv_price.setText(Html.fromHtml(strings.get(0)));
        } else {
            tv_price.setText(Html.fromHtml(strings.get(1)));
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
