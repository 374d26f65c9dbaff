/*
 * Home screen that loads one index payload and uses it to fill a sentiment image, a fixed tab
 * list, an image banner and a three-column coin grid, then keeps the grid's quotes live over a
 * shared WebSocket. Data flows from binder.getIndexInfo through onServiceSuccess into initView,
 * initBanner and initList. sendWebsocket then subscribes with every row's key. Socket messages are
 * parsed in the callback registered by initWebSocketRequest and queued into HandlerHelper under
 * the "HomeFragment" tag, whose listener hands them to updataNew to patch the one matching row.
 * The isChangeWeb flag follows visibility and gates both queueing and row updates, so ticks that
 * arrive while hidden are dropped.
 */
package com.evvito.mvp.fragment.blz;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.http.WebSocketRequest;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.fivefivelike.mybaselibrary.view.InnerPagerAdapter;
import com.evvito.R;
import com.evvito.adapter.app2.HomeTabsAdapter;
import com.evvito.adapter.app2.HomeTopAdapter;
import com.evvito.entity.bean.ExchangeData;
import com.evvito.entity.bean.blz.HomeBean;
import com.evvito.entity.bean.blz.QuotesMarketBean;
import com.evvito.mvp.activity.blz.CoinInfoActivity;
import com.evvito.mvp.activity.blz.SearchChooseActivity;
import com.evvito.mvp.activity.blz.ShortLineActivity;
import com.evvito.mvp.activity.blz.SolidOperationActivity;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.NewHomeBinder;
import com.evvito.mvp.delegate.NewHomeDelegate;
import com.evvito.utils.HandlerHelper;
import com.evvito.utils.UserSet;
import com.evvito.widget.GlideBannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class NewHomeFragment extends BaseDataBindFragment<NewHomeDelegate, NewHomeBinder> {
    /**
     * Last parsed index payload. It stays null until the first success, which is what
     * onFragmentVisibleChange checks before fetching, and banner clicks read their target URLs
     * from it.
     */
    HomeBean homeBean;
    HomeTopAdapter adapter;
    HomeTabsAdapter homeTabsAdapter;
    /**
     * Created once in initWebSocketRequest and passed to HandlerHelper; this class never reads it
     * directly.
     */
    private ConcurrentHashMap<String, ExchangeData> exchangeDataMap;
    /**
     * Mirrors the current visibility; socket data is queued and applied to rows only while this is
     * true.
     */
    boolean isChangeWeb;
    /**
     * Together with isRed, a snapshot of the currency and colour settings the grid was last drawn
     * with, compared on each show to decide whether a full redraw is needed.
     */
    boolean isCny;
    boolean isRed;
    /**
     * Subscription key list, reused across sends and cleared rather than replaced.
     */
    List<String> sendKeys;

    @Override
    protected Class<NewHomeDelegate> getDelegateClass() {
        return NewHomeDelegate.class;
    }

    @Override
    public NewHomeBinder getDataBinder(NewHomeDelegate viewDelegate) {
        return new NewHomeBinder(viewDelegate);
    }

    /**
     * The toolbar is built with an empty title and then hidden. Pull-to-refresh issues the same
     * index request as the first load, and its spinner is cleared in onStopNet.
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("").setShowBack(false));
        viewDelegate.getmToolbar().setVisibility(View.GONE);
        viewDelegate.setToolColor(R.color.mark_color, false);
        viewDelegate.viewHolder.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                addRequest(binder.getIndexInfo(NewHomeFragment.this));
            }
        });
        viewDelegate.viewHolder.lin_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchChooseActivity.class));
            }
        });
    }

    /**
     * The first show with no payload starts the index fetch. Once the grid has rows, every show
     * resubscribes, restarts the banner and redraws the whole grid only if a setting changed since
     * the snapshot. For example, if isCny was false and the setting is now true,
     * notifyDataSetChanged runs and the snapshot is updated. Hiding stops the banner.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        isChangeWeb = isVisible;
        if (homeBean == null && isVisible) {
            addRequest(binder.getIndexInfo(this));
        }
        if (isChangeWeb && adapter != null && !ListUtils.isEmpty(adapter.getDatas())) {
            sendWebsocket();
            viewDelegate.viewHolder.banner.startAutoPlay();
            if (isCny != UserSet.getinstance().isCny() || isRed != UserSet.getinstance().isRedRise()) {
                adapter.notifyDataSetChanged();
                isCny = UserSet.getinstance().isCny();
                isRed = UserSet.getinstance().isRedRise();
            }
        }
        if (!isVisible) {
            viewDelegate.viewHolder.banner.stopAutoPlay();
        }
    }


    /**
     * Only request code 0x123 is handled. initView runs first so the scroll and tabs exist, then
     * the banner and grid are filled. sendWebsocket comes last because it reads keys from the
     * adapter that initList just filled.
     */
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 0x123:
                homeBean = GsonUtil.getInstance().toObj(data, HomeBean.class);
                initView();
                initBanner(homeBean.getBanner());
                initList(homeBean.getCoin());
                sendWebsocket();
                break;
        }
    }

    /**
     * Clears the pull-to-refresh spinner whenever the base class reports that a request has
     * stopped.
     */
    @Override
    public void onStopNet(int requestCode, BaseDataBind.StopNetMode type) {
        super.onStopNet(requestCode, type);
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 设置首页各种控件数据
     */
    private void initView() {
        // initScroll runs on every success, but the sentiment image, tabs and pager are built only
        // once, guarded by homeTabsAdapter being null, so a refresh does not recreate them.
        viewDelegate.initScroll();
        if (homeTabsAdapter == null) {
            GlideUtils.loadImage("http://app.quotes.example/fan/xiong_0910_3x_png.png", viewDelegate.viewHolder.iv_market_sentiment);
            List<String> datas = new ArrayList<>();
            datas.add("市场指标");
            datas.add("实盘高手");
            datas.add("期货爆仓");
            datas.add("链上数据");
            datas.add("ETH天眼");
            datas.add("Token天眼");
            datas.add("Github榜");
            datas.add("短线精灵");
            datas.add("场外溢价");
            homeTabsAdapter = new HomeTabsAdapter(getActivity(), datas);
            // Positions follow the order of datas above: 1 and 7 open native screens, and 2 to 6
            // and 8 open web pages through WebActivityActivity.
            homeTabsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (position == 1) {
                        startActivity(new Intent(getActivity(), SolidOperationActivity.class));
                    } else if (position == 2) {
                        WebActivityActivity.startAct(getActivity(), "https://test1.quotes-data.example/page/goData#/futuresNew");
                    } else if (position == 3) {
                        WebActivityActivity.startAct(getActivity(), "https://test1.quotes-data.example/page/goData#/position");
                    } else if (position == 4) {
                        WebActivityActivity.startAct(getActivity(), "http://blz.quotes.example/web/modules/skyeye.html#/eth");
                    } else if (position == 5) {
                        WebActivityActivity.startAct(getActivity(), "http://blz.quotes.example/web/modules/skyeye.html#/token");
                    } else if (position == 6) {
                        WebActivityActivity.startAct(getActivity(), "http://test1.quotes-data.example/page/goData#/github");
                    } else if (position == 7) {
                        startActivity(new Intent(getActivity(), ShortLineActivity.class));
                    } else if (position == 8) {
                        WebActivityActivity.startAct(getActivity(), "http://test1.quotes-data.example/page/goData#/c2c");
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_tab.setLayoutManager(new LinearLayoutManager(getActivity()));
            viewDelegate.viewHolder.rv_tab.setAdapter(homeTabsAdapter);
            // The pager holds a single MarketIndicatorFragment, managed by this fragment's child
            // FragmentManager.
            ArrayList<Fragment> fragments = new ArrayList<>();
            fragments.add(new MarketIndicatorFragment());
            InnerPagerAdapter innerPagerAdapter = new InnerPagerAdapter(getChildFragmentManager(), fragments);
            viewDelegate.viewHolder.viewPager.setOffscreenPageLimit(0);
            viewDelegate.viewHolder.viewPager.setAdapter(innerPagerAdapter);
        }
    }

    /**
     * 初始化轮播图控件
     *
     * @param data
     */
    private void initBanner(List<HomeBean.BannerBean> data) {
        // Image URLs are collected in the same order as the beans, so a click position indexes
        // straight back into homeBean.getBanner(). The banner auto-plays every 2000 ms with a
        // centred indicator.
        Banner banner = viewDelegate.viewHolder.banner;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getImgUrl());
        }
        banner.setImageLoader(new GlideBannerImageLoader());
        banner.isAutoPlay(true);
        banner.setDelayTime(2000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImages(list);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only items with a non-empty skip URL open a page; the others ignore clicks.
                if (!TextUtils.isEmpty(homeBean.getBanner().get(position).getSkipUrl()) && !"".equals(homeBean.getBanner().get(position).getSkipUrl())) {
                    WebActivityActivity.startAct(getActivity(), homeBean.getBanner().get(position).getSkipUrl());
                }
            }
        });
        banner.start();
    }

    /**
     * The first call snapshots both settings, builds the adapter and sets a three-column grid
     * whose layout manager refuses vertical scrolling. Later calls only swap the new list into the
     * existing adapter, so the listener and layout stay as they are.
     */
    private void initList(List<QuotesMarketBean> quotesMarketBeans) {
        if (adapter == null) {
            isCny = UserSet.getinstance().isCny();
            isRed = UserSet.getinstance().isRedRise();
            adapter = new HomeTopAdapter(getActivity(), quotesMarketBeans);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Guards against a click position beyond the current data size.
                    if (adapter.getDatas().size() > position) {
                        CoinInfoActivity.startAct(getActivity(), adapter.getDatas().get(position));
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_coin.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_coin.setAdapter(adapter);
        } else {
            adapter.setData(quotesMarketBeans);
        }
    }

    /**
     * Does nothing until the grid adapter exists. It rebuilds sendKeys from every row's key in row
     * order and sends the whole list, so three coins produce a three-key subscription.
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
            // Registration runs before sendData so the handler and callback are in place when data
            // for these keys comes back.
            initWebSocketRequest();
            WebSocketRequest.getInstance().sendData(sendKeys);
        }
    }

    /**
     * 更新某一币种的行情数据
     *
     * @param data
     */
    private void updataNew(QuotesMarketBean data) {
        // Linear search by key in which the first match wins, so a duplicated key only ever
        // updates its first row; -1 means no row matched.
        int updataPosition = -1;
        if (adapter != null) {
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                if (adapter.getDatas().get(i).getOnlyKey().equals(data.getOnlyKey())) {
                    updataPosition = i;
                    break;
                }
            }
            // 列表中没有该币种时不更新
            if (updataPosition >= 0) {
                adapter.updataOne(updataPosition, data);
            }
        }
    }

    /**
     * 初始化webSocket请求
     */
    private void initWebSocketRequest() {
        // Runs on every send. Both registrations use the fixed tag "HomeFragment", and the map is
        // created only once, so the same instance is passed each time.
        if (exchangeDataMap == null) {
            exchangeDataMap = new ConcurrentHashMap<>();
        }
        if (viewDelegate != null) {
            HandlerHelper.getinstance().initHander("HomeFragment", exchangeDataMap, viewDelegate.viewHolder.rv_coin, new HandlerHelper.OnUpdataLinsener() {
                @Override
                public void onUpdataLinsener(ExchangeData val) {
                    // A queued item reaches updataNew only while the fragment is visible and only
                    // if it is a QuotesMarketBean.
                    if (isChangeWeb && val instanceof QuotesMarketBean) {
                        updataNew((QuotesMarketBean) val);
                    }
                }
            });
            WebSocketRequest.getInstance().addCallBack("HomeFragment", new WebSocketRequest.WebSocketCallBack() {
                @Override
                public void onDataSuccess(String name, String data, String info, int status) {
                    // Accepts only messages for this fragment's tag. Messages with an empty key,
                    // or that arrive while hidden, are dropped instead of queued.
                    if ("HomeFragment".equals(name)) {
                        QuotesMarketBean exchangeData = GsonUtil.getInstance().toObj(data, QuotesMarketBean.class);
                        if (!TextUtils.isEmpty(exchangeData.getOnlyKey()) && isChangeWeb) {
                            HandlerHelper.getinstance().put(exchangeData.getOnlyKey(), exchangeData);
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
