/*
 * Shows on-chain holding data for one coin as a pull-to-refresh list, where the rows are top
 * holder addresses and a header view above them carries summary figures, two turnover donuts, a
 * turnover line chart and a weekly position-change list. When the fragment first becomes visible,
 * initList builds the adapter, wrapper and header with an empty list, and then a refresh is
 * started. refreshData requests position data for `name`, and onServiceSuccess parses the
 * response. It then either shows the empty state or fills the header views and passes the address
 * list back through initList. The header view fields are assigned only in initHeader, which runs
 * inside the first initList call. So initList must run before any success callback touches them,
 * which is why onFragmentFirstVisible calls it before onRefresh.
 */
package com.evvito.mvp.fragment.blz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.fivefivelike.mybaselibrary.base.BasePullFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.circleprogress.DonutProgress;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.evvito.R;
import com.evvito.adapter.app2.BlockChangeAdapter;
import com.evvito.adapter.app2.TopHoldingDetailsAdapter;
import com.evvito.entity.bean.blz.BlockAddressBean;
import com.evvito.entity.bean.blz.BlockDataBean;
import com.evvito.entity.bean.blz.BlockWeekChangeBean;
import com.evvito.mvp.databinder.BaseFragmentPullBinder;
import com.evvito.mvp.delegate.BaseFragentPullDelegate;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;
import com.evvito.widget.chart.BlockDataMarkerView;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Uses the shared pull delegate and binder; its fields are filled in bindEvenListener and
 * initHeader rather than in a constructor.
 */
