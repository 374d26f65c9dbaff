/*
 * News page "Newsflash", drawn by IFNewsLetterAdapter. No newsflash request exists among the
 * app's endpoints, so the page has no source to load from: it shows its list empty, with the
 * no-data view, and pulling it has nothing to fetch.
 */
package com.evvito.mvp.fragment.blz;

import android.support.v7.widget.LinearLayoutManager;

import com.fivefivelike.mybaselibrary.base.BasePullFragment;
import com.evvito.adapter.app2.IFNewsLetterAdapter;
import com.evvito.mvp.databinder.BaseFragmentPullBinder;
import com.evvito.mvp.delegate.BaseFragentPullDelegate;

import java.util.ArrayList;

/**
 * 资讯-快讯
 */
public class IFNewsletterFragment extends BasePullFragment<BaseFragentPullDelegate, BaseFragmentPullBinder> {

    IFNewsLetterAdapter adapter;

    @Override
    protected Class<BaseFragentPullDelegate> getDelegateClass() {
        return BaseFragentPullDelegate.class;
    }

    @Override
    public BaseFragmentPullBinder getDataBinder(BaseFragentPullDelegate viewDelegate) {
        return new BaseFragmentPullBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        adapter = new IFNewsLetterAdapter(getActivity(), new ArrayList<String>());
        initRecycleViewPull(adapter, new LinearLayoutManager(getActivity()));
        viewDelegate.setIsPullDown(false);
        viewDelegate.setIsLoadMore(false);
        refreshData();
    }

    @Override
    protected void refreshData() {
        getDataBack(adapter.getDatas(), new ArrayList<String>(), adapter);
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
    }
}
