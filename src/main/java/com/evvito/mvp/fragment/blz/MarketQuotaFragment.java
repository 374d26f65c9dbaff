/*
 * Builds the market-indicator screen: a horizontal tab strip, a two-column grid of indicator
 * cards, an image banner and an optional notice header, all inside a pull-to-refresh fragment.
 * Setup in bindEvenListener creates the tab and card adapters, then refreshData asks the binder
 * for data. Every response arrives in onServiceSuccess and is routed by request code to the card
 * list, the banner or the header. The parsed beans are kept in fields because click listeners
 * created earlier read them later. initBanner also links the title bar's opacity to the scroll
 * position.
 */
package com.evvito.mvp.fragment.blz;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.circledialog.CircleDialogHelper;
import com.fivefivelike.mybaselibrary.base.BasePullFragment;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.JudgeNestedScrollView;
import com.evvito.R;
import com.evvito.adapter.app2.MarketQuotaAdapter;
import com.evvito.adapter.app2.QuotaTabsAdapter;
import com.evvito.entity.bean.blz.HomeBean;
import com.evvito.entity.bean.blz.MarketQuotaBean;
import com.evvito.entity.bean.blz.MarketQuotaResultBean;
import com.evvito.entity.bean.blz.RamindTopToastBean;
import com.evvito.mvp.activity.SortHomeCardActivity;
import com.evvito.mvp.activity.blz.ShortLineActivity;
import com.evvito.mvp.activity.blz.SolidOperationActivity;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.BaseFragmentPullBinder;
import com.evvito.mvp.delegate.MarketQuotaDelegate;
import com.evvito.widget.GlideBannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import com.evvito.server.HttpUrl;

public class MarketQuotaFragment extends BasePullFragment<MarketQuotaDelegate, BaseFragmentPullBinder> {
    /**
     * Scroll distance in pixels over which the title bar fades in. It is set in initBanner and
     * read by the scroll listener.
     */
    int height;

    /**
     * Kept after parsing because the banner click listener reads it at click time to find each
     * slide's skip URL.
     */
    HomeBean homeBean;
    /**
     * Kept because the header click listeners read it at click time, so a newer response changes
     * what they open.
     */
    RamindTopToastBean ramindTopToastBean;

    @Override
    protected Class<MarketQuotaDelegate> getDelegateClass() {
        return MarketQuotaDelegate.class;
    }

    @Override
    public BaseFragmentPullBinder getDataBinder(MarketQuotaDelegate viewDelegate) {
        return new BaseFragmentPullBinder(viewDelegate);
    }

    QuotaTabsAdapter quotaTabsAdapter;
    MarketQuotaAdapter adapter;

