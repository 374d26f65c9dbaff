/*
 * Indicator screen that builds a horizontal tab strip and a pager holding one MarketQuotaFragment
 * once, at listener-binding time, and fills an image banner from the index payload. The refresh
 * listener requests the index again and forwards the refresh to the child fragment, and onStopNet
 * clears the spinner. The banner arrives through onServiceSuccess, and initBanner also runs the
 * delegate's scroll setup once the banner has started.
 */
package com.evvito.mvp.fragment.blz;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.view.InnerPagerAdapter;
import com.evvito.R;
import com.evvito.adapter.app2.QuotaTabsAdapter;
import com.evvito.entity.bean.blz.HomeBean;
import com.evvito.mvp.activity.blz.ShortLineActivity;
import com.evvito.mvp.activity.blz.SolidOperationActivity;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.QuotaBinder;
import com.evvito.mvp.delegate.QuotaDelegate;
import com.evvito.widget.GlideBannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuotaFragment extends BaseDataBindFragment<QuotaDelegate, QuotaBinder> {
    /**
     * Last parsed index payload. It is replaced on each success and read by banner clicks to find
     * the target URL.
     */
    HomeBean homeBean;
    QuotaTabsAdapter quotaTabsAdapter;
    /**
     * Kept so that a refresh can be forwarded to it; it is assigned in the same expression that
     * adds it to the pager's list.
     */
    MarketQuotaFragment marketQuotaFragment;

    @Override
    protected Class<QuotaDelegate> getDelegateClass() {
        return QuotaDelegate.class;
    }

    @Override
    public QuotaBinder getDataBinder(QuotaDelegate viewDelegate) {
        return new QuotaBinder(viewDelegate);
    }

    /**
     * The swipe gesture is enabled here before initAllView attaches its refresh listener.
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle("Quoteo指标").setShowBack(false));
        viewDelegate.setToolColor(R.color.mark_color, false);
        viewDelegate.viewHolder.swipeRefreshLayout.setEnabled(true);
        initAllView();
    }

    /**
     * 初始化所有View
     */
    private void initAllView() {
        // Guarded by quotaTabsAdapter being null, so the refresh listener, tab strip and pager are
        // set up only once per fragment instance.
        if (quotaTabsAdapter == null) {
            viewDelegate.viewHolder.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    addRequest(binder.getIndexInfo(QuotaFragment.this));
                    // The refresh is forwarded only if the child fragment has already been
                    // created.
                    if (marketQuotaFragment != null) {
                        marketQuotaFragment.onRefresh();
                    }
                }
            });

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
            // Positions follow the order of datas above: 1 and 7 open native screens, and 2 to 6
            // and 8 open web pages through WebActivityActivity.
            quotaTabsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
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
            // A horizontal strip, unlike the vertical tab list on the home screen.
            viewDelegate.viewHolder.recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            viewDelegate.viewHolder.recycler_view.setAdapter(quotaTabsAdapter);
            ArrayList<Fragment> fragments = new ArrayList<>();
            fragments.add(marketQuotaFragment = new MarketQuotaFragment());
            // The pager's only page is the child kept in marketQuotaFragment, managed by this
            // fragment's child FragmentManager.
            InnerPagerAdapter innerPagerAdapter = new InnerPagerAdapter(getChildFragmentManager(), fragments);
            viewDelegate.viewHolder.vp_sliding.setOffscreenPageLimit(0);
            viewDelegate.viewHolder.vp_sliding.setAdapter(innerPagerAdapter);
        }
    }

    /**
     * Adds nothing to the base behaviour: no fetch, socket or banner handling is tied to
     * visibility here.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }


    /**
     * Only request code 0x123 is handled, and of its payload only the banner list is used.
     */
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 0x123:
                homeBean = GsonUtil.getInstance().toObj(data, HomeBean.class);
                initBanner(homeBean.getBanner());
                break;
        }
    }

    /**
     * Clears the refresh spinner whenever the base class reports that a request has stopped.
     */
    @Override
    public void onStopNet(int requestCode, BaseDataBind.StopNetMode type) {
        super.onStopNet(requestCode, type);
        viewDelegate.viewHolder.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 初始化轮播图控件
     *
     * @param data
     */
    private void initBanner(List<HomeBean.BannerBean> data) {
        // Image URLs keep the bean order, so a click position indexes straight back into
        // homeBean.getBanner(). The banner auto-plays every 2000 ms with a centred indicator.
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
        // Scroll setup runs after the banner has started, once on every successful load.
        viewDelegate.initScroll();
    }
}
