/*
 * News page of tweets of one category ("大v推特", "交易所推特", "项目方推特"), given to
 * newInstance: the category's posts page by page (bigV), in a pull-to-refresh list drawn by
 * IFBigVAdapter.
 */
package com.evvito.mvp.fragment.blz;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.fivefivelike.mybaselibrary.base.BasePullFragment;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.evvito.adapter.app2.IFBigVAdapter;
import com.evvito.entity.bean.blz.IFBigVBean;
import com.evvito.mvp.databinder.BaseFragmentPullBinder;
import com.evvito.mvp.delegate.BaseFragentPullDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯-推特
 */
public class IFTwitterFragment extends BasePullFragment<BaseFragentPullDelegate, BaseFragmentPullBinder> {

    IFBigVAdapter adapter;
    /**
     * Read from the arguments in bindEvenListener and sent with every request, so one fragment
     * shows one category for its whole life.
     */
    String category;

    /**
     * The category is kept in the arguments bundle, which Android keeps when it re-creates the
     * fragment, so pages must be made here and not with the plain constructor.
     */
    public static IFTwitterFragment newInstance(String category) {
        IFTwitterFragment fragment = new IFTwitterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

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
        // getArguments() is null for a fragment not made by newInstance; a bundle without the key
        // gives a null category, which is passed on to bigV as it is.
        category = getArguments().getString("category");
        adapter = new IFBigVAdapter(getActivity(), new ArrayList<IFBigVBean>());
        initRecycleViewPull(adapter, new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first request waits for the page's first showing instead of starting in
        // bindEvenListener.
        onRefresh();
    }

    @Override
    protected void refreshData() {
        // Every request, the first and each later page, sends the same category; paging is left to
        // the binder built in getDataBinder.
        addRequest(binder.bigV(category, this));
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            // Only answers with code 291 are handled; any other request code is ignored.
            case 291:
                // The data string is parsed as a JSON array of IFBigVBean, and then given to
                // getDataBack together with the rows already shown.
                List<IFBigVBean> list = GsonUtil.getInstance().toList(data, IFBigVBean.class);
                getDataBack(adapter.getDatas(), list, adapter);
                break;
        }
    }
}
