/*
 * Binds rows of market quotes into a list, one row per quote. Each row shows the current price in
 * CNY or USD according to the user setting, five percentage changes as coloured badges, a traded
 * value and an unsigned capital inflow. Whole lists arrive through setData, while live single-row
 * pushes go through updataOne. updataOne merges a push with the stored row and, only when a shown
 * value differs, saves the old row in exchangeDataMap and asks for a rebind. convert then takes
 * that saved row back out by onlyKey and animates the price from the old last value to the new
 * one, unless setFirst(true) is in effect.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.entity.bean.ExchangeData;
import com.evvito.entity.bean.blz.QuotesMarketBean;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MArketValueRightAdapter extends CommonAdapter<QuotesMarketBean> {

    /**
     * These view fields are reassigned from the holder being bound on every convert call, so they
     * only point at the row currently being bound and are not meaningful outside convert.
     */
    private LinearLayout lin_root;
    private TextView tv_price;
    private TextView tv_price_cny;
    private TextView tv_24h;
    private TextView tv_1h;
    private TextView tv_1d;
    private TextView tv_7d;
    private TextView tv_month;
    private LinearLayout lin_rank;
    private TextView tv_volume;
    private TextView tv_inflow;

    public MArketValueRightAdapter(Context context, List<QuotesMarketBean> datas) {
        super(context, R.layout.adapter_market_value_right, datas);
    }

    /**
     * Empties and refills the adapter's own list instead of swapping the reference, then redraws
     * every row; saved old rows in exchangeDataMap are left untouched; datas must be non-null.
     */
    public void setData(List<QuotesMarketBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
    // Previous values of updated rows, keyed by position, used for the price change animation
    Map<Integer, ExchangeData> exchangeDataMap;
    @Override
    protected void convert(final ViewHolder holder, final QuotesMarketBean item, final int position) {
        lin_root = holder.getView(R.id.lin_root);
        tv_price = holder.getView(R.id.tv_price);
        tv_price_cny = holder.getView(R.id.tv_price_cny);

        tv_24h = holder.getView(R.id.tv_24h);
        tv_1h = holder.getView(R.id.tv_1h);
        tv_1d = holder.getView(R.id.tv_1d);
        tv_7d = holder.getView(R.id.tv_7d);
        tv_month = holder.getView(R.id.tv_month);

        lin_rank = holder.getView(R.id.lin_rank);
        tv_volume = holder.getView(R.id.tv_volume);
        tv_inflow = holder.getView(R.id.tv_inflow);


        // Holders are recycled, so colours and the hidden secondary price line are reset on every
        // bind rather than relying on what a previous row left behind.
        tv_price.setTextColor(big_price_color);
        tv_price_cny.setTextColor(little_price_color);
        tv_price_cny.setVisibility(View.GONE);

        // rateTwoPrice returns HTML strings; entry 0 is shown in CNY mode and entry 1 otherwise,
        // and an empty last price shows "--".
        if (!TextUtils.isEmpty(item.getLast())) {
            List<String> strings = BigUIUtil.getinstance().rateTwoPrice(item.getLast(), item.getSymbol(), "USD");
            if (UserSet.getinstance().isCny()) {
                tv_price.setText(Html.fromHtml(strings.get(0)));
            } else {
                tv_price.setText(Html.fromHtml(strings.get(1)));
            }
        } else {
            tv_price.setText("--");
        }
        // Badge rule used for every change field: empty or exactly zero shows "--%" on the mask
        // colour, positive uses the user's rise colour and negative the drop colour; e.g. "0.00"
        // has doubleValue 0 and so also shows "--%", while "-1.5" gets the drop colour.
        if (TextUtils.isEmpty(item.getCh())) {
            tv_24h.setText("--%");
            tv_24h.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));

        } else {
            BigDecimal getChg24h = new BigDecimal(item.getCh());
            tv_24h.setText(BigUIUtil.getinstance().rateText(item.getCh()) + "%");
            if (getChg24h.doubleValue() > 0) {
                tv_24h.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getRiseColor()), 10, 10, 10, 10));
            } else if (getChg24h.doubleValue() == 0) {
                tv_24h.setText("--%");
                tv_24h.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
            } else {
                tv_24h.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getDropColor()), 10, 10, 10, 10));
            }
        }


        // Traded value is volume times a unit price taken from rateUSDAndCNY (entry 1 in CNY mode,
        // entry 0 otherwise) with its first character cut off so the rest parses as a BigDecimal;
        // e.g. volume "2" and entry "X3.5" give 7.0, shown after the currency symbol and bigAmount
        // formatting; both volume and last must be present.
        if (TextUtils.isEmpty(item.getVolume()) || TextUtils.isEmpty(item.getLast())) {
            tv_volume.setText("--");
        } else {
            List<String> strings = BigUIUtil.getinstance().rateUSDAndCNY(item.getLast(), item.getSymbol(), UserSet.getinstance().getUSDUnit());
            String symbol = BigUIUtil.getinstance().getSymbol(UserSet.getinstance().isCny() ? "CNY" : "USD");
            BigDecimal usdVolume = new BigDecimal(item.getVolume())
                    .multiply(new BigDecimal(UserSet.getinstance().isCny() ? strings.get(1).substring(1) : strings.get(0).substring(1)));
            tv_volume.setText(symbol + BigUIUtil.getinstance().bigAmount(usdVolume.toPlainString()));
        }

        // Inflow is always shown unsigned with a "$" prefix: "-1234.5" is multiplied by -1 and
        // formatted as 1234.5, while a positive value is passed through as is.
        if (TextUtils.isEmpty(item.getCapitalInflow())) {
            tv_inflow.setText("--");
        } else {
            BigDecimal inflow = new BigDecimal(item.getCapitalInflow());
            tv_inflow.setText("$" + BigUIUtil.getinstance().bigAmount(inflow.doubleValue() > 0 ? inflow.toPlainString() : inflow.multiply(new BigDecimal("-1")).toPlainString()));
        }

        // The 1h, today (z8), week and month badges below repeat the 24h rule, each from its own
        // field.
        if (TextUtils.isEmpty(item.getCh1h())) {
            tv_1h.setText("--%");
            tv_1h.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
        } else {
            BigDecimal getChg1h = new BigDecimal(item.getCh1h());
            tv_1h.setText(BigUIUtil.getinstance().rateText(item.getCh1h()) + "%");
            if (getChg1h.doubleValue() > 0) {
                tv_1h.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getRiseColor()), 10, 10, 10, 10));
            } else if (getChg1h.doubleValue() == 0) {
                tv_1h.setText("--%");
                tv_1h.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
            } else {
                tv_1h.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getDropColor()), 10, 10, 10, 10));
            }
        }
        if (TextUtils.isEmpty(item.getZ8())) {
            tv_1d.setText("--%");
            tv_1d.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
        } else {
            BigDecimal getChgToday = new BigDecimal(item.getZ8());
            tv_1d.setText(BigUIUtil.getinstance().rateText(item.getZ8()) + "%");
            if (getChgToday.doubleValue() > 0) {
                tv_1d.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getRiseColor()), 10, 10, 10, 10));
            } else if (getChgToday.doubleValue() == 0) {
                tv_1d.setText("--%");
                tv_1d.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
            } else {
                tv_1d.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getDropColor()), 10, 10, 10, 10));
            }
        }
        if (TextUtils.isEmpty(item.getCh1w())) {
            tv_7d.setText("--%");
            tv_7d.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
        } else {
            BigDecimal getChgWeek = new BigDecimal(item.getCh1w());
            tv_7d.setText(BigUIUtil.getinstance().rateText(item.getCh1w()) + "%");
            if (getChgWeek.doubleValue() > 0) {
                tv_7d.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getRiseColor()), 10, 10, 10, 10));
            } else if (getChgWeek.doubleValue() == 0) {
                tv_7d.setText("--%");
                tv_7d.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
            } else {
                tv_7d.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getDropColor()), 10, 10, 10, 10));
            }
        }
        if (TextUtils.isEmpty(item.getCh1M())) {
            tv_month.setText("--%");
            tv_month.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
        } else {
            BigDecimal getChgMonth = new BigDecimal(item.getCh1M());
            tv_month.setText(BigUIUtil.getinstance().rateText(item.getCh1M()) + "%");
            if (getChgMonth.doubleValue() > 0) {
                tv_month.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getRiseColor()), 10, 10, 10, 10));
            } else if (getChgMonth.doubleValue() == 0) {
                tv_month.setText("--%");
                tv_month.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
            } else {
                tv_month.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getDropColor()), 10, 10, 10, 10));
            }
        }

        // After setFirst(true) this step is skipped and any saved old rows stay in the map
        // unconsumed.
        if (!isFirst) {
            ExchangeData oldData = null;
            if (exchangeDataMap != null) {
                // The map is keyed by position, but a saved row is matched on onlyKey, so a row
                // that moved to another position still finds its old values.
                Iterator<Map.Entry<Integer, ExchangeData>> it1 = exchangeDataMap.entrySet().iterator();
                while (it1.hasNext()) {
                    Map.Entry<Integer, ExchangeData> entry1 = it1.next();
                    ExchangeData val = entry1.getValue();
                    if (val.getOnlyKey().equals(item.getOnlyKey())) {
                        oldData = val;
                        // Removing the entry makes the animation run once per update; a later
                        // rebind of the same row without a new push finds nothing and only shows
                        // the new price.
                        it1.remove();
                        break;
                    }
                }
                if (oldData != null && item.getOnlyKey().equals(oldData.getOnlyKey())) {
                    // The old and new last values are compared inside animNoArrow for the price
                    // view, along with the currency, base colour, key, position and the view's
                    // tag.
                    BigUIUtil.getinstance().animNoArrow(UserSet.getinstance().isCny() ? "CNY" : "USD", holder.getView(R.id.tv_price), oldData.getLast(), item.getLast(), big_price_color, item.getOnlyKey(), position, tv_price.getTag());
                }
            }
        }


    }

    /**
     * Must be set before rows are bound to have effect on the animation check in convert.
     */
    public void setFirst(boolean first) {
        isFirst = first;
    }

    boolean isFirst = false;
    /**
     * Colours are resolved once when the adapter is created, not per bind.
     */
    int big_price_color = CommonUtils.getColor(R.color.big_price_color);
    int little_price_color = CommonUtils.getColor(R.color.little_price_color);

    /**
     * Applies one pushed quote to the row at position. It only acts when the list is non-empty,
     * position is in range, the onlyKey matches the stored row and the push is not older, so a
     * push with an equal timestamp still passes.
     */
    public void updataOne(int position, QuotesMarketBean data) {
        if (mDatas.size() > 0) {
            // Created lazily on the first push, so convert sees null and skips animation until
            // some update has arrived.
            if (exchangeDataMap == null) {
                exchangeDataMap = new LinkedHashMap<>();
            }

            if (getDatas().size() > position) {
                if (data.getOnlyKey().equals(getDatas().get(position).getOnlyKey())) {
                    if (data.getTimestamp() >= getDatas().get(position).getTimestamp()) {

                        boolean change;
                        // For each change field an empty value in the push is filled from the
                        // stored row and counts as unchanged; otherwise both are compared after
                        // rateText formatting, so differences finer than the displayed text also
                        // count as unchanged.
                        if (TextUtils.isEmpty(data.getChange())) {
                            data.setChange(getDatas().get(position).getChange());
                            change = true;
                        } else {
                            String oldData = BigUIUtil.getinstance().rateText(getDatas().get(position).getChange());
                            String newData = BigUIUtil.getinstance().rateText(data.getChange());
                            if (oldData.equals(newData)) {
                                change = true;
                            } else {
                                change = false;
                            }
                        }
                        boolean ch1h;
                        if (TextUtils.isEmpty(data.getCh1h())) {
                            data.setCh1h(getDatas().get(position).getCh1h());
                            ch1h = true;
                        } else {
                            String oldData = BigUIUtil.getinstance().rateText(getDatas().get(position).getCh1h());
                            String newData = BigUIUtil.getinstance().rateText(data.getCh1h());
                            if (oldData.equals(newData)) {
                                ch1h = true;
                            } else {
                                ch1h = false;
                            }
                        }
                        boolean ch1w;
                        if (TextUtils.isEmpty(data.getCh1w())) {
                            data.setCh1w(getDatas().get(position).getCh1w());
                            ch1w = true;
                        } else {
                            String oldData = BigUIUtil.getinstance().rateText(getDatas().get(position).getCh1w());
                            String newData = BigUIUtil.getinstance().rateText(data.getCh1w());
                            if (oldData.equals(newData)) {
                                ch1w = true;
                            } else {
                                ch1w = false;
                            }
                        }
                        boolean ch1m;
                        if (TextUtils.isEmpty(data.getCh1M())) {
                            data.setCh1M(getDatas().get(position).getCh1M());
                            ch1m = true;
                        } else {
                            String oldData = BigUIUtil.getinstance().rateText(getDatas().get(position).getCh1M());
                            String newData = BigUIUtil.getinstance().rateText(data.getCh1M());
                            if (oldData.equals(newData)) {
                                ch1m = true;
                            } else {
                                ch1m = false;
                            }
                        }
                        boolean ch;
                        if (TextUtils.isEmpty(data.getCh())) {
                            data.setCh(getDatas().get(position).getCh());
                            ch = true;
                        } else {
                            String oldData = BigUIUtil.getinstance().rateText(getDatas().get(position).getCh());
                            String newData = BigUIUtil.getinstance().rateText(data.getCh());
                            ch = oldData.equals(newData);
                        }
                        boolean z8;
                        if (TextUtils.isEmpty(data.getZ8())) {
                            data.setZ8(getDatas().get(position).getZ8());
                            z8 = true;
                        } else {
                            String oldData = BigUIUtil.getinstance().rateText(getDatas().get(position).getZ8());
                            String newData = BigUIUtil.getinstance().rateText(data.getZ8());
                            z8 = oldData.equals(newData);
                        }
                        boolean last;
                        if (TextUtils.isEmpty(data.getLast())) {
                            data.setLast(getDatas().get(position).getLast());
                            last = true;
                        } else {
                            // The last price is compared as raw strings, so "1.20" against "1.2"
                            // counts as a change even though the numbers are equal.
                            String oldData = getDatas().get(position).getLast();
                            String newData = data.getLast();
                            if (newData.equals(oldData)) {
                                last = true;
                            } else {
                                last = false;
                            }
                        }
                        // If nothing shown differs the push is dropped entirely, including its
                        // newer timestamp, and no rebind happens.
                        if (!change || !last || !ch1h || !ch1w || !ch1m || !ch || !z8) {
                            // The old bean is kept for the price animation; a second push to the
                            // same position before the rebind replaces the earlier saved bean.
                            exchangeDataMap.put(position, getDatas().get(position));

                            // These fields are always copied from the stored row, so any values
                            // the push carries for them are overwritten.
                            data.setImg(getDatas().get(position).getImg());
                            data.setSign(getDatas().get(position).getSign());
                            data.setSymName(getDatas().get(position).getSymName());
                            data.setExchange(getDatas().get(position).getExchange());

                            data.setCapitalInflow(getDatas().get(position).getCapitalInflow());

                            data.setVer(getDatas().get(position).getVer());
                            // Replacing the element and notifying only this position triggers
                            // convert for this row, which consumes the saved old bean.
                            getDatas().set(position, data);
                            notifyItemChanged(position);
                        }
                    }


                }
            }
        }


    }


}
