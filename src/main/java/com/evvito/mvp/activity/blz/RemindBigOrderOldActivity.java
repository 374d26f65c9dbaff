/*
 * Shows large-order reminder entries with a threshold editor and an on/off switch per row, with no
 * banner and no toolbar colour change. bindEvenListener sets the title and builds the adapter from
 * an empty list. That first build calls onRefresh, whose refreshData asks for the list filtered by
 * the delegate's search text. Responses are routed by request code: 291 replaces the rows, 292
 * stores a confirmed threshold, and failures of 293 go to the adapter's selectError.
 * upDataPosition and setThreshold carry the row and the value from the click handlers to those
 * callbacks; thresholdPosition keeps the edited row for the 292 success.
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
import com.evvito.adapter.app2.RemindSetListBigOrderOldAdapter;
import com.evvito.entity.bean.blz.RemindBigOrderBean;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.RemindOldDelegate;
import com.evvito.mvp.dialog.RemindEditDialog;

import java.util.ArrayList;
import java.util.List;

public class RemindBigOrderOldActivity extends BasePullActivity<RemindOldDelegate, BaseActivityPullBinder> {
    /**
     * This is parsed from the edit dialog and kept until the 292 success copies it into the row.
     */
    double setThreshold;
    /**
     * Row index of the last click, shared by the dialog callback and selectError.
     */
    int upDataPosition;
    int thresholdPosition;

    @Override
    protected Class<RemindOldDelegate> getDelegateClass() {
        return RemindOldDelegate.class;
    }

    @Override
    public BaseActivityPullBinder getDataBinder(RemindOldDelegate viewDelegate) {
        return new BaseActivityPullBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder()
                .setTitle(CommonUtils.getString(R.string.str_remind_big_order_title))
        );
        initList(new ArrayList<RemindBigOrderBean>());
    }


    RemindSetListBigOrderOldAdapter adapter;

    /**
     * The first call creates the adapter, click listener and RecyclerView and starts the first
     * load. Every later call, such as from the 291 response, hands the rows to getDataBack against
     * the existing list.
     */
    public void initList(List<RemindBigOrderBean> data) {
        if (adapter == null) {
            adapter = new RemindSetListBigOrderOldAdapter(this, data);
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    upDataPosition = position;
                    // Edit opens a dialog prefilled from the clicked row, while the switch sends
                    // its request directly.
                    if (view.getId() == R.id.tv_edit) {
                        RemindEditDialog remindEditDialog = new RemindEditDialog(RemindBigOrderOldActivity.this);
                        remindEditDialog.setDefaultClickLinsener(new DefaultClickLinsener() {
                            @Override
                            public void onClick(View view, int position, Object item) {
                                // Only dialog position 1 triggers the update, and item must be a
                                // numeric String or parseDouble throws.
                                if (1 == position) {
                                    setThreshold = Double.parseDouble((String) item);
                                    thresholdPosition = upDataPosition;
                                    addRequest(((BaseActivityPullBinder) binder).update(setThreshold, adapter.getDatas().get(upDataPosition).getCoinFull(), adapter.getDatas().get(upDataPosition).getStatus(), RemindBigOrderOldActivity.this));
                                }
                            }
                        });
                        remindEditDialog.showBigOrder(adapter.getDatas().get(position));
                    } else if (view.getId() == R.id.switchButton) {
                        // The row's current count and coin are sent without touching the local row
                        // data.
                        addRequest(((BaseActivityPullBinder) binder).closeOrOpenSub(adapter.getDatas().get(position).getCount(), adapter.getDatas().get(position).getCoinFull(), RemindBigOrderOldActivity.this));
                    }
                }
            });
            initRecycleViewPull(adapter, new LinearLayoutManager(this));
            viewDelegate.setIsPullDown(false);
            viewDelegate.setIsLoadMore(false);
            onRefresh();
        } else {
            getDataBack(adapter.getDatas(), data, adapter);
        }
    }



    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291://列表
                List<RemindBigOrderBean> bigOrderBeans = GsonUtil.getInstance().toList(data, RemindBigOrderBean.class);
                initList(bigOrderBeans);
                break;
            case 292://更新阈值
                // The row changes only after the server accepts the update, and then only that
                // item is redrawn with notifyItemChanged.
                adapter.getDatas().get(thresholdPosition).setCount(setThreshold);
                adapter.notifyItemChanged(thresholdPosition);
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
        adapter.selectError(upDataPosition);
    }

    @Override
    public void error(int requestCode, Throwable exThrowable) {
        super.error(requestCode, exThrowable);
        switch (requestCode) {
            // Besides reporting the failure on the row, this shows a toast made of the setting and
            // failure strings joined directly.
            case 293:
                selectError();
                ToastUtil.show(CommonUtils.getString(R.string.str_setting) + CommonUtils.getString(R.string.str_failure));
                break;
        }
    }

    @Override
    protected void refreshData() {
        addRequest(binder.listBigOrderCoin(viewDelegate.searchStr, this));
    }
}
