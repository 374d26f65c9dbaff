/*
 * Shows capital-flow figures for one coin. bindEvenListener reads name, simpleName and onlyKey
 * from the fragment arguments and asks the binder for flow data. onServiceSuccess parses the reply
 * for request code 291 into capitalChangeBean. showData then fills the inflow, outflow and
 * net-flow texts, the fund list, the inflow/outflow pie chart and the history list. When onlyKey
 * splits on "_" into several parts and the reply carries onlyKey capital, a two-tab bar switches
 * showData between the coin-wide data and the onlyKey data. The three strings are also saved and
 * restored through instance state.
 */
package com.evvito.mvp.fragment.blz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.tablayout.TabEntity;
import com.tablayout.listener.CustomTabEntity;
import com.tablayout.listener.OnTabSelectListener;
import com.evvito.R;
import com.evvito.adapter.app2.FlowAdapter;
import com.evvito.adapter.app2.HistoryCapitalChangeAdapter;
import com.evvito.entity.bean.blz.CapitalBean;
import com.evvito.entity.bean.blz.CapitalChangeBean;
import com.evvito.entity.bean.blz.CapitalVoListBean;
import com.evvito.mvp.databinder.CapitalChangeBinder;
import com.evvito.mvp.delegate.CapitalChangeDelegate;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CapitalChangeFragment extends BaseDataBindFragment<CapitalChangeDelegate, CapitalChangeBinder> {

    /**
     * Stays null until the first reply arrives; setOnlyKey and the tab listener read it.
     */
    CapitalChangeBean capitalChangeBean;
    String name;
    String simpleName;
    String onlyKey;

    /**
     * Tab entries for tl_3, cleared and rebuilt on every reply so tabs never pile up.
     */
    private ArrayList<CustomTabEntity> mTabEntities2 = new ArrayList<>();

    @Override
    protected Class<CapitalChangeDelegate> getDelegateClass() {
        return CapitalChangeDelegate.class;
    }

    @Override
    public CapitalChangeBinder getDataBinder(CapitalChangeDelegate viewDelegate) {
        return new CapitalChangeBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Arguments come from newInstance, so the fragment must be created through it for these
        // reads to find their keys.
        name = getArguments().getString("name");
        simpleName = getArguments().getString("simpleName");
        onlyKey = getArguments().getString("onlyKey");

        // 291 is also the only request code that onServiceSuccess handles.
        viewDelegate.setNodataCodes(291);

        addRequest(binder.capitalFlow(name, onlyKey, this));

        // The tab bar stays hidden until a reply shows that onlyKey has several "_" parts.
        viewDelegate.viewHolder.tl_3.setVisibility(View.GONE);
    }

    /**
     * Before the first reply this only stores the value; afterwards it requests the flow data
     * again for the new key.
     */
    public void setOnlyKey(String onlyKey) {
        this.onlyKey = onlyKey;
        if (capitalChangeBean != null)
            addRequest(binder.capitalFlow(name, onlyKey, this));
    }

    /**
     * Reads only the first entry of the main-force list, so that list must not be empty.
     */
    private void showData(CapitalBean capitalBean) {
        List<CapitalVoListBean> capitalVoLists = capitalBean.getMainForceVoList();
        CapitalVoListBean capitalVoListBean;

        capitalVoListBean = capitalVoLists.get(0);

        viewDelegate.viewHolder.tv_main_inflow.setText("$" + BigUIUtil.getinstance().bigAmount(capitalVoListBean.getInflow()));

        viewDelegate.viewHolder.tv_main_outflow.setText("$" + BigUIUtil.getinstance().bigAmount(capitalVoListBean.getOutflow()));

        viewDelegate.viewHolder.tv_main_flow.setText("$" + BigUIUtil.getinstance().bigAmount(capitalVoListBean.getNetInflow()));

        viewDelegate.viewHolder.tv_main_inflow.setTextColor(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
        viewDelegate.viewHolder.tv_main_outflow.setTextColor(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
        // Net inflow is parsed from its string, and a non-numeric value throws here. Only a
        // strictly positive value gets the rise color, so zero or a negative value such as "-1200"
        // gets the drop color.
        if (new BigDecimal(capitalVoListBean.getNetInflow()).doubleValue() > 0) {

            viewDelegate.viewHolder.tv_main_flow.setTextColor(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));

        } else {
            viewDelegate.viewHolder.tv_main_flow.setTextColor(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
        }


        FlowAdapter flowAdapter = new FlowAdapter(getActivity(), capitalBean.getCapitalVoList());
        // Turns off the list's own vertical scrolling, so the list does not scroll by itself.
        viewDelegate.viewHolder.rv_funds.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_funds.setAdapter(flowAdapter);


        PieChart mPieChart = viewDelegate.viewHolder.pieChart;
        mPieChart.setTouchEnabled(false);
        // The chart turns each slice into a share of the total, so ratios such as 3 and 1 display
        // as 75% and 25% through PercentFormatter.
        mPieChart.setUsePercentValues(true);
        mPieChart.setDescription("");

        mPieChart.setDrawHoleEnabled(true);

        mPieChart.setHoleRadius(50);
        mPieChart.setCenterText(CommonUtils.getString(R.string.str_pechart_flow_txt));
        mPieChart.setCenterTextSize(12f);

        mPieChart.setTransparentCircleAlpha(0);

        mPieChart.setRotationEnabled(false);

        mPieChart.setHighlightPerTapEnabled(false);
        Legend mLegend = mPieChart.getLegend();
        mLegend.setEnabled(true);
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);

        // The custom legend uses the same rise/drop colors and labels in the same order as the
        // data set colors below, so legend and slices match.
        int colors[] = {CommonUtils.getColor(UserSet.getinstance().getRiseColor()), CommonUtils.getColor(UserSet.getinstance().getDropColor())};
        String labels[] = {CommonUtils.getString(R.string.str_inflow), CommonUtils.getString(R.string.str_outflow)};

        mLegend.setCustom(colors, labels);


        // LinkedHashMap keeps insertion order, so inflow gets x index 0 and the first color, and
        // outflow gets index 1 and the second.
        LinkedHashMap<String, Float> data = new LinkedHashMap<String, Float>();
        BigDecimal getInflowRatio = new BigDecimal(capitalVoListBean.getInflowRatio());
        BigDecimal getOutflowRatio = new BigDecimal(capitalVoListBean.getOutflowRatio());

        data.put(CommonUtils.getString(R.string.str_inflow), getInflowRatio.floatValue());
        data.put(CommonUtils.getString(R.string.str_outflow), getOutflowRatio.floatValue());


        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        int count = 0;
        for (Map.Entry<String, Float> entry : data.entrySet()) {
            String key = entry.getKey();
            float value = entry.getValue();
            xVals.add(key);
            // In this chart API an Entry takes the value first, then the x index, which here
            // counts 0, 1.
            yVals1.add(new Entry(value, count++));
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "Election Results");

        ArrayList<Integer> colros = new ArrayList<>();
        colros.add(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
        colros.add(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
        dataSet.setColors(colros);

        PieData LineData = new PieData(xVals, dataSet);
        LineData.setValueFormatter(new PercentFormatter());

        LineData.setValueTextSize(10f);
        LineData.setValueTextColor(0xffffffff);
        mPieChart.setData(LineData);

        // Clears any leftover highlight from earlier data before the chart is redrawn.
        mPieChart.highlightValues(null);
        mPieChart.invalidate();


        // Scans the history for the largest inflow and the largest outflow to hand to the adapter.
        // Both start at 0, so an empty or all-negative history yields 0. For example, inflows 5,
        // 12 and 8 give max_in = 12.
        float max_in = 0;
        float max_out = 0;
        for (int i = 0; i < capitalBean.getHistoryCapital().size(); i++) {
            if (new BigDecimal(capitalBean.getHistoryCapital().get(i).getInflow()).floatValue() > max_in) {
                max_in = new BigDecimal(capitalBean.getHistoryCapital().get(i).getInflow()).floatValue();
            }

            if (new BigDecimal(capitalBean.getHistoryCapital().get(i).getOutflow()).floatValue() > max_out) {
                max_out = new BigDecimal(capitalBean.getHistoryCapital().get(i).getOutflow()).floatValue();
            }
        }

        HistoryCapitalChangeAdapter historyCapitalChangeAdapter = new HistoryCapitalChangeAdapter(getActivity(), capitalBean.getHistoryCapital());
        historyCapitalChangeAdapter.setMaxIn(max_in);
        historyCapitalChangeAdapter.setMaxOut(max_out);

        viewDelegate.viewHolder.rv_history.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        viewDelegate.viewHolder.rv_history.setAdapter(historyCapitalChangeAdapter);

    }

    @Override
    protected void onServiceSuccess(String obj, String message, int code, int requestCode) {
        switch (requestCode) {
            case 291:

                // Coin-wide capital decides whether the content or the no-data view is shown.
                capitalChangeBean = GsonUtil.getInstance().toObj(obj, CapitalChangeBean.class);
                if (capitalChangeBean.getCoinNameCapital() != null) {
                    showData(capitalChangeBean.getCoinNameCapital());
                    viewDelegate.showNodata(false);

                    viewDelegate.viewHolder.nestedScrollView.setVisibility(View.VISIBLE);

                    // The source note is only set and shown when exchanges is non-empty; otherwise
                    // tv_toast keeps its earlier state.
                    if (!TextUtils.isEmpty(capitalChangeBean.getExchanges())) {
                        viewDelegate.viewHolder.tv_toast.setText(CommonUtils.getString(R.string.str_capital_from, capitalChangeBean.getExchanges(), simpleName));
                        viewDelegate.viewHolder.tv_toast.setVisibility(View.VISIBLE);
                    }

                } else {
                    viewDelegate.showNodata(true);
                    viewDelegate.viewHolder.nestedScrollView.setVisibility(View.GONE);
                }

                // The tab bar is only updated when onlyKey capital is present; otherwise tl_3
                // is hidden.
                if (capitalChangeBean.getOnlyKeyCapital() != null) {
                    String[] strings;
                    if (!TextUtils.isEmpty(onlyKey)) {

                        // onlyKey is split on "_". With at least three parts, the code reads
                        // strings[0..2]; otherwise the tab bar is hidden. For example,
                        // "X_BTC_USDT" gives the second tab the text "X BTC/USDT".
                        strings = onlyKey.split("_");
                        if (strings.length >= 3) {
                            viewDelegate.viewHolder.tl_3.setVisibility(View.VISIBLE);

                            mTabEntities2.clear();
                            mTabEntities2.add(new TabEntity(name + CommonUtils.getString(R.string.str_capital_change), 0, 0));
                            mTabEntities2.add(new TabEntity(strings[0] + " " + strings[1] + "/" + strings[2], 0, 0));

                            viewDelegate.viewHolder.tl_3.setIconVisible(false);
                            viewDelegate.viewHolder.tl_3.setTabData(mTabEntities2);

                            viewDelegate.viewHolder.tl_3.setmIndicatorId(R.drawable.coin_rectangle);

                            // Tab 0 shows the coin-wide data with the exchanges note. Tab 1 shows
                            // the onlyKey data, names the first key part as the source and appends
                            // the third part to simpleName. The listener splits onlyKey again on
                            // each selection, so it uses the field's current value.
                            viewDelegate.viewHolder.tl_3.setOnTabSelectListener(new OnTabSelectListener() {
                                @Override
                                public void onTabSelect(int position) {
                                    if (position == 0) {
                                        showData(capitalChangeBean.getCoinNameCapital());
                                        viewDelegate.viewHolder.tv_toast.setText(CommonUtils.getString(R.string.str_capital_from, capitalChangeBean.getExchanges(), simpleName));
                                    } else {
                                        showData(capitalChangeBean.getOnlyKeyCapital());
                                        String[] strings = onlyKey.split("_");
                                        viewDelegate.viewHolder.tv_toast.setText(CommonUtils.getString(R.string.str_capital_from, strings[0], simpleName + "/" + strings[2]));
                                    }

                                }

                                @Override
                                public void onTabReselect(int position) {

                                }
                            });
                        } else {
                            viewDelegate.viewHolder.tl_3.setVisibility(View.GONE);
                        }
                    } else {
                        viewDelegate.viewHolder.tl_3.setVisibility(View.GONE);
                    }
                } else {
                    viewDelegate.viewHolder.tl_3.setVisibility(View.GONE);
                }

                // Both the pie and the history sections show the same update time. String
                // concatenation turns a null value into the text "null".
                viewDelegate.viewHolder.tv_pie_time.setText("" + capitalChangeBean.getUpdateTime());
                viewDelegate.viewHolder.tv_history_time.setText("" + capitalChangeBean.getUpdateTime());

                break;
        }
    }

    /**
     * The three strings are stored under the keys that bindEvenListener and onCreate read back.
     */
    public static CapitalChangeFragment newInstance(String name, String simpleName, String onlyKey) {
        CapitalChangeFragment newFragment = new CapitalChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("simpleName", simpleName);
        bundle.putString("onlyKey", onlyKey);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved values are restored only when the "name" key exists, so a bundle without it
        // leaves the fields untouched.
        if (savedInstanceState != null && savedInstanceState.containsKey("name")) {
            name = savedInstanceState.getString("name");
            simpleName = savedInstanceState.getString("simpleName");
            onlyKey = savedInstanceState.getString("onlyKey");
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current fields, including an onlyKey changed by setOnlyKey, for onCreate to
        // restore.
        outState.putString("name", name);
        outState.putString("simpleName", simpleName);
        outState.putString("onlyKey", onlyKey);
    }
}
