/*
 * Hosts the information section as a tab strip over a ViewPager of five child pages: a newsletter
 * page, a public-account page and three Twitter feed pages that differ only by the label passed to
 * newInstance. The toolbar and pages are set up once in bindEvenListener. onRefresh, called from
 * outside, forwards a refresh to whichever tab is currently selected. No requests are made here,
 * so the success callback is empty.
 */
package com.evvito.mvp.fragment.blz;

import android.support.v4.app.Fragment;

import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.base.BasePullFragment;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.evvito.R;
import com.evvito.mvp.databinder.InformationBinder;
import com.evvito.mvp.delegate.InformationDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InformationFragment extends BaseDataBindFragment<InformationDelegate, InformationBinder> {

    @Override
    protected Class<InformationDelegate> getDelegateClass() {
        return InformationDelegate.class;
    }

    @Override
    public InformationBinder getDataBinder(InformationDelegate viewDelegate) {
        return new InformationBinder(viewDelegate);
    }

    ArrayList<Fragment> fragments;
    List<String> mTitles;

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_information)).setShowBack(false));

        fragments = new ArrayList<>();
        // Titles come from a resource array and pair with the fragments by index, so the array
        // must list five entries in this order.
        mTitles = Arrays.asList(CommonUtils.getStringArray(R.array.sa_select_information));
        fragments.add(new IFNewsletterFragment());
        fragments.add(new IFPublicNumberFragment());
        fragments.add(IFTwitterFragment.newInstance("大v推特"));
        fragments.add(IFTwitterFragment.newInstance("交易所推特"));
        fragments.add(IFTwitterFragment.newInstance("项目方推特"));

        // Passing this fragment lets the tab strip host the pages as child fragments.
        viewDelegate.viewHolder.tl_2.setViewPager(viewDelegate.viewHolder.vp_sliding, mTitles.toArray(new String[mTitles.size()]), this, fragments);


    }


    /**
     * 接收刷新通知
     */
    public void onRefresh() {
        // The current tab index selects the page. Only pages that are BasePullFragment instances
        // are refreshed, and each one also shows its loading indicator; other pages, or an empty
        // list, leave nothing to do.
        if (!ListUtils.isEmpty(fragments)) {
            if (fragments.get(viewDelegate.viewHolder.tl_2.getCurrentTab()) instanceof BasePullFragment) {
                ((BasePullFragment) fragments.get(viewDelegate.viewHolder.tl_2.getCurrentTab())).onRefresh();
                ((BasePullFragment) fragments.get(viewDelegate.viewHolder.tl_2.getCurrentTab())).showRefreshLoading(true);
            }
        }

    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }
}
