/*
 * Shows the user's coin watch-list as two vertically linked lists, a fixed left column and a right
 * pull-to-refresh list inside a horizontal scroll view, plus sortable change columns and a ticker
 * of short-line entries. refreshData builds a sort field and direction from the RankView headers
 * and sends the list request. onServiceSuccess then fills both adapters through initList and
 * subscribes the row keys over the websocket. Pushed rows pass through HandlerHelper into
 * updataNew, which patches one row. A set of boolean flags, shared by the layout managers, touch
 * listeners and scroll view, decides which view may scroll. isChangeWeb, which follows visibility,
 * gates the minute timer, the live updates and the ticker.
 */
package com.evvito.mvp.fragment.blz;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BasePullFragment;
import com.fivefivelike.mybaselibrary.http.WebSocketRequest;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.evvito.R;
import com.evvito.adapter.app2.QuotesTopMarquee;
import com.evvito.adapter.app2.UserChooseLeftAdapter;
import com.evvito.adapter.app2.UserChooseQuotesAdapter;
import com.evvito.entity.bean.ExchangeData;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.entity.bean.blz.ShortLineBean;
import com.evvito.entity.bean.blz.TopShortLineBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.activity.blz.CoinInfoActivity;
import com.evvito.mvp.activity.blz.SearchChooseActivity;
import com.evvito.mvp.activity.blz.ShortLineActivity;
import com.evvito.mvp.activity.blz.SortUserCoinActivity;
import com.evvito.mvp.databinder.BaseFragmentPullBinder;
import com.evvito.mvp.delegate.QuotesOptionalDelegate;
import com.evvito.utils.HandlerHelper;
import com.evvito.utils.QuotesOptionalUtil;
import com.evvito.utils.UserSet;
import com.evvito.widget.MyOnScrollListener;
import com.evvito.widget.ObservableHorizontalScrollView;
import com.evvito.widget.QuotesOptionalComparator;
import com.evvito.widget.RankView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 行情-自选
 */

public class QuotesOptionalFragemnt extends BasePullFragment<QuotesOptionalDelegate, BaseFragmentPullBinder> {
    /**
     * Right-side row adapter and its footer wrapper. initList, sendWebsocket and
     * onFragmentVisibleChange treat a null adapter as "lists not built yet".
     */
    UserChooseQuotesAdapter commonAdapter;
    HeaderAndFooterWrapper adapter;

    /**
     * Left column adapter. sendWebsocket reads its data for subscription keys, and updataNew reads
     * it for row positions, so its order must match the right list's.
     */
    UserChooseLeftAdapter leftAdapter;
    HeaderAndFooterWrapper adapterLeft;
    /**
     * Reassigned by every initBottom call, so it ends up holding the label of the last footer
     * inflated.
     */
    TextView tv_add;
    QuotesTopMarquee quotesTopMarquee;
    /**
     * Footers of the two lists. initList shows them when there is data and hides them when the
     * list is empty.
     */
    View rightBottomView;
    View leftBottomView;
    /**
     * Returned by the two layout managers' canScrollVertically. The horizontal scroll listener
     * sets them false while it moves and true again when it is idle.
     */
    boolean isPullRcvCanScorll = true;
    boolean isLeftRcvCanScorll = true;
    //是否可以滑动 true用于控制左右滑动
    boolean isPullRcvCanTouch = false;
    /**
     * While true, the left list's item touch listener intercepts every event, which stops the left
     * list handling touches itself while the right list is scrolling or being touched.
     */
    boolean isLeftRcvCanTouch = false;
    /**
     * Returned by the horizontal scroll view's touch listener. True consumes the event, so the
     * view cannot scroll sideways while either list is scrolling.
     */
    boolean isSvCanScorll = false;
    /**
     * Snapshot of the currency setting from the last load, compared in onFragmentVisibleChange to
     * tell whether the rows need redrawing.
     */
    boolean isCny;
    /**
     * Filled in the order 24h, 1h, 1d, 7d, month. This order must match the indices onClick passes
     * to rankView and the scan in refreshData.
     */
    List<RankView> rankViews = new ArrayList<>();


    @Override
    protected Class<QuotesOptionalDelegate> getDelegateClass() {
        return QuotesOptionalDelegate.class;
    }

    @Override
    public BaseFragmentPullBinder getDataBinder(QuotesOptionalDelegate viewDelegate) {
        return new BaseFragmentPullBinder(viewDelegate);
    }

