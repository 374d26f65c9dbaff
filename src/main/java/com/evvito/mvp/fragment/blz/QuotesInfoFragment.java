/*
 * Shows a two-tab data screen, the optional list and the market value list, under a tab strip with
 * a ViewPager. bindEvenListener builds the pages through initTablelayout, and onRefresh refreshes
 * whichever page is currently selected.
 */
package com.evvito.mvp.fragment.blz;

import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.base.BasePullFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.view.InnerPagerAdapter;
import com.tablayout.TabEntity;
import com.tablayout.listener.CustomTabEntity;
import com.evvito.R;
import com.evvito.mvp.databinder.QuotesInfoBinder;
import com.evvito.mvp.delegate.QuotesInfoDelegate;

import java.util.ArrayList;

//数据信息
public class QuotesInfoFragment extends BaseDataBindFragment<QuotesInfoDelegate, QuotesInfoBinder> {

    QuotesOptionalFragemnt quotesOptionalFragemnt;
    QuotesMarketValueFragment quotesMarketValueFragment;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    InnerPagerAdapter innerPagerAdapter;
    ArrayList fragments;

    @Override
    protected Class<QuotesInfoDelegate> getDelegateClass() {
        return QuotesInfoDelegate.class;
    }

    /**
     * mvp绑定类
     *
     * @return 返回绑定类
     */
    @Override
    public QuotesInfoBinder getDataBinder(QuotesInfoDelegate viewDelegate) {
        return new QuotesInfoBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initTablelayout();
    }

    private void initTablelayout() {
        fragments = new ArrayList<>();
        // The list is rebuilt with new child instances on every call. This order is the one tab
        // indices 0 and 1 follow.
        fragments.add(quotesOptionalFragemnt = new QuotesOptionalFragemnt());
        fragments.add(quotesMarketValueFragment = new QuotesMarketValueFragment());
        // The first build creates the tab entities and binds the adapter. Later builds only swap
        // in the new fragment list through setDatas.
        if (innerPagerAdapter == null) {
            String[] stringArray = CommonUtils.getStringArray(R.array.sa_select_quotes_info);
            // mTabEntities is replaced rather than appended to, so the strip gets exactly one
            // entity per title.
            mTabEntities = new ArrayList<>();
            for (int i = 0; i < stringArray.length; i++) {
                mTabEntities.add(new TabEntity(stringArray[i], 0, 0));
            }
            viewDelegate.viewHolder.tl_2.setTabData(mTabEntities);
            viewDelegate.viewHolder.tl_2.setTextSelectColor(CommonUtils.getColor(R.color.mark_color));
            viewDelegate.viewHolder.tl_2.setTextUnselectColor(CommonUtils.getColor(R.color.color_font2));
            viewDelegate.viewHolder.tl_2.setIndicatorColor(CommonUtils.getColor(R.color.mark_color));

            // The limit of 3 exceeds the two pages, so both stay alive while switching tabs.
            viewDelegate.viewHolder.vp_root.setOffscreenPageLimit(3);
            innerPagerAdapter = new InnerPagerAdapter(getChildFragmentManager(), fragments, stringArray);
            viewDelegate.viewHolder.tl_2.setViewPager(innerPagerAdapter, viewDelegate.viewHolder.vp_root);
        } else {
            innerPagerAdapter.setDatas(fragments);
        }
    }

    /**
     * The selected tab index is used directly as an index into fragments, so tab order must match
     * fragment order; with tab 1 selected, fragments.get(1) is the page refreshed. Nothing happens
     * if fragments is empty or the page is not a BasePullFragment. Otherwise the page reloads and
     * shows its refresh loading indicator.
     */
    public void onRefresh() {
        //刷新当前选中的子页面
        if (!ListUtils.isEmpty(fragments) && fragments.get(viewDelegate.viewHolder.tl_2.getCurrentTab()) instanceof BasePullFragment) {
            ((BasePullFragment) fragments.get(viewDelegate.viewHolder.tl_2.getCurrentTab())).onRefresh();
            ((BasePullFragment) fragments.get(viewDelegate.viewHolder.tl_2.getCurrentTab())).showRefreshLoading(true);
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }
}
