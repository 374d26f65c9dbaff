/*
 * Shows the coin list with a threshold alert per row, an edit action and an on/off switch, and
 * sends no banner request. bindEvenListener creates the adapter over an empty list and triggers a
 * refresh. refreshData asks listOutOfStockCoin for rows, which come back under code 291 and are
 * merged in initList. The clicked row index is kept in selectPosition for later responses: 292
 * writes the new threshold and convert value into the row kept in thresholdPosition when the edit
 * was sent, and a failed 293 calls
 * adapter.selectError for it.
 */
package com.evvito.mvp.activity.blz;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BasePullActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.R;
import com.evvito.adapter.app2.RemindSetListBigExplosionAdapter;
import com.evvito.entity.bean.blz.RemindBigExplosionBean;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.RemindDelegate;
import com.evvito.mvp.dialog.RemindEditDialog;

import java.util.ArrayList;
import java.util.List;

public class RemindBigExplosionOldActivity extends BasePullActivity<RemindDelegate, BaseActivityPullBinder> {
    RemindSetListBigExplosionAdapter adapter;
    /**
     * Remains -1 until a row is clicked; every response that touches a row indexes the adapter
     * list with it.
     */
    int selectPosition = -1;
    /**
     * Holds the parsed threshold between sending update_stock and its 292 success.
     */
    double setThreshold;
    int thresholdPosition;


    @Override
    protected Class<RemindDelegate> getDelegateClass() {
        return RemindDelegate.class;
    }

    @Override
    public BaseActivityPullBinder getDataBinder(RemindDelegate viewDelegate) {
        return new BaseActivityPullBinder(viewDelegate);
    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder()
                .setTitle(CommonUtils.getString(R.string.str_remind_big_explosion_title)));
        // The adapter exists before the first response, so the 291 result is merged through
        // getDataBack instead of building a new adapter.
        initList(new ArrayList());
        onRefresh();
        // Hides the delegate's inflate view on this screen.
        viewDelegate.inflate.setVisibility(View.GONE);
    }

    public void initList(List<RemindBigExplosionBean> data) {
        // Only the first call sets up click handling and disables pull-down and load-more; any
        // later list goes to getDataBack.
        if (adapter == null) {
            adapter = new RemindSetListBigExplosionAdapter(this, data);
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, final int position, Object item) {
                    selectPosition = position;
                    if (view.getId() == R.id.tv_edit) {
                        RemindEditDialog remindEditDialog = new RemindEditDialog(RemindBigExplosionOldActivity.this);
                        remindEditDialog.setDefaultClickLinsener(new DefaultClickLinsener() {
                            @Override
                            public void onClick(View view, int position, Object item) {
                                // Only dialog result 1 sends an update. Its item is the threshold
                                // text, so "10" is parsed to 10.0 and sent with the row's coin and
                                // status.
                                if (position == 1) {
                                    String threshold = (String) item;
                                    setThreshold = Double.parseDouble(threshold);
                                    thresholdPosition = selectPosition;
                                    // The row is read through selectPosition because this
                                    // callback's own position parameter is the dialog result, not
                                    // the row index.
                                    addRequest(binder.update_stock
                                            (setThreshold, adapter.getDatas().get(selectPosition).getCoinFull(),
                                                    adapter.getDatas().get(selectPosition).getStatus(),
                                                    RemindBigExplosionOldActivity.this));
                                }
                            }
                        });
                        remindEditDialog.showBigExplosion(adapter.getDatas().get(selectPosition));
                    } else if (view.getId() == R.id.switchButton) {
                        // Sends the row's count and coin to toggle its subscription; a failure
                        // under code 293 is routed to selectError.
                        addRequest(binder.closeOrOpenSub_stock(adapter.getDatas().get(position).getCount(), adapter.getDatas().get(position).getCoinFull(), RemindBigExplosionOldActivity.this));
                    }
                }
            });
            initRecycleViewPull(adapter, new LinearLayoutManager(this));
            viewDelegate.setIsPullDown(false);
            viewDelegate.setIsLoadMore(false);
        } else {
            getDataBack(adapter.getDatas(), data, adapter);
        }
    }


    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291: {
                List<RemindBigExplosionBean> list = GsonUtil.getInstance().toList(data, RemindBigExplosionBean.class);
                initList(list);

            }
            break;
            case 292: {
                RemindBigExplosionBean remindBigExplosionBean = GsonUtil.getInstance().toObj(data, RemindBigExplosionBean.class);
                // The row is updated locally from setThreshold and from the reply's convert value,
                // then only that item is redrawn.
                adapter.getDatas().get(thresholdPosition).setCount(setThreshold);
                adapter.getDatas().get(thresholdPosition).setConvert(remindBigExplosionBean.getConvert());
                adapter.notifyItemChanged(thresholdPosition);

            }
            break;
        }
    }

    @Override
    protected void onServiceError(String data, String info, int status, int requestCode) {
        super.onServiceError(data, info, status, requestCode);
        switch (requestCode) {
            case 293:
                selectError();
                break;
        }
    }

    private void selectError() {
        adapter.selectError(selectPosition);
    }

    @Override
    public void error(int requestCode, Throwable exThrowable) {
        // Besides resetting the row for 293, as onServiceError does, this path shows a toast
        // joining str_setting and str_failure.
        super.error(requestCode, exThrowable);
        switch (requestCode) {
            case 293:
                selectError();
                ToastUtil.show(CommonUtils.getString(R.string.str_setting) + CommonUtils.getString(R.string.str_failure));
                break;
        }
    }

    @Override
    protected void refreshData() {
        // Loads the rows using the delegate's current searchStr.
        addRequest(binder.listOutOfStockCoin(viewDelegate.searchStr, this));
    }
}
