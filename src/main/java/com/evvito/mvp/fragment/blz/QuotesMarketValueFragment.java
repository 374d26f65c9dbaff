/*
 * Shows a market quote screen in two switchable layouts: a list, with a fixed left column
 * (rv_left) and a horizontally scrollable right table (pull_recycleview), and a four-column grid
 * (rv_form). Request 291, sent through binder.quota with sort field and direction taken from the
 * RankView headers, returns a JSON list. That list fills the grid and both list columns,
 * subscribes each row's only key on the WebSocket and is cached with its numeric fields blanked.
 * On first show the cache is drawn at once, before the live refresh. Several shared boolean flags
 * and a pair of scroll listeners keep the two list columns and the horizontal scroll view moving
 * together.
 */
package com.evvito.mvp.fragment.blz;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.CacheUtils;
import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.base.BasePullFragment;
import com.fivefivelike.mybaselibrary.http.WebSocketRequest;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.evvito.R;
import com.evvito.adapter.app2.MArketValueRightAdapter;
import com.evvito.adapter.app2.MarketValueLeftAdapter;
import com.evvito.adapter.app2.QuotesMarketValueAdapter;
import com.evvito.entity.bean.ExchangeData;
import com.evvito.entity.bean.blz.QuotesMarketBean;
import com.evvito.mvp.activity.blz.CoinInfoActivity;
import com.evvito.mvp.databinder.BaseFragmentPullBinder;
import com.evvito.mvp.delegate.blz.QuotesMarketValueDelegate;
import com.evvito.utils.HandlerHelper;
import com.evvito.utils.UserSet;
import com.evvito.widget.MyOnScrollListener;
import com.evvito.widget.ObservableHorizontalScrollView;
import com.evvito.widget.RankView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @decs:  看行情
 */
public class QuotesMarketValueFragment extends BasePullFragment<QuotesMarketValueDelegate, BaseFragmentPullBinder> {




    /**
     * Right-hand list adapter; its data list is the reference for the left column copy, for row
     * clicks in both columns and for the WebSocket subscription keys.
     */
    MArketValueRightAdapter adapter;

    QuotesMarketValueAdapter quotesMarketValueAdapter;
    /**
     * Left column adapter; it always holds a separate copy of the right adapter's rows in the same
     * order, so one position means the same coin in both columns.
     */
    MarketValueLeftAdapter leftAdapter;
    /**
     * True while the fragment is visible; WebSocket updates are dropped when false.
     */
    boolean isChangeWeb;
    /**
     * Read by the two vertical LayoutManagers; cleared while the horizontal scroll view is moving
     * so neither column scrolls vertically then.
     */
    boolean isPullRcvCanScorll = true;
    boolean isLeftRcvCanScorll = true;
    /**
     * Set while the other column is being touched or is scrolling; when true, this column's touch
     * listener intercepts and swallows its own touches.
     */
    boolean isPullRcvCanTouch = false;
    boolean isLeftRcvCanTouch = false;
    /**
     * True while either column is scrolling vertically; the horizontal scroll view's touch
     * listener returns it, consuming touches so the table doesn't also scroll sideways.
     */
    boolean isSvCanScorll = false;
    /**
     * Reused list of only keys sent to the WebSocket; cleared and refilled on each send.
     */
    List<String> sendKeys;
    /**
     * Snapshot of the colour and currency settings from the last data load, compared on each show
     * to decide whether the adapters must redraw.
     */
    boolean redRise;
    boolean isCny;

    @Override
    protected Class<QuotesMarketValueDelegate> getDelegateClass() {
        return QuotesMarketValueDelegate.class;
    }

    @Override
    public BaseFragmentPullBinder getDataBinder(QuotesMarketValueDelegate viewDelegate) {
        return new BaseFragmentPullBinder(viewDelegate);
    }