    /**
     * Order matters here. initList runs first with an empty list so that the adapters, footers and
     * scroll-sync listeners exist before anything reads them.
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initList(new ArrayList());
        // Starts the first load while the lists are still empty.
        onRefresh();
        viewDelegate.setOnClickListener(this, R.id.tv_24h, R.id.tv_1h, R.id.tv_1d,
                R.id.tv_7d, R.id.tv_month
        );
        // Cleared first so a repeated call does not register the headers twice.
        rankViews.clear();
        rankViews.add(viewDelegate.viewHolder.tv_24h);
        rankViews.add(viewDelegate.viewHolder.tv_1h);
        rankViews.add(viewDelegate.viewHolder.tv_1d);
        rankViews.add(viewDelegate.viewHolder.tv_7d);
        rankViews.add(viewDelegate.viewHolder.tv_month);
        // Only stores the preference and redraws the right list, so its rows bind again under the
        // new currency setting.
        viewDelegate.viewHolder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserSet.getinstance().setCny(isChecked);
                adapter.notifyDataSetChanged();
            }
        });
        viewDelegate.viewHolder.lin_short_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ShortLineActivity.class));
            }
        });
        viewDelegate.viewHolder.lin_edit_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SortUserCoinActivity.class));
            }
        });
        // Shows the locally stored watch-list right away, before any network answer arrives.
        initList(QuotesOptionalUtil.getinstance().getOptional());
        // Starts the minute timer. handleMessage reposts message 1 on every tick.
        handler.sendEmptyMessageDelayed(1, 60 * 1000);
    }

    //走马灯

    private void initMarquee(List<ShortLineBean> lineBeans) {
        List<TopShortLineBean> datas = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < 5 && index + 1 < lineBeans.size(); i++) {
            TopShortLineBean topShortLineBean = new TopShortLineBean();
            topShortLineBean.setShortLineBean1(lineBeans.get(index));
            index++;
            topShortLineBean.setShortLineBean2(lineBeans.get(index));
            index++;
            datas.add(topShortLineBean);
        }
        // When the ticker is rebuilt on a later tick, the views of the previous factory are
        // removed before the new one is installed.
        if (quotesTopMarquee != null) {
            viewDelegate.viewHolder.marqueeView.removeAllViews();
        }
        quotesTopMarquee = new QuotesTopMarquee(getActivity());
        quotesTopMarquee.setData(datas);
        viewDelegate.viewHolder.marqueeView.setMarqueeFactory(quotesTopMarquee);
        viewDelegate.viewHolder.marqueeView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View mView, Object mData, int mPosition) {
                startActivity(new Intent(getActivity(), ShortLineActivity.class));
            }
        });
        viewDelegate.viewHolder.marqueeView.startFlipping();
    }

    @Override
    protected void refreshData() {
        if (ListUtils.isEmpty(QuotesOptionalUtil.getinstance().getOptional())) {
            QuotesOptionalUtil.getinstance().addOptional("Bitcoin", "BTC", "", "", "Bitcoin");
            QuotesOptionalUtil.getinstance().addOptional("Ethereum", "ETH", "", "", "Ethereum");
        }
        boolean isUp = false;
        boolean isDown = false;
        // The first header with status 1 gives ascending order, and the first with status 2 gives
        // descending. With none set, the direction stays empty.
        for (int i = 0; i < rankViews.size(); i++) {
            if (rankViews.get(i).getStatu() == 1) {
                isUp = true;
                break;
            }
            if (rankViews.get(i).getStatu() == 2) {
                isDown = true;
                break;
            }
        }
        List<String> odrs = new ArrayList<>();
        // Reset on every call, so that clearing a sort leaves odr empty. onServiceSuccess reads
        // that to decide whether to sort locally.
        odr = "";
        odrs.add(viewDelegate.viewHolder.tv_24h.getStatu() == 0 ? "" : "chg24h");
        odrs.add(viewDelegate.viewHolder.tv_1h.getStatu() == 0 ? "" : "chg1h");
        odrs.add(viewDelegate.viewHolder.tv_1d.getStatu() == 0 ? "" : "chgToday");
        odrs.add(viewDelegate.viewHolder.tv_7d.getStatu() == 0 ? "" : "chg7d");
        odrs.add(viewDelegate.viewHolder.tv_month.getStatu() == 0 ? "" : "chgMonth");
        // Keeps the last non-empty field. rankView allows at most one header to be non-zero, so at
        // most one field is set. Example: 7d at status 2 gives odrs ["", "", "", "chg7d", ""], so
        // odr is "chg7d" and the direction is "DESC".
        for (int i = 0; i < odrs.size(); i++) {
            if (!TextUtils.isEmpty(odrs.get(i))) {
                odr = odrs.get(i);
            }
        }
        List<QuotesOptionalBean> optional = QuotesOptionalUtil.getinstance().getOptional();
        // The nested ternary gives "ASC" when isUp is set, "DESC" when only isDown is set, and ""
        // when neither is set.
        addRequest(binder.focus_view(optional, odr, isUp || isDown ? isUp ? "ASC" : "DESC" : "", this));

    }

    /**
     * Shared between refreshData, which sets it, and onServiceSuccess, which reads it.
     */
    String odr = "";
    /**
     * Created on the first initWebSocketRequest call only. A null value marks the first
     * subscription.
     */
    private ConcurrentHashMap<String, ExchangeData> exchangeDataMap;

