/*
 * News page "Articles": the articles of followed public accounts, page by page (article), in a
 * pull-to-refresh list drawn by IFPublicNumberAdapter.
 */
package com.evvito.mvp.fragment.blz;

import android.support.v7.widget.LinearLayoutManager;

import com.fivefivelike.mybaselibrary.base.BasePullFragment;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.evvito.adapter.app2.IFPublicNumberAdapter;
import com.evvito.entity.bean.blz.IFPublicNumberBean;
import com.evvito.mvp.databinder.BaseFragmentPullBinder;
import com.evvito.mvp.delegate.BaseFragentPullDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯-公众号
 */
public class IFPublicNumberFragment extends BasePullFragment<BaseFragentPullDelegate, BaseFragmentPullBinder> {

    /**
     * The adapter's data list is the list already shown; each answer passes it to getDataBack
     * together with the newly parsed articles.
     */
    IFPublicNumberAdapter adapter;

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
        // The list starts empty; rows appear only after an answer arrives.
        adapter = new IFPublicNumberAdapter(getActivity(), new ArrayList<IFPublicNumberBean>());
        initRecycleViewPull(adapter, new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load waits for the page's first showing and starts through onRefresh, not here
        // in setup.
        onRefresh();
    }

    @Override
    protected void refreshData() {
        // No page number is passed here; binder.article gets only this fragment as its callback,
        // and which page it asks for is left to the binder, which getDataBinder builds on this
        // viewDelegate.
        addRequest(binder.article(this));
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            // Only request code 291 is handled; answers that carry any other code are ignored.
            case 291:
                // The answer's data string is parsed as a JSON array of IFPublicNumberBean.
                List<IFPublicNumberBean> list = GsonUtil.getInstance().toList(data, IFPublicNumberBean.class);
                getDataBack(adapter.getDatas(), list, adapter);
                break;
        }
    }
}
