/*
 * The short-line signal list (short-term price signals of all coins): asks for the signals with
 * findShortTermByCoinName and an empty coin name, shows them with ShortLineAdapter, newest first
 * as the server sends them, and reloads on a pull. Tapping a signal opens the capital flow of its
 * coin (ShotLineCapitalChangeActivity, keyed by the coin's symbol, with the signal's pair as the
 * only key "Exchange_SYM_UNIT", so the pair's own flow is a second tab). ShortLineBinder sends no
 * request of its own; the request is the pull binder's, made on the same delegate.
 */
package com.evvito.mvp.activity.blz;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BasePullActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.evvito.R;
import com.evvito.adapter.app2.ShortLineAdapter;
import com.evvito.entity.bean.blz.ShortLineBean;
import com.evvito.mvp.activity.ShotLineCapitalChangeActivity;
import com.evvito.mvp.databinder.BaseFragmentPullBinder;
import com.evvito.mvp.databinder.ShortLineBinder;
import com.evvito.mvp.delegate.ShortLineDelegate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 短线精灵
 */
public class ShortLineActivity extends BasePullActivity<ShortLineDelegate, ShortLineBinder> {

    ShortLineAdapter adapter;
    BaseFragmentPullBinder pullBinder;

    @Override
    protected Class<ShortLineDelegate> getDelegateClass() {
        return ShortLineDelegate.class;
    }

    @Override
    public ShortLineBinder getDataBinder(ShortLineDelegate viewDelegate) {
        return new ShortLineBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_short_line)));
        pullBinder = new BaseFragmentPullBinder(viewDelegate);
        adapter = new ShortLineAdapter(this, new ArrayList<ShortLineBean>());
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ShortLineBean bean = adapter.getDatas().get(position);
                ShotLineCapitalChangeActivity.startAct(ShortLineActivity.this, bean.getCoinName(), bean.getCoinName(),
                        bean.getExchange() + "_" + bean.getAllName().replace('/', '_'));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        initRecycleViewPull(adapter, new LinearLayoutManager(this));
        // One answer holds every signal; there is no next page.
        viewDelegate.setIsLoadMore(false);
        viewDelegate.getSwipeRefreshLayout().setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void refreshData() {
        addRequest(pullBinder.findShortTermByCoinName("", this));
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                List<ShortLineBean> list = GsonUtil.getInstance().toList(data, ShortLineBean.class);
                getDataBack(adapter.getDatas(), list, adapter);
                break;
        }
    }
}
