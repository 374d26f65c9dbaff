/*
 * Shows one coin's markets across exchanges as a list with a pie chart header of each exchange's
 * share. bindEvenListener reads the three arguments, builds an empty list that already has the
 * chart header, and then refreshes. A list response (reqCode 292) fills the rows only while the
 * list is still empty, then calls initNet to ask for the share rates (291), which initPie draws.
 * So the chart request always follows a list response. Tapping a row hands its ExchangeData to the
 * hosting CoinInfoActivity through that activity's intent.
 */
package com.evvito.mvp.fragment.blz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fivefivelike.mybaselibrary.base.BasePullFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evvito.R;
import com.evvito.adapter.app2.GlobalQuotesAdapter;
import com.evvito.entity.bean.ExchangeData;
import com.evvito.entity.bean.blz.ExchangeRate;
import com.evvito.mvp.activity.blz.CoinInfoActivity;
import com.evvito.mvp.databinder.BaseFragmentPullBinder;
import com.evvito.mvp.delegate.BaseFragentPullDelegate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：全球行情
 */

public class GlobalQuotesFragment extends BasePullFragment<BaseFragentPullDelegate, BaseFragmentPullBinder> {

    @Override
    protected Class<BaseFragentPullDelegate> getDelegateClass() {
        return BaseFragentPullDelegate.class;
    }

    @Override
    public BaseFragmentPullBinder getDataBinder(BaseFragentPullDelegate viewDelegate) {
        return new BaseFragmentPullBinder(viewDelegate);
    }

