/*
 * Shows a market summary page. Its header holds two count labels, a twelve-bar chart and a
 * non-scrolling ranking list, and below it a second ranking list forms the pull list body. Each
 * time the fragment becomes visible, refreshData cancels pending calls and queues two requests. A
 * 291 reply feeds initBar, and a 292 reply feeds initList with its desc and asc lists. initList
 * builds both adapters and the header on its first call, which bindEvenListener makes with empty
 * lists, and on later calls only swaps data. Tapping a row in either list opens CoinInfoActivity
 * for that entry.
 */
package com.evvito.mvp.fragment.blz;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BasePullFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evvito.R;
import com.evvito.adapter.app2.HomeRankingAdapter;
import com.evvito.entity.bean.ExchangeData;
import com.evvito.entity.bean.blz.HomeBarBean;
import com.evvito.entity.bean.blz.QuotesMarketBean;
import com.evvito.mvp.activity.blz.CoinInfoActivity;
import com.evvito.mvp.databinder.BaseFragmentPullBinder;
import com.evvito.mvp.delegate.BaseFragentPullDelegate;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MarketIndicatorFragment extends BasePullFragment<BaseFragentPullDelegate, BaseFragmentPullBinder> {
    /**
     * Wraps dropAdapter so the inflated header sits above its rows, which shifts every drop row's
     * position by the header count.
     */
    HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * riseAdapter fills the list inside the header, and dropAdapter fills the main pull list. Both
     * stay null until the first initList call creates them together.
     */
    HomeRankingAdapter riseAdapter, dropAdapter;

    /**
     * Header view and its children, assigned in initHeader. They stay null until initList first
     * runs, so initBar depends on that call having happened.
     */
    View rootView;
    public TextView tv_bar1;
    public TextView tv_bar2;
    public BarChart barChart;
    public RecyclerView rv_rise_ranking;

    @Override
    protected Class<BaseFragentPullDelegate> getDelegateClass() {
        return BaseFragentPullDelegate.class;
    }

    @Override
    public BaseFragmentPullBinder getDataBinder(BaseFragentPullDelegate viewDelegate) {
        return new BaseFragmentPullBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Empty lists build the adapters, header and list views up front, so later replies only
        // need to swap data in.
        initList(new ArrayList<QuotesMarketBean>(), new ArrayList<QuotesMarketBean>());


    }

    private void initList(List<QuotesMarketBean> datas1, List<QuotesMarketBean> datas2) {
        // Both adapters are created in this same branch, so this test is in effect a first-call
        // check.
        if (riseAdapter == null && dropAdapter == null) {
            riseAdapter = new HomeRankingAdapter(getActivity(), datas1);
            riseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The rise list is a plain RecyclerView with no header, so position indexes
                    // its data directly. Each row is passed on as ExchangeData.
                    CoinInfoActivity.startAct(
                            getActivity(),
                            (ExchangeData) riseAdapter.getDatas().get(position)
                    );
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

            dropAdapter = new HomeRankingAdapter(getActivity(), datas2);
            dropAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The wrapper puts its header before dropAdapter's rows, so the header count
                    // is subtracted. With one header, wrapped position 3 maps to data index 2.
                    CoinInfoActivity.startAct(
                            getActivity(),
                            (ExchangeData) dropAdapter.getDatas().get(position - headerAndFooterWrapper.getHeadersCount())
                    );
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            headerAndFooterWrapper = new HeaderAndFooterWrapper<>(dropAdapter);
            headerAndFooterWrapper.addHeaderView(initHeader());
            initRecycleViewPull(headerAndFooterWrapper, headerAndFooterWrapper.getHeadersCount(), new LinearLayoutManager(getActivity()));
            // Pull-down and load-more are both off, so new data arrives through the
            // visibility-driven onRefresh rather than user gestures.
            viewDelegate.setIsPullDown(false);
            viewDelegate.setIsLoadMore(false);
            // The inner list cannot scroll, so the outer pull list scrolls the whole page, header
            // included.
            rv_rise_ranking.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;//禁止滑动
                }
            });

            rv_rise_ranking.setAdapter(riseAdapter);
        } else {
            // The rise rows are replaced directly. The drop rows go through getDataBack together
            // with the wrapper, since the wrapper is what the pull list displays.
            riseAdapter.setData(datas1);
            getDataBack(dropAdapter.getDatas(), datas2, headerAndFooterWrapper);
        }
    }

    private View initHeader() {

        // With a null parent, the inflater does not apply the layout params declared on that
        // layout's root.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_market_indicator, null);
        tv_bar1 = (TextView) rootView.findViewById(R.id.tv_bar1);
        tv_bar2 = (TextView) rootView.findViewById(R.id.tv_bar2);
        barChart = (BarChart) rootView.findViewById(R.id.barChart);
        rv_rise_ranking = (RecyclerView) rootView.findViewById(R.id.rv_rise_ranking);
        return rootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Both requests are sent again every time the fragment becomes visible. Becoming hidden
        // triggers nothing here.
        if (isVisible) {
            onRefresh();
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291://条形图
                // The whole 291 payload maps to HomeBarBean. The 292 payload carries desc and asc
                // lists, which go to the rise and drop adapters in that order.
                HomeBarBean homeBarBean = GsonUtil.getInstance().toObj(data, HomeBarBean.class);
                initBar(homeBarBean);
                break;
            case 292://列表
                initList(
                        GsonUtil.getInstance().toList(data, "desc", QuotesMarketBean.class),
                        GsonUtil.getInstance().toList(data, "asc", QuotesMarketBean.class)
                );
                break;
        }
    }

    private void initBar(HomeBarBean homeBarBean) {
        // Entries 1 and 3 of this array label the two counts, so the array needs at least four
        // entries.
        String[] stringArray = CommonUtils.getStringArray(R.array.sa_select_distributed_bar);
        // The count sits in a font tag coloured with the user's rise colour, matching the first
        // six bars. tv_bar2 does the same with the drop colour.
        tv_bar1.setText(Html.fromHtml(stringArray[1] + "   <font color=\"" + CommonUtils.getStringColor(UserSet.getinstance().getRiseColor()) + "\">" + homeBarBean.getRaiseLimit().getCount() + "</font>"));
        tv_bar2.setText(Html.fromHtml(stringArray[3] + "   <font color=\"" + CommonUtils.getStringColor(UserSet.getinstance().getDropColor()) + "\">" + homeBarBean.getFallLimit().getCount() + "</font>"));
        barChart.setDrawBorders(false);  //是否添加边框
        barChart.setBorderWidth(1);
        barChart.setDescription("");// 数据描述
        barChart.setDragEnabled(false);// 是否可以拖拽
        barChart.setScaleYEnabled(false);// 是否可以缩放 仅y轴
        // 图表区域最小偏移
        barChart.setMinOffset(3f);
        // 设置偏移边距值
        barChart.setExtraOffsets(0, 10, 0, -5);
        barChart.setDrawHighlightArrow(false);// 设置点击交互后 是否显示三角箭头
        Legend combinedchartLegend = barChart.getLegend();
        combinedchartLegend.setEnabled(false);
        combinedchartLegend.setForm(Legend.LegendForm.CIRCLE);// 设置图最下面显示的类型
        XAxis xAxisVolume = barChart.getXAxis();
        xAxisVolume.setEnabled(true);// 启用X轴
        xAxisVolume.setDrawGridLines(false);// 设置不绘制网格线
        xAxisVolume.setDrawAxisLine(true);
        xAxisVolume.setDrawLabels(true);  //是否绘制标签
        xAxisVolume.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置X轴位置 默认在顶部
        xAxisVolume.setAvoidFirstLastClipping(true);
        xAxisVolume.setTextSize(5f);
        xAxisVolume.setAxisLineWidth(1f);
        xAxisVolume.setValueFormatter(new XAxisValueFormatter() {
            @Override
            public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
                return "";//X轴文字
            }
        });
        xAxisVolume.setAxisLineColor(CommonUtils.getColor(R.color.base_mask));//x轴颜色
        barChart.getAxisLeft().setEnabled(false);   //设置左侧y轴不启用
        barChart.getAxisRight().setEnabled(false);  //右侧不启用
        barChart.getAxisLeft().setAxisMinValue(0);  //设置最小值
        barChart.getAxisRight().setAxisMinValue(0); //设置最小值
        // 填入数据
        List<BarEntry> yVals = new ArrayList<BarEntry>();
        // One bar is added per map entry, in the map's iteration order. The bar order, and with it
        // which bars get the rise or drop colour, therefore follows that ordering.
        Set<Map.Entry<String, Float>> mapSet = homeBarBean.getChangeMap().entrySet();
        for (Map.Entry<String, Float> me : mapSet) {
            String key = me.getKey();
            Float value = me.getValue();
            // The x index is the list size before adding, so indexes run 0, 1, 2 and onward. For
            // example, the third entry gets index 2.
            yVals.add(new BarEntry(value, yVals.size()));
        }
        List<String> xVals = new ArrayList<String>();
        // create a dataset and give it a type
        BarDataSet set = new BarDataSet(yVals, "成交量");
        // Spacing between bars is set to 50 percent.
        set.setBarSpacePercent(50f);
        set.setHighlightEnabled(true);//设置是否可以点击
        set.setDrawValues(true);//设置是否显示柱子顶部的数据
        set.setValueTextSize(5f);//设置数值字体大小
        set.setHighLightColor(CommonUtils.getColor(R.color.color_font2));
        List<Integer> list = new ArrayList<>();
        // Twelve colours and twelve empty x labels are built. Indexes 0 to 5 get the rise colour
        // and 6 to 11 the drop colour, so the first six map entries draw as rises and the rest as
        // drops. The label list also fixes the x range at twelve slots.
        for (int i = 0; i < 6; i++) {
            list.add(
                    CommonUtils.getColor(UserSet.getinstance().getRiseColor())
            );
            xVals.add("");
        }
        for (int i = 0; i < 6; i++) {
            list.add(
                    CommonUtils.getColor(UserSet.getinstance().getDropColor())
            );
            xVals.add("");
        }
        set.setColors(list);//对应每个柱子的颜色
        // The same colour list tints each value label to match its bar.
        set.setValueTextColors(list);//设置数值的颜色
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Values are truncated toward zero with no decimals. For example, 7.9 shows as 7
                // and -2.6 as -2.
                return new BigDecimal("" + value).setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
            }
        });

        // create a data object with the datasets
        BarData barData = new BarData(xVals, set);
        // invalidate redraws with the new data. fitScreen then resets any zoom so every bar shows,
        // and scaling is disabled afterwards.
        barChart.setData(barData);
        barChart.invalidate();
        barChart.fitScreen();//设置柱形图全部显示
        barChart.setScaleEnabled(false);//禁止缩放
    }

    @Override
    protected void refreshData() {
        // Pending requests are cancelled before the two new ones are queued, so repeated
        // visibility changes do not stack calls.
        binder.cancelpost();
        addRequest(binder.getPriceChange(this));
        addRequest(binder.getQuotaChList(this));
    }
}
