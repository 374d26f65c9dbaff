/*
 * Builds the home screen: a banner carousel, a grid of coin quotes, a grid of shortcut entries and
 * a bar chart of rises against falls, all filled from server responses. onServiceSuccess routes
 * each parsed response to the init method for its section, and loading the coin grid triggers
 * sendWebsocket, which subscribes to live quotes for the coins shown. Pushed quotes pass through
 * WebSocketRequest into HandlerHelper and back to updataNew, which patches one grid cell. The
 * isChangeWeb flag, set from fragment visibility, gates both the intake and the application of
 * pushed quotes, so updates are dropped while the fragment is hidden.
 */
package com.evvito.mvp.fragment.blz;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.http.WebSocketRequest;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evvito.R;
import com.evvito.adapter.app2.FastEntryAdapter;
import com.evvito.adapter.app2.HomeTopAdapter;
import com.evvito.entity.bean.ExchangeData;
import com.evvito.entity.bean.blz.HomeBarBean;
import com.evvito.entity.bean.blz.HomeBean;
import com.evvito.entity.bean.blz.QuotesMarketBean;
import com.evvito.mvp.activity.blz.CoinInfoActivity;
import com.evvito.mvp.activity.blz.KlineRemindActivity;
import com.evvito.mvp.activity.blz.SearchChooseActivity;
import com.evvito.mvp.activity.blz.ShortLineActivity;
import com.evvito.mvp.activity.blz.SolidOperationActivity;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.blz.HomeBinder;
import com.evvito.mvp.delegate.blz.HomeDelegate;
import com.evvito.utils.HandlerHelper;
import com.evvito.utils.UserSet;
import com.evvito.widget.GlideBannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HomeFragment extends BaseDataBindFragment<HomeDelegate, HomeBinder> {


    /**
     * Created once by initList; later responses only replace its data. A null value means the coin
     * list has not loaded yet, which the visibility and websocket paths check before use.
     */
    HomeTopAdapter adapter;
    FastEntryAdapter fastEntryAdapter;
    /**
     * Replaced on every index-info response; banner clicks read banners from it at click time, so
     * positions map to the latest list.
     */
    HomeBean homeBean;
    /**
     * Mirrors the last visibility change; websocket callbacks ignore data while it is false.
     */
    boolean isChangeWeb;
    /**
     * Reused list of the coins' onlyKey values sent as the websocket subscription; cleared and
     * refilled on each send.
     */
    List<String> sendKeys;

    /**
     * Snapshots of the rise-color and CNY settings taken when the grid was bound, compared on each
     * return to visibility to decide whether the grid must redraw.
     */
    boolean isRed;
    boolean isCny;

    @Override
    protected Class<HomeDelegate> getDelegateClass() {
        return HomeDelegate.class;
    }

    @Override
    public HomeBinder getDataBinder(HomeDelegate viewDelegate) {
        return new HomeBinder(viewDelegate);
    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("").setShowBack(false));
        viewDelegate.getmToolbar().setVisibility(View.GONE);
        viewDelegate.setToolColor(R.color.mark_color, false);
        viewDelegate.viewHolder.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                addRequest(binder.getIndexInfo(HomeFragment.this));
                addRequest(binder.getPriceChange(HomeFragment.this));
            }
        });


        // Shows the spinner before the first request; onStopNet hides it again when any request
        // ends. Only index info loads here, while price change loads on pull-to-refresh and
        // whenever the fragment becomes visible.
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
        addRequest(binder.getIndexInfo(this));
        viewDelegate.viewHolder.lin_search.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask_dark_dark),
                1000, 1000, 1000, 1000));
        viewDelegate.viewHolder.lin_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchChooseActivity.class));
            }
        });

    }


    /**
     * 初始化图表
     *
     * @param homeBarBean
     */
    private void initBar(HomeBarBean homeBarBean) {
        // Index 0 labels the rise count and index 2 the fall count; each count is wrapped in a
        // font tag colored by the user's rise or drop color.
        String[] strings = CommonUtils.getStringArray(R.array.sa_select_distributed_bar);

        viewDelegate.viewHolder.tv_bar1.setText(Html.fromHtml(strings[0] + "   <font color=\"" + CommonUtils.getStringColor(UserSet.getinstance().getRiseColor()) +
                "\">" + homeBarBean.getRaise() + "</font>"));
        viewDelegate.viewHolder.tv_bar3.setText(Html.fromHtml(strings[2] + "   <font color=\"" + CommonUtils.getStringColor(UserSet.getinstance().getDropColor()) +
                "\">" + homeBarBean.getFall() + "</font>"));


        BarChart barChart = viewDelegate.viewHolder.barChart;
        barChart.setDrawBorders(false);
        barChart.setBorderWidth(1);
        barChart.setDescription("");// 数据描述
        barChart.setDragEnabled(false);// 是否可以拖动
        barChart.setScaleYEnabled(false);// 是否可以缩放
        barChart.setMinOffset(3);
        barChart.setExtraOffsets(0, 0, 0, -3);


        barChart.setDrawHighlightArrow(false);
        // x坐标轴图例
        Legend combinedchartLegend = barChart.getLegend();// 图例
        combinedchartLegend.setEnabled(false);// 是否不显示图例
        combinedchartLegend.setForm(Legend.LegendForm.CIRCLE);// 图例的形状

        // x坐标轴
        XAxis xAxisVolume = barChart.getXAxis();
        xAxisVolume.setEnabled(true);
        xAxisVolume.setDrawGridLines(false);// 表格线
        xAxisVolume.setDrawAxisLine(true);// 轴线
        xAxisVolume.setDrawLabels(true);// 轴坐标值
        xAxisVolume.setPosition(XAxis.XAxisPosition.BOTTOM);// 底部显示
        xAxisVolume.setAvoidFirstLastClipping(true);// 图表将避免第一个和最后一个标签条目被减掉在图表或屏幕的边缘
        xAxisVolume.setTextSize(5f);
        xAxisVolume.setAxisLineWidth(1);
        // Blanks every x label while the axis line itself stays drawn.
        xAxisVolume.setValueFormatter(new XAxisValueFormatter() {
            @Override
            public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
                return "";
            }
        });
        xAxisVolume.setAxisLineColor(CommonUtils.getColor(R.color.base_mask));

        YAxis axisLeft = barChart.getAxisLeft();
        axisLeft.setEnabled(false);
        YAxis axisRight = barChart.getAxisRight();
        axisRight.setEnabled(false);

        // A zero floor on both hidden axes keeps bars growing from the baseline.
        barChart.getAxisLeft().setAxisMinValue(0);
        barChart.getAxisRight().setAxisMinValue(0);

        List<BarEntry> candleEntries = new ArrayList<>();
        // Each map value becomes one bar, with its x index taken from the list size, so the bar
        // order follows the map's iteration order and the keys go unused.
        for (Map.Entry<String, Float> stringFloatEntry : homeBarBean.getChangeMap().entrySet()) {
            String key = stringFloatEntry.getKey();
            Float value = stringFloatEntry.getValue();
            candleEntries.add(new BarEntry(value, candleEntries.size()));
        }

        List<String> xValues1 = new ArrayList<>();
        BarDataSet barDataSet1 = new BarDataSet(candleEntries, "成交量");
        barDataSet1.setBarSpacePercent(50);// 每个柱子的间距
        barDataSet1.setHighlightEnabled(true);
        barDataSet1.setDrawValues(true);
        barDataSet1.setValueTextSize(10);
        barDataSet1.setHighLightColor(CommonUtils.getColor(R.color.color_font2));


        // The color list is fixed at twelve entries: the first six bars take the rise color and
        // the next six the drop color, and the same list colors the value text. The twelve empty
        // strings supply the x values the BarData constructor needs.
        List<Integer> colors2 = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            colors2.add(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
            xValues1.add("");
        }
        for (int i = 0; i < 6; i++) {
            colors2.add(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
            xValues1.add("");
        }


        barDataSet1.setColors(colors2);
        barDataSet1.setValueTextColors(colors2);
        barDataSet1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Truncates toward zero for display, for example 7.9 becomes "7". Going through
                // the float's string form keeps the shown digits, and ROUND_DOWN drops the
                // fraction without rounding up.
                return new BigDecimal("" + value).setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
            }
        });


        BarData barData = new BarData(xValues1, barDataSet1);
        barChart.setData(barData);
        barChart.invalidate();
        // fitScreen resets any zoom before scaling is disabled, so the chart always shows all
        // bars.
        barChart.fitScreen();
        barChart.setScaleEnabled(false);
    }


    @Override
    public void onStopNet(int requestCode, BaseDataBind.StopNetMode type) {
        super.onStopNet(requestCode, type);
        // Runs for every request code, so whichever request ends last stops the refresh spinner.
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            // The home payload fills the banner, coin grid and shortcut grid, then subscribes to
            // live quotes. sendWebsocket must follow initList, because it reads keys from the
            // adapter that initList creates or refreshes.
            case 291:
                homeBean = GsonUtil.getInstance().toObj(data, HomeBean.class);
                initBanner(homeBean.getBanner());
                initList(homeBean.getCoin());
                initFast(homeBean.getEnter());
                sendWebsocket();
                break;
            case 292:
                // The bar payload only redraws the chart; it is independent of the other sections.
                HomeBarBean homeBarBean = GsonUtil.getInstance().toObj(data, HomeBarBean.class);
                initBar(homeBarBean);
                break;
        }
    }


    /**
     * On first call, builds the adapter with its click handling and a non-scrolling four-column
     * grid. Later calls only swap the data, so the listener and layout manager are set once.
     */
    private void initFast(List<HomeBean.EnterBean> enter) {
        if (fastEntryAdapter == null) {
            fastEntryAdapter = new FastEntryAdapter(getActivity(), enter);
            fastEntryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The URL is read from the adapter's current data at click time, so it stays
                    // correct after setData. Three fixed scheme values open native screens, any
                    // other non-empty URL opens the web page, and an empty one does nothing.
                    if (!TextUtils.isEmpty(fastEntryAdapter.getDatas().get(position).getSkipUrl())) {
                        if ("bradar://short".equals(fastEntryAdapter.getDatas().get(position).getSkipUrl())) {
                            startActivity(new Intent(getActivity(), ShortLineActivity.class));
                        } else if ("bradar://highLowPoint".equals(fastEntryAdapter.getDatas().get(position).getSkipUrl())) {
                            startActivity(new Intent(getActivity(), KlineRemindActivity.class));
                        } else if ("bradar://firmOffer".equals(fastEntryAdapter.getDatas().get(position).getSkipUrl())) {
                            startActivity(new Intent(getActivity(), SolidOperationActivity.class));
                        } else {
                            WebActivityActivity.startAct(getActivity(), fastEntryAdapter.getDatas().get(position).getSkipUrl());
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // Turning off vertical scrolling lets the grid lay out all rows inside the outer
            // scrolling page.
            viewDelegate.viewHolder.recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewDelegate.viewHolder.recycler_view.setAdapter(fastEntryAdapter);

        } else {
            fastEntryAdapter.setData(enter);
        }
    }

    /**
     * Rebuilds the banner on each home response: it collects the image URLs in order, configures
     * playback, and calls start last, after every setter.
     */
    private void initBanner(List<HomeBean.BannerBean> data) {
        Banner banner = viewDelegate.viewHolder.banner;
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            imageUrls.add(data.get(i).getImgUrl());
        }
        banner.setImageLoader(new GlideBannerImageLoader());
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置图片集合
        banner.setImages(imageUrls);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // TextUtils.isEmpty already covers both null and "", so a banner without a link
                // ignores the tap; otherwise the link opens in the web page.
                if (TextUtils.isEmpty(homeBean.getBanner().get(position).getSkipUrl()) || "".equals(homeBean.getBanner().get(position).getSkipUrl())) {
                } else {
                    WebActivityActivity.startAct(getActivity(), homeBean.getBanner().get(position).getSkipUrl());
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * The first call creates the three-column coin grid and records the current currency and color
     * settings. Later calls only replace the data.
     */
    private void initList(List<QuotesMarketBean> quotesMarketBeans) {
        if (adapter == null) {
            isCny = UserSet.getinstance().isCny();
            isRed = UserSet.getinstance().isRedRise();
            adapter = new HomeTopAdapter(getActivity(), quotesMarketBeans);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The item is read from the adapter's current data, so the detail screen gets
                    // the quote as last updated by the websocket.
                    CoinInfoActivity.startAct(getActivity(), adapter.getDatas().get(position));

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_coin.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_coin.setAdapter(adapter);

        } else {
            adapter.setData(quotesMarketBeans);
        }
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        this.isChangeWeb = isVisible;
        // Subscriptions and banner play resume only once the coin list has loaded. Before that,
        // the home response's own sendWebsocket call handles the subscription.
        if (isChangeWeb && adapter != null && !ListUtils.isEmpty(adapter.getDatas())) {
            sendWebsocket();
            viewDelegate.viewHolder.banner.startAutoPlay();//开始轮播
            // If the currency or rise-color setting changed while the fragment was hidden, the
            // grid redraws and the snapshots are refreshed, so the redraw happens once per change.
            if (isCny != UserSet.getinstance().isCny() || isRed != UserSet.getinstance().isRedRise()) {
                adapter.notifyDataSetChanged();
                isCny = UserSet.getinstance().isCny();
                isRed = UserSet.getinstance().isRedRise();
            }
        }
        // The banner stops while hidden to save work. Each return to visibility also re-requests
        // the bar data, which keeps the chart current.
        if (!isVisible) {
            viewDelegate.viewHolder.banner.stopAutoPlay();//停止轮播
        } else {
            addRequest(binder.getPriceChange(this));
        }
    }

    /**
     * Subscribes to live quotes for exactly the coins now in the grid. Callbacks are registered
     * before sendData so no early push is missed, and with no adapter nothing is sent.
     */
    private void sendWebsocket() {
        if (adapter != null) {
            if (sendKeys == null) {
                sendKeys = new ArrayList<>();
            } else {
                sendKeys.clear();
            }
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                sendKeys.add(adapter.getDatas().get(i).getOnlyKey());
            }
            initWebSocketRequest();
            WebSocketRequest.getInstance().sendData(sendKeys);
        }
    }

    /**
     * Finds the grid row whose onlyKey matches the pushed quote and patches only that row.
     */
    private void updataNew(QuotesMarketBean data) {
        if (adapter != null) {
            int updataPosition = 0;
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                if (adapter.getDatas().get(i).getOnlyKey().equals(data.getOnlyKey())) {
                    updataPosition = i;
                    break;
                }
            }
            adapter.updataOne(updataPosition, data);
        }
    }


    /**
     * Created on first use and then kept, so later handler registrations share the same map.
     */
    private ConcurrentHashMap<String, ExchangeData> exchangeDataMap;

    /**
     * 初始化webock回调
     */
    private void initWebSocketRequest() {
        if (exchangeDataMap == null) {
            exchangeDataMap = new ConcurrentHashMap<>();
        }
        if (viewDelegate != null) {
            // Registers under the "HomeFragment" key with the shared map and the coin grid view.
            // The listener applies updates only while visible and only for QuotesMarketBean
            // values, which are passed to updataNew.
            HandlerHelper.getinstance().initHander("HomeFragment", exchangeDataMap,
                    viewDelegate.viewHolder.rv_coin, new HandlerHelper.OnUpdataLinsener() {
                        @Override
                        public void onUpdataLinsener(ExchangeData val) {
                            if (isChangeWeb && val instanceof QuotesMarketBean) {
                                updataNew((QuotesMarketBean) val);
                            }
                        }
                    });

            // The callback is registered under the same "HomeFragment" name and filters by it.
            // Each message is parsed as a quote and handed to HandlerHelper keyed by onlyKey,
            // skipping quotes with no key or that arrive while hidden; that handler then delivers
            // them to the listener above.
            WebSocketRequest.getInstance().addCallBack("HomeFragment", new WebSocketRequest.WebSocketCallBack() {
                @Override
                public void onDataSuccess(String name, String data, String msg, int status) {
                    if ("HomeFragment".equals(name)) {
                        QuotesMarketBean exchangeData = GsonUtil.getInstance().toObj(data, QuotesMarketBean.class);
                        if (!TextUtils.isEmpty(exchangeData.getOnlyKey()) && HomeFragment.this.isChangeWeb) {
                            HandlerHelper.getinstance().put(exchangeData.getOnlyKey(), exchangeData);
                        }
                    }
                }

                @Override
                public void onDataError(String name, String data, String msg, int status) {

                }
            });
        }
    }

}
