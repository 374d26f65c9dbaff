/*
 * View of the coin/pair detail screen. In one scroll view: the title (pair and exchange), the
 * exchange switch (a list of the same pair on other exchanges, opened from tv_change_exchange),
 * the quote header (last price, converted price, change, high, low, volume), the K-line period
 * row (tv_minute is the 1m close line, tv_minute_kline the 1m candles, then the other periods),
 * the price-unit row (the pair's own unit, USD or CNY, kept in rateUnit), the info line of the
 * touched candle, the candle chart (combinedchart) over the volume chart (barchart) with the
 * loading cover, then the tab strip (lin_tab) above the tab pages' container (fl_bottom). Below
 * the scroll view: the watch-list button (lin_add) and the alert button (lin_remind).
 *
 * CoinInfoActivity drives it: setDefaultClickLinsener receives a period tap with the period
 * string as item, setGetRateLinsener a change of rateUnit; initData fills the header,
 * initKline the candle info, setChangeExchange the exchange switch.
 */
package com.evvito.mvp.delegate;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.JudgeNestedScrollView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.tablayout.CommonTabLayout;
import com.tablayout.TabEntity;
import com.tablayout.listener.CustomTabEntity;
import com.tablayout.listener.OnTabSelectListener;
import com.evvito.R;
import com.evvito.adapter.app2.SelectMarketAdapter;
import com.evvito.entity.bean.ExchangeData;
import com.evvito.entity.bean.blz.QuotesMarketBean;
import com.evvito.entity.bean.kline.DataParse;
import com.evvito.entity.bean.kline.KLineBean;
import com.evvito.mvp.activity.blz.CoinInfoActivity;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;
import com.evvito.widget.chart.KCombinedChart;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class CoinInfoDelegate extends BaseDelegate {
    public ViewHolder viewHolder;

    /**
     * Unit the K-line prices are converted to: "" for the pair's own unit, else "USD" or "CNY".
     * Sent with every K-line request.
     */
    public String rateUnit = "";

    private DefaultClickLinsener defaultClickLinsener;
    private DefaultClickLinsener getRateLinsener;
    private SelectMarketAdapter selectMarketAdapter;
    private List<TextView> periodViews;
    private List<TextView> rateViews;
    /**
     * False while the 1m close line (tv_minute) is chosen, true for candles.
     */
    private boolean selectKline = true;
    private String lastPrice;

    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());
        initPeriods();
        initRates();
        initChangeExchange();
        viewHolder.combinedchart.setNoDataText(CommonUtils.getString(R.string.str_kline_nodata));
        viewHolder.barchart.setNoDataText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_info;
    }

    /**
     * Each period view carries its period string as its tag. The stored period is shown chosen
     * (a stored "1m" as the candles); a stored period with no view leaves none marked.
     */
    private void initPeriods() {
        periodViews = new ArrayList<>();
        LinearLayout lin_period = viewHolder.lin_period;
        for (int i = 0; i < lin_period.getChildCount(); i++) {
            periodViews.add((TextView) lin_period.getChildAt(i));
        }
        String kTime = UserSet.getinstance().getKTime();
        TextView chosen = null;
        for (TextView view : periodViews) {
            if (view != viewHolder.tv_minute && kTime.equals(String.valueOf(view.getTag()))) {
                chosen = view;
            }
        }
        selectPeriod(chosen);
        for (final TextView view : periodViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPeriod(view);
                    if (defaultClickLinsener != null) {
                        defaultClickLinsener.onClick(view, periodViews.indexOf(view), String.valueOf(view.getTag()));
                    }
                }
            });
        }
    }

    private void selectPeriod(TextView chosen) {
        selectKline = chosen != viewHolder.tv_minute;
        for (TextView view : periodViews) {
            view.setTextColor(CommonUtils.getColor(view == chosen ? R.color.mark_color : R.color.color_font2));
        }
    }

    /**
     * The three unit views carry "" (the pair's own unit), "USD" and "CNY" as tags; a tap on another unit stores it in
     * rateUnit and tells the rate listener, which reloads the K-line.
     */
    private void initRates() {
        viewHolder.tv_rate_default.setTag("");
        viewHolder.tv_rate_usd.setTag("USD");
        viewHolder.tv_rate_cny.setTag("CNY");
        rateViews = new ArrayList<>();
        rateViews.add(viewHolder.tv_rate_default);
        rateViews.add(viewHolder.tv_rate_usd);
        rateViews.add(viewHolder.tv_rate_cny);
        selectRate(viewHolder.tv_rate_default);
        for (final TextView view : rateViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String unit = (String) view.getTag();
                    // Until the first candles are drawn there is no rate listener, and a unit
                    // chosen then would not match the candles being loaded.
                    if (getRateLinsener == null || unit.equals(rateUnit)) {
                        return;
                    }
                    rateUnit = unit;
                    selectRate(view);
                    getRateLinsener.onClick(view, rateViews.indexOf(view), rateUnit);
                }
            });
        }
    }

    private void selectRate(TextView chosen) {
        for (TextView view : rateViews) {
            view.setTextColor(CommonUtils.getColor(view == chosen ? R.color.mark_color : R.color.color_font2));
        }
    }

    /**
     * The switch lists the pair on other exchanges; choosing one shows it on this screen the way
     * a row of the global quotes tab does: it becomes the intent's pair and the screen reloads.
     */
    private void initChangeExchange() {
        selectMarketAdapter = new SelectMarketAdapter(getActivity(), new ArrayList<ExchangeData>());
        selectMarketAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                viewHolder.rv_change_exchange.setVisibility(View.GONE);
                if (position == selectMarketAdapter.getSelectPosition()) {
                    return;
                }
                selectMarketAdapter.setSelectPosition(position);
                if (getActivity() instanceof CoinInfoActivity) {
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("exchangeData", (Parcelable) selectMarketAdapter.getDatas().get(position));
                    getActivity().setIntent(intent);
                    ((CoinInfoActivity) getActivity()).getIntentData();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        viewHolder.rv_change_exchange.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewHolder.rv_change_exchange.setAdapter(selectMarketAdapter);
        viewHolder.tv_change_exchange.setVisibility(View.GONE);
        viewHolder.tv_change_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.rv_change_exchange.setVisibility(viewHolder.rv_change_exchange.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    public List<ExchangeData> getChangeExchange() {
        return selectMarketAdapter.getDatas();
    }

    public void setChangeExchange(List<ExchangeData> list) {
        selectMarketAdapter.setData(list == null ? new ArrayList<ExchangeData>() : list);
        if (getActivity() instanceof CoinInfoActivity && ((CoinInfoActivity) getActivity()).exchangeData != null) {
            selectMarketAdapter.setOnlyKey(((CoinInfoActivity) getActivity()).exchangeData.getOnlyKey());
        }
        viewHolder.tv_change_exchange.setVisibility(ListUtils.isEmpty(selectMarketAdapter.getDatas()) ? View.GONE : View.VISIBLE);
    }

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public void setGetRateLinsener(DefaultClickLinsener getRateLinsener) {
        this.getRateLinsener = getRateLinsener;
    }

    /**
     * True for candles, false for the 1m close line.
     */
    public boolean getSelectKline() {
        return selectKline;
    }

    /**
     * Shows or hides the cover over the charts; showing it resets its text to the plain loading
     * text (the history request sets its own text afterwards).
     */
    public void setShowLoading(boolean isShow) {
        if (isShow) {
            viewHolder.tv_loading.setText(CommonUtils.getString(R.string.str_kline_loading));
        }
        viewHolder.lin_loading.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The watch-list button as on (the pair is watched) or off.
     */
    public void initAddCoinMarket(boolean isFocus) {
        viewHolder.tv_add.setText(CommonUtils.getString(isFocus ? R.string.str_coin_info_watching : R.string.str_coin_info_watch));
        viewHolder.tv_add.setTextColor(CommonUtils.getColor(isFocus ? R.color.mark_color : R.color.color_font2));
    }

    public void initCommonTabLayout(OnTabSelectListener onTabSelectListener) {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        String[] titles = CommonUtils.getStringArray(R.array.sa_select_coin_info);
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        viewHolder.tl_tab.setIconVisible(false);
        viewHolder.tl_tab.setTabData(tabEntities);
        viewHolder.tl_tab.setTextSelectColor(CommonUtils.getColor(R.color.mark_color));
        viewHolder.tl_tab.setTextUnselectColor(CommonUtils.getColor(R.color.color_font2));
        viewHolder.tl_tab.setIndicatorColor(CommonUtils.getColor(R.color.mark_color));
        viewHolder.tl_tab.setOnTabSelectListener(onTabSelectListener);
    }

    /**
     * Fills the quote header from the market quote. isUpdate marks a pushed quote: the price then
     * flashes up or down against the one shown before. The watch-list button becomes usable and
     * shows the quote's watched state; the exchange switch marks this pair.
     */
    public void initData(QuotesMarketBean data, boolean isUpdate) {
        String unit = data.getUnit();
        int baseColor = CommonUtils.getColor(changeColor(data.getChange()));
        viewHolder.tv_price.setText(BigUIUtil.getinstance().bigPrice(data.getLast()));
        if (isUpdate) {
            BigUIUtil.getinstance().animNoArrow(unit, viewHolder.tv_price, lastPrice, data.getLast(), baseColor,
                    data.getOnlyKey(), 0, viewHolder.tv_price.getTag());
        } else {
            viewHolder.tv_price.setTextColor(baseColor);
        }
        lastPrice = data.getLast();
        viewHolder.tv_price_unit.setText(TextUtils.isEmpty(unit) ? "" : unit);
        List<String> prices = BigUIUtil.getinstance().rateTwoPrice(data.getLast(), data.getSymbol(), unit);
        // A dollar price shows its CNY value (first text), any other its value in the user's
        // currency (second text).
        viewHolder.tv_price_other.setText(Html.fromHtml(TextUtils.isEmpty(unit) || "USD".equalsIgnoreCase(unit)
                ? prices.get(0) : prices.get(1)));
        BigUIUtil.getinstance().rateTextView(data.getChange(), viewHolder.tv_change);
        viewHolder.tv_high.setText(BigUIUtil.getinstance().bigPrice(data.getHigh()));
        viewHolder.tv_low.setText(BigUIUtil.getinstance().bigPrice(data.getLow()));
        viewHolder.tv_volume.setText(BigUIUtil.getinstance().bigAmount(data.getVolume()));
        viewHolder.tv_rate_default.setText(TextUtils.isEmpty(unit) ? "USD" : unit);
        viewHolder.lin_add.setEnabled(true);
        initAddCoinMarket(data.isFocus());
        if (!isUpdate) {
            selectMarketAdapter.setOnlyKey(data.getOnlyKey());
        }
    }

    private int changeColor(String change) {
        BigDecimal value = toDecimal(change);
        if (value == null || value.signum() == 0) {
            return R.color.color_font1;
        }
        return value.signum() > 0 ? UserSet.getinstance().getRiseColor() : UserSet.getinstance().getDropColor();
    }

    private static BigDecimal toDecimal(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Shows the candle at xPosition of data (time, open, high, low, close, volume and its change
     * from open to close, in the unit data names); "--" when there is no such candle. The visible
     * range and the header quote are not needed for it.
     */
    public void initKline(int xPosition, DataParse data, QuotesMarketBean quotesMarketBean, int startPosition, int endPosition) {
        List<KLineBean> list = data == null ? null : data.getKLineDatas();
        if (ListUtils.isEmpty(list) || xPosition < 0 || xPosition >= list.size()) {
            viewHolder.tv_kline_time.setText("--");
            viewHolder.tv_kline_open.setText("--");
            viewHolder.tv_kline_high.setText("--");
            viewHolder.tv_kline_low.setText("--");
            viewHolder.tv_kline_close.setText("--");
            viewHolder.tv_kline_volume.setText("--");
            viewHolder.tv_kline_change.setText("--");
            return;
        }
        KLineBean bean = list.get(xPosition);
        String unit = TextUtils.isEmpty(data.getUnit()) ? "" : " " + data.getUnit();
        viewHolder.tv_kline_time.setText(bean.getDate());
        viewHolder.tv_kline_open.setText(BigUIUtil.getinstance().bigPrice(plain(bean.getOpen())) + unit);
        viewHolder.tv_kline_high.setText(BigUIUtil.getinstance().bigPrice(plain(bean.getHigh())));
        viewHolder.tv_kline_low.setText(BigUIUtil.getinstance().bigPrice(plain(bean.getLow())));
        viewHolder.tv_kline_close.setText(BigUIUtil.getinstance().bigPrice(plain(bean.getClose())));
        viewHolder.tv_kline_volume.setText(BigUIUtil.getinstance().bigAmount(plain(bean.getVolume())));
        String change = "";
        if (bean.getOpen() != null && bean.getClose() != null && bean.getOpen().signum() != 0) {
            change = bean.getClose().subtract(bean.getOpen()).multiply(new BigDecimal(100))
                    .divide(bean.getOpen(), 4, RoundingMode.HALF_UP).toPlainString();
        }
        BigUIUtil.getinstance().rateTextView(change, viewHolder.tv_kline_change);
    }

    private static String plain(BigDecimal value) {
        return value == null ? "" : value.toPlainString();
    }

    public static class ViewHolder {
        public View rootView;
        public JudgeNestedScrollView judgeNestedScrollView;
        public TextView tv_title;
        public TextView tv_change_exchange;
        public RecyclerView rv_change_exchange;
        public TextView tv_price;
        public TextView tv_price_unit;
        public TextView tv_price_other;
        public TextView tv_change;
        public TextView tv_high;
        public TextView tv_low;
        public TextView tv_volume;
        public LinearLayout lin_period;
        public TextView tv_minute;
        public TextView tv_minute_kline;
        public TextView tv_price_type;
        public TextView tv_rate_default;
        public TextView tv_rate_usd;
        public TextView tv_rate_cny;
        public TextView tv_kline_time;
        public TextView tv_kline_open;
        public TextView tv_kline_high;
        public TextView tv_kline_low;
        public TextView tv_kline_close;
        public TextView tv_kline_volume;
        public TextView tv_kline_change;
        public TextView tv_kline_source;
        public KCombinedChart combinedchart;
        public CombinedChart barchart;
        public LinearLayout lin_loading;
        public TextView tv_loading;
        public LinearLayout lin_tab;
        public CommonTabLayout tl_tab;
        public FrameLayout fl_bottom;
        public LinearLayout lin_add;
        public TextView tv_add;
        public LinearLayout lin_remind;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.judgeNestedScrollView = (JudgeNestedScrollView) rootView.findViewById(R.id.judgeNestedScrollView);
            this.tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            this.tv_change_exchange = (TextView) rootView.findViewById(R.id.tv_change_exchange);
            this.rv_change_exchange = (RecyclerView) rootView.findViewById(R.id.rv_change_exchange);
            this.tv_price = (TextView) rootView.findViewById(R.id.tv_price);
            this.tv_price_unit = (TextView) rootView.findViewById(R.id.tv_price_unit);
            this.tv_price_other = (TextView) rootView.findViewById(R.id.tv_price_other);
            this.tv_change = (TextView) rootView.findViewById(R.id.tv_change);
            this.tv_high = (TextView) rootView.findViewById(R.id.tv_high);
            this.tv_low = (TextView) rootView.findViewById(R.id.tv_low);
            this.tv_volume = (TextView) rootView.findViewById(R.id.tv_volume);
            this.lin_period = (LinearLayout) rootView.findViewById(R.id.lin_period);
            this.tv_minute = (TextView) rootView.findViewById(R.id.tv_minute);
            this.tv_minute_kline = (TextView) rootView.findViewById(R.id.tv_minute_kline);
            this.tv_price_type = (TextView) rootView.findViewById(R.id.tv_price_type);
            this.tv_rate_default = (TextView) rootView.findViewById(R.id.tv_rate_default);
            this.tv_rate_usd = (TextView) rootView.findViewById(R.id.tv_rate_usd);
            this.tv_rate_cny = (TextView) rootView.findViewById(R.id.tv_rate_cny);
            this.tv_kline_time = (TextView) rootView.findViewById(R.id.tv_kline_time);
            this.tv_kline_open = (TextView) rootView.findViewById(R.id.tv_kline_open);
            this.tv_kline_high = (TextView) rootView.findViewById(R.id.tv_kline_high);
            this.tv_kline_low = (TextView) rootView.findViewById(R.id.tv_kline_low);
            this.tv_kline_close = (TextView) rootView.findViewById(R.id.tv_kline_close);
            this.tv_kline_volume = (TextView) rootView.findViewById(R.id.tv_kline_volume);
            this.tv_kline_change = (TextView) rootView.findViewById(R.id.tv_kline_change);
            this.tv_kline_source = (TextView) rootView.findViewById(R.id.tv_kline_source);
            this.combinedchart = (KCombinedChart) rootView.findViewById(R.id.combinedchart);
            this.barchart = (CombinedChart) rootView.findViewById(R.id.barchart);
            this.lin_loading = (LinearLayout) rootView.findViewById(R.id.lin_loading);
            this.tv_loading = (TextView) rootView.findViewById(R.id.tv_loading);
            this.lin_tab = (LinearLayout) rootView.findViewById(R.id.lin_tab);
            this.tl_tab = (CommonTabLayout) rootView.findViewById(R.id.tl_tab);
            this.fl_bottom = (FrameLayout) rootView.findViewById(R.id.fl_bottom);
            this.lin_add = (LinearLayout) rootView.findViewById(R.id.lin_add);
            this.tv_add = (TextView) rootView.findViewById(R.id.tv_add);
            this.lin_remind = (LinearLayout) rootView.findViewById(R.id.lin_remind);
        }
    }
}
