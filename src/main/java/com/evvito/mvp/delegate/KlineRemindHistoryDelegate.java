/*
 * Builds the view layer of the kline remind history page: two KCombinedChart views, combinedchart
 * and barchart, sit inside lin_kline, which is hosted in a JudgeNestedScrollView together with a
 * tab strip tl_4 and a bottom container fl_bottom. initView binds the ViewHolder, sets the charts'
 * no-data texts and installs a scroll listener. That listener marks the charts stale once
 * lin_kline has scrolled out of view and redraws them on the way back. initCommonTabLayout fills
 * tl_4 and ties it to the scroll view; because it reads viewHolder, it must be called after
 * initView.
 */
package com.evvito.mvp.delegate;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.view.JudgeNestedScrollView;
import com.tablayout.CommonTabLayout;
import com.tablayout.TabEntity;
import com.tablayout.listener.CustomTabEntity;
import com.tablayout.listener.OnTabSelectListener;
import com.evvito.R;
import com.evvito.widget.chart.KCombinedChart;

import java.util.ArrayList;

public class KlineRemindHistoryDelegate extends BaseDelegate {

    public ViewHolder viewHolder;
    /**
     * The tab list is reused and cleared before each fill, so calling initCommonTabLayout again
     * does not duplicate tabs.
     */
    private ArrayList<CustomTabEntity> mTabEntities2 = new ArrayList<>();
    String rateUnit = "USD";
    /**
     * Becomes true once a downward scroll reaches lin_kline's measured height. The upward branch
     * redraws once and clears it, so the charts are not redrawn on every scroll event.
     */
    boolean isNeedInvalidate = false;


    @Override
    public void initView() {
        viewHolder = new ViewHolder(getRootView());

        // K线滑出可见区域后再滑回时刷新图表
        viewHolder.judgeNestedScrollView.setOnScrollChangeListener(new JudgeNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChangeListener(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A smaller scrollY than before means the content is moving back toward the top.
                if (oldScrollY > scrollY) {//向上滑动
                    if (isNeedInvalidate) {
                        // Example: with lin_kline measured at 800 px, scrolling down to 800 or
                        // more sets the flag. Scrolling up then redraws on the first event with
                        // scrollY below 700, because of the extra 100 px margin.
                        if (viewHolder.lin_kline.getMeasuredHeight() - 100 > scrollY) {
                            // Both charts are refreshed together. notifyDataSetChanged makes each
                            // chart recompute from its current data, and invalidate then schedules
                            // the redraw.
                            viewHolder.combinedchart.notifyDataSetChanged();
                            viewHolder.barchart.notifyDataSetChanged();
                            viewHolder.combinedchart.invalidate();
                            viewHolder.barchart.invalidate();
                            isNeedInvalidate = false;
                        }
                    }
                } else {//向下滑动
                    // This branch also runs when scrollY is unchanged. The flag is only ever set
                    // here, never cleared.
                    if (viewHolder.lin_kline.getMeasuredHeight() <= scrollY) {
                        isNeedInvalidate = true;
                    }
                }


            }

        });
        viewHolder.combinedchart.setNoDataText(CommonUtils.getString(R.string.str_kline_nodata));
        // An empty string makes the bar chart show nothing when it has no data, so only
        // combinedchart shows the no-data message.
        viewHolder.barchart.setNoDataText("");

    }


    /**
     * Builds one TabEntity per title from the string array, passing 0 for both icon arguments,
     * with icons turned off below. It then styles tl_4 and forwards tab selections to the given
     * listener.
     */
    public void initCommonTabLayout(OnTabSelectListener onTabSelectListener) {
        String[] mTitles = CommonUtils.getStringArray(R.array.sa_select_kline_remind_kline);

        mTabEntities2.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities2.add(new TabEntity(mTitles[i], 0, 0));
        }


        viewHolder.tl_4.setIconVisible(false);
        viewHolder.tl_4.setTabData(mTabEntities2);
        viewHolder.tl_4.setTextSelectColor(CommonUtils.getColor(R.color.mark_color));
        viewHolder.tl_4.setTextUnselectColor(CommonUtils.getColor(R.color.color_font2));
        viewHolder.tl_4.setIndicatorColor(CommonUtils.getColor(R.color.mark_color));
        viewHolder.tl_4.setOnTabSelectListener(onTabSelectListener);
        // Links tl_4 and fl_bottom to the scroll view, passing false as given. This runs last so
        // that tl_4 already holds its tab data.
        viewHolder.judgeNestedScrollView.setTabAndPager(viewHolder.tl_4, viewHolder.fl_bottom, false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kline_remind_history;
    }

    /**
     * Child views are found once by id. tl_3 and tv_more are bound here but not configured in this
     * class. A mismatched cast throws ClassCastException, and a missing id leaves its field null.
     */
    public static class ViewHolder {
        public View rootView;
        public CommonTabLayout tl_3;
        public TextView tv_more;
        public KCombinedChart combinedchart;
        public TextView tv_kline_source;
        public FrameLayout fl_combinedchart;
        public KCombinedChart barchart;
        public FrameLayout fl_barchart;
        public LinearLayout lin_kline;
        public CommonTabLayout tl_4;
        public FrameLayout fl_bottom;
        public JudgeNestedScrollView judgeNestedScrollView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tl_3 = (CommonTabLayout) rootView.findViewById(R.id.tl_3);
            this.tv_more = (TextView) rootView.findViewById(R.id.tv_more);
            this.combinedchart = (KCombinedChart) rootView.findViewById(R.id.combinedchart);
            this.tv_kline_source = (TextView) rootView.findViewById(R.id.tv_kline_source);
            this.fl_combinedchart = (FrameLayout) rootView.findViewById(R.id.fl_combinedchart);
            this.barchart = (KCombinedChart) rootView.findViewById(R.id.barchart);
            this.fl_barchart = (FrameLayout) rootView.findViewById(R.id.fl_barchart);
            this.lin_kline = (LinearLayout) rootView.findViewById(R.id.lin_kline);
            this.tl_4 = (CommonTabLayout) rootView.findViewById(R.id.tl_4);
            this.fl_bottom = (FrameLayout) rootView.findViewById(R.id.fl_bottom);
            this.judgeNestedScrollView = (JudgeNestedScrollView) rootView.findViewById(R.id.judgeNestedScrollView);
        }
    }
}
