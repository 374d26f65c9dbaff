/*
 * Shows a pull-to-refresh list of coins, each flagged open or not, and lets a tap switch that flag
 * on the server. bindEvenListener sets the toolbar and builds the adapter around an empty list,
 * which starts the first refresh. refreshData sends the list request, and the list parsed under
 * code 291 goes back through initList into the adapter. A tap sends an add or a delete request,
 * chosen by the row's current flag, and stores the row in selectPosition, which the code 292
 * branch uses to flip that flag locally.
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
import com.evvito.mvp.delegate.BaseActivityPullDelegate;

import java.util.ArrayList;
import java.util.List;

public class DelectQuickCoinActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {
    @Override
    protected Class<BaseActivityPullDelegate> getDelegateClass() {
        return BaseActivityPullDelegate.class;
    }

    @Override
    public BaseActivityPullBinder getDataBinder(BaseActivityPullDelegate viewDelegate) {
        return new BaseActivityPullBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_delect_coin)));
        // The empty list only gives the adapter something to start with; real rows come later from
        // the onRefresh call inside initList.
        initList(new ArrayList<IntelligentRemindCoinBean>());
    }

    QuickSetupCoinAdapter quickSetupCoinAdapter;
    /**
     * Index of the last tapped row. It is read when a code 292 success arrives, so it points at
     * whichever row was tapped most recently.
     */
    int selectPosition = 0;
    /** True while a toggle request is waiting for its answer, however that answer ends. */
    private boolean toggling = false;

    /**
     * The first call creates and wires the adapter and starts a refresh. Every later call passes
     * the new rows to getDataBack, together with the adapter's current list.
     */
    private void initList(List<IntelligentRemindCoinBean> data) {
        if (quickSetupCoinAdapter == null) {
            quickSetupCoinAdapter = new QuickSetupCoinAdapter(this, data);
            quickSetupCoinAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object s) {
                    if (toggling) {
                        return;
                    }
                    // A closed row is added using both its full name and its short coin code. An
                    // open row is deleted using the full name only.
                    if (!quickSetupCoinAdapter.getDatas().get(position).isOpen()) {
                        addRequest(binder.addSmartCoin(quickSetupCoinAdapter.getDatas().get(position).getCoinFull(), quickSetupCoinAdapter.getDatas().get(position).getCoin(), DelectQuickCoinActivity.this));
                    } else {
                        addRequest(binder.deleteSmartCoin(quickSetupCoinAdapter.getDatas().get(position).getCoinFull(), DelectQuickCoinActivity.this));
                    }
                    selectPosition = position;
                    toggling = true;
                }
            });
            initRecycleViewPull(quickSetupCoinAdapter, new LinearLayoutManager(this));
            // Load-more is off, so the list is only ever reloaded as a whole by a refresh.
            viewDelegate.setIsLoadMore(false);
            onRefresh();
        } else {
            getDataBack(quickSetupCoinAdapter.getDatas(), data, quickSetupCoinAdapter);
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
                // The response body is not read here: the stored flag is inverted and only that
                // row is redrawn. For example, if row 3 was open, the tap sent a delete, and
                // success marks row 3 closed.
                quickSetupCoinAdapter.getDatas().get(selectPosition).setOpen(!quickSetupCoinAdapter.getDatas().get(selectPosition).isOpen());
                quickSetupCoinAdapter.notifyItemChanged(selectPosition);
                break;
        }
    }

    @Override
    public void onStopNet(int requestCode, BaseDataBind.StopNetMode type) {
        super.onStopNet(requestCode, type);
        if (requestCode == 292) {
            toggling = false;
        }
    }

    @Override
    protected void refreshData() {
        addRequest(binder.getSmartCoinListByUserId(this));
    }
}
