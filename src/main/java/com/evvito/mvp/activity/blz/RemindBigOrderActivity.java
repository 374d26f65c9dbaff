/*
 * Lists large-order reminder entries, each with a threshold editor and an on/off switch, and shows
 * banner text from the server that opens a web page. bindEvenListener colours the toolbar,
 * requests content of type 10 and builds the adapter. Building the adapter also calls onRefresh,
 * which requests the list through refreshData. onServiceSuccess routes by request code: 291
 * refills the list, 292 writes the edited threshold into its row, and 313 fills the banner.
 * upDataPosition and setThreshold carry the clicked row and the new value from the click handlers
 * to these callbacks; thresholdPosition keeps the edited row for the 292 success.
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
import com.evvito.adapter.app2.RemindSetListBigOrderAdapter;
import com.evvito.entity.bean.blz.RamindTopToastBean;
import com.evvito.entity.bean.blz.RemindBigOrderBean;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.RemindDelegate;
import com.evvito.mvp.dialog.RemindEditDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:大额订单提醒
 */
public class RemindBigOrderActivity extends BasePullActivity<RemindDelegate, BaseActivityPullBinder> {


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
                .setTitle(CommonUtils.getString(R.string.str_remind_big_order_title))
        );

        viewDelegate.setToolColor(R.color.mark_color, false);
        // The banner text and its click listener are set only in the 313 case, so tapping the
        // banner does nothing until that response arrives.
        addRequest(binder.getContentByType(10, this));
        initList(new ArrayList<RemindBigOrderBean>());
    }


    RemindSetListBigOrderAdapter adapter;

    public void initList(List<RemindBigOrderBean> data) {
        if (adapter == null) {
            adapter = new RemindSetListBigOrderAdapter(this, data);
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    // It is stored before branching so the dialog callback and selectError refer
                    // to the same row. A later click on another row overwrites it.
                    upDataPosition = position;
                    if (view.getId() == R.id.tv_edit) {
                        RemindEditDialog remindEditDialog = new RemindEditDialog(RemindBigOrderActivity.this);
                        remindEditDialog.setDefaultClickLinsener(new DefaultClickLinsener() {
                            @Override
                            public void onClick(View view, int position, Object item) {
                                // Only dialog position 1 is acted on. Its item is a String parsed
                                // as a double, so a non-numeric string throws
                                // NumberFormatException here.
                                if (1 == position) {
                                    setThreshold = Double.parseDouble((String) item);
                                    thresholdPosition = upDataPosition;
                                    // The row's current status is sent unchanged with the new
                                    // threshold and coin. The threshold is kept in setThreshold so
                                    // the 292 success can copy it into the row.
                                    addRequest(((BaseActivityPullBinder) binder).update(setThreshold, adapter.getDatas().get(upDataPosition).getCoinFull(), adapter.getDatas().get(upDataPosition).getStatus(), RemindBigOrderActivity.this));
                                }
                            }
                        });
                        remindEditDialog.showBigOrder(adapter.getDatas().get(position));
                    } else if (view.getId() == R.id.switchButton) {
                        // The switch sends the row's current count and coin; the local row data is
                        // not changed here.
                        addRequest(((BaseActivityPullBinder) binder).closeOrOpenSub(adapter.getDatas().get(position).getCount(), adapter.getDatas().get(position).getCoinFull(), RemindBigOrderActivity.this));
                    }
                }
            });
            initRecycleViewPull(adapter, new LinearLayoutManager(this));
            viewDelegate.setIsPullDown(false);
            viewDelegate.setIsLoadMore(false);
            // The first fetch starts only after the RecyclerView exists, so the 291 response
            // always finds an adapter to fill.
            onRefresh();
        } else {
            getDataBack(adapter.getDatas(), data, adapter);
        }
    }


    /**
     * This holds the value from the edit dialog until the update succeeds. It is written into the
     * row only then, so a failed update leaves the row's count as it was.
     */
    double setThreshold;
    int thresholdPosition;
    int upDataPosition;
    RamindTopToastBean ramindTopToastBean;


    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291://列表
                List<RemindBigOrderBean> bigOrderBeans = GsonUtil.getInstance().toList(data, RemindBigOrderBean.class);
                initList(bigOrderBeans);
                break;
            case 292://更新阈值
                // The confirmed threshold is copied into the stored row, and only that item is
                // redrawn instead of the whole list being reloaded.
                adapter.getDatas().get(thresholdPosition).setCount(setThreshold);
                adapter.notifyItemChanged(thresholdPosition);
                break;
            case 313://内容
                ramindTopToastBean = GsonUtil.getInstance().toObj(data, RamindTopToastBean.class);
                // The text comes from getImgUrl and the tap target from getSkipUrl of the same
                // bean.
                viewDelegate.tv_toast.setText(ramindTopToastBean.getImgUrl());
                viewDelegate.tv_toast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivityActivity.startAct(viewDelegate.getActivity(), ramindTopToastBean.getSkipUrl());
                    }
                });
                break;
        }
    }

    @Override
    protected void onServiceError(String data, String info, int status, int requestCode) {
        super.onServiceError(data, info, status, requestCode);
        switch (requestCode) {
            // Failures of request 293 from onServiceError or from error are handed to
            // adapter.selectError with the last clicked row.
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