public class BlockDataFragment extends BasePullFragment<BaseFragentPullDelegate,BaseFragmentPullBinder> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the keys written in onSaveInstanceState; only the presence of "name" is
        // checked, and simpleName is read alongside it.
        if(savedInstanceState!=null&&savedInstanceState.containsKey("name")){
            name = savedInstanceState.getString("name");
            simpleName = savedInstanceState.getString("simpleName");
        }
    }

    @Override
    protected Class<BaseFragentPullDelegate> getDelegateClass() {
        return BaseFragentPullDelegate.class;
    }

    @Override
    public BaseFragmentPullBinder getDataBinder(BaseFragentPullDelegate viewDelegate) {
        return new BaseFragmentPullBinder(viewDelegate);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The empty list makes this first call take the setup branch, so the header exists before
        // any data arrives.
        initList(new ArrayList<BlockAddressBean>());

        onRefresh();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Reads the two values that newInstance stores in the arguments bundle.
        name = getArguments().getString("name");
        simpleName = getArguments().getString("simpleName");
        // 291 is the only request code that onServiceSuccess handles.
        viewDelegate.setNodataCodes(291);
        // Colours are resolved once here; border_color and color_font2 are later applied to the
        // chart axes.
        getRiseColor = CommonUtils.getColor(UserSet.getinstance().getRiseColor());
        getDropColor =  CommonUtils.getColor(UserSet.getinstance().getDropColor());
        border_color = CommonUtils.getColor(R.color.color_font4);
        color_font2 = CommonUtils.getColor(R.color.color_font2);
        color_e5e5e5 = CommonUtils.getColor(R.color.color_e5e5e5);
        color_999999 = CommonUtils.getColor(R.color.color_999999);
        color_font4 = CommonUtils.getColor(R.color.color_font4);
    }

    TopHoldingDetailsAdapter topHoldingDetailsAdapter;
    /**
     * Works in two modes. The first call creates the adapter, wraps it to add the header, wires
     * row clicks, shows the refresh spinner and turns off load-more and pull-down. Later calls
     * hand the old and new data to getDataBack and show the holder section only when the new list
     * is non-empty.
     */
    private void initList(final List<BlockAddressBean> data) {
        if(topHoldingDetailsAdapter==null){
            topHoldingDetailsAdapter = new TopHoldingDetailsAdapter(getActivity(), data);
            headerAndFooterWrapper = new HeaderAndFooterWrapper<>(topHoldingDetailsAdapter);

            headerAndFooterWrapper.addHeaderView(initHeader());

            topHoldingDetailsAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    // Adapter positions count the header rows, so the header count is subtracted
                    // to index the data. With one header, tapping position 3 reads data item 2,
                    // and its address is passed to UiHeplUtils.copy.
                    UiHeplUtils.copy(getActivity(), topHoldingDetailsAdapter.getDatas().get((position - headerAndFooterWrapper.getHeadersCount())).getAddress(),false);
                }
            });
            // The spinner is shown here because the first request is fired right after setup.
            viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
            // The header count is passed along with the wrapped adapter, because wrapper positions
            // are offset by the header rows.
            initRecycleViewPull(headerAndFooterWrapper,headerAndFooterWrapper.getHeadersCount(),new LinearLayoutManager(getActivity()));
            viewDelegate.setIsLoadMore(false);
            viewDelegate.setIsPullDown(false);
        }else{
            getDataBack(topHoldingDetailsAdapter.getDatas(),data,headerAndFooterWrapper);
            // lin_holding was assigned when the first call inflated the header, so it is available
            // in this branch.
            if(!ListUtils.isEmpty(data)){
                lin_holding.setVisibility(View.VISIBLE);
            }else{
                lin_holding.setVisibility(View.GONE);
            }
        }
    }

    String simpleName;
    String name;
    int getRiseColor,getDropColor;
    HeaderAndFooterWrapper headerAndFooterWrapper;
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode){
            case 291:
                BlockDataBean blockDataBean = GsonUtil.getInstance().toObj(data,BlockDataBean.class);
                // positionChange is extracted as raw JSON text, and its "list" field is then
                // parsed into the weekly change beans.
                String positionChange = GsonUtil.getInstance().getValue(data,"positionChange");

                List<BlockWeekChangeBean>  list = GsonUtil.getInstance().toList(positionChange,"list",BlockWeekChangeBean.class);
                // Two cases show the empty state. The first is when there is no analysis and both
                // lists are empty. The second is when the analysis exists but has no turnover and
                // both lists are empty. Any other combination fills the header.
                if(blockDataBean.getPositionAnalyze()==null&&ListUtils.isEmpty(list)&&ListUtils.isEmpty(blockDataBean.getPositionAddress())){
                    viewDelegate.showNodata(true,CommonUtils.getString(R.string.str_block_no_data));
                }else if(blockDataBean.getPositionAnalyze()!=null&&blockDataBean.getPositionAnalyze().getTurnover()==null&&ListUtils.isEmpty(list)&&ListUtils.isEmpty(blockDataBean.getPositionAddress())){
                    viewDelegate.showNodata(true,CommonUtils.getString(R.string.str_block_no_data));
                }else{
                    viewDelegate.showNodata(false,CommonUtils.getString(R.string.str_block_no_data));
                    initList(blockDataBean.getPositionAddress());
                    //头部
                    tv_main_holding_time.setText(CommonUtils.getString(R.string.str_updata_time)+ TimeUtils.millis2String(blockDataBean.getNowTime()==null?0:blockDataBean.getNowTime(),new SimpleDateFormat("MM/dd HH:mm")));
                    tv_holdingk_time.setText(CommonUtils.getString(R.string.str_updata_time)+ TimeUtils.millis2String(blockDataBean.getNowTime()==null?0:blockDataBean.getNowTime(),new SimpleDateFormat("MM/dd HH:mm")));
                    tv_block_time.setText(CommonUtils.getString(R.string.str_updata_time)+TimeUtils.millis2String(blockDataBean.getNowTime()==null?0:blockDataBean.getNowTime(),new SimpleDateFormat("MM/dd HH:mm")));
                    // A new adapter is built on each response. The layout manager blocks vertical
                    // scrolling so these rows move with the outer list instead of scrolling on
                    // their own.
                    blockChangeAdapter = new BlockChangeAdapter(getActivity(),list);
                    rv_block.setLayoutManager(new LinearLayoutManager(getActivity()){
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    rv_block.setAdapter(blockChangeAdapter);

                    // The weekly change section is hidden when the parsed list is empty.
                    if(!ListUtils.isEmpty(list)){
                        lin_block.setVisibility(View.VISIBLE);
                    }else{
                        lin_block.setVisibility(View.GONE);
                    }


                    // The figures and the chart need turnover data; without it the whole info
                    // block is hidden.
                    if(blockDataBean.getPositionAnalyze()!=null&&blockDataBean.getPositionAnalyze().getTurnover()!=null){
                        lin_block_info.setVisibility(View.VISIBLE);
                        //数据区

                        BlockDataBean.PositionAnalyzeBean s = blockDataBean.getPositionAnalyze();
                        tv_market_all_vol.setText(BigUIUtil.getinstance().bigAmount(""+s.getTotalSupply()));
                        tv_circulate_vol.setText(BigUIUtil.getinstance().bigAmount(s.getFlowSupply()+""));
                        // turnoverTotal is treated as a fraction, multiplied by 100 and truncated
                        // to two decimals. For example, 0.123456 becomes 12.3456 and is shown as
                        // "12.34%".
                        tv_circulate_rate.setText(new BigDecimal(s.getTurnoverTotal()).multiply(new BigDecimal("100")).setScale(2, RoundingMode.DOWN).toPlainString()+"%");
                        tv_holding_address_num.setText(BigUIUtil.getinstance().bigAmount(""+s.getHolders()));
                        // With a max of 100, progress is in percent; a turnover10 of 0.25 gives
                        // 25.
                        donutProgress10.setMax(100);
                        donutProgress100.setMax(100);
                        donutProgress10.setProgress(new BigDecimal(s.getTurnover().getTurnover10()).multiply(new BigDecimal("100")).floatValue());
                        donutProgress100.setProgress(new BigDecimal(s.getTurnover().getTurnover100()).multiply(new BigDecimal("100")).floatValue());
                        //周转率图表

                        Iterator<Map.Entry<String, Float>> it = null;
                        // Looks for the rank whose name equals the literal "前100". If several
                        // match, the last one wins; if none matches, it stays null and the chart
                        // is not drawn.
                        for (int i = 0; i <s.getRank().size() ; i++) {
                            if("前100".equals(s.getRank().get(i).getRankName())){
                                it = s.getRank().get(i).getChangeMap().entrySet().iterator();
                            }
                        }
                        if(it!=null){
                            LineChart mChartKline = lineChart;

                            // Asks the parent list not to intercept touches, so gestures on the
                            // chart reach the marker view.
                            mChartKline.getParent().requestDisallowInterceptTouchEvent(true);
                            mChartKline.setScaleEnabled(false);
                            mChartKline.setDrawBorders(false);
                            mChartKline.setBorderWidth(1f);
                            mChartKline.setDragEnabled(false);
                            mChartKline.setScaleYEnabled(false);
                            mChartKline.setBorderColor(CommonUtils.getColor(R.color.base_mask));
                            mChartKline.setDescription("");
                            mChartKline.setMinOffset(0f);
                            // Adds 5 units of extra offset at the top only, leaving the other
                            // edges flush.
                            mChartKline.setExtraOffsets(0f,5f,0f,0f);
                            mChartKline.setMarkerView(new BlockDataMarkerView(getActivity()));
                            XAxis xAxisKline = mChartKline.getXAxis();
                            xAxisKline.setEnabled(true);
                            xAxisKline.setDrawLabels(true);
                            xAxisKline.setDrawGridLines(false);
                            xAxisKline.setDrawAxisLine(true);
                            xAxisKline.setGridColor(border_color);
                            xAxisKline.setAxisLineColor(border_color);
                            xAxisKline.setAxisLineWidth(1);
                            xAxisKline.setTextColor(color_font2);
                            // Places the x labels inside the chart area so they take no extra
                            // height.
                            xAxisKline.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
                            xAxisKline.setAvoidFirstLastClipping(true);
                            YAxis axisLeftKline = mChartKline.getAxisLeft();
                            axisLeftKline.setEnabled(true);
                            axisLeftKline.setDrawGridLines(false);
                            axisLeftKline.setDrawAxisLine(true);
                            axisLeftKline.setDrawZeroLine(true);
                            axisLeftKline.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                            axisLeftKline.setZeroLineColor(border_color);
                            axisLeftKline.setGridColor(border_color);
                            axisLeftKline.setAxisLineColor(border_color);
                            axisLeftKline.setDrawLabels(true);
                            axisLeftKline.setTextColor(color_font2);
                            axisLeftKline.setTextSize(8);

                            // The false flag asks for about five left-axis labels without forcing
                            // exact spacing.
                            axisLeftKline.setLabelCount(5, false);
                            axisLeftKline.setValueFormatter(new YAxisValueFormatter() {
                                @Override
                                public String getFormattedValue(float value, YAxis yAxis) {
                                    // The plotted values are already percentages because each
                                    // entry is multiplied by 100, so labels only truncate. For
                                    // example, 12.3456 shows as "12.34%".
                                    return new BigDecimal(value+"").setScale(2, RoundingMode.DOWN).toPlainString()+"%";
                                }
                            });
                            YAxis axisRightKline = mChartKline.getAxisRight();
                            axisRightKline.setDrawLabels(false);
                            axisRightKline.setDrawGridLines(false);
                            axisRightKline.setDrawZeroLine(false);
                            axisRightKline.setGridColor(border_color);
                            axisRightKline.setZeroLineColor(border_color);
                            axisRightKline.setAxisLineColor(border_color);
                            axisRightKline.setDrawAxisLine(false);

                            axisRightKline.setLabelCount(5, false);

                            mChartKline.setDragDecelerationEnabled(true);
                            mChartKline.setDragDecelerationFrictionCoef(0.9f);

                            Legend lineChartLegend = mChartKline.getLegend();
                            lineChartLegend.setEnabled(false);

                            /**处理ma***********************************/

                            String startTime = "";
                            int index = 0;
                            List<Entry> lineEntries = new ArrayList<>();
                            List<String> times = new ArrayList<>();
                            // Each map entry becomes one point, with y equal to the value times
                            // 100 and x equal to its position in the map's iteration order. The
                            // first key is parsed as epoch milliseconds for the start label, so a
                            // non-numeric key throws NumberFormatException.
                            while (it.hasNext()) {
                                Map.Entry<String, Float> entry = it.next();
                                Entry ma1Entry = new Entry(entry.getValue()*100, index);
                                if(TextUtils.isEmpty(startTime)){
                                    startTime=entry.getKey();
                                    long time =Long.parseLong(startTime);
                                    tv_start_time.setText(TimeUtils.millis2String(time, com.evvito.utils.TimeUtils.DEFAULT_FORMAT));
                                    tv_start_time.setVisibility(View.VISIBLE);
                                }
                                index++;
                                lineEntries.add(ma1Entry);
                                // One empty x label per point keeps the label count equal to the
                                // entry count that LineData pairs them with.
                                times.add("");
                            }

                            ArrayList<ILineDataSet> sets = new ArrayList<>();

                            LineDataSet lineDataSetMA1 = new LineDataSet(lineEntries, "ma");

                            lineDataSetMA1.setHighlightEnabled(true);
                            lineDataSetMA1.setLineWidth(0.5f);
                            lineDataSetMA1.setHighLightColor(CommonUtils.getColor(R.color.mark_color));
                            lineDataSetMA1.setDrawValues(false);
                            lineDataSetMA1.setDrawHorizontalHighlightIndicator(true);
                            lineDataSetMA1.setDrawFilled(true);
                            // Circles are drawn only when the change map of the matched rank
                            // has 20 entries or fewer.
                            lineDataSetMA1.setDrawCircles(lineEntries.size()>20?false:true);
                            lineDataSetMA1.setAxisDependency(YAxis.AxisDependency.LEFT);
                            lineDataSetMA1.setFillDrawable(CommonUtils.getDrawable(R.drawable.kline_blue));
                            lineDataSetMA1.setCircleColor(CommonUtils.getColor(R.color.mark_color));
                            lineDataSetMA1.setCircleColorHole(CommonUtils.getColor(R.color.white));
                            lineDataSetMA1.setCircleHoleRadius(1.5f);
                            lineDataSetMA1.setCircleRadius(0.5F);
                            sets.add(lineDataSetMA1);

                            // The x-label list and the single data set are combined here; the left
                            // axis scales to these entries.
                            LineData lineData = new LineData(times, sets);

                            mChartKline.setData(lineData);
                            // The chart is notified of the new data and then invalidated so it
                            // redraws with it.
                            mChartKline.notifyDataSetChanged();
                            mChartKline.invalidate();
                        }

                    }else{
                        // Without turnover, the figures, donuts and chart are all hidden together.
                        lin_block_info.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    BlockChangeAdapter blockChangeAdapter;

    /**
     * Stores name and simpleName in the arguments, which bindEvenListener later reads.
     */
    public static BlockDataFragment newInstance(String name, String simpleName) {
        BlockDataFragment newFragment = new BlockDataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("simpleName", simpleName);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("name",name);
        outState.putString("simpleName",simpleName);
    }

    /**
     * Header views are assigned only in initHeader and stay null until the first initList call has
     * run.
     */
    public TextView tv_main_holding_time,tv_market_all_vol,tv_circulate_vol,tv_circulate_rate,
            tv_holding_address_num_title,tv_holding_address_num,
            tv_start_time,tv_block_time,tv_bc_time,tv_bc_rank,
            tv_bc_num,tv_bc_inflow,tv_bc_outflow,tv_holdingk_time;



    /**
     * Inflates the header without a parent, finds every header view, and sets the fixed column
     * titles. Each title gets a smaller suffix in parentheses, and the rank suffix is also
     * coloured with mark_color.
     */
    private View initHeader() {
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.layout_block_header, null);
//        当前主力持仓
        tv_main_holding_time = (TextView) inflate.findViewById(R.id.tv_main_holding_time);
//        总发行量
        tv_market_all_vol = (TextView) inflate.findViewById(R.id.tv_market_all_vol);
//        流通量
        tv_circulate_vol = (TextView) inflate.findViewById(R.id.tv_circulate_vol);
//        流通率
        tv_circulate_rate = (TextView) inflate.findViewById(R.id.tv_circulate_rate);
//        当日持币地址总数
        tv_holding_address_num_title = (TextView) inflate.findViewById(R.id.tv_holding_address_num_title);
//        当日持币地址总数
        tv_holding_address_num = (TextView) inflate.findViewById(R.id.tv_holding_address_num);

//         周转率
        donutProgress10 = (DonutProgress) inflate.findViewById(R.id.donutProgress10);
        donutProgress100 = (DonutProgress) inflate.findViewById(R.id.donutProgress100);
        lineChart = (LineChart) inflate.findViewById(R.id.lineChart);
        tv_start_time = (TextView) inflate.findViewById(R.id.tv_start_time);

//         持仓
        lin_block_info = (LinearLayout) inflate.findViewById(R.id.lin_block_info);
        tv_block_time = (TextView) inflate.findViewById(R.id.tv_block_time);
        tv_bc_time = (TextView) inflate.findViewById(R.id.tv_bc_time);

        tv_bc_rank = (TextView) inflate.findViewById(R.id.tv_bc_rank);
        tv_bc_num = (TextView) inflate.findViewById(R.id.tv_bc_num);
        tv_bc_inflow = (TextView) inflate.findViewById(R.id.tv_bc_inflow);
        tv_bc_outflow = (TextView) inflate.findViewById(R.id.tv_bc_outflow);
        rv_block = (RecyclerView) inflate.findViewById(R.id.rv_block);
        lin_block = (LinearLayout) inflate.findViewById(R.id.lin_block);
// 持币地址
        tv_holdingk_time = (TextView) inflate.findViewById(R.id.tv_holdingk_time);
        lin_holding = (LinearLayout) inflate.findViewById(R.id.lin_holding);


        // Html.fromHtml is needed so the small and font tags are rendered rather than shown as
        // text.
        tv_bc_rank.setText(Html.fromHtml(CommonUtils.getString(R.string.str_transaction_num)+"<small><font color=\""+CommonUtils.getStringColor(R.color.mark_color)+"\">("+CommonUtils.getString(R.string.str_rank)+")</font></small>"));
        tv_bc_num.setText(Html.fromHtml(CommonUtils.getString(R.string.str_tv_num)+"<small>("+CommonUtils.getString(R.string.str_one)+")</small>"));
        tv_bc_inflow.setText(Html.fromHtml(CommonUtils.getString(R.string.str_ex_flow_num)+"<small>("+CommonUtils.getString(R.string.str_one)+")</small>"));
        tv_bc_outflow.setText(Html.fromHtml(CommonUtils.getString(R.string.str_outflow)+"<small>("+CommonUtils.getString(R.string.str_one)+")</small>"));
        tv_holding_address_num_title.setText(Html.fromHtml(CommonUtils.getString(R.string.str_holding_address_num)));



        return inflate;
    }

    /**
     * Turnover donuts, the chart and the section containers whose visibility onServiceSuccess and
     * initList toggle.
     */
    public DonutProgress donutProgress10;
    public DonutProgress donutProgress100;
    public LineChart lineChart;
    public LinearLayout lin_block_info;
    public RecyclerView rv_block;
    public LinearLayout lin_block;
    public LinearLayout lin_holding;


    /**
     * Colours resolved in bindEvenListener.
     */
    int color_e5e5e5;
    int color_999999;
    int color_font2;
    int color_font4;

    int border_color;


    @Override
    protected void refreshData() {
        addRequest(binder.getPositionData(name,BlockDataFragment.this));
    }
}
