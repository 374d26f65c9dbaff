/*
 * Shows a candlestick chart for one trading pair and interval, with a list of alert records for
 * that interval below it, and draws those records onto the chart's candle renderer. onlyKey and
 * timeType are the shared state: changing either through the tab layouts requests the kline data
 * again, and a successful response makes the child list whose type equals timeType reload. Child
 * lists are added by tab position, position 0 at start and positions 1 and 2 on first selection,
 * and each is given the listener that sends its records back to the chart. bindEvenListener must
 * run first, because it creates mData and klineDraw, which the other methods use without null
 * checks.
 */
package com.evvito.mvp.fragment.blz;

import android.support.v4.app.Fragment;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.tablayout.TabEntity;
import com.tablayout.listener.CustomTabEntity;
import com.tablayout.listener.OnTabSelectListener;
import com.evvito.R;
import com.evvito.entity.bean.blz.MsgKlineRemindBEan;
import com.evvito.entity.bean.kline.DataParse;
import com.evvito.entity.bean.kline.KLineBean;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.KlineRemindHistoryBinder;
import com.evvito.mvp.delegate.KlineRemindHistoryDelegate;
import com.evvito.widget.chart.BlzKlineDraw;
import com.evvito.widget.chart.CandleStickChartRenderer;
import com.evvito.widget.chart.CombinedChartRenderer;
import com.evvito.widget.chart.KCombinedChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * K线提醒历史列表
 */
public class KlineRemindHistoryFragment extends BaseDataBindFragment<KlineRemindHistoryDelegate, KlineRemindHistoryBinder> {


    /**
     * Created once in bindEvenListener and bound to the combined chart and the bar chart;
     * changeKline and getOffLineData feed it mData.
     */
    BlzKlineDraw klineDraw;
    KlineRemindHistoryMsgsFragment klineRemindHistoryMsgsFragment15m;
    KlineRemindHistoryMsgsFragment klineRemindHistoryMsgsFragment1h;
    KlineRemindHistoryMsgsFragment klineRemindHistoryMsgsFragment30m;
    private DataParse mData;
    /**
     * Underscore-separated key sent with every kline request and passed to each child list;
     * getOffLineData uses its second part as the symbol and its third part as the unit.
     */
    String onlyKey = "Okex_BTC_USDT";
    /**
     * Current interval, one of "1h", "2h" or "4h", set by the bottom tabs; it is compared with
     * each child list's type to decide which list reloads.
     */
    String timeType = "1h";
    private ArrayList<CustomTabEntity> mTabEntities2 = new ArrayList<>();
    /**
     * Last tab position shown; initFragments passes it back to showFragment, so a rebuilt view
     * opens on the same tab.
     */
    int fragPosition = 0;


    @Override
    protected Class<KlineRemindHistoryDelegate> getDelegateClass() {
        return KlineRemindHistoryDelegate.class;
    }

