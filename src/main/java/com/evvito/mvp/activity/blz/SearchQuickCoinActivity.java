/*
 * Lets the user find coins and add them to the smart-watch list (opened from the smart-watch
 * screen's add row). The search box of RemindOldDelegate stores the typed text in searchStr and
 * refreshes, and refreshData sends searchSmartCoin with it; the 291 reply (coins, each flagged
 * open when already watched) fills the list. Tapping a row's icon adds a coin that is not watched
 * (addSmartCoin) or removes one that is (deleteSmartCoin), as on DelectQuickCoinActivity; a 292
 * success flips the tapped row's flag. The smart-watch screen reloads its coins when it resumes.
 */
package com.evvito.mvp.activity.blz;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.base.BasePullActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.R;
import com.evvito.adapter.app2.QuickSetupCoinAdapter;
import com.evvito.entity.bean.blz.IntelligentRemindCoinBean;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.RemindOldDelegate;

import java.util.ArrayList;
import java.util.List;

public class SearchQuickCoinActivity extends BasePullActivity<RemindOldDelegate, BaseActivityPullBinder> {

    @Override
    protected Class<RemindOldDelegate> getDelegateClass() {
        return RemindOldDelegate.class;
    }

    @Override
    public BaseActivityPullBinder getDataBinder(RemindOldDelegate viewDelegate) {
        return new BaseActivityPullBinder<>(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_search_quick_coin)));
        initList(new ArrayList<IntelligentRemindCoinBean>());
    }

    QuickSetupCoinAdapter adapter;
    /**
     * Row of the last add or remove.
     */
    int selectPosition = 0;
    /**
     * Coins with an add or remove awaiting its 292 reply, in the order they were tapped.
     */
    private List<IntelligentRemindCoinBean> pendingCoins = new ArrayList<IntelligentRemindCoinBean>();

    private void initList(List<IntelligentRemindCoinBean> data) {
        if (adapter == null) {
            adapter = new QuickSetupCoinAdapter(this, data);
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    selectPosition = position;
                    pendingCoins.add(adapter.getDatas().get(position));
                    if (!adapter.getDatas().get(position).isOpen()) {
                        addRequest(binder.addSmartCoin(adapter.getDatas().get(position).getCoinFull(), adapter.getDatas().get(position).getCoin(), SearchQuickCoinActivity.this));
                    } else {
                        addRequest(binder.deleteSmartCoin(adapter.getDatas().get(position).getCoinFull(), SearchQuickCoinActivity.this));
                    }
                }
            });
            initRecycleViewPull(adapter, new LinearLayoutManager(this));
            viewDelegate.setIsLoadMore(false);
            onRefresh();
        } else {
            getDataBack(adapter.getDatas(), data, adapter);
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                List<IntelligentRemindCoinBean> list = GsonUtil.getInstance().toList(data, IntelligentRemindCoinBean.class);
                initList(list);
                break;
            case 292:
                if (!pendingCoins.isEmpty()) {
                    IntelligentRemindCoinBean coin = pendingCoins.remove(0);
                    coin.setOpen(!coin.isOpen());
                    int index = adapter.getDatas().indexOf(coin);
                    if (index >= 0) {
                        adapter.notifyItemChanged(index);
                    }
                }
                break;
        }
    }

    @Override
    public void onStopNet(int requestCode, BaseDataBind.StopNetMode type) {
        super.onStopNet(requestCode, type);
        // A refused or failed add or remove leaves the queue, so the next reply meets its own coin.
        if (requestCode == 292 && type != BaseDataBind.StopNetMode.SUCCESS && !pendingCoins.isEmpty()) {
            pendingCoins.remove(0);
        }
    }

    @Override
    protected void refreshData() {
        addRequest(binder.searchSmartCoin(viewDelegate.searchStr, this));
    }
}
