/*
 * Shows market quotes as rows of symbol, price and change rate, and merges single-quote updates
 * into the list in place. setData replaces the whole list and redraws every row. convert fills one
 * row: it picks the price string by the user's currency setting and colours the price to match the
 * rate text. updataOne accepts a newer quote for one position, fills its blank fields from the
 * stored quote, and swaps in and redraws only that row when a shown value has changed. The view
 * fields are shared by all rows and reassigned on each convert call, so they only point at the row
 * being bound.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.entity.bean.ExchangeData;
import com.evvito.entity.bean.blz.QuotesMarketBean;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 热门市场adapter
 */
public class HomeTopAdapter extends CommonAdapter<QuotesMarketBean> {

    /**
     * Starts true and is set to false once the last position has been bound.
     */
    boolean isFirst=true;
    private LinearLayout lin_root;
    private TextView tv_name;
    private TextView tv_price;
    private TextView tv_rate;
    private View view_line;
    /**
     * Created on the first updataOne call and keyed by list position. Each entry holds the quote
     * that was replaced at that position, and a later replacement at the same position overwrites
     * it.
     */
    Map<Integer, ExchangeData> exchangeDataMap;
    public HomeTopAdapter(Context context, List<QuotesMarketBean> datas) {
        super(context, R.layout.adapter_home_top, datas);
    }

    /**
     * Read once when the adapter is built. It is set on the price in convert but then replaced by
     * the rate colour.
     */
    int big_price_color=CommonUtils.getColor(R.color.big_price_color);

    /**
     * Empties the adapter's list, copies in the given items and redraws every row.
     */
    public void setData(List<QuotesMarketBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final QuotesMarketBean s, final int position) {
        tv_name = holder.getView(R.id.tv_name);
        tv_price = holder.getView(R.id.tv_price);
        tv_rate = holder.getView(R.id.tv_rate);
        view_line = holder.getView(R.id.view_line);
        lin_root = holder.getView(R.id.lin_root);
        view_line = holder.getView(R.id.view_line);

        // Hides the divider on every third item. Positions 2, 5 and 8 give (position + 1) % 3 ==
        // 0, so their divider is GONE.
        view_line.setVisibility((position + 1) % 3 == 0 ? View.GONE : View.VISIBLE);
        tv_price.setTextColor(big_price_color);

        tv_name.setText(""+s.getSymbol());
        // rateTwoPrice turns the last price into a list of HTML strings. Index 0 is shown when the
        // user has chosen CNY and index 1 otherwise, so the list must have at least two entries.
        List<String> strings = BigUIUtil.getinstance().rateTwoPrice(s.getLast(),s.getSymbol(),"USD");
        if (UserSet.getinstance().isCny()) {
            tv_price.setText(Html.fromHtml(strings.get(0)));
        } else {
            tv_price.setText(Html.fromHtml(strings.get(1)));
        }
        // rateTextView writes the change into tv_rate and colours it. The next line copies that
        // colour onto the price, so price and rate always share a colour.
        BigUIUtil.getinstance().rateTextView(s.getChange(),tv_rate);
        tv_price.setTextColor(tv_rate.getCurrentTextColor());

        if (position == getDatas().size()-1) {
            isFirst = false;
        }
    }



    /**
     * 更新数据到list中
     * @param position
     * @param data
     */
    public void updataOne(int position, QuotesMarketBean data) {
        // Does nothing unless the list is non-empty, the position is in range, the keys match and
        // the update's timestamp is not older than the stored one. Equal timestamps are accepted.
        if (mDatas.size() > 0) {
            boolean isSameChange=false;
            boolean isSameCh1h=false;
            boolean isSameCh1w=false;
            boolean isSameCh1M=false;
            boolean isSameLast=false;
            if (exchangeDataMap==null) {
                exchangeDataMap=new LinkedHashMap<>();
            }
            if (getDatas().size() > position) {
                if (data.getOnlyKey().equals(getDatas().get(position).getOnlyKey()) && data.getTimestamp() >= getDatas().get(position).getTimestamp()) {
                     // An empty field in the update is filled from the stored quote and counts as
                     // unchanged. Otherwise both values are compared after rateText formatting, so
                     // they count as unchanged when the formatted text is equal.
                     if (TextUtils.isEmpty(data.getChange())) {
                        data.setChange(getDatas().get(position).getChange());
                        isSameChange=true;
                    } else {
                         if (BigUIUtil.getinstance().rateText(getDatas().get(position).getChange()).equals(BigUIUtil.getinstance().rateText(data.getChange()))) {
                             isSameChange=true;
                         }
                     }
                     if (TextUtils.isEmpty(data.getCh1h())) {
                        data.setCh1h(getDatas().get(position).getCh1h());
                         isSameCh1h=true;
                    } else {
                         if (BigUIUtil.getinstance().rateText(getDatas().get(position).getCh1h()).equals(BigUIUtil.getinstance().rateText(data.getCh1h()))) {
                             isSameCh1h=true;
                         }
                    }
                     if (TextUtils.isEmpty(data.getCh1w())) {
                        data.setCh1w(getDatas().get(position).getCh1w());
                         isSameCh1w=true;
                    } else {
                         if (BigUIUtil.getinstance().rateText(getDatas().get(position).getCh1w()).equals(BigUIUtil.getinstance().rateText(data.getCh1w()))) {
                             isSameCh1w=true;
                         }
                    }
                     if (TextUtils.isEmpty(data.getCh1M())) {
                        data.setCh1M(getDatas().get(position).getCh1M());
                         isSameCh1M=true;
                    } else {
                         if (BigUIUtil.getinstance().rateText(getDatas().get(position).getCh1M()).equals(BigUIUtil.getinstance().rateText(data.getCh1M()))) {
                             isSameCh1M=true;
                         }
                    }
                     // The last price is compared as a raw string, without rateText formatting.
                     if (TextUtils.isEmpty(data.getLast())) {
                        data.setLast(getDatas().get(position).getLast());
                         isSameLast=true;
                    } else {
                         if (data.getLast().equals(getDatas().get(position).getLast())) {
                             isSameLast=true;
                         }
                    }
                    // Any changed field triggers replacement. For example, an update with an empty
                    // last price but a different change has its last price copied in and still
                    // replaces the row. The fields an update does not carry are copied from the
                    // old quote before it is swapped in.
                    if (!isSameChange||!isSameLast||!isSameCh1h||!isSameCh1w||!isSameCh1M) {
                        exchangeDataMap.put(position,getDatas().get(position));
                        data.setImg(getDatas().get(position).getImg());
                        data.setSign(getDatas().get(position).getSign());
                        data.setSymName(getDatas().get(position).getSymName());
                        data.setExchange(getDatas().get(position).getExchange());
                        data.setCapitalInflow(getDatas().get(position).getCapitalInflow());
                        data.setVer(getDatas().get(position).getVer());
                        getDatas().set(position,data);
                        notifyItemChanged(position);
                    }
                }
            }
        }
    }
}