    /**
     * simpleName is sent by both requests and onlyKey only by the rate request. name is read and
     * saved but not otherwise used here.
     */
    String simpleName;
    String name;
    String onlyKey;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        simpleName = getArguments().getString("simpleName");
        name = getArguments().getString("name");
        onlyKey = getArguments().getString("onlyKey");
        // Registers both request codes, the rate one and the list one, with the delegate's no-data
        // handling.
        viewDelegate.setNodataCodes(291, 292);
        // Called with an empty list so the adapter and chart header exist before any response
        // arrives. Every later call takes the else branch in initList.
        initList(new ArrayList<>());
        onRefresh();
    }

    public void initNet() {
        addRequest(binder.getExchangeSymbolVolRateBySymbol(simpleName, onlyKey, this));
    }


    GlobalQuotesAdapter globalQuotesAdapter;
    HeaderAndFooterWrapper adapter;

    /**
     * The first call, while adapter is null, builds the adapter, header and RecyclerView. Later
     * calls pass the current rows, the new list and the wrapper to getDataBack.
     */
    public void initList(List<ExchangeData> list) {
        if (adapter == null) {
            globalQuotesAdapter = new GlobalQuotesAdapter(getActivity(), list);
            // 为列表项绑定点击监听器
            globalQuotesAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (getActivity() instanceof CoinInfoActivity) {
                        // Writes the extra into the activity's own intent and stores it back, so
                        // getIntentData reads the tapped exchange as if the activity had been
                        // started with it.
                        Intent intent = getActivity().getIntent();
                        // position 包含头部视图，故减一
                        intent.putExtra("exchangeData", (Parcelable) globalQuotesAdapter.getDatas().get(position - 1));
                        getActivity().setIntent(intent);
                        ((CoinInfoActivity) getActivity()).getIntentData();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            adapter = new HeaderAndFooterWrapper<>(globalQuotesAdapter);
            rootView = getActivity().getLayoutInflater().inflate(R.layout.layout_global_quotes, null);
            pieChart = (PieChart) rootView.findViewById(R.id.pieChart);
            pieChart.setNoDataText(CommonUtils.getString(R.string.str_kline_nodata));
            adapter.addHeaderView(rootView);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            layoutParams.height = (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_399px);
            rootView.setLayoutParams(layoutParams);
            // Passes the header count so the pull list allows for the chart row above the data
            // rows.
            initRecycleViewPull(adapter, adapter.getHeadersCount(), new LinearLayoutManager(getActivity()));
            viewDelegate.setIsPullDown(false);
        } else {
            getDataBack(globalQuotesAdapter.getDatas(), list, adapter);
        }

    }


    @Override
    public void onServiceSuccess(String result, String tag, int resultCode, int reqCode) {
        switch (reqCode) {
            case 291:
                pieList = GsonUtil.getInstance().toList(result, ExchangeRate.class);
                initPie();
                break;
            case 292:
                // Once rows are present, later list responses are dropped, and the rate request is
                // not sent again.
                if (ListUtils.isEmpty(globalQuotesAdapter.getDatas())) {
                    List<ExchangeData> list = GsonUtil.getInstance().toList(result, ExchangeData.class);
                    initList(list);
                    if (globalQuotesAdapter.getDatas().size() == 0) {//显示空view
                        viewDelegate.showNodata(true);
                    } else {
                        viewDelegate.showNodata(false);
                    }
                    initNet();
                }
                break;
        }
    }

    /**
     * Slice colors are picked by index modulo 13, so a fourteenth slice reuses the first color.
     */
    int[] colorsId = {R.color.piechart1,
            R.color.piechart2,
            R.color.piechart3,
            R.color.piechart4,
            R.color.piechart5,
            R.color.piechart6,
            R.color.piechart7,
            R.color.piechart8,
            R.color.piechart9,
            R.color.piechart10,
            R.color.piechart11,
            R.color.piechart12,
            R.color.piechart13
    };
    View rootView;
    List<ExchangeRate> pieList;
    private PieChart pieChart;

    private void initPie() {
        // 0 is a fully transparent ARGB color.
        pieChart.setHoleColor(0);
        pieChart.setDescription("");
        pieChart.setDrawCenterText(false);
        pieChart.setDrawHoleEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setRotationEnabled(true);
        // With percent values on, the formatter gets each slice's share of the sum of all entries
        // rather than the raw rate.
        pieChart.setUsePercentValues(true);
        pieChart.setExtraOffsets(30f, 15f, 30f, 10f);
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);
        List<Integer> colors = new ArrayList<>();
        List<Entry> yVals = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        float other = 0f;
        // The header is hidden first and made visible again inside the loop only if there is at
        // least one rate. An empty rate list therefore hides the whole chart.
        rootView.setVisibility(View.GONE);
        // 占比不超过1.5的交易所合并为"其他"
        for (int i = 0; i < pieList.size(); i++) {
            rootView.setVisibility(View.VISIBLE);
            // Example: rates 40, 30, 1.0 and 0.5 give their own slices only to 40 and 30. The 1.0
            // and the 0.5 add up to other = 1.5.
            if (pieList.get(i).getRate() > 1.5) {
                colors.add(CommonUtils.getColor(colorsId[colors.size() % colorsId.length]));
                yVals.add(new Entry(pieList.get(i).getRate(), i, pieList.get(i).getExchange()));
                xVals.add("");
            } else {
                other += pieList.get(i).getRate();
            }
        }
        xVals.add("");
        // The "other" slice is always appended, with the value 0 when every rate is above 1.5. Its
        // x index is the number of slices already added.
        yVals.add(new Entry(other, yVals.size(), CommonUtils.getString(R.string.str_other)));
        colors.add(CommonUtils.getColor(colorsId[colors.size() % colorsId.length]));
        colors.add(CommonUtils.getColor(colorsId[colors.size() % colorsId.length]));
        PieDataSet pieDataSet = new PieDataSet(yVals, "");
        pieDataSet.setColors(colors);
        // Value text uses the slice colors, so each outside label matches its slice.
        pieDataSet.setValueTextColors(colors);
        pieDataSet.setValueTextSize(10);
        pieDataSet.setValueLineVariableLength(true);
        pieDataSet.setValueLinePart1Length(0.6f);
        pieDataSet.setValueLinePart2Length(0.4f);
        pieDataSet.setValueLineColor(CommonUtils.getColor(R.color.color_font2));

        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
                // The label is the entry's data (exchange name or the "other" string) directly
                // followed by the percentage, cut to two decimals toward zero, so 33.3379 becomes
                // "33.33%". Building the BigDecimal from the string form avoids the float's long
                // binary expansion.
                return entry.getData().toString()+new BigDecimal("" + v).setScale(2, BigDecimal.ROUND_DOWN).toPlainString()+"%";
            }
        });
        PieData pieData = new PieData(xVals);
        pieData.setDataSet(pieDataSet);
        pieChart.setData(pieData);
        pieChart.invalidate();
    }


    @Override
    protected void refreshData() {
        // Refreshing only asks for the market list. The chart data is requested after that list
        // arrives.
        addRequest(binder.getAllMarketBySymbol(simpleName, this));
    }

    /**
     * These argument keys must match the ones bindEvenListener reads.
     */
    public static GlobalQuotesFragment newInstance(String simpleName, String name, String onlyKey) {
        GlobalQuotesFragment fragment = new GlobalQuotesFragment();
        Bundle args = new Bundle();
        args.putString("simpleName", simpleName);
        args.putString("name", name);
        args.putString("onlyKey", onlyKey);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the values only when a saved state holds them. A first creation relies on the
        // arguments instead.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("simpleName")) {
                simpleName = savedInstanceState.getString("simpleName");
                name = savedInstanceState.getString("name");
                onlyKey = savedInstanceState.getString("onlyKey");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys that onCreate reads back after the fragment is recreated.
        outState.putString("simpleName", simpleName);
        outState.putString("name", name);
        outState.putString("onlyKey", onlyKey);
    }
}
