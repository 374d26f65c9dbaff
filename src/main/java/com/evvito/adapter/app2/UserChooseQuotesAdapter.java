/*
 * Binds quote beans to price rows, each with a main price and a secondary price converted through
 * rateTwoPrice, plus 1h, 24h, 1d, 7d and 1M change cells colored by sign. Live ticks arrive
 * through updataOne, which merges each tick into the bean stored at that position, keeps the
 * replaced bean in exchangeDataMap and asks for a redraw. The next convert for that row finds the
 * old bean by onlyKey, removes it from the map and animates the price from the old value to the
 * new one. setFirst(true) turns this animation off, and setData replaces the list without
 * recording any old beans.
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
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserChooseQuotesAdapter extends CommonAdapter<QuotesOptionalBean> {
    /**
     * These view references are reassigned on every convert call and only ever point at the row
     * bound most recently.
     */
    private TextView tv_price;

    private TextView tv_price_cny;
    private TextView tv_24h;
    private TextView tv_1h;
    private TextView tv_1d;
    private TextView tv_7d;
    private TextView tv_month;
    private LinearLayout lin_rank;
    private LinearLayout lin_root;

    public UserChooseQuotesAdapter(Context context, List<QuotesOptionalBean> datas) {
        super(context, R.layout.adapter_user_choose_quotes, datas);
    }

    public void setData(List<QuotesOptionalBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Holds old beans displaced by updataOne, keyed by list position. It is null until the first
     * update, and convert removes each entry once it has animated that price change.
     */
    Map<Integer, ExchangeData> exchangeDataMap;
    /**
     * When this is true, convert draws only the current values and skips the price animation. It
     * is toggled through setFirst.
     */
    boolean isFirst = false;
    /**
     * These colors are looked up once, when the adapter is constructed, and are reused for every
     * row and every animation.
     */
    int big_price_color = CommonUtils.getColor(R.color.big_price_color);
    int little_price_color = CommonUtils.getColor(R.color.little_price_color);

    @Override
    protected void convert(ViewHolder holder, QuotesOptionalBean s, int position) {
        lin_root = (LinearLayout) holder.getView(R.id.lin_root);
        tv_price = (TextView) holder.getView(R.id.tv_price);

        tv_price_cny = (TextView) holder.getView(R.id.tv_price_cny);

        tv_24h = (TextView) holder.getView(R.id.tv_24h);

        tv_1h = (TextView) holder.getView(R.id.tv_1h);

        tv_1d = (TextView) holder.getView(R.id.tv_1d);

        tv_7d = (TextView) holder.getView(R.id.tv_7d);

        tv_month = (TextView) holder.getView(R.id.tv_month);

        lin_rank = (LinearLayout) holder.getView(R.id.lin_rank);
        tv_price.setText(position + "");
        tv_price.setTextColor(big_price_color);
        tv_price_cny.setTextColor(little_price_color);

        // Rows with neither an exchange nor a market are priced from USD and show a single price:
        // index 0 when the user setting is CNY, otherwise index 1. The secondary price view is
        // hidden for these rows.
        if (TextUtils.isEmpty(s.getExch()) && TextUtils.isEmpty(s.getMarket())) {
            if (!TextUtils.isEmpty(s.getLast())) {
                List<String> strings = BigUIUtil.getinstance().rateTwoPrice(s.getLast(),
                        s.getSymbol(),
                        "USD");
                if (UserSet.getinstance().isCny()) {
                    tv_price.setText(Html.fromHtml(strings.get(0)));
                } else {
                    tv_price.setText(Html.fromHtml(strings.get(1)));
                }
                tv_price_cny.setVisibility(View.GONE);
            } else {
                tv_price.setText("--");
                tv_price_cny.setVisibility(View.GONE);
            }
        } else {
            // Rows with an exchange or market convert from the bean's own unit. Index 0 fills the
            // main price, or "--" when it is empty, and index 1 fills the secondary price, which
            // is hidden when empty.
            List<String> strings = BigUIUtil.getinstance().pairTwoPrice(s.getLast(),
                    s.getUnit());
            if (!TextUtils.isEmpty(s.getLast())) {
                if (TextUtils.isEmpty(strings.get(0))) {
                    tv_price.setText("--");
                } else {
                    tv_price.setText(Html.fromHtml(strings.get(0)));
                }
                tv_price_cny.setText(Html.fromHtml(strings.get(1)));
                if (TextUtils.isEmpty(strings.get(1))) {
                    tv_price_cny.setVisibility(View.GONE);
                } else {
                    tv_price_cny.setVisibility(View.VISIBLE);
                }
            } else {
                // Without a last price, both views show "--". The visibility of the secondary view
                // is left as it was.
                tv_price.setText("--");
                tv_price_cny.setText("--");
            }
        }

        // Every change cell follows the same rule: empty input shows "--%" on the neutral
        // background. A positive value takes the rise color and a negative value the drop color,
        // while a value equal to zero also shows "--%" on the neutral background. The cell text is
        // the rateText output plus "%".
        if (!TextUtils.isEmpty(s.getCh())) {
            // A non-empty change field must be numeric text, because the BigDecimal constructor
            // throws on anything else.
            BigDecimal getChg24h = new BigDecimal(s.getCh());
            tv_24h.setText(BigUIUtil.getinstance().rateText(s.getCh()) + "%");
            if (getChg24h.doubleValue() > 0) {
                tv_24h.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getRiseColor()), 10, 10, 10, 10));
            } else if (getChg24h.doubleValue() == 0) {
                tv_24h.setText("--%");
                tv_24h.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
            } else {
                tv_24h.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getDropColor()), 10, 10, 10, 10));
            }
        } else {
            tv_24h.setText("--%");
            tv_24h.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
        }

        if (!TextUtils.isEmpty(s.getCh1h())) {
            BigDecimal getChg1h = new BigDecimal(s.getCh1h());
            tv_1h.setText(BigUIUtil.getinstance().rateText(s.getCh1h()) + "%");
            if (getChg1h.doubleValue() > 0) {
                tv_1h.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getRiseColor()), 10, 10, 10, 10));
            } else if (getChg1h.doubleValue() == 0) {
                tv_1h.setText("--%");
                tv_1h.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
            } else {
                tv_1h.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getDropColor()), 10, 10, 10, 10));
            }
        } else {
            tv_1h.setText("--%");
            tv_1h.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
        }

        // The one-day cell is driven by the z8 field.
        if (!TextUtils.isEmpty(s.getZ8())) {
            BigDecimal getChgToday = new BigDecimal(s.getZ8());
            tv_1d.setText(BigUIUtil.getinstance().rateText(s.getZ8()) + "%");
            if (getChgToday.doubleValue() > 0) {
                tv_1d.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getRiseColor()), 10, 10, 10, 10));
            } else if (getChgToday.doubleValue() == 0) {
                tv_1d.setText("--%");
                tv_1d.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
            } else {
                tv_1d.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getDropColor()), 10, 10, 10, 10));
            }
        } else {
            tv_1d.setText("--%");
            tv_1d.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
        }


        if (!TextUtils.isEmpty(s.getCh1w())) {
            BigDecimal getChgWeek = new BigDecimal(s.getCh1w());
            tv_7d.setText(BigUIUtil.getinstance().rateText(s.getCh1w()) + "%");
            if (getChgWeek.doubleValue() > 0) {
                // The 7-day cell replaces the rateText output with its own truncation toward zero,
                // so 3.456 becomes +3.45% and -3.456 becomes -3.45%.
                tv_7d.setText("+" + getChgWeek.setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + "%");
                tv_7d.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getRiseColor()), 10, 10, 10, 10));
            } else if (getChgWeek.doubleValue() == 0) {
                tv_7d.setText("--%");
                tv_7d.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
            } else {
                tv_7d.setText(getChgWeek.setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + "%");
                tv_7d.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getDropColor()), 10, 10, 10, 10));
            }
        } else {
            tv_7d.setText("--%");
            tv_7d.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
        }

        if (!TextUtils.isEmpty(s.getCh1M())) {
            BigDecimal getChgMonth = new BigDecimal(s.getCh1M());
            tv_month.setText(BigUIUtil.getinstance().rateText(s.getCh1M()) + "%");
            if (getChgMonth.doubleValue() > 0) {
                tv_month.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getRiseColor()), 10, 10, 10, 10));
            } else if (getChgMonth.doubleValue() == 0) {
                tv_month.setText("--%");
                tv_month.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
            } else {
                tv_month.setBackground(new RadiuBg(CommonUtils.getColor(UserSet.getinstance().getDropColor()), 10, 10, 10, 10));
            }
        } else {
            tv_month.setText("--%");
            tv_month.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 10, 10, 10, 10));
        }

        // Everything from here on only animates the price from its previous value, and it needs a
        // displaced bean that updataOne has recorded.
        if (isFirst) {
            return;
        }
        if (exchangeDataMap == null) {
            return;
        }

        // find and take out the previous data of this item to animate the price change
        ExchangeData oldData = null;
        ExchangeData d;
        // The search matches by onlyKey rather than by position. The match is removed, so a given
        // change is animated only once even if the row is bound again.
        Iterator<Map.Entry<Integer, ExchangeData>> it = exchangeDataMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, ExchangeData> entry = it.next();
            d = entry.getValue();
            if (d.getOnlyKey().equals(s.getOnlyKey())) {
                oldData = d;
                it.remove();
                break;
            }
        }
        if (oldData == null) {
            return;
        }

        if (!s.getOnlyKey().equals(oldData.getOnlyKey())) {
            return;
        }

        // The main price animates from the old last price to the new one. When the unit is empty,
        // the currency follows the CNY setting, so an empty unit with CNY off gives USD. The
        // view's tag is passed through to animNoArrow unchanged.
        BigUIUtil.getinstance().animNoArrow(TextUtils.isEmpty(s.getUnit()) ? UserSet.getinstance().isCny() ? "CNY" : "USD" : s.getUnit(),
                (TextView) holder.getView(R.id.tv_price), oldData.getLast(), s.getLast(),
                big_price_color, s.getOnlyKey(), position, holder.getView(R.id.tv_price).getTag());

        // The secondary price is animated only for rows that have a unit, and it uses that unit.
        if (!TextUtils.isEmpty(s.getUnit())) {
            BigUIUtil.getinstance().animNoArrow(s.getUnit(),
                    (TextView) holder.getView(R.id.tv_price_cny), oldData.getLast(), s.getLast(),
                    little_price_color, s.getOnlyKey(), position, holder.getView(R.id.tv_price_cny).getTag());
        }

    }

    /**
     * While this is set to true, convert draws rows without price animation, until it is set back
     * to false.
     */
    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * 更新某一个数据
     *
     * @param position 要更新的数据在list中的位置
     * @param data     新的数据
     */
    public void updataOne(final int position,
                          QuotesOptionalBean data,
                          HeaderAndFooterWrapper andFooterWrapper) {

        // An update is ignored when the list is empty, when position is out of range, when the
        // bean at that position has a different onlyKey, or when the update's timestamp is older
        // than the stored one. An equal timestamp still applies.
        if (mDatas.size() > 0) {
            if (exchangeDataMap == null) {
                exchangeDataMap = new LinkedHashMap<>();
            }
            if (getDatas().size() > position) {
                if (data.getOnlyKey().equals(getDatas().get(position).getOnlyKey())) {
                    if (data.getTimestamp() >= getDatas().get(position).getTimestamp()) {

                        boolean isSameChange = false;
                        // An empty field in the update is filled from the stored bean and counts
                        // as unchanged. Non-empty values are compared after rateText formatting,
                        // so differences below display precision do not trigger a redraw.
                        if (TextUtils.isEmpty(data.getChange())) {
                            data.setChange(getDatas().get(position).getChange());
                            isSameChange = true;
                        } else {
                            if (BigUIUtil.getinstance().rateText(getDatas().get(position).getChange())
                                    .equals(BigUIUtil.getinstance().rateText(data.getChange()))) {
                                isSameChange = true;
                            }
                        }

                        boolean isSameCh1h = false;
                        if (TextUtils.isEmpty(data.getCh1h())) {
                            data.setCh1h(getDatas().get(position).getCh1h());
                            isSameCh1h = true;
                        } else {
                            if (BigUIUtil.getinstance().rateText(getDatas().get(position).getCh1h())
                                    .equals(BigUIUtil.getinstance().rateText(data.getCh1h()))) {
                                isSameCh1h = true;
                            }
                        }

                        boolean isSameCh1w = false;
                        if (TextUtils.isEmpty(data.getCh1w())) {
                            data.setCh1w(getDatas().get(position).getCh1w());
                            isSameCh1w = true;
                        } else {
                            if (BigUIUtil.getinstance().rateText(getDatas().get(position).getCh1w())
                                    .equals(BigUIUtil.getinstance().rateText(data.getCh1w()))) {
                                isSameCh1w = true;
                            }
                        }

                        boolean isSameCh1M = false;
                        if (TextUtils.isEmpty(data.getCh1M())) {
                            data.setCh1M(getDatas().get(position).getCh1M());
                            isSameCh1M = true;
                        } else {
                            if (BigUIUtil.getinstance().rateText(getDatas().get(position).getCh1M())
                                    .equals(BigUIUtil.getinstance().rateText(data.getCh1M()))) {
                                isSameCh1M = true;
                            }
                        }

                        boolean isSameCh = false;
                        if (TextUtils.isEmpty(data.getCh())) {
                            data.setCh(getDatas().get(position).getCh());
                            isSameCh = true;
                        } else {
                            if (BigUIUtil.getinstance().rateText(getDatas().get(position).getCh())
                                    .equals(BigUIUtil.getinstance().rateText(data.getCh()))) {
                                isSameCh = true;
                            }
                        }

                        boolean isSameZ8 = false;
                        if (TextUtils.isEmpty(data.getZ8())) {
                            data.setZ8(getDatas().get(position).getZ8());
                            isSameZ8 = true;
                        } else {
                            if (BigUIUtil.getinstance().rateText(getDatas().get(position).getZ8())
                                    .equals(BigUIUtil.getinstance().rateText(data.getZ8()))) {
                                isSameZ8 = true;
                            }
                        }

                        boolean isSameLast = false;
                        // The last price is compared as raw text, so "1.0" and "1.00" count as a
                        // change even though they are the same number.
                        if (TextUtils.isEmpty(data.getLast())) {
                            data.setLast(getDatas().get(position).getLast());
                            isSameLast = true;
                        } else {
                            if (data.getLast().equals(getDatas().get(position).getLast())) {
                                isSameLast = true;
                            }
                        }

                        // If any field changed, the displaced bean is stored in exchangeDataMap
                        // for convert to animate, and then the update takes its place in the list.
                        if (!isSameChange
                                || !isSameLast
                                || !isSameCh1h
                                || !isSameCh1w
                                || !isSameCh1M
                                || !isSameCh
                                || !isSameZ8) {
                            //不相等，要去更新UI
                            exchangeDataMap.put(position, getDatas().get(position));
                            // Image, names, exchange, market, ordering and id fields always come
                            // from the stored bean, so only the quote values from the update reach
                            // the row.
                            data.setImg(getDatas().get(position).getImg());
                            data.setSign(getDatas().get(position).getSign());
                            data.setSymName(getDatas().get(position).getSymName());
                            data.setExchange(getDatas().get(position).getExchange());
                            data.setCapitalInflow(getDatas().get(position).getCapitalInflow());
                            data.setVer(getDatas().get(position).getVer());
                            data.setCoinName(getDatas().get(position).getCoinName());
                            data.setExch(getDatas().get(position).getExch());
                            data.setMarket(getDatas().get(position).getMarket());
                            data.setSequence(getDatas().get(position).getSequence());
                            data.setUserId(getDatas().get(position).getUserId());
                            data.setId(getDatas().get(position).getId());
                            // This replaces the list element itself. Later, convert pairs it with
                            // the stored old bean by onlyKey.
                            getDatas().set(position, data);


                            // Both this adapter and the header/footer wrapper are notified with
                            // the same position value.
                            notifyItemChanged(position);
                            andFooterWrapper.notifyItemChanged(position);
                        }
                    }
                }
            }
        }
    }
}