    @Override
    public KlineRemindHistoryBinder getDataBinder(KlineRemindHistoryDelegate viewDelegate) {
        return new KlineRemindHistoryBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The null checks keep the parsed data and the chart drawer when the view is bound again,
        // so topTablayout runs only together with the first chart setup.
        if (mData == null) {
            mData = new DataParse();
        }
        if (klineDraw == null) {
            klineDraw = new BlzKlineDraw();
            klineDraw.initView(getActivity(), viewDelegate.viewHolder.combinedchart, viewDelegate.viewHolder.barchart);
            topTablayout();
        }

        getKtimeTypeline();

        initFragments();


        viewDelegate.viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivityActivity.startAct(getActivity(), "https://mp.weixin.qq.com/s/Sg9qHQT0iF29aMOKDi9gMA");
            }
        });

    }


    /**
     * k线数据
     */
    private void getKtimeTypeline() {
        // cancelpost is called before every new request, and the chart is cleared after the
        // request is queued, so it stays empty until onServiceSuccess draws the new response.
        binder.cancelpost();
        addRequest(binder.getKlineByOnlyKey(onlyKey, timeType, this));
        if (klineDraw != null) {
            klineDraw.cleanData();
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // The response is read as a list of KLineBean and drawn first; each child list
                // then gets setOnRefresh(timeType), which reloads only the list whose type equals
                // timeType.
                List<KLineBean> lineBeans = GsonUtil.getInstance().toList(data, KLineBean.class);

                changeKline(lineBeans);

                for (Map.Entry<Integer, Fragment> fragment : viewDelegate.getFragmentList().entrySet()) {
                    if (fragment.getValue() instanceof KlineRemindHistoryMsgsFragment) {
                        ((KlineRemindHistoryMsgsFragment) fragment.getValue()).setOnRefresh(timeType);
                    }
                }
                // After each kline response, judgeNestedScrollView is linked to tl_4 and
                // fl_bottom, with an offset taken from the trans_90px dimension.
                viewDelegate.viewHolder.judgeNestedScrollView.setTabAndPager(viewDelegate.viewHolder.tl_4, viewDelegate.viewHolder.fl_bottom, (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_90px), false);
                break;
            default:
                break;
        }
    }


    /**
     * k线变化
     *
     * @param lineBeans
     */
    private void changeKline(List<KLineBean> lineBeans) {

        // On an empty list mData is not parsed again and keeps the previous candles; initData
        // still runs, but getOffLineData skips setData and hideKline.
        if (!ListUtils.isEmpty(lineBeans)) {
            mData.parseKLine(lineBeans, new ArrayList<>(), new ArrayList<>(), timeType, "USDT");
        }
        klineDraw.initData(mData);
        getOffLineData(lineBeans);
        viewDelegate.viewHolder.combinedchart.setDragEnabled(true);
        viewDelegate.viewHolder.barchart.setDragEnabled(true);
    }

    /**
     * 离线数据刷新k线
     *
     * @param lineBeans
     */
    private void getOffLineData(List<KLineBean> lineBeans) {
        // Removes any max-left listener from the chart before the new data is set.
        viewDelegate.viewHolder.combinedchart.setOnMaxLeftLinsener(null);
        if (!ListUtils.isEmpty(lineBeans)) {
            // For a key such as "X_ETH_USDT", split("_") gives ["X","ETH","USDT"], so the unit is
            // "USDT" and the symbol is "ETH"; a key with fewer than three parts throws here.
            mData.setUnit(onlyKey.split("_")[2]);
            mData.setSymbol(onlyKey.split("_")[1]);
            klineDraw.setData(mData);
            hideKline();
        }
    }

    /**
     * k线顶部类型
     */
    private void topTablayout() {

        // Clearing first keeps the three pair tabs from being added twice; the strip is then set
        // to GONE, so onlyKey keeps its default unless a tab is selected some other way.
        mTabEntities2.clear();
        mTabEntities2.add(new TabEntity("BTC/USD", 0, 0));
        mTabEntities2.add(new TabEntity("ETH/USD", 0, 0));
        mTabEntities2.add(new TabEntity("EOS/USD", 0, 0));

        viewDelegate.viewHolder.tl_3.setIconVisible(false);
        viewDelegate.viewHolder.tl_3.setTabData(mTabEntities2);
        viewDelegate.viewHolder.tl_3.setVisibility(View.GONE);
        viewDelegate.viewHolder.tl_3.setmIndicatorId(R.drawable.coin_rectangle);
        viewDelegate.viewHolder.tl_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                String changeOnlyKey = "";
                if (position == 0) {
                    changeOnlyKey = "Okex_BTC_USDT";
                } else if (position == 1) {
                    changeOnlyKey = "Okex_ETH_USDT";
                } else if (position == 2) {
                    changeOnlyKey = "Okex_EOS_USDT";
                }
                // Selecting the current pair again does nothing; a change refetches the chart and
                // gives every child list the new key, which reloads a child once its list exists.
                if (!onlyKey.equals(changeOnlyKey)) {
                    onlyKey = changeOnlyKey;
                    getKtimeTypeline();

                    for (Map.Entry<Integer, Fragment> fragment : viewDelegate.getFragmentList().entrySet()) {
                        if (fragment.getValue() instanceof KlineRemindHistoryMsgsFragment) {
                            ((KlineRemindHistoryMsgsFragment) fragment.getValue()).setOnlyKey(onlyKey);
                        }
                    }


                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * fragment数据邦定
     */
    private void initFragments() {


        viewDelegate.initCommonTabLayout(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                String changeType = "";
                // Position 0, 1 and 2 map to "1h", "2h" and "4h", the same type strings that
                // showFragment and initFragments pass to the child lists, so setOnRefresh can
                // match them.
                if (position == 0) {
                    changeType = "1h";
                } else if (position == 1) {
                    changeType = "2h";
                } else if (position == 2) {
                    changeType = "4h";
                }

                // The kline is fetched again only when the interval changes, but showFragment
                // always runs, so tapping a tab always switches the visible list.
                if (!timeType.equals(changeType)) {
                    timeType = changeType;
                    getKtimeTypeline();
                }
                showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewDelegate.initAddFragment(R.id.fl_bottom, getChildFragmentManager());
        // With no child fragments yet, only the position 0 list is created, with type "1h";
        // otherwise the restored lists are looked up by tag, and a list that was never created
        // stays null.
        if (ListUtils.isEmpty(getChildFragmentManager().getFragments())) {

            viewDelegate.addFragment(klineRemindHistoryMsgsFragment15m
                            = KlineRemindHistoryMsgsFragment.newInstance("1h", onlyKey),
                    "klineRemindHistoryMsgsFragment15m", 0);

        } else {
            klineRemindHistoryMsgsFragment15m = (KlineRemindHistoryMsgsFragment) viewDelegate.getFragmentByTag(
                    "klineRemindHistoryMsgsFragment15m", 0);

            klineRemindHistoryMsgsFragment30m = (KlineRemindHistoryMsgsFragment) viewDelegate.getFragmentByTag(
                    "klineRemindHistoryMsgsFragment30m", 1);

            klineRemindHistoryMsgsFragment1h = (KlineRemindHistoryMsgsFragment) viewDelegate.getFragmentByTag(
                    "klineRemindHistoryMsgsFragment1h", 2);
        }


        showFragment(fragPosition);
    }

    /**
     * 展示fragment
     */
    private void showFragment(int position) {
        fragPosition = position;
        // Position 0 always exists after initFragments, so only positions 1 and 2 are created
        // here, on first selection: for example, tab 2 creates a "4h" list under the tag
        // klineRemindHistoryMsgsFragment1h.
        if (viewDelegate.getFragmentList().get(position) == null && position != 0) {
            if (position == 1) {
                viewDelegate.addFragment(klineRemindHistoryMsgsFragment30m = KlineRemindHistoryMsgsFragment.newInstance("2h", onlyKey),
                        "klineRemindHistoryMsgsFragment30m", 1);
            } else if (position == 2) {
                viewDelegate.addFragment(klineRemindHistoryMsgsFragment1h = KlineRemindHistoryMsgsFragment.newInstance("4h", onlyKey),
                        "klineRemindHistoryMsgsFragment1h", 2);
            }
        }
        viewDelegate.showFragment(position);

        // The listener is set on every child each time a tab is shown, which covers both lists
        // created just now and lists restored by the fragment manager.
        for (Map.Entry<Integer, Fragment> fragment : viewDelegate.getFragmentList().entrySet()) {
            if (fragment.getValue() instanceof KlineRemindHistoryMsgsFragment) {
                ((KlineRemindHistoryMsgsFragment) fragment.getValue()).setKlineRemindHistoryMsgsDataLinsener(klineRemindHistoryMsgsDataLinsener);
            }
        }
    }

    KlineRemindHistoryMsgsFragment.KlineRemindHistoryMsgsDataLinsener klineRemindHistoryMsgsDataLinsener = new KlineRemindHistoryMsgsFragment.KlineRemindHistoryMsgsDataLinsener() {
        @Override
        public void onDataSuccess(String type, List<MsgKlineRemindBEan> data) {
            // Ignores records from a list whose type is not the chart's interval, such as a "2h"
            // result while "1h" is shown; otherwise the records go to the first
            // CandleStickChartRenderer, and the chart is redrawn.
            if (timeType.equals(type)) {
                CombinedChartRenderer renderer = (CombinedChartRenderer) viewDelegate.viewHolder.combinedchart.getRenderer();
                if (renderer != null && !ListUtils.isEmpty(renderer.getSubRenderers())) {



                    for (int i = 0; i < renderer.getSubRenderers().size(); i++) {
                        if (renderer.getSubRenderers().get(i) instanceof CandleStickChartRenderer) {
                            ((CandleStickChartRenderer) renderer.getSubRenderers().get(i)).setData(data);
                            viewDelegate.viewHolder.combinedchart.invalidate();

                            break;
                        }
                    }
                }
            }
        }
    };


    /**
     * 跟随k线变化而变换k线部分的UI,
     */
    private void hideKline() {

        // Keeps the candles visible and hides the line sets at indices 0 to 3, so the line data
        // must hold at least four sets in that order.
        KCombinedChart mChartKline = viewDelegate.viewHolder.combinedchart;
        CandleData candleData = mChartKline.getCandleData();
        LineData lineData = mChartKline.getLineData();

        if (candleData != null && lineData != null) {
            CandleDataSet lastSet = (CandleDataSet) candleData.getDataSetByIndex(0);
            LineDataSet lineDataSetMA1 = (LineDataSet) lineData.getDataSetByIndex(0);
            LineDataSet lineDataSetMA5 = (LineDataSet) lineData.getDataSetByIndex(1);
            LineDataSet lineDataSetMA10 = (LineDataSet) lineData.getDataSetByIndex(2);
            LineDataSet lineDataSetMA20 = (LineDataSet) lineData.getDataSetByIndex(3);

            lastSet.setVisible(true);
            lineDataSetMA1.setDrawFilled(false);
            lineDataSetMA1.setVisible(false);
            lineDataSetMA5.setVisible(false);
            lineDataSetMA10.setVisible(false);
            lineDataSetMA20.setVisible(false);
        }


        // The chart is notified and redrawn even when the candle or line data is null.
        mChartKline.notifyDataSetChanged();

        mChartKline.invalidate();
    }


}
