/*
 * Builds the cells of a market list in which each item carries a type code and a JSON result
 * string. convert clears the cell's frame and asks initView for a fresh child view on every bind.
 * initView parses the JSON by type, stores the parsed bean back on the list item, and inflates one
 * of two layouts: a table with headers filled through a nested MarketQuotaItemAdapter, or a
 * twelve-bar chart with two count labels. Every clickable part forwards to the single
 * DefaultClickLinsener with the row position, so that listener must be set before the user can
 * tap.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.fivefivelike.mybaselibrary.view.IconFontTextview;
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
import com.evvito.entity.bean.blz.HomeBarBean;
import com.evvito.entity.bean.blz.MarketQuotaBean;
import com.evvito.entity.bean.blz.MarketQuotaResultBean;
import com.evvito.utils.UserSet;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MarketQuotaAdapter extends CommonAdapter<MarketQuotaResultBean> {
    /**
     * Holds the frame of the cell being bound; convert reassigns it on every call, so it only
     * refers to the current row while that call runs.
     */
    private FrameLayout fl_root;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    /**
     * Receives every click from both cell kinds as the tapped view, the outer row position and a
     * null third argument; it is called without a null check.
     */
    DefaultClickLinsener defaultClickLinsener;

    public MarketQuotaAdapter(Context context, List<MarketQuotaResultBean> datas) {
        super(context, R.layout.adapter_market_quota_result, datas);
    }

    /**
     * Replaces the whole list in place and redraws all rows; parsed beans stored by earlier binds
     * leave with the old items.
     */
    public void setData(List<MarketQuotaResultBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, MarketQuotaResultBean s, int position) {
        // Cells are rebuilt from scratch on each bind; removing the old children first keeps a
        // recycled holder from stacking a new layout on top of the previous row's.
        fl_root = holder.getView(R.id.fl_root);
        if (fl_root.getChildCount() > 0) {
            fl_root.removeAllViews();
        }
        // A null view (empty result or unknown type) leaves the frame empty, so that row shows no
        // content.
        View view = initView(fl_root, s, position);
        if (view != null) {
            fl_root.addView(view);
        }

    }

    private View initView(View fl_root, MarketQuotaResultBean data, int position) {
        View view = null;
        // With an empty result string there is nothing to parse, so no view is built.
        if (TextUtils.isEmpty(data.getResult())) {
            return view;
        }
        // Type codes are compared as strings; any value other than "1" or "2" also yields null.
        if ("1".equals(data.getType())) {
            view = initType1View(fl_root, data, position);
        } else if ("2".equals(data.getType())) {
            view = initType2View(fl_root, data, position);
        }
        return view;
    }

    /**
     * Renders a chart cell: two coloured count labels and twelve bars, with every part forwarding
     * clicks to the listener.
     */
    private View initType2View(View fl_root, MarketQuotaResultBean data, final int position) {
        HomeBarBean s = GsonUtil.getInstance().toObj(data.getResult(), HomeBarBean.class);
        // The bean parsed on this bind is written back onto the list item, so code holding the
        // list and a position can read it without parsing again.
        getDatas().get(position).setData(s);
        View rootView = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.adapter_market_quota_rise_distributed, null);
        View view_click = rootView.findViewById(R.id.view_click);
        IconFontTextview tv_toast = rootView.findViewById(R.id.tv_toast);
        TextView tv_title = rootView.findViewById(R.id.tv_title);
        TextView tv_bar1 = rootView.findViewById(R.id.tv_bar1);
        TextView tv_bar2 = rootView.findViewById(R.id.tv_bar2);
        BarChart barChart = rootView.findViewById(R.id.barChart);
        // The info icon is always hidden in this layout, unlike the table cell, where it depends
        // on the summary.
        tv_toast.setVisibility((View.GONE));
        String[] stringArray = CommonUtils.getStringArray(R.array.sa_select_distributed_bar);
        // Only entries 1 and 3 of the string array are used, as captions for the rise-limit and
        // fall-limit counts; each count sits in a font tag coloured with the user's rise or drop
        // colour.
        tv_bar1.setText(Html.fromHtml(stringArray[1] + "   <font color=\"" + CommonUtils.getStringColor(UserSet.getinstance().getRiseColor()) + "\">" + s.getRaiseLimit().getCount() + "</font>"));
        tv_bar2.setText(Html.fromHtml(stringArray[3] + "   <font color=\"" + CommonUtils.getStringColor(UserSet.getinstance().getDropColor()) + "\">" + s.getFallLimit().getCount() + "</font>"));

        barChart.setDrawBorders(false);
        barChart.setBorderWidth(1);
        barChart.setDescription("");
        barChart.setDragEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setMinOffset(3f);
        barChart.setExtraOffsets(0f, 10f, 0f, -5f);
        barChart.setDrawHighlightArrow(false);
        Legend combinedchartLegend = barChart.getLegend();
        combinedchartLegend.setEnabled(false);
        combinedchartLegend.setForm(Legend.LegendForm.CIRCLE);
        XAxis xAxisVolume = barChart.getXAxis();
        xAxisVolume.setEnabled(true);
        xAxisVolume.setDrawGridLines(false);
        xAxisVolume.setDrawAxisLine(true);
        xAxisVolume.setDrawLabels(true);
        xAxisVolume.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisVolume.setAvoidFirstLastClipping(true);
        xAxisVolume.setTextSize(6f);
        xAxisVolume.setAxisLineWidth(1f);
        // Together with the empty strings in xVals, this formatter keeps the bottom axis free of
        // labels, so only the axis line is drawn.
        xAxisVolume.setValueFormatter(new XAxisValueFormatter() {
            @Override
            public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
                return "";
            }
        });
        xAxisVolume.setAxisLineColor(CommonUtils.getColor(R.color.base_mask));
        // The Y axes are hidden but floored at zero, so bar heights start from the baseline.
        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.getAxisLeft().setAxisMinValue(0f);
        barChart.getAxisRight().setAxisMinValue(0f);

        List<BarEntry> yVals = new ArrayList<>();
        // Twelve entries are read from the change map with fixed string keys in a fixed order and
        // placed at x indices 0 to 11. The order must match the colour list built below, where
        // indices 0 to 5 take the rise colour and 6 to 11 the drop colour.
        yVals.add(new BarEntry(s.getChangeMap().get("0.10"), 0));
        yVals.add(new BarEntry(s.getChangeMap().get("0.08"), 1));
        yVals.add(new BarEntry(s.getChangeMap().get("0.06"), 2));
        yVals.add(new BarEntry(s.getChangeMap().get("0.04"), 3));
        yVals.add(new BarEntry(s.getChangeMap().get("0.02"), 4));
        yVals.add(new BarEntry(s.getChangeMap().get("0.01"), 5));
        yVals.add(new BarEntry(s.getChangeMap().get("-0.02"), 6));
        yVals.add(new BarEntry(s.getChangeMap().get("-0.04"), 7));
        yVals.add(new BarEntry(s.getChangeMap().get("-0.06"), 8));
        yVals.add(new BarEntry(s.getChangeMap().get("-0.08"), 9));
        yVals.add(new BarEntry(s.getChangeMap().get("-0.10"), 10));
        yVals.add(new BarEntry(s.getChangeMap().get("-1.10"), 11));

        List<String> xVals = new ArrayList<>();
        // This label is never shown, because the legend is disabled above.
        BarDataSet set = new BarDataSet(yVals, "成交量");
        set.setBarSpacePercent(50f);
        set.setHighlightEnabled(true);
        set.setDrawValues(true);
        set.setValueTextSize(10f);
        set.setHighLightColor(CommonUtils.getColor(R.color.color_font2));
        List<Integer> list = new ArrayList<>();
        // Adds one colour and one empty x label per bar, so both lists end with twelve items,
        // matching the twelve entries.
        for (int i = 0; i < 6; i++) {
            list.add(CommonUtils.getColor(UserSet.getinstance().getRiseColor()));
            xVals.add("");
        }
        for (int i = 0; i < 6; i++) {
            list.add(CommonUtils.getColor(UserSet.getinstance().getDropColor()));
            xVals.add("");
        }
        set.setColors(list);
        // Value text reuses the bar colours, so each number matches its bar.
        set.setValueTextColors(list);
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                // Drops the fraction by truncating toward zero: 12.7 becomes "12", and -3.9 would
                // become "-3".
                BigDecimal big = new BigDecimal(value + "");
                big = big.setScale(0, BigDecimal.ROUND_DOWN);
                return big.toPlainString();
            }
        });

        BarData barData = new BarData(xVals, set);
        barChart.setData(barData);
        barChart.invalidate();
        // The viewport is reset to fit the new data, then scaling is turned off so the chart stays
        // at that view.
        barChart.fitScreen();
        barChart.setScaleEnabled(false);


        // One shared listener reports the same row position whichever of the chart, count labels,
        // title or overlay view is tapped.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, position, null);
            }
        };
        barChart.setOnClickListener(onClickListener);
        tv_bar1.setOnClickListener(onClickListener);
        tv_bar2.setOnClickListener(onClickListener);
        tv_title.setOnClickListener(onClickListener);
        view_click.setOnClickListener(onClickListener);
        return rootView;
    }

    /**
     * Renders a table cell from the parsed bean: title, optional subtitle and exchange, up to
     * three column headers, and rows shown through a nested adapter.
     */
    private View initType1View(View fl_root, final MarketQuotaResultBean data, final int position) {
        MarketQuotaBean s = GsonUtil.getInstance().toObj(data.getResult(), MarketQuotaBean.class);
        getDatas().get(position).setData(s);
        View rootView = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.adapter_market_quota, null);
        View view_click = rootView.findViewById(R.id.view_click);
        TextView tv_title = rootView.findViewById(R.id.tv_title);
        TextView tv_subtitle = rootView.findViewById(R.id.tv_subtitle);
        IconFontTextview tv_toast = rootView.findViewById(R.id.tv_toast);
        ImageView iv_pic = rootView.findViewById(R.id.iv_pic);
        TextView tv_exch = rootView.findViewById(R.id.tv_exch);
        TextView tv_tab1 = rootView.findViewById(R.id.tv_tab1);
        TextView tv_tab2 = rootView.findViewById(R.id.tv_tab2);
        TextView tv_tab3 = rootView.findViewById(R.id.tv_tab3);
        LinearLayout lin_tab = rootView.findViewById(R.id.lin_tab);
        RecyclerView recycler_view = rootView.findViewById(R.id.recycler_view);

        tv_title.setText(Html.fromHtml(s.getTitle()));
        // The info icon appears only when a summary exists, and taps on it go to the same listener
        // as the rest of the cell.
        tv_toast.setVisibility(TextUtils.isEmpty(s.getSummary())?View.GONE:View.VISIBLE);
        tv_toast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, position, null);
            }
        });
        tv_subtitle.setVisibility(TextUtils.isEmpty(s.getSubTitle())?View.GONE:View.VISIBLE);
        // The text is set even when the view is hidden; the added spaces pad the subtitle on both
        // sides.
        tv_subtitle.setText(Html.fromHtml(" " + s.getSubTitle() + " "));

        iv_pic.setVisibility(TextUtils.isEmpty(s.getExchName())?View.GONE:View.VISIBLE);
        tv_exch.setVisibility(TextUtils.isEmpty(s.getExchName())?View.GONE:View.VISIBLE);
        tv_exch.setText(Html.fromHtml(s.getExchName() + ""));
        GlideUtils.loadImage(s.getImg(), iv_pic);

        // Empty headers become INVISIBLE rather than GONE, so the remaining headers keep their
        // column positions.
        tv_tab1.setVisibility(TextUtils.isEmpty(s.getTitle1()) ? View.INVISIBLE : View.VISIBLE);
        tv_tab1.setText(Html.fromHtml(s.getTitle1() + ""));
        tv_tab2.setVisibility(TextUtils.isEmpty(s.getTitle2()) ? View.INVISIBLE : View.VISIBLE);
        tv_tab2.setText(Html.fromHtml(s.getTitle2() + ""));
        tv_tab3.setVisibility(TextUtils.isEmpty(s.getTitle3()) ? View.INVISIBLE : View.VISIBLE);
        tv_tab3.setText(Html.fromHtml(s.getTitle3() + ""));
        //如果tv3没有，一二有的话
        if (TextUtils.isEmpty(s.getTitle3()) && !TextUtils.isEmpty(s.getTitle1()) && !TextUtils.isEmpty(s.getTitle2())) {
            // Doubles the second header's weight and removes the third, so the second spans both
            // columns; for example, a weight of 1 becomes 2. The doubling never accumulates across
            // binds because the layout is freshly inflated each time.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_tab2.getLayoutParams();
            float weight = layoutParams.weight;
            ((LinearLayout.LayoutParams) tv_tab2.getLayoutParams()).weight = weight * 2;
            tv_tab3.setVisibility(View.GONE);
        }
        // The header row is dropped entirely only when all three headers are empty.
        lin_tab.setVisibility((TextUtils.isEmpty(s.getTitle3())
                && TextUtils.isEmpty(s.getTitle2())
                && TextUtils.isEmpty(s.getTitle1())) ? View.GONE : View.VISIBLE);

        final MarketQuotaItemAdapter adapter = new MarketQuotaItemAdapter(mContext, s.getContent());
        // setNoTab receives the same all-empty test, so the item rows switch to their no-header
        // styling exactly when the header row is gone.
        adapter.setNoTab(TextUtils.isEmpty(s.getTitle1())
                && TextUtils.isEmpty(s.getTitle2())
                && TextUtils.isEmpty(s.getTitle3()));
        // Vertical scrolling is turned off on the nested list, so it does not scroll on its own
        // inside the outer row.
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultClickLinsener.onClick(v, position, null);
            }
        };

        tv_tab1.setOnClickListener(onClickListener);
        tv_tab2.setOnClickListener(onClickListener);
        tv_tab3.setOnClickListener(onClickListener);
        tv_title.setOnClickListener(onClickListener);
        tv_exch.setOnClickListener(onClickListener);
        view_click.setOnClickListener(onClickListener);
        recycler_view.setAdapter(adapter);
        // Tapping any item row reports the outer row's position, not the inner index p; long
        // presses are not consumed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int p) {
                defaultClickLinsener.onClick(view, position, null);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return rootView;
    }


}
