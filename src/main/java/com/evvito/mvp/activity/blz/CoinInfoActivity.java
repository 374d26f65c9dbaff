/*
 * Shows the detail screen for one traded pair: a candlestick chart drawn through BlzKlineDraw, a
 * header with the latest quote, a favourite toggle and a row of bottom tabs that are created only
 * when first opened. startAct requests the first candle batch before the screen opens. The answer
 * comes back as a sticky EventBus event, and onEvent sends it into onServiceSuccess like any other
 * response. After that, a one-second Handler tick asks for new candles every tenth tick, dragging
 * the chart to its left edge asks for older ones, and a websocket callback refreshes the header.
 * The flags isChange and isUpdataHistory coordinate these paths and are reset whenever the candle
 * period changes.
 */
package com.evvito.mvp.activity.blz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.fivefivelike.mybaselibrary.http.WebSocketRequest;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.tablayout.listener.OnTabSelectListener;
import com.evvito.R;
import com.evvito.entity.bean.ExchangeData;
import com.evvito.entity.bean.blz.KlineRateBean;
import com.evvito.entity.bean.blz.QuotesMarketBean;
import com.evvito.entity.bean.kline.DataParse;
import com.evvito.entity.bean.kline.KLineBean;
import com.evvito.mvp.databinder.CoinInfoBinder;
import com.evvito.mvp.delegate.CoinInfoDelegate;
import com.evvito.mvp.fragment.blz.BlockDataFragment;
import com.evvito.mvp.fragment.blz.CapitalChangeFragment;
import com.evvito.mvp.fragment.blz.CurrencyChangeFragment;
import com.evvito.mvp.fragment.blz.GlobalQuotesFragment;
import com.evvito.mvp.fragment.blz.MaterialFragment;
import com.evvito.server.HttpUrl;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.QuotesOptionalUtil;
import com.evvito.utils.UserSet;
import com.evvito.widget.chart.BlzKlineDraw;
import com.evvito.widget.chart.KCombinedChart;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoinInfoActivity extends BaseDataBindActivity<CoinInfoDelegate, CoinInfoBinder> {
    BlzKlineDraw klineDraw;
    /**
     * Number of one-second ticks between incremental candle requests, so updates go out about
     * every ten seconds.
     */
    int updataTime = 10;
    boolean isChange = true;//进入界面判断返回的数据是不是正在显示的K线
    boolean isInit = false;
    boolean isCheckTime = false;
    //是否加载完所有数据，加载过就不加载了
    boolean isUpdataHistory = true;
    /**
     * Tick counter for updata; -1 means the refresh timer has not started yet, which the first 291
     * response checks before starting it.
     */
    int timeIndex = -1;
    /**
     * sysTime holds the moment of the last websocket-driven header refresh and is used to limit
     * those refreshes to about one per second.
     */
    long sysTime, sysTime2;
    List<KLineBean> lineBeans;
    List<KlineRateBean> rate1,rate2;
    String klineValue;
    private DataParse mData;

    QuotesMarketBean quotesMarketBean;
    List<String> sendKeys;
    private ConcurrentHashMap<String, ExchangeData> exchangeDataMap;
    public ExchangeData exchangeData;
    QuotesMarketBean topExchangeData;
    /**
     * isHasFocus mirrors window focus; isNetData turns true once a candle batch has been parsed,
     * so that gaining focus can finish chart setup that was put off.
     */
    boolean isHasFocus=false;
    boolean isNetData=false;

    GlobalQuotesFragment globalQuotesFragment;
    CapitalChangeFragment capitalChangeFragment;
    BlockDataFragment blockDataFragment;
    CurrencyChangeFragment currencyChangeFragment;
    MaterialFragment materialFragment;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 292://定时刷新K线
                    updata();
                    break;
                case 293://发送websocket订阅
                    sendWebsocket();
                    break;
                case 295://恢复左滑加载历史K线监听
                    // Re-attaches the left-edge listener that getOffLineData removed, one second
                    // after the chart was rebuilt.
                    viewDelegate.viewHolder.combinedchart.setOnMaxLeftLinsener(leftLinsener);
                    break;
            }
        }
    };

    @Override
    protected Class<CoinInfoDelegate> getDelegateClass() {
        return CoinInfoDelegate.class;
    }

    @Override
    public CoinInfoBinder getDataBinder(CoinInfoDelegate viewDelegate) {
        return new CoinInfoBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
    }

    @Override
    protected void bindEvenListenerBuyState(Bundle savedInstanceState) {
        super.bindEvenListenerBuyState(savedInstanceState);
        // All screen setup depends on the ExchangeData extra, and getIntentData reads it first.
        getIntentData();

    }

    @Override
    protected void clickRightIv() {
        super.clickRightIv();
        startActivity(new Intent(this, SearchChooseActivity.class));
    }

    /**
     * Reads the pair from the intent and configures the screen for it. On the first call it
     * registers for EventBus, which delivers any sticky candle result already posted by startAct.
     * On later calls the object is already registered, so instead it scrolls back to the top and
     * points the capital tab at the new key. The chart and data holders are created once and
     * reused; on reuse, changeKline reloads candles for the new pair.
     */
    public void getIntentData() {
        exchangeData = getIntent().getParcelableExtra("exchangeData");
        // The period comes from the stored user setting; a value containing an underscore switches
        // the chart to full-screen mode at the end of this method.
        klineValue = UserSet.getinstance().getKTime();
        getViewDelegate().viewHolder.tv_price_type.setText(BigUIUtil.getinstance().bigName(exchangeData.getSymbol()) + (TextUtils.isEmpty(exchangeData.getUnit()) ? "" : "/" + exchangeData.getUnit()));
        initToolbar(new ToolbarBuilder().setTitle("").setmRightImg1(CommonUtils.getString(R.string.ic_sousuo)));
        getViewDelegate().getmToolbarTitle().setVisibility(View.GONE);
        // Html.fromHtml lets the exchange name appear on a second, smaller line under the pair
        // name.
        getViewDelegate().viewHolder.tv_title.setText(Html.fromHtml(BigUIUtil.getinstance().bigName(exchangeData.getSymbol()) + (TextUtils.isEmpty(exchangeData.getUnit()) ? "" : "/" + exchangeData.getUnit())
                + (TextUtils.isEmpty(exchangeData.getExchange()) ? "" : "<br><small>" + exchangeData.getExchange() + "</small>")));
        viewDelegate.setDefaultClickLinsener(new DefaultClickLinsener() {
            @Override
            public void onClick(View view, int position, Object item) {
                // Clicking a minute view while the period is already "1m" only switches the
                // chart's display style. Any other click carries the new period string as item.
                // That string is saved and reloaded only once both the chart and its data holder
                // exist.
                if ("1m".equals(klineValue) && (view.getId() == R.id.tv_minute || view.getId() == R.id.tv_minute_kline)) {
                    klineDraw.setKlineShowType(getViewDelegate().getSelectKline());
                }else{
                    klineValue=(String) item;
                    if (klineDraw!=null&&mData!=null){
                        UserSet.getinstance().setKTime(klineValue);
                        changeKline();
                    }
                }
            }
        });
        // mData and klineDraw survive repeated calls, so a second entry reuses the same chart;
        // only the first call builds the fragments.
        if (mData == null) {
            mData = new DataParse();
        }
        if (klineDraw == null) {
            klineDraw = new BlzKlineDraw();
            klineDraw.initView(this, viewDelegate.viewHolder.combinedchart, viewDelegate.viewHolder.barchart);
            initFragments();
            // With isChange set, the next chart setup jumps the info panel to the newest candle.
            isChange = true;
        } else {
            //改K线
            changeKline();
            if (capitalChangeFragment != null) {
                capitalChangeFragment.setOnlyKey(exchangeData.getOnlyKey());
            }
        }
        viewDelegate.setShowLoading(true);
        // Registered only now: a candle result that came before the screen opened is delivered
        // at once, and needs the chart and its data holder, and must hide the cover shown above.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else {
            getViewDelegate().viewHolder.judgeNestedScrollView.fling(0);
            getViewDelegate().viewHolder.judgeNestedScrollView.smoothScrollTo(0, 0);
            if (capitalChangeFragment != null) {
                capitalChangeFragment.setOnlyKey(exchangeData.getOnlyKey());
            }
        }
        addRequest(binder.getAllMarkets(exchangeData.getSymName(), exchangeData.getSign(), exchangeData.getOnlyKey(), CoinInfoActivity.this));
        // The favourite button starts disabled, and its handler does nothing until topExchangeData
        // has arrived.
        viewDelegate.viewHolder.lin_add.setEnabled(false);
        viewDelegate.viewHolder.lin_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topExchangeData != null) {
                    // The toggle mirrors the local store: it removes or adds the pair, using empty
                    // strings in place of a missing exchange or unit, then flips the local flag so
                    // the button redraws without another request.
                    if (topExchangeData.isFocus()) {
                        QuotesOptionalUtil.getinstance().delOptional(exchangeData.getSymName(), exchangeData.getSymbol(), TextUtils.isEmpty(exchangeData.getExchange()) ? "" : exchangeData.getExchange(), TextUtils.isEmpty(exchangeData.getUnit()) ? "" : exchangeData.getUnit(), exchangeData.getOnlyKey());
                        topExchangeData.setFocus(false);
                    } else {
                        QuotesOptionalUtil.getinstance().addOptional(exchangeData.getSymName(), exchangeData.getSymbol(), TextUtils.isEmpty(exchangeData.getExchange()) ? "" : exchangeData.getExchange(), TextUtils.isEmpty(exchangeData.getUnit()) ? "" : exchangeData.getUnit(), exchangeData.getOnlyKey());
                        topExchangeData.setFocus(true);
                    }
                    viewDelegate.initAddCoinMarket(topExchangeData.isFocus());
                }
            }
        });

        viewDelegate.viewHolder.lin_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //订阅提醒
                CoinAddRemindActivityActivity.startAct(CoinInfoActivity.this, exchangeData.getSymName(), exchangeData.getSymbol(), exchangeData.getExchange(), exchangeData.getUnit(), exchangeData.getImg());
            }
        });
        // Period strings containing an underscore switch the chart to full-screen mode.
        klineDraw.isFullScreen(klineValue.split("_").length!=1);
    }

    /**
     * Starts a full reload for the current period. isChange blocks incremental merges in
     * updataKline until the new batch is drawn. Pending binder requests are cancelled so a late
     * answer for the old period is not applied, and the chart is cleared. Setting timeIndex to 0
     * restarts the ten-tick count.
     */
    private void changeKline() {
        isChange = true;
        isInit = false;
        timeIndex = 0;
        isCheckTime = true;
        binder.cancelpost();
        addRequest(binder.getKlineByOnlyKey(exchangeData.getOnlyKey(), exchangeData.getSign(), klineValue, getViewDelegate().rateUnit, CoinInfoActivity.this));
        if (klineDraw != null) {
            klineDraw.cleanData();
        }
    }

    /**
     * Binds the tab bar and fills the fragment slots. When the fragment manager already holds
     * fragments, as after a recreation, they are found again by tag and slot rather than added
     * twice; otherwise only the first tab is created now.
     */
    private void initFragments() {
        viewDelegate.initCommonTabLayout(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewDelegate.initAddFragment(R.id.fl_bottom, getSupportFragmentManager());
        if (ListUtils.isEmpty(getSupportFragmentManager().getFragments())) {
            getViewDelegate().addFragment(globalQuotesFragment = GlobalQuotesFragment.newInstance(exchangeData.getSymbol(), exchangeData.getSymName(), exchangeData.getOnlyKey()), "GlobalQuotesFragment", 0);
        } else {
            globalQuotesFragment= (GlobalQuotesFragment) getViewDelegate().getFragmentByTag("GlobalQuotesFragment",0);
            capitalChangeFragment= (CapitalChangeFragment) getViewDelegate().getFragmentByTag("CapitalChangeFragment",1);
            blockDataFragment= (BlockDataFragment) getViewDelegate().getFragmentByTag("BlockDataFragment",2);
            currencyChangeFragment= (CurrencyChangeFragment) getViewDelegate().getFragmentByTag("CurrencyChangeFragment",3);
            materialFragment= (MaterialFragment) getViewDelegate().getFragmentByTag("MaterialFragment",4);
        }
        showFragment(fragPosition);
    }
    /**
     * Last selected tab, which initFragments selects again.
     */
    int fragPosition=0;
    /**
     * Tabs 1 to 4 are created on first selection only. The tag and slot passed to addFragment must
     * match the lookups in initFragments, or restored fragments will not be found.
     */
    private void showFragment(int position) {
        fragPosition=position;
        if (getViewDelegate().getFragmentList().get(position) == null && position != 0) {
            if (position == 1) {
                getViewDelegate().addFragment(capitalChangeFragment = CapitalChangeFragment.newInstance(exchangeData.getSymName(), exchangeData.getSymbol(), exchangeData.getOnlyKey()), "CapitalChangeFragment", 1);
            } else if (position == 2) {
                getViewDelegate().addFragment(blockDataFragment = BlockDataFragment.newInstance(exchangeData.getSymName(), exchangeData.getSymbol()), "BlockDataFragment", 2);
            } else if (position == 3) {
                getViewDelegate().addFragment(currencyChangeFragment = CurrencyChangeFragment.newInstance(exchangeData.getSymName()), "CurrencyChangeFragment", 3);
            } else if (position == 4) {
                getViewDelegate().addFragment(materialFragment = MaterialFragment.newInstance(exchangeData.getSymName()), "MaterialFragment", 4);
            }
        }
        viewDelegate.showFragment(position);
    }




    /**
     * Sends the candle request with code 291 before launching the screen, so the download overlaps
     * with the activity start.
     */
    public static void startAct(Context activity, ExchangeData exchangeData) {
        getKlineBrforeActivity(exchangeData, 291, "");
        Intent intent = new Intent(activity, CoinInfoActivity.class);
        intent.putExtra("exchangeData", exchangeData);
        activity.startActivity(intent);

    }

    /**
     * Builds the candle request from the stored period. For a stored value "p" the body gets
     * timeType "kline_p", an empty trend and limitNum 300. For "p_t" it gets timeType "kline_p",
     * trend "t" and an empty limit. Sticky events are cleared first so a stale result from an
     * earlier pair cannot reach the new screen. The answer is wrapped in an HttpEntity and posted
     * sticky, so a subscriber that registers after the response still receives it; a failure is
     * posted the same way with no data, so the screen ends its loading and reports it.
     */
    public static void getKlineBrforeActivity(ExchangeData exchangeData, int code, String rateUnit) {
        HashMap baseMap = new HashMap();
        String[] split = UserSet.getinstance().getKTime().split("_");
        baseMap.put("onlyKey", exchangeData.getOnlyKey());
        baseMap.put("timeType", "kline_" + split[0]);
        baseMap.put("sign", exchangeData.getSign());
        baseMap.put("rateUnit", rateUnit);
        baseMap.put("trend", split.length == 1 ? "" : split[1]);
        baseMap.put("limitNum", split.length == 1 ? 300 : "");
        EventBus.getDefault().removeAllStickyEvents();
        new HttpRequest.Builder().setRequestCode(code)
                .setRequestUrl(HttpUrl.getIntance().getKlineByOnlyKey)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setShowDialog(false)
                .setRequestName("获取K线")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(new RequestCallback() {
                    @Override
                    public void success(int requestCode, String data, String msg) {
                        Log.i("KlineDraw", "disposable");
                        HttpRequest.HttpEntity httpEntity = new HttpRequest.HttpEntity();
                        httpEntity.setRequestCode(requestCode);
                        httpEntity.setData(data);
                        httpEntity.setErrorData(msg);
                        EventBus.getDefault().postSticky(httpEntity);
                    }

                    @Override
                    public void error(int requestCode, Throwable mExceptionMessage, String thowMsg) {
                        success(requestCode, null, thowMsg);
                    }
                })
                .
                build()
                .RxSendRequest();
    }


    /**
     * Because delivery is sticky, this may run as soon as register is called in getIntentData. The
     * binder check skips events that arrive before the binder exists, and the entity goes through
     * the binder's success path so it reaches onServiceSuccess, or error for a failure, with its
     * original code.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(HttpRequest.HttpEntity httpEntity) {
        if (binder != null) {
            viewDelegate.setShowLoading(false);
            binder.success(this, this, this, httpEntity.getRequestCode(), httpEntity.getData(), httpEntity.getErrorData());
        }
    }

    /**
     * Dispatches every response by request code; after the switch, klineFrom shows the data source
     * if the response carries one.
     */
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        List<KLineBean> kLineBeans;
        switch (requestCode) {
            case 291:
                // 291 is the first batch, and its parsed candles replace the chart data. The final
                // chart setup in getOffLineData needs window focus, so without focus it is left to
                // onWindowFocusChanged. The refresh timer starts only if timeIndex is still -1, so
                // a later 291 result never starts a second timer.
                kLineBeans = GsonUtil.getInstance().toList(data, "klines", KLineBean.class);
                rate1 = GsonUtil.getInstance().toList(data, "rate1", KlineRateBean.class);
                rate2 = GsonUtil.getInstance().toList(data, "rate2", KlineRateBean.class);
                if (!ListUtils.isEmpty(kLineBeans)) {
                    mData.parseKLine(kLineBeans,rate1,rate2,klineValue,getViewDelegate().rateUnit);
                }
                isNetData=true;
                if (isHasFocus){
                    klineDraw.initData(mData);
                    getOffLineData(kLineBeans);
                }else {
                    klineDraw.initData(mData);
                }
                if (mData != null) {
                    lineBeans = mData.getKLineDatas();
                    if (timeIndex == -1) {
                        handler.sendEmptyMessageDelayed(292, 1000);
                    }
                }
                break;
            case 292:
                // 292 carries the incremental candles from the ten-tick refresh.
                kLineBeans = GsonUtil.getInstance().toList(data, "klines", KLineBean.class);
                rate1 = GsonUtil.getInstance().toList(data, "rate1", KlineRateBean.class);
                rate2 = GsonUtil.getInstance().toList(data, "rate2", KlineRateBean.class);
                updataKline(kLineBeans);
                break;
            case 293:
                // 293 is a history batch. Two or fewer candles count as the end of history:
                // loading is hidden, a toast is shown and isUpdataHistory stays true, so the edge
                // listener sends nothing more. Otherwise the candles are parsed without replacing
                // mData and passed to upUpdataAll, whose callback clears isUpdataHistory and
                // re-attaches the edge listener.
                kLineBeans = GsonUtil.getInstance().toList(data, "klines", KLineBean.class);
                if (!ListUtils.isEmpty(kLineBeans)) {
                    if (kLineBeans.size() > 2) {
                        rate1 = GsonUtil.getInstance().toList(data, "rate1", KlineRateBean.class);
                        rate2 = GsonUtil.getInstance().toList(data, "rate2", KlineRateBean.class);
                        kLineBeans = mData.onlyParseKLine(kLineBeans, rate1, rate2, klineValue, getViewDelegate().rateUnit);
                        klineDraw.upUpdataAll(kLineBeans, klineValue, viewDelegate.viewHolder.lin_loading, new DefaultClickLinsener() {
                            @Override
                            public void onClick(View view, int position, Object item) {
                                isUpdataHistory = false;
                                if (viewDelegate.viewHolder != null) {
                                    viewDelegate.viewHolder.combinedchart.setOnMaxLeftLinsener(leftLinsener);
                                }
                            }
                        });
                    } else {
                        viewDelegate.setShowLoading(false);
                        ToastUtil.show(CommonUtils.getString(R.string.str_draw_no_more_kline));
                    }
                } else {
                    viewDelegate.setShowLoading(false);
                    ToastUtil.show(CommonUtils.getString(R.string.str_draw_no_more_kline));
                }
                break;
            case 294:
                // 294 is the market quote for the header. The first entry becomes topExchangeData,
                // with its favourite state taken from the local store. The exchange switch list is
                // fetched only if it is still empty, and the websocket subscription is scheduled
                // two seconds later.
                List<QuotesMarketBean> exchangeData = GsonUtil.getInstance().toList(data, QuotesMarketBean.class);
                if (!ListUtils.isEmpty(exchangeData)) {
                    topExchangeData = exchangeData.get(0);
                    boolean optional = QuotesOptionalUtil.getinstance().isOptional(this.exchangeData.getSymName(), this.exchangeData.getSymbol(), this.exchangeData.getExchange(), this.exchangeData.getUnit(), this.exchangeData.getOnlyKey());
                    topExchangeData.setFocus(optional);
                    viewDelegate.initData(topExchangeData, false);
                    if (ListUtils.isEmpty(getViewDelegate().getChangeExchange())) {
                        addRequest(binder.getAllMarketBySymbol(this.exchangeData.getSymbol(), this));
                    }
                    handler.sendEmptyMessageDelayed(293, 2000);
                }
                break;
            case 297:
                // 297 is a full reload after a period or rate change, handled by changeKline with
                // the list.
                List<KLineBean> lineBeans = GsonUtil.getInstance().toList(data, "klines", KLineBean.class);
                rate1 = GsonUtil.getInstance().toList(data, "rate1", KlineRateBean.class);
                rate2 = GsonUtil.getInstance().toList(data, "rate2", KlineRateBean.class);
                changeKline(lineBeans);
                break;
            case 304:
                // 304 is the exchange list for the switch menu.
                List<ExchangeData> list = GsonUtil.getInstance().toList(data, ExchangeData.class);
                getViewDelegate().setChangeExchange(list);
                break;
        }
        klineFrom(data);
    }

    /**
     * A response without a "from" field leaves the source label unchanged, and any parsing
     * exception is swallowed so the label keeps its old text.
     */
    private void klineFrom(String data) {
        try {
            String from = GsonUtil.getInstance().getValue(data, "from");
            if (!TextUtils.isEmpty(from)){
                viewDelegate.viewHolder.tv_kline_source.setText(" · "+from);
            }
        }catch (Exception e){
        }
    }

    /**
     * Unlike the 291 path, this always finishes chart setup at once and re-enables dragging on
     * both charts. It sets timeIndex to 10; the next tick makes it 11, so the following update
     * request goes out after ten more ticks, when it reaches 20.
     */
    private void changeKline(List<KLineBean> lineBeans) {
        if (!ListUtils.isEmpty(lineBeans)) {
            mData.parseKLine(lineBeans,rate1,rate2,klineValue,getViewDelegate().rateUnit);
        }
        isNetData=true;
        klineDraw.initData(mData);
        getOffLineData(lineBeans);
        viewDelegate.viewHolder.combinedchart.setDragEnabled(true);
        viewDelegate.viewHolder.barchart.setDragEnabled(true);
        timeIndex = 10;
    }

    /**
     * Completes chart setup after new data. The edge listener is detached first and restored only
     * by message 295 a second later. isUpdataHistory becomes true for underscore periods, which
     * never load history. It also becomes true when a plain period returned fewer than 300
     * candles, the request limit: 120 candles for "p" means no history requests. The tap handler
     * passes the touched index and visible range to the info panel. Clearing isChange here
     * unblocks updataKline.
     */
    private void getOffLineData(List<KLineBean> lineBeans) {
        viewDelegate.viewHolder.combinedchart.setOnMaxLeftLinsener(null);
        if (!ListUtils.isEmpty(lineBeans)) {
            mData.setUnit(TextUtils.isEmpty(getViewDelegate().rateUnit) ? exchangeData.getUnit() : getViewDelegate().rateUnit);
            mData.setSymbol(exchangeData.getSymbol());
            klineDraw.setData(mData);
            isUpdataHistory = klineValue.split("_").length!=1;
            klineDraw.isFullScreen(isUpdataHistory);
            klineDraw.setKlineShowType(viewDelegate.getSelectKline());
            if (!isUpdataHistory&&lineBeans.size()<300){
                isUpdataHistory=true;
            }
        }
        klineDraw.setOnClick(new BlzKlineDraw.OnClick() {
            @Override
            public void click(int xPosition,int startPosition,int endPosition) {
                viewDelegate.initKline(xPosition,klineDraw.getmData(),topExchangeData,startPosition,endPosition);
            }
        });
        if (isChange) {
            viewDelegate.initKline(klineDraw.getmData().getKLineDatas().size() - 1,klineDraw.getmData(),topExchangeData,0,0);
        }

        isChange = false;
        viewDelegate.setGetRateLinsener(new DefaultClickLinsener() {
            @Override
            public void onClick(View view, int position, Object item) {
                changeKline();
            }
        });
        handler.sendEmptyMessageDelayed(295, 1000);

    }

    /**
     * Merges refresh results. It does nothing while isChange is set, because the batch could
     * belong to a period not yet drawn. Incoming candles older than the last shown one are
     * dropped, and those with an equal or newer timestamp are kept. For example, with the last
     * shown at 1000, incoming 990, 1000 and 1060 leave 1000 and 1060 for the chart.
     */
    private void updataKline(List<KLineBean> kLineBeans) {
        if (mData != null && !isChange) {
            if (mData.getKLineDatas() == null) {
                return;
            }
            lineBeans = mData.getKLineDatas();
            if (!ListUtils.isEmpty(lineBeans)) {
                for (Iterator<KLineBean> it = kLineBeans.iterator(); it.hasNext(); ) {
                    KLineBean x = it.next();
                    if (x.timestamp < lineBeans.get(lineBeans.size() - 1).timestamp) {
                        it.remove();
                    }
                }
                if (!ListUtils.isEmpty(kLineBeans)) {
                    klineDraw.updata(kLineBeans,rate1,rate2,klineValue,getViewDelegate().rateUnit);
                    klineDraw.isFullScreen(klineValue.split("_").length!=1);
                }
            }
        }

    }


    /**
     * On focus gain, finishes a chart setup the 291 path skipped (data loaded but isChange still
     * set). It also re-binds the nested scroll view to the tab row and the bottom frame.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        isHasFocus=hasFocus;
        if (hasFocus) {
            if (isNetData){
                if (isChange){
                    getOffLineData(mData.getKLineDatas());
                }
            }
            viewDelegate.viewHolder.judgeNestedScrollView.setTabAndPager(viewDelegate.viewHolder.lin_tab,viewDelegate.viewHolder.fl_bottom,false);
        }
    }

    /**
     * One tick of the refresh loop. Starting from timeIndex 0, the tenth tick reaches 10, requests
     * candles since the newest timestamp and resets the counter to 0. The request is skipped when
     * there are no candles or no key. Removing 292 before reposting keeps only one pending tick,
     * even if updata was triggered twice.
     */
    private void updata() {
        if (timeIndex == -1) {
            timeIndex = 0;
        }
        timeIndex++;
        lineBeans = mData.getKLineDatas();
        if (timeIndex % updataTime == 0) {
            if (!ListUtils.isEmpty(lineBeans) && exchangeData != null && !TextUtils.isEmpty(exchangeData.getOnlyKey()))
                addRequest(binder.getKlineByOnlyKeyUpdata(exchangeData.getOnlyKey(), exchangeData.getSign(), klineValue, getViewDelegate().rateUnit, lineBeans.get(lineBeans.size() - 1).timestamp + "", CoinInfoActivity.this));
            timeIndex = 0;
        }
        handler.removeMessages(292);
        handler.sendEmptyMessageDelayed(292, 1000);
    }

    /**
     * Tears down the chart data, the websocket callback registered under "CoinInfoActivity", the
     * EventBus registration and every pending Handler message, which stops the refresh loop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        klineDraw.cleanData();
        WebSocketRequest.getInstance().remoceCallBack("CoinInfoActivity");
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Fires when the chart is dragged to its left edge. isUpdataHistory is set and the listener
     * detached before the request, so repeated edge events cannot send duplicates; the upUpdataAll
     * callback restores both. For plain periods, the current zoom is stored scaled to a 300-candle
     * window: scale 2 with 600 candles stores 300 × 2 / 600 = 1. The request asks for candles
     * before the oldest shown timestamp, which is passed with a leading minus.
     */
    KCombinedChart.OnMaxLeftLinsener leftLinsener = new KCombinedChart.OnMaxLeftLinsener() {
        @Override
        public void onMaxLeft() {
            if (!isUpdataHistory) {
                isUpdataHistory = true;
                viewDelegate.viewHolder.combinedchart.setOnMaxLeftLinsener(null);
                if (klineValue.split("_").length==1){
                    float v = viewDelegate.viewHolder.combinedchart.getViewPortHandler().getScaleX();
                    v = 300.0F * v / mData.getKLineDatas().size();
                    UserSet.getinstance().setKlineScale(v);
                }
                addRequest(binder.getKlineByOnlyKeyBefore(exchangeData.getOnlyKey(), exchangeData.getSign(), klineValue, getViewDelegate().rateUnit, "-" + mData.getKLineDatas().get(0).getTimestamp(), CoinInfoActivity.this));
            }
        }
    };


    /**
     * Rebuilds the subscription key list from scratch each time, starting with the current pair,
     * then registers the callback and sends the keys.
     */
    private void sendWebsocket() {
        if (sendKeys == null) {
            sendKeys = new ArrayList<>();
        } else {
            sendKeys.clear();
        }
        sendKeys.add(exchangeData.getOnlyKey());
        if (topExchangeData != null && !TextUtils.isEmpty(topExchangeData.getOnlyKey())) {
            sendKeys.add(topExchangeData.getOnlyKey());
        }
        initWebSocketRequest();
        WebSocketRequest.getInstance().sendData(sendKeys);
    }


    /**
     * Registers the quote callback under the same name that onDestroy removes. Only messages
     * tagged "CoinInfoActivity" for the current pair are used, and only when more than a second
     * has passed since sysTime. sysTime is set at registration and after each header redraw, so
     * the header updates about once a second at most. The new values are copied into
     * topExchangeData, and the redraw is posted with runOnUiThread.
     */
    private void initWebSocketRequest() {
        if (exchangeDataMap == null) {
            exchangeDataMap = new ConcurrentHashMap<String, ExchangeData>();
        }
        sysTime = System.currentTimeMillis();
        if (viewDelegate != null) {
            WebSocketRequest.getInstance().addCallBack("CoinInfoActivity", new WebSocketRequest.WebSocketCallBack() {
                @Override
                public void onDataSuccess(String oper, String data, String code, int requestcode) {
                    if ("CoinInfoActivity".equals(oper)) {
                        quotesMarketBean = GsonUtil.getInstance().toObj(data, QuotesMarketBean.class);
                        if (!TextUtils.isEmpty(quotesMarketBean.getOnlyKey()) && topExchangeData != null && exchangeData.getOnlyKey().equals(quotesMarketBean.getOnlyKey()) && System.currentTimeMillis() - sysTime > 1000L) {
                            topExchangeData.setLast(quotesMarketBean.getLast());
                            topExchangeData.setChange(quotesMarketBean.getChange());
                            topExchangeData.setHigh(quotesMarketBean.getHigh());
                            topExchangeData.setLow(quotesMarketBean.getLow());
                            CoinInfoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (viewDelegate != null) {
                                        viewDelegate.initData(topExchangeData, true);
                                        sysTime = System.currentTimeMillis();
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onDataError(String oper, String data, String code, int requestcode) {

                }
            });
        }
    }

    /**
     * When a 297 reload stops, the loading view is hidden before the base handling runs.
     */
    @Override
    public void onStopNet(int requestCode, BaseDataBind.StopNetMode type) {
        if (requestCode==297){
            viewDelegate.setShowLoading(false);
        }
        super.onStopNet(requestCode, type);
    }
}