    /**
     * initList runs with an empty list before onRefresh so that the adapter already exists when
     * the card response arrives. The response then takes initList's update branch instead of
     * building a second adapter.
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("币coin指标").setShowBack(false));
        initTab();
        viewDelegate.setToolColor(R.color.mark_color, false);
        addRequest(binder.getIndexInfo(this));
        viewDelegate.viewHolder.tv_sort_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SortHomeCardActivity.class));
            }
        });
        initList(new ArrayList<MarketQuotaResultBean>());

        onRefresh();
    }

    /**
     * Builds the tab strip once. The adapter is only created while it is null, so repeated calls
     * leave it alone.
     */
    private void initTab() {
        if (quotaTabsAdapter == null) {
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
            quotaTabsAdapter = new QuotaTabsAdapter(getActivity(), datas);
            quotaTabsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                // Positions follow the order of the labels added above. Position 0 matches no
                // branch, so tapping it does nothing. Positions 1 and 7 open native screens, and
                // the rest open pages in WebActivityActivity.
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (position == 1) {
                        startActivity(new Intent(getActivity(), SolidOperationActivity.class));
                    } else if (position == 2) {
                        WebActivityActivity.startAct(getActivity(), HttpUrl.getIntance().webPage + "/page/goData#/futuresNew");
                    } else if (position == 3) {
                        WebActivityActivity.startAct(getActivity(), HttpUrl.getIntance().webPage + "/page/goData#/position");
                    } else if (position == 4) {
                        WebActivityActivity.startAct(getActivity(), HttpUrl.getIntance().webPage + "/web/modules/skyeye.html#/eth");
                    } else if (position == 5) {
                        WebActivityActivity.startAct(getActivity(), HttpUrl.getIntance().webPage + "/web/modules/skyeye.html#/token");
                    } else if (position == 6) {
                        WebActivityActivity.startAct(getActivity(), HttpUrl.getIntance().webPage + "/page/goData#/github");
                    } else if (position == 7) {
                        startActivity(new Intent(getActivity(), ShortLineActivity.class));
                    } else if (position == 8) {
                        WebActivityActivity.startAct(getActivity(), HttpUrl.getIntance().webPage + "/page/goData#/c2c");
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_tab.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            viewDelegate.viewHolder.rv_tab.setAdapter(quotaTabsAdapter);
        }

    }

    /**
     * The first call creates the adapter and grid. Later calls pass the new list to getDataBack
     * together with the adapter's current list, then show lin_nodata when the adapter's list ends
     * up empty.
     */
    private void initList(List<MarketQuotaResultBean> datas) {
        if (adapter == null) {
            adapter = new MarketQuotaAdapter(getActivity(), datas);
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    if (view.getId() == R.id.tv_toast) {
                        if (adapter.getDatas().get(position).getData() instanceof MarketQuotaBean) {
                            MarketQuotaBean data=(MarketQuotaBean) adapter.getDatas().get(position).getData();
                            if (!TextUtils.isEmpty(data.getSummary())) {
                                CircleDialogHelper.initDefaultToastDialog(getActivity(), data.getSummary(), null).show();
                            }
                        }
                        return;
                    }
                    if ("bradar://short".equals(adapter.getDatas().get(position).getUrl())) {
                        startActivity(new Intent(getActivity(), ShortLineActivity.class));
                    } else if (!TextUtils.isEmpty(adapter.getDatas().get(position).getUrl())) {
                        WebActivityActivity.startAct(getActivity(), adapter.getDatas().get(position).getUrl());
                    } else {
                        ToastUtil.show("该卡片详情页还在开发中，我们将尽快上线~");
                    }
                }
            });
            // Two columns. Vertical scrolling is turned off so the grid does not scroll by itself
            // and the parent view handles scrolling.
            initRecycleViewPull(adapter, new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Load-more, scroll-to-top and the built-in empty view are all disabled. The empty
            // state is instead handled through lin_nodata in the update branch.
            viewDelegate.setIsLoadMore(false);
            viewDelegate.setCanToTop(false);
            viewDelegate.setShowNoData(false);
        } else {
            getDataBack(adapter.getDatas(), datas, adapter);
            viewDelegate.viewHolder.lin_nodata.setVisibility(ListUtils.isEmpty(adapter.getDatas()) ? View.VISIBLE : View.GONE);
            // Tapping the empty placeholder opens the same card-sorting screen as tv_sort_card.
            viewDelegate.viewHolder.lin_nodata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), SortHomeCardActivity.class));
                }
            });
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible && !ListUtils.isEmpty(adapter.getDatas())) {
            onRefresh();
        }
    }

    @Override
    protected void onServiceSuccess(String result, String info, int status, int requestCode) {
        // Responses are told apart only by request code, so each case must match the code the
        // binder call uses.
        switch (requestCode) {
            case 291:
                // keep only cards whose required app version is not newer than the installed one
                Flowable.fromIterable(GsonUtil.getInstance().toList(result, MarketQuotaResultBean.class)).filter(new Predicate<MarketQuotaResultBean>() {
                    @Override
                    public boolean test(MarketQuotaResultBean marketQuotaResultBean) throws Exception {
                        return UiHeplUtils.compareVersion(marketQuotaResultBean.getAppVersion(), AppUtils.getAppVersionName()) != 1;
                    }
                }).toList().subscribe(new Consumer<List<MarketQuotaResultBean>>() {
                    @Override
                    public void accept(List<MarketQuotaResultBean> marketQuotaResultBeans) throws Exception {
                        initList(marketQuotaResultBeans);

                    }
                });
                break;
            case 292:
                // The banner list is read right after parsing and again later by the click
                // listener, so both see the same stored bean.
                homeBean = GsonUtil.getInstance().toObj(result, HomeBean.class);
                initBanner(homeBean.getBanner());
                break;
            case 313:
                ramindTopToastBean = GsonUtil.getInstance().toObj(result, RamindTopToastBean.class);
                // When isNeed is false the whole header is hidden and none of its views are
                // updated.
                if (ramindTopToastBean.isNeed()) {
                    viewDelegate.viewHolder.lin_header_root.setVisibility(View.VISIBLE);
                    viewDelegate.viewHolder.tv_title.setText(ramindTopToastBean.getImgTitle());
                    viewDelegate.viewHolder.tv_from.setText(ramindTopToastBean.getImgSubTitle());
                    // The info button is shown only when there is dialog text for it to open.
                    viewDelegate.viewHolder.tv_toast.setVisibility(TextUtils.isEmpty(ramindTopToastBean.getImgUrlSub()) ? View.GONE : View.VISIBLE);
                    viewDelegate.viewHolder.tv_toast.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CircleDialogHelper.initDefaultToastDialog(getActivity(), ramindTopToastBean.getImgUrlSub(), null).show();
                        }
                    });
                    viewDelegate.viewHolder.tv_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the content opens skipUrl only when isSkip is set. Otherwise
                            // the tap does nothing.
                            if (ramindTopToastBean.isSkip()) {
                                WebActivityActivity.startAct(getActivity(), ramindTopToastBean.getSkipUrl());
                            }
                        }
                    });
                    viewDelegate.viewHolder.tv_content.setText(ramindTopToastBean.getImgUrl());
                    // getuTime is treated as epoch milliseconds and formatted with TimeUtils'
                    // default pattern.
                    viewDelegate.viewHolder.tv_time.setText(TimeUtils.millis2String(ramindTopToastBean.getuTime()));
                } else {
                    viewDelegate.viewHolder.lin_header_root.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void refreshData() {
        // Sends both requests in order. Their responses come back separately to onServiceSuccess.
        addRequest(binder.findAllMarketIndex(this));
        addRequest(binder.getContentByType(21, this));
    }


    /**
     * Collects the image URL of each banner item in order, so a slide's index in the banner
     * matches its index in homeBean's banner list. The click listener relies on this.
     */
    private void initBanner(List<HomeBean.BannerBean> data) {
        Banner banner = viewDelegate.viewHolder.banner;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++)
            list.add(data.get(i).getImgUrl());
        //设置图片加载器
        banner.setImageLoader(new GlideBannerImageLoader());
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置图片集合
        banner.setImages(list);
        //设置点击跳转
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Looks up the skip URL by slide index in the stored homeBean. Slides without a
                // URL do nothing when tapped.
                if (!TextUtils.isEmpty(homeBean.getBanner().get(position).getSkipUrl()) && !"".equals(homeBean.getBanner().get(position).getSkipUrl())) {
                    WebActivityActivity.startAct(getActivity(), homeBean.getBanner().get(position).getSkipUrl());
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        // The banner is configured and started even for an empty list; it is just hidden
        // afterwards.
        viewDelegate.viewHolder.banner.setVisibility(ListUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
        if (!ListUtils.isEmpty(data)) {
            // mutate gives this view its own copy of the background, so changing its alpha does
            // not affect other views sharing that drawable. A fully opaque bar is made transparent
            // so it can fade in over the banner; any partial alpha is kept.
            int alpha = viewDelegate.viewHolder.layout_title_bar.getBackground().mutate().getAlpha();
            viewDelegate.viewHolder.layout_title_bar.getBackground().mutate().setAlpha(alpha == 255 ? 0 : alpha);
            height = (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_230px);
            // fade the title bar in while scrolling over the banner
            viewDelegate.viewHolder.stickyScrollView.setOnScrollChangeListener(new JudgeNestedScrollView.OnScrollChangeListener() {
                // The listener keeps its own alpha and scale, so it remembers the last opacity it
                // applied.
                int alpha = 0;
                float scale = 0.0f;

                @Override
                public void onScrollChangeListener(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Within the banner height, opacity scales with scroll. For example, with
                    // height 200 and scrollY 100, scale is 0.5 and alpha is (int)(255 × 0.5) =
                    // 127.
                    if (scrollY <= height) {
                        scale = (float) scrollY / height;
                        alpha = (int) (255 * scale);
                        viewDelegate.viewHolder.layout_title_bar.getBackground().mutate().setAlpha(alpha);
                    } else {
                        // Past the banner the bar is set fully opaque just once; later scroll
                        // events skip the update while alpha is already 255.
                        if (alpha < 255) {
                            alpha = 255;
                            viewDelegate.viewHolder.layout_title_bar.getBackground().mutate().setAlpha(alpha);
                        }
                    }
                }
            });
        } else {
            // With no banner there is nothing to fade over, so the title bar stays fully opaque.
            viewDelegate.viewHolder.layout_title_bar.getBackground().mutate().setAlpha(255);
        }
    }

}