    /**
     * Creates all adapters up front from empty lists, so later data loads take the update
     * branches, and wires header clicks, the sort headers and the currency switch.
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initList(new ArrayList<QuotesMarketBean>());
        initForm(new ArrayList<QuotesMarketBean>());

        viewDelegate.setOnClickListener(QuotesMarketValueFragment.this, R.id.tv_change_form,
                R.id.tv_change_list, R.id.tv_24h, R.id.tv_form_24h,
                R.id.tv_volume, R.id.tv_inflow, R.id.tv_1h, R.id.tv_1d, R.id.tv_7d, R.id.tv_month, R.id.tv_market
        );
        // The index of each view here is the position onClick passes to rankView, so this order
        // must match onClick: 0 is tv_24h, 1 is tv_form_24h, up to 8 for tv_market.
        rankViews.clear();
        rankViews.add(viewDelegate.viewHolder.tv_24h);
        rankViews.add(viewDelegate.viewHolder.tv_form_24h);
        rankViews.add(viewDelegate.viewHolder.tv_volume);
        rankViews.add(viewDelegate.viewHolder.tv_inflow);
        rankViews.add(viewDelegate.viewHolder.tv_1h);
        rankViews.add(viewDelegate.viewHolder.tv_1d);
        rankViews.add(viewDelegate.viewHolder.tv_7d);
        rankViews.add(viewDelegate.viewHolder.tv_month);
        rankViews.add(viewDelegate.viewHolder.tv_market);
        viewDelegate.viewHolder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //是否选中
                UserSet.getinstance().setCny(isChecked);
                // Only the right adapter is redrawn, as it shows the price columns; the switch
                // does not trigger a new request.
                adapter.notifyDataSetChanged();
            }

        });
        // Ties the no-data display to request code 291, the quote request handled in
        // onServiceSuccess.
        viewDelegate.setNodataCodes(291);
    }

    List<RankView> rankViews = new ArrayList<>();

    /**
     * Cycles a sort header through 0 (off), 1 and 2, then reloads. refreshData reads status 1 as
     * ASC and 2 as DESC.
     */
    private void rankView(int position) {
        // Positions 0 and 1 are the 24h header of the list and of the grid; they always move
        // together, and every other header is reset, so the two layouts show the same 24h sort.
        // For example, both at 1 go to 2 on the next click.
        if (position == 0 || position == 1) {
            if (rankViews.get(position).getStatu() == 0) {
                for (int i = 0; i < rankViews.size(); i++) {
                    rankViews.get(i).setStatu(0);
                }
                rankViews.get(0).setStatu(1);
                rankViews.get(1).setStatu(1);
            } else if (rankViews.get(position).getStatu() == 1) {
                for (int i = 0; i < rankViews.size(); i++) {
                    rankViews.get(i).setStatu(0);
                }
                rankViews.get(0).setStatu(2);
                rankViews.get(1).setStatu(2);
            } else if (rankViews.get(position).getStatu() == 2) {
                for (int i = 0; i < rankViews.size(); i++) {
                    rankViews.get(i).setStatu(0);
                }
                rankViews.get(0).setStatu(0);
                rankViews.get(1).setStatu(0);
            }
            viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        } else {
            // Any other header: starting a sort resets all headers so only one is active; the
            // steps 1 to 2 and 2 to 0 leave the others alone, as they are already 0.
            if (rankViews.get(position).getStatu() == 0) {
                for (int i = 0; i < rankViews.size(); i++) {
                    rankViews.get(i).setStatu(0);
                }
                rankViews.get(position).setStatu(1);

            } else if (rankViews.get(position).getStatu() == 1) {
                rankViews.get(position).setStatu(2);

            } else if (rankViews.get(position).getStatu() == 2) {
                rankViews.get(position).setStatu(0);

            }

            // Shows the spinner before reloading; initList or onStopNet hides it again.
            viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }


    /**
     * Fills the list layout. The first call builds both column adapters, their layout managers and
     * the scroll synchronisation. Later calls pass the new rows to getDataBack, copy the right
     * adapter's resulting rows into the left column and resubscribe the WebSocket.
     */
    private void initList(ArrayList<QuotesMarketBean> data) {
        if (ListUtils.isEmpty(data)) {
            viewDelegate.setShowNoData(true);
        } else {
            viewDelegate.setShowNoData(false);
        }
        if (adapter == null) {
            adapter = new MArketValueRightAdapter(getActivity(), data);
            adapter.setFirst(true);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    CoinInfoActivity.startAct(getActivity(), adapter.getDatas().get(position));
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // The vertical scroll gate comes from isPullRcvCanScorll. Scroll state changes on this
            // column lock the horizontal view and make the left column reject touches until it is
            // idle again.
            initRecycleViewPull(adapter, new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return isPullRcvCanScorll;
                }

                @Override
                public void onScrollStateChanged(int state) {
                    super.onScrollStateChanged(state);
                    //当不滚动时
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        isSvCanScorll = false;
                        isLeftRcvCanTouch = false;

                    } else {
                        isSvCanScorll = true;
                        isLeftRcvCanTouch = true;

                    }
                }
            });
            viewDelegate.setIsLoadMore(false);
        } else {
            // setFirst(true) here and setFirst(false) at the end bracket the data update, so the
            // flag is true only while rows are replaced, not during later single-row updates.
            adapter.setFirst(true);
            getDataBack(adapter.getDatas(), data, adapter);
            viewDelegate.showNodata(ListUtils.isEmpty(adapter.getDatas()));
        }
        //是否人民币显示
        isCny = UserSet.getinstance().isCny();
        //红绿
        redRise = UserSet.getinstance().isRedRise();

        // A fresh list each time, so the left adapter never shares a list instance with the right
        // adapter.
        List<QuotesMarketBean> list = new ArrayList<>();
        if (leftAdapter == null) {
            list.addAll(data);
            leftAdapter = new MarketValueLeftAdapter(getActivity(), list);
            leftAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Uses the right adapter's rows by position; this relies on the left list
                    // being a same-order copy.
                    CoinInfoActivity.startAct(getActivity(), adapter.getDatas().get(position));
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

            // Mirror of the right column's manager: the left column's scroll state controls
            // isPullRcvCanTouch instead.
            viewDelegate.viewHolder.rv_left.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return isLeftRcvCanScorll;
                }

                @Override
                public void onScrollStateChanged(int state) {
                    super.onScrollStateChanged(state);
                    //当不滚动时
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        isSvCanScorll = false;
                        isPullRcvCanTouch = false;

                    } else {
                        isSvCanScorll = true;
                        isPullRcvCanTouch = true;

                    }
                }
            });
            viewDelegate.viewHolder.rv_left.setAdapter(leftAdapter);
            // Reached only once, when leftAdapter is first built, so the touch and scroll
            // listeners are never registered twice.
            setSyncScrollListener();
        } else {
            // Copies from the right adapter after getDataBack rather than from data, so both
            // columns end up with the same rows.
            list.addAll(adapter.getDatas());
            leftAdapter.setData(list);
            sendWebsocket();
        }

        adapter.setFirst(false);
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Fills the grid layout; the first call builds the adapter and a four-column grid, later calls
     * just replace its data.
     */
    private void initForm(ArrayList<QuotesMarketBean> data) {

        if (quotesMarketValueAdapter == null) {
            quotesMarketValueAdapter = new QuotesMarketValueAdapter(getActivity(), data);
            quotesMarketValueAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    CoinInfoActivity.startAct(getActivity(), quotesMarketValueAdapter.getDatas().get(position));
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_form.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            viewDelegate.viewHolder.rv_form.setAdapter(quotesMarketValueAdapter);
        } else {
            quotesMarketValueAdapter.setData(data);
        }

    }

    /**
     * Request 291 feeds both layouts from one parsed list, so grid and list stay in step. The cast
     * to ArrayList assumes GsonUtil.toList returns that type.
     */
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                List<QuotesMarketBean> quotesMarketBeans = GsonUtil.getInstance().toList(data, QuotesMarketBean.class);

                initForm((ArrayList<QuotesMarketBean>) quotesMarketBeans);
                initList((ArrayList<QuotesMarketBean>) quotesMarketBeans);

                // Sent again after initList, which already subscribes on a refresh, so the key
                // list always matches the rows just loaded.
                sendWebsocket();
                // Cached from the raw JSON rather than from the displayed list; saveCache parses
                // its own copy, so blanking fields there leaves the rows on screen untouched.
                saveCache(data);
                break;
        }
    }

    /**
     * Hides the spinner when the request ends without onServiceSuccess.
     */
    @Override
    public void onStopNet(int requestCode, BaseDataBind.StopNetMode type) {
        super.onStopNet(requestCode, type);
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Keeps only the coin identity fields in the cache: price, change, volume, inflow and the
     * other numeric fields are set to empty strings. The cached list shown on the next first load
     * therefore lists the coins without stale numbers.
     */
    private void saveCache(String json) {
        List<QuotesMarketBean> data = GsonUtil.getInstance().toList(json, QuotesMarketBean.class);
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setLast("");
            data.get(i).setCh("");
            data.get(i).setVolume("");
            data.get(i).setCapitalInflow("");
            data.get(i).setCh1h("");
            data.get(i).setZ8("");
            data.get(i).setCh1w("");
            data.get(i).setCh1M("");
        }
        CacheUtils.getInstance().put("cache_market_coin_list", GsonUtil.getInstance().toJson(data));
    }

    /**
     * True shows the grid and hides the list; false does the reverse. The choice is saved in
     * UserSet and a new request is started.
     */
    private void setMarketNoList(boolean isMarketNoList) {
        if (isMarketNoList) {
            viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
            viewDelegate.viewHolder.lin_list.setVisibility(View.GONE);
            viewDelegate.viewHolder.lin_form.setVisibility(View.VISIBLE);
        } else {
            viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
            viewDelegate.viewHolder.lin_list.setVisibility(View.VISIBLE);
            viewDelegate.viewHolder.lin_form.setVisibility(View.GONE);
        }
        UserSet.getinstance().setMarketNoList(isMarketNoList);
        onRefresh();
    }

    /**
     * Maps each header to its rankViews index; the two layout-switch buttons go to
     * setMarketNoList.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_change_list) {
            setMarketNoList(false);
        } else if (v.getId() == R.id.tv_change_form) {
            setMarketNoList(true);
        } else if (v.getId() == R.id.tv_24h) {
            rankView(0);
        } else if (v.getId() == R.id.tv_form_24h) {
            rankView(1);
        } else if (v.getId() == R.id.tv_volume) {
            rankView(2);
        } else if (v.getId() == R.id.tv_inflow) {
            rankView(3);
        } else if (v.getId() == R.id.tv_1h) {
            rankView(4);
        } else if (v.getId() == R.id.tv_1d) {
            rankView(5);
        } else if (v.getId() == R.id.tv_7d) {
            rankView(6);
        } else if (v.getId() == R.id.tv_month) {
            rankView(7);
        } else if (v.getId() == R.id.tv_market) {
            rankView(8);
        }
    }

    /**
     * Builds the sort arguments for binder.quota. od comes from the first header in rankViews
     * order with a non-zero status; odr is the last non-empty field name in odrs. The grid 24h
     * header shares tv_24h's status, so it needs no entry of its own.
     */
    @Override
    protected void refreshData() {
        binder.cancelpost();
        String odr = "";
        String od = "";
        boolean isUp = false, isDown = false;
        // Stops at the first active header; since rankView leaves at most one sort active, apart
        // from the linked 24h pair, that is the one the user chose.
        for (int i = 0; i < rankViews.size(); i++) {
            if (rankViews.get(i).getStatu() == 1) {
                isUp = true;
                break;
            } else if (rankViews.get(i).getStatu() == 2) {
                isDown = true;
                break;
            }
        }


        List<String> odrs = new ArrayList<>();

        //0 不排序  1 正序  2 逆序
        odrs.add(viewDelegate.viewHolder.tv_24h.getStatu() == 0 ? "" : "chg_24h");
        odrs.add(viewDelegate.viewHolder.tv_volume.getStatu() == 0 ? "" : "turnover");
        odrs.add(viewDelegate.viewHolder.tv_inflow.getStatu() == 0 ? "" : "capital_inflow");
        odrs.add(viewDelegate.viewHolder.tv_1h.getStatu() == 0 ? "" : "chg_1h");
        odrs.add(viewDelegate.viewHolder.tv_1d.getStatu() == 0 ? "" : "chg_today");
        odrs.add(viewDelegate.viewHolder.tv_7d.getStatu() == 0 ? "" : "chg_week");
        odrs.add(viewDelegate.viewHolder.tv_month.getStatu() == 0 ? "" : "chg_month");


        // The last non-empty entry wins. For example, tv_volume at status 2 gives odr "turnover"
        // and od "DESC"; with every header at 0 both strings stay empty.
        for (int i = 0; i < odrs.size(); i++) {
            if (!TextUtils.isEmpty(odrs.get(i))) {
                odr = odrs.get(i);
            }
        }

        od = (isUp || isDown) ? isUp ? "ASC" : "DESC" : "";


        // Cancels any request still running so that an older sort order cannot answer after this
        // one.
        binder.cancelpost();
        addRequest(binder.quota(odr, od, this));
    }

    /**
     * Keeps rv_left and pull_recycleview vertically aligned. A touch on one column attaches that
     * column's scroll listener, which scrolls the other column by the same dx and dy, and sets a
     * flag that makes the other column ignore touches. The horizontal scroll view is locked during
     * vertical scrolling, and the vertical lists are locked during horizontal scrolling.
     */
    private void setSyncScrollListener() {
        viewDelegate.viewHolder.rv_left.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private int mLastY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // While the right column is busy, the left column claims the event so it is
                // swallowed. Otherwise, when the left column is idle, the event is handed to
                // onTouchEvent by hand, so the listener sees the DOWN that starts a drag.
                boolean b = false;
                if (isLeftRcvCanTouch) {
                    b = true;
                } else {
                    if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        onTouchEvent(rv, e);
                    }
                    b = false;
                }
                return b;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                //停止Pull的滚动
                viewDelegate.viewHolder.pull_recycleview.stopScroll();
                // DOWN and MOVE mark the left column as the active side, so the right column
                // intercepts and swallows its own touches until the finger lifts.
                if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_MOVE) {
                    isPullRcvCanTouch = true;
                } else {
                    isPullRcvCanTouch = false;

                }
                // Only a DOWN while the right column is at rest makes the left column the scroll
                // leader. Its listener is removed before being added to prevent a duplicate, and
                // the right column's listener is removed so the two don't drive each other in a
                // loop.
                if (e.getAction() == MotionEvent.ACTION_DOWN && viewDelegate.viewHolder.pull_recycleview.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    //只在静止时候才记录
                    mLastY = rv.getScrollY();
                    //设置监听
                    rv.removeOnScrollListener(leftListener);
                    rv.addOnScrollListener(leftListener);

                    viewDelegate.viewHolder.pull_recycleview.removeOnScrollListener(pullListener);
                } else if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && e.getAction() == MotionEvent.ACTION_UP && rv.getScrollY() == mLastY) {
                    //移除监听
                    rv.removeOnScrollListener(leftListener);
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        //Pull
        viewDelegate.viewHolder.pull_recycleview.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private int mLastY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                boolean b = false;
                // Same scheme as the left column with the roles swapped: the right column
                // intercepts while the left one is marked as being touched.
                if (isPullRcvCanTouch) {
                    b = true;
                } else {
                    if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        onTouchEvent(rv, e);
                    }
                    b = false;
                }
                return b;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                //停止左侧列表的滚动
                viewDelegate.viewHolder.rv_left.stopScroll();
                if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_MOVE) {
                    isLeftRcvCanTouch = true;
                } else {
                    isLeftRcvCanTouch = false;

                }
                // Makes the right column the leader only if the left column is at rest, and
                // detaches leftListener so only pullListener copies the motion.
                if (e.getAction() == MotionEvent.ACTION_DOWN && viewDelegate.viewHolder.rv_left.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    //只在静止时候才记录
                    mLastY = rv.getScrollY();

                    //设置监听
                    rv.removeOnScrollListener(pullListener);
                    rv.addOnScrollListener(pullListener);
                    //移除左侧列表的监听
                    viewDelegate.viewHolder.rv_left.removeOnScrollListener(leftListener);

                } else if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && e.getAction() == MotionEvent.ACTION_UP && rv.getScrollY() == mLastY) {
                    //移除监听
                    rv.removeOnScrollListener(pullListener);
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        //水平滑动
        viewDelegate.viewHolder.observableHorizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes the touch, so the horizontal view does not scroll while
                // a vertical column is moving.
                return isSvCanScorll;
            }
        });
        // The scroll view gets a Handler created on the thread that runs this method.
        viewDelegate.viewHolder.observableHorizontalScrollView.setHandler(new Handler());
        viewDelegate.viewHolder.observableHorizontalScrollView.setScrollViewListener(new ObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Pull-to-refresh is disabled as soon as any horizontal movement is reported.
                viewDelegate.viewHolder.swipeRefreshLayout.setEnabled(false);
            }

            @Override
            public void onScrollChanged(ObservableHorizontalScrollView.ScrollType scrollType) {
                // When horizontal scrolling stops, pull-to-refresh and vertical scrolling come
                // back. While it moves, both columns are stopped and frozen, and the mirror
                // listeners are detached, so no leftover vertical motion pushes the columns apart.
                if (ObservableHorizontalScrollView.ScrollType.IDLE == scrollType) {
                    viewDelegate.viewHolder.swipeRefreshLayout.setEnabled(true);
                    isPullRcvCanScorll = true;
                    isLeftRcvCanScorll = true;
                } else {
                    viewDelegate.viewHolder.swipeRefreshLayout.setEnabled(false);
                    viewDelegate.viewHolder.rv_left.stopScroll();
                    viewDelegate.viewHolder.pull_recycleview.stopScroll();
                    isPullRcvCanScorll = false;
                    isLeftRcvCanScorll = false;
                    //移除监听
                    viewDelegate.viewHolder.rv_left.removeOnScrollListener(leftListener);
                    viewDelegate.viewHolder.pull_recycleview.removeOnScrollListener(pullListener);
                }
            }
        });
    }

    /**
     * Attached to rv_left only while it leads. It stops the right column's own fling, then applies
     * the same offset, so the right column copies every step of the left.
     */
    private final RecyclerView.OnScrollListener leftListener = new MyOnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            viewDelegate.viewHolder.pull_recycleview.stopScroll();
            viewDelegate.viewHolder.pull_recycleview.scrollBy(dx, dy);
        }
    };
    /**
     * The reverse of leftListener: attached to the right column while it leads and copies its
     * offsets to rv_left.
     */
    private final RecyclerView.OnScrollListener pullListener = new MyOnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            viewDelegate.viewHolder.rv_left.stopScroll();
            viewDelegate.viewHolder.rv_left.scrollBy(dx, dy);
        }
    };

    /**
     * Each time the fragment is shown with adapters built, the switch is set without firing its
     * listener. If rows exist the WebSocket is resubscribed; otherwise the saved layout is
     * applied, which also triggers a load. If the colour or currency setting changed while hidden,
     * the snapshot is updated and all three adapters redraw.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        isChangeWeb = isVisible;
        if (adapter != null && isVisible) {
            //设置状态
            viewDelegate.viewHolder.switchButton.setCheckedNoEvent(UserSet.getinstance().isCny());
            if (!ListUtils.isEmpty(adapter.getDatas())) {
                sendWebsocket();
            } else {
                //设置状态
                setMarketNoList(UserSet.getinstance().isMarketNoList());
            }
            //是否人民币显示
            //红绿
            if (redRise != UserSet.getinstance().isRedRise() || isCny != UserSet.getinstance().isCny()) {
                redRise = UserSet.getinstance().isRedRise();
                //是否人民币显示
                isCny = UserSet.getinstance().isCny();
                adapter.notifyDataSetChanged();
                quotesMarketValueAdapter.notifyDataSetChanged();
                leftAdapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * Draws the cached coin list, if there is one, before the network answers, then always
     * requests fresh data. The cached rows have blank numeric fields (see saveCache).
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        String string = CacheUtils.getInstance().getString("cache_market_coin_list", "");
        if (!TextUtils.isEmpty(string)) {
            List<QuotesMarketBean> quotesMarketBeans = GsonUtil.getInstance().toList(string, QuotesMarketBean.class);
            initList((ArrayList<QuotesMarketBean>) quotesMarketBeans);
            initForm((ArrayList<QuotesMarketBean>) quotesMarketBeans);
        }
        onRefresh();
    }

    /**
     * Subscribes the only key of every row in the right adapter, in row order. Nothing is sent
     * before the adapter exists.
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
     * Applies one live update to the first row whose only key matches, by a linear search of the
     * right adapter's rows. The left column is not touched, as it shows no changing values.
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
     * Shared with HandlerHelper, which receives it in initWebSocketRequest; created once and
     * reused on every subscription.
     */
    private ConcurrentHashMap<String, ExchangeData> exchangeDataMap;

    /**
     * Registers two callbacks under the tag "QuotesMarketValueFragment". The WebSocket callback
     * parses each message and stores it in HandlerHelper under its only key. Adapter rows are
     * changed only through the HandlerHelper listener, which calls updataNew.
     */
    private void initWebSocketRequest() {
        if (exchangeDataMap == null) {
            exchangeDataMap = new ConcurrentHashMap<>();
        }
        if (viewDelegate != null) {
            // The listener re-checks visibility and the list layout, because conditions may have
            // changed between the put and this delivery.
            HandlerHelper.getinstance().initHander("QuotesMarketValueFragment", exchangeDataMap, viewDelegate.getPullRecyclerView(), new HandlerHelper.OnUpdataLinsener() {
                @Override
                public void onUpdataLinsener(ExchangeData val) {
                    if (isChangeWeb) {
                        if (viewDelegate.viewHolder.lin_list.getVisibility() == View.VISIBLE) {
                            if (val instanceof QuotesMarketBean) {
                                updataNew((QuotesMarketBean) val);
                            }
                        }
                    }
                }
            });

            WebSocketRequest.getInstance().addCallBack("QuotesMarketValueFragment", new WebSocketRequest.WebSocketCallBack() {
                @Override
                public void onDataSuccess(String name, String data, String info, int status) {
                    // Ignores messages for other names, and those whose only key is empty, since
                    // updataNew matches rows by that key. Updates are stored only while the
                    // fragment is visible and the list layout is shown; the grid gets no live
                    // updates.
                    if ("QuotesMarketValueFragment".equals(name)) {
                        QuotesMarketBean exchangeData = (QuotesMarketBean) GsonUtil.getInstance().toObj(data, QuotesMarketBean.class);
                        if (!TextUtils.isEmpty(exchangeData.getOnlyKey())) {
                            if (isChangeWeb) {
                                if (viewDelegate.viewHolder.lin_list.getVisibility() == View.VISIBLE) {
                                    HandlerHelper.getinstance().put(exchangeData.getOnlyKey(), exchangeData);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onDataError(String name, String data, String info, int status) {
                }
            });

        }
    }
}
