/*
 * Builds the quotes home screen: a search icon in the toolbar and a tab strip over a ViewPager
 * holding three child pages. bindEvenListener sets up the toolbar and then calls initTablelayout
 * to build the pages. Callers may use showFragment and setShowEx before or after that build. Both
 * methods always store their argument first, and initTablelayout applies the stored values when it
 * creates the adapter, so an early call is not lost.
 */
package com.evvito.mvp.fragment.blz;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.view.InnerPagerAdapter;
import com.tablayout.TabEntity;
import com.tablayout.listener.CustomTabEntity;
import com.evvito.R;
import com.evvito.mvp.activity.blz.SearchChooseActivity;
import com.evvito.mvp.activity.main.MainLinsener;
import com.evvito.mvp.databinder.blz.QuotesBinder;
import com.evvito.mvp.delegate.blz.QuotesDelegate;
import com.evvito.mvp.fragment.MarketFragment;

import java.util.ArrayList;

//首页
public class QuotesFragment extends BaseDataBindFragment<QuotesDelegate, QuotesBinder> {

    QuotesOptionalFragemnt quotesOptionalFragemnt;
    QuotesMarketValueFragment quotesMarketValueFragment;
    public MarketFragment marketFragment;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    InnerPagerAdapter innerPagerAdapter;
    MainLinsener mainLinsener;
    ArrayList fragments;

    @Override
    protected Class<QuotesDelegate> getDelegateClass() {
        return QuotesDelegate.class;
    }

    /**
     * mvp绑定类
     *
     * @return 返回绑定类
     */
    @Override
    public QuotesBinder getDataBinder(QuotesDelegate viewDelegate) {
        return new QuotesBinder(viewDelegate);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement MainLinsener,
        // so this fragment can only be attached to such an activity.
        mainLinsener = (MainLinsener) context;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

        //初始化toolbar 不显示返回按钮，右边显示搜索图标
        initToolbar(new ToolbarBuilder().setTitle("")
                .setShowBack(false)
                .setmRightImg1(CommonUtils.getString(R.string.ic_sousuo)));
        // The title view is hidden outright, not only given an empty title.
        viewDelegate.getmToolbarTitle().setVisibility(View.GONE);
        initTablelayout();

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

    }

    public void checkToolbarColor() {
        if (viewDelegate != null) {
            viewDelegate.setToolColor(R.color.mark_color, false);
        }
    }

    //搜索
    @Override
    protected void clickRightIv() {
        super.clickRightIv();
        getActivity().startActivity(new Intent(getActivity(), SearchChooseActivity.class));
    }

    private void initTablelayout() {
        // The page list is rebuilt with new child instances on every call. Its order fixes the tab
        // indices: 0 is the optional list, 1 is market value and 2 is MarketFragment.
        fragments = new ArrayList<>();
        quotesOptionalFragemnt = new QuotesOptionalFragemnt();
        fragments.add(quotesOptionalFragemnt);

        quotesMarketValueFragment = new QuotesMarketValueFragment();
        fragments.add(quotesMarketValueFragment);

        //行情
        marketFragment = new MarketFragment();
        fragments.add(marketFragment);

        // Only the first build creates the tabs and the adapter. Later builds just hand the new
        // fragment list to the existing adapter through setDatas.
        if (innerPagerAdapter == null) {
            // One TabEntity is made per title, and the same titles go to the adapter, so
            // sa_select_quotes_title is expected to hold one title per page.
            String[] stringArray = CommonUtils.getStringArray(R.array.sa_select_quotes_title);
            for (int i = 0; i < stringArray.length; i++) {
                mTabEntities.add(new TabEntity(stringArray[i], 0, 0));
            }
            viewDelegate.viewHolder.tl_2.setIconVisible(false);
            viewDelegate.viewHolder.tl_2.setTabData(mTabEntities);
            viewDelegate.viewHolder.tl_2.setTextSelectColor(CommonUtils.getColor(R.color.mark_color));
            viewDelegate.viewHolder.tl_2.setTextUnselectColor(CommonUtils.getColor(R.color.color_font2));
            viewDelegate.viewHolder.tl_2.setIndicatorColor(CommonUtils.getColor(R.color.mark_color));

            // With three pages and an offscreen limit of 3, the ViewPager keeps every page alive
            // while switching tabs.
            viewDelegate.viewHolder.viewpager.setOffscreenPageLimit(3);
            innerPagerAdapter = new InnerPagerAdapter(getChildFragmentManager(), fragments, stringArray);
            viewDelegate.viewHolder.tl_2.setViewPager(innerPagerAdapter, viewDelegate.viewHolder.viewpager);
            // Applies any position stored by an earlier showFragment call, setting both the strip
            // and the pager so they agree.
            viewDelegate.viewHolder.tl_2.setCurrentTab(showPosition);
            viewDelegate.viewHolder.viewpager.setCurrentItem(showPosition);

            if (!TextUtils.isEmpty(showEx)) {
                marketFragment.setShowEx(showEx);
            }
        } else {
            innerPagerAdapter.setDatas(fragments);
        }
    }

    int showPosition = 0;

    public void showFragment(int position) {
        showPosition = position;
        // Before initTablelayout runs, fragments is null and innerPagerAdapter is null, so only
        // the position is stored. For example, showFragment(2) at that point is applied later and
        // opens the MarketFragment tab.
        if (!ListUtils.isEmpty(fragments) && innerPagerAdapter != null) {
            //切换到指定页面
            viewDelegate.viewHolder.tl_2.setCurrentTab(showPosition);
            viewDelegate.viewHolder.viewpager.setCurrentItem(showPosition);
        }
    }

    String showEx;

    public void setShowEx(String showEx) {
        this.showEx = showEx;
        // Uses the same deferral as showFragment: the value reaches marketFragment now only if the
        // pages already exist.
        if (!ListUtils.isEmpty(fragments) && innerPagerAdapter != null) {
            marketFragment.setShowEx(showEx);
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }

}