    /**
     * Each tap moves a header through the cycle 0 to 1 to 2 and back to 0. Moving to 1 resets
     * every other header first, so only one column sorts at a time. Example: 24h at 1, then tap
     * 1h: all reset, 1h becomes 1, 24h becomes 0. The spinner is then shown and a reload starts.
     */
    private void rankView(int position) {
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
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_24h) {
            rankView(0);
        } else if (v.getId() == R.id.tv_1h) {
            rankView(1);
        } else if (v.getId() == R.id.tv_1d) {
            rankView(2);

        } else if (v.getId() == R.id.tv_7d) {
            rankView(3);
        } else if (v.getId() == R.id.tv_month) {
            rankView(4);
        }
    }

    /**
     * The first call builds both adapters, footers and layout managers. Later calls only swap in
     * the new data. The left list gets its own ArrayList copy of data. setFirst is set true before
     * the update and false at the end, so the flag is true only while the update runs.
     */
    private void initList(List<QuotesOptionalBean> data) {
        if (adapter == null) {
            commonAdapter = new UserChooseQuotesAdapter(getActivity(), data);
            commonAdapter.setFirst(true);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The size check skips positions that have no data row.
                    if (commonAdapter.getDatas().size() > position) {
                        CoinInfoActivity.startAct(getActivity(), commonAdapter.getDatas().get(position));
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            adapter = new HeaderAndFooterWrapper(commonAdapter);
            rightBottomView = initBottom();
            // This local shadows the field. It hides the right footer's label, so the add text
            // shows only in the left footer.
            TextView tv_add = (TextView) rightBottomView.findViewById(R.id.tv_add);
            tv_add.setVisibility(View.INVISIBLE);
            adapter.addFootView(rightBottomView);
            // Vertical scrolling is gated by isPullRcvCanScorll. While the right list moves, the
            // horizontal scroll view is blocked and the left list intercepts touches. Both flags
            // clear once the list is idle.
            this.initRecycleViewPull(adapter, new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return isPullRcvCanScorll;
                }

                @Override
                public void onScrollStateChanged(int state) {
                    super.onScrollStateChanged(state);
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        isSvCanScorll = false;//手势放下
                        isLeftRcvCanTouch = false;
                    } else {
                        isSvCanScorll = true;
                        isLeftRcvCanTouch = true;

                    }
                }
            });
            // Load-more and the no-data view are turned off, because the footer and lin_add cover
            // the empty state.
            viewDelegate.setIsLoadMore(false);
            viewDelegate.setShowNoData(false);
        } else {
            commonAdapter.setFirst(true);
            // getDataBack merges the new rows into the existing adapter.
            getDataBack(commonAdapter.getDatas(), data, adapter);
        }

        // These snapshots are compared later in onFragmentVisibleChange.
        isCny = UserSet.getinstance().isCny();
        redRise = UserSet.getinstance().isRedRise();
        List<QuotesOptionalBean> list = new ArrayList<>();
        list.addAll(data);
        if (leftAdapter == null) {
            leftAdapter = new UserChooseLeftAdapter(getActivity(), list);
            leftAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Unlike the right list, this click does no bounds check before get.
                    CoinInfoActivity.startAct(getActivity(), leftAdapter.getDatas().get(position));
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            adapterLeft = new HeaderAndFooterWrapper(leftAdapter);
            leftBottomView = initBottom();
            adapterLeft.addFootView(leftBottomView);
            // Mirrors the right list's manager: while the left list moves, sideways scrolling is
            // blocked and the right list intercepts touches.
            viewDelegate.viewHolder.rv_left.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return isLeftRcvCanScorll;
                }

                @Override
                public void onScrollStateChanged(int state) {
                    super.onScrollStateChanged(state);
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        isSvCanScorll = false;
                        isPullRcvCanTouch = false;
                    } else {
                        isSvCanScorll = true;
                        isPullRcvCanTouch = true;
                    }
                }
            });
            viewDelegate.viewHolder.rv_left.setAdapter(adapterLeft);
            // Called only when the lists are first built, so the sync listeners are attached once.
            setSyncScrollListener();

        } else {
            leftAdapter.setData(list);
            adapterLeft.notifyDataSetChanged();
        }
        // An empty list shows the lin_add prompt and hides both footers. Otherwise the prompt is
        // hidden and the footers are shown.
        if (!ListUtils.isEmpty(data)) {
            viewDelegate.viewHolder.lin_add.setVisibility(View.GONE);
            rightBottomView.setVisibility(View.VISIBLE);
            leftBottomView.setVisibility(View.VISIBLE);
        } else {
            viewDelegate.viewHolder.lin_add.setVisibility(View.VISIBLE);
            rightBottomView.setVisibility(View.INVISIBLE);
            leftBottomView.setVisibility(View.INVISIBLE);
            viewDelegate.viewHolder.lin_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().startActivity(new Intent(getActivity(), SearchChooseActivity.class));
                }
            });
        }
        commonAdapter.setFirst(false);
    }

    /**
     * The view is inflated with a null parent, so its layout params are set explicitly to full
     * width. Tapping anywhere on the footer opens the search screen.
     */
    private View initBottom() {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.layout_user_add_coin,
                null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_add = (TextView) rootView.findViewById(R.id.tv_add);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), SearchChooseActivity.class));
            }
        });
        // The label is built from the add and watch-list strings joined after a plus sign.
        tv_add.setText("+  " + CommonUtils.getString(R.string.str_add) + CommonUtils.getString(R.string.str_user_choose));
        return rootView;
    }


    /**
     * Copies the left list's scroll deltas onto the right list. stopScroll first cancels any fling
     * still running on the right list. The touch handlers attach only the listener of the list
     * being touched and detach the other, so deltas flow in one direction.
     */
    private final RecyclerView.OnScrollListener leftListener = new
            MyOnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    viewDelegate.viewHolder.pull_recycleview.stopScroll();
                    viewDelegate.viewHolder.pull_recycleview.scrollBy(dx, dy);
                }
            };

    /**
     * Mirror of leftListener, copying the right list's deltas onto the left list.
     */
    private final RecyclerView.OnScrollListener pullListener = new
            MyOnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    viewDelegate.viewHolder.rv_left.stopScroll();
                    viewDelegate.viewHolder.rv_left.scrollBy(dx, dy);
                }
            };


    private void setSyncScrollListener() {
        /**
         * 同步滑动，两个RecyclerView绑定滚动事件，和ScrollView一起滚动
         */
        viewDelegate.viewHolder.rv_left.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // The left list's scroll offset at ACTION_DOWN, compared again at ACTION_UP.
            private int mLastY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning true while the other list scrolls makes this list hand all further
                // events to onTouchEvent instead of handling them itself.
                if (isLeftRcvCanTouch) {
                    return true;
                }
                // When this list is idle, the event is only observed through onTouchEvent and not
                // consumed, so item clicks still work.
                if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    onTouchEvent(rv, e);
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                // Stops any fling on the other list so the two lists do not drive each other at
                // once.
                viewDelegate.viewHolder.pull_recycleview.stopScroll();
                // While a finger is down or moving here, the right list is told to intercept. Any
                // other action releases it.
                if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_MOVE) {
                    isPullRcvCanTouch = true;
                } else {
                    isPullRcvCanTouch = false;
                }
                // At ACTION_DOWN, with the other list idle, this list becomes the driver: its
                // listener is reattached without a duplicate and the other list's listener is
                // detached.
                if (e.getAction() == MotionEvent.ACTION_DOWN && viewDelegate.viewHolder.pull_recycleview.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    mLastY = rv.getScrollY();
                    rv.removeOnScrollListener(leftListener);
                    rv.addOnScrollListener(leftListener);
                    viewDelegate.viewHolder.pull_recycleview.removeOnScrollListener(pullListener);
                } else if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && e.getAction() == MotionEvent.ACTION_UP && rv.getScrollY() == mLastY) {
                    // 松手时判断滚动距离是否为0,是的话移除监听，解决惯性滚动的问题
                    rv.removeOnScrollListener(leftListener);
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        viewDelegate.viewHolder.pull_recycleview.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // The right list's scroll offset at ACTION_DOWN, compared again at ACTION_UP.
            private int mLastY;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Mirror of the left handler: while the left list moves or is touched, the right
                // list intercepts everything.
                if (isPullRcvCanTouch) {
                    return true;
                }
                if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    onTouchEvent(rv, e);
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                // Stops any fling on the left list before the right list takes over.
                viewDelegate.viewHolder.rv_left.stopScroll();
                if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_MOVE) {
                    isLeftRcvCanTouch = true;
                } else {
                    isLeftRcvCanTouch = false;
                }
                // At ACTION_DOWN, with the left list idle, the right list becomes the driver of
                // the synced scroll.
                if (e.getAction() == MotionEvent.ACTION_DOWN && viewDelegate.viewHolder.rv_left.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    mLastY = rv.getScrollY();
                    rv.removeOnScrollListener(pullListener);
                    rv.addOnScrollListener(pullListener);
                    viewDelegate.viewHolder.rv_left.removeOnScrollListener(leftListener);
                } else if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && e.getAction() == MotionEvent.ACTION_UP && rv.getScrollY() == mLastY) {
                    // 松手时判断滚动距离是否为0,是的话移除监听，解决惯性滚动的问题
                    rv.removeOnScrollListener(pullListener);
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
        // Consumes touches while a list is scrolling, so the horizontal view cannot move during a
        // vertical scroll.
        viewDelegate.viewHolder.observableHorizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isSvCanScorll;
            }
        });
        viewDelegate.viewHolder.observableHorizontalScrollView.setHandler(new Handler());
        // Any sideways movement turns off pull-to-refresh. While the scroll is not idle, both
        // lists are stopped, frozen through the canScroll flags and unlinked. At idle, all of
        // these are restored.
        viewDelegate.viewHolder.observableHorizontalScrollView.setScrollViewListener(new
                                                                                             ObservableHorizontalScrollView.ScrollViewListener() {
                                                                                                 @Override
                                                                                                 public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                                                                                                     viewDelegate.viewHolder.swipeRefreshLayout.setEnabled(false);

                                                                                                 }

                                                                                                 @Override
                                                                                                 public void onScrollChanged(ObservableHorizontalScrollView.ScrollType scrollType) {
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
                                                                                                         viewDelegate.viewHolder.rv_left.removeOnScrollListener(leftListener);
                                                                                                         viewDelegate.viewHolder.pull_recycleview.removeOnScrollListener(pullListener);

                                                                                                     }

                                                                                                 }
                                                                                             });
    }

    /**
     * Set when the fragment becomes visible with prices already loaded. It is cleared after the
     * next list answer has triggered focus_renew once.
     */
    boolean isShowAgain = false;
    /**
     * Follows visibility. It gates the timer request, the websocket row updates and ticker
     * flipping.
     */
    boolean isChangeWeb = false;
    boolean redRise;
    /**
     * Message 1 fires every 60 s. It requests the short-line data only while the fragment is
     * visible, but always reposts itself, so it runs until onDestroy clears the queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (isChangeWeb) {
                        addRequest(binder.findShortTermByCoinName(QuotesOptionalFragemnt.this));

                    }
                    handler.sendEmptyMessageDelayed(1, 60 * 1000);
                    break;
            }
        }
    };

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        isChangeWeb = isVisible;
        if (adapter != null && isVisible) {
            viewDelegate.viewHolder.switchButton.setCheckedNoEvent(UserSet.getinstance().isCny());
            if (!(isCny == UserSet.getinstance().isCny()) || !(redRise == UserSet.getinstance().isRedRise())) {
                adapter.notifyDataSetChanged();
                isCny = UserSet.getinstance().isCny();
                redRise = UserSet.getinstance().isRedRise();
            }
            if (!ListUtils.isEmpty(commonAdapter.getDatas()) && !TextUtils.isEmpty(commonAdapter.getDatas().get(0).getLast())) {
                isShowAgain = true;
                onRefresh();
            }
        }
        // 隐藏时候关闭跑马灯
        if (UserSet.getinstance().isShowShortLine()) {
            // The ticker exists only after the first initMarquee call.
            if (quotesTopMarquee != null) {
                if (isChangeWeb) {
                    viewDelegate.viewHolder.marqueeView.startFlipping();
                } else {
                    viewDelegate.viewHolder.marqueeView.stopFlipping();
                }
            }
        } else {
            if (quotesTopMarquee != null) {
                viewDelegate.viewHolder.marqueeView.stopFlipping();
            }
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                List<QuotesOptionalBean> arrData = GsonUtil.getInstance().toList(data, QuotesOptionalBean.class);
                //成功归位,根据用户选择币种排的序不需要在排
                if (TextUtils.isEmpty(odr)) {
                    Collections.sort(arrData, new QuotesOptionalComparator());
                }
                initList(arrData);

                // Must follow initList, because it reads the left adapter's freshly replaced rows
                // for the keys.
                sendWebsocket();
                // Sends focus_renew only for a logged-in user, and only once per isShowAgain, with
                // the rows just received.
                if (UserLoginInfo.isLoginNoToast() && isShowAgain) {
                    addRequest(binder.focus_renew(arrData, this));
                    isShowAgain = false;
                }
                break;
            case 292://首次进入和每一分钟
                // Feeds initMarquee, which shows up to ten entries, two to an item.
                List<ShortLineBean> list = GsonUtil.getInstance().toList(data, ShortLineBean.class);
                initMarquee(list);
                break;
        }
    }

    /**
     * Reused across calls: it is cleared instead of replaced.
     */
    List<String> sendKeys;

    /**
     * Keys are taken in the left list's row order. initWebSocketRequest runs before sendData, so
     * the callback and update handler are in place before any push arrives.
     */
    private void sendWebsocket() {
        if (adapter != null) {
            if (sendKeys == null) {
                sendKeys = new ArrayList<>();
            } else {
                sendKeys.clear();
            }
            for (int i = 0; i < leftAdapter.getDatas().size(); i++) {
                sendKeys.add(leftAdapter.getDatas().get(i).getOnlyKey());
            }
            initWebSocketRequest();
            WebSocketRequest.getInstance().sendData(sendKeys);
        }
    }

    /**
     * Finds the row by onlyKey in the left list and patches the same index in the right adapter,
     * which relies on both lists holding the same order. Example: keys [A, B, C] and an update for
     * C give position 2. A key absent from the left list leaves the position at 0, the first row.
     */
    private void updataNew(QuotesOptionalBean data) {
        if (commonAdapter != null) {
            int updataPosition = 0;
            for (int i = 0; i < leftAdapter.getDatas().size(); i++) {
                if (leftAdapter.getDatas().get(i).getOnlyKey().equals(data.getOnlyKey())) {
                    updataPosition = i;
                    break;
                }
            }
            commonAdapter.updataOne(updataPosition, data, adapter);
        }
    }

    /**
     * On the first call it creates the map and requests the short-line data immediately, instead
     * of waiting for the first timer tick. On every call it registers the row-update handler and
     * the websocket callback under the same name.
     */
    private void initWebSocketRequest() {
        if (exchangeDataMap == null) {
            exchangeDataMap = new ConcurrentHashMap<>();
            addRequest(binder.findShortTermByCoinName(this));
        }
        if (viewDelegate != null) {
            //初始化数据监听
            HandlerHelper.getinstance().initHander("QuotesOptionalFragemnt", exchangeDataMap, viewDelegate.getPullRecyclerView(),
                    new HandlerHelper.OnUpdataLinsener() {
                        @Override
                        public void onUpdataLinsener(ExchangeData val) {
                            // Updates are dropped while the fragment is hidden, and so are values
                            // that are not QuotesOptionalBean.
                            if (isChangeWeb && val instanceof QuotesOptionalBean) {
                                updataNew((QuotesOptionalBean) val);
                            }
                        }
                    });
            //初始化webscoket接口
            WebSocketRequest.getInstance().addCallBack("QuotesOptionalFragemnt", new WebSocketRequest.WebSocketCallBack() {
                @Override
                public void onDataSuccess(String name, String data, String info, int status) {
                    // Only messages tagged with this fragment's name are handled. A message is
                    // stored only if it parses, has a non-empty key and arrives while the fragment
                    // is visible. Parse failures are printed and dropped.
                    if ("QuotesOptionalFragemnt".equals(name)) {
                        try {
                            QuotesOptionalBean exchangeData = GsonUtil.getInstance().toObj(data, QuotesOptionalBean.class);
                            if (!TextUtils.isEmpty(exchangeData.getOnlyKey()) && isChangeWeb) {
                                HandlerHelper.getinstance().put(exchangeData.getOnlyKey(), exchangeData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onDataError(String name, String data, String info, int status) {

                }
            });
        }
    }
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
