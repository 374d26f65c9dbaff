/*
 * Lists coins subscribed to price-wave alerts, where tapping a row toggles that coin's
 * subscription, and shows a banner above the list. bindEvenListener sends the banner request of
 * type 13, creates the adapter from an empty list and refreshes. refreshData fetches rows through
 * listSubPriceWave, and they arrive under code 291. The tapped row is stored in selectPosition so
 * that a failed request under code 292 can be passed back to adapter.selectError; a successful 292
 * has no handler here.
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
import com.evvito.adapter.app2.RemindSetListBigFluctuationAdapter;
import com.evvito.entity.bean.blz.RamindTopToastBean;
import com.evvito.entity.bean.blz.RemindBigFluctuationBEan;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.RemindDelegate;

import java.util.ArrayList;
import java.util.List;

public class RemindBigFluctuationActivity extends BasePullActivity<RemindDelegate, BaseActivityPullBinder> {
    RemindSetListBigFluctuationAdapter adapter;
    /**
     * Stays -1 until a row is tapped; selectError indexes the adapter with it.
     */
    int selectPosition = -1;

    /**
     * Banner data from the 313 response, read when the banner is tapped.
     */
    RamindTopToastBean ramindTopToastBean;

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
                .setTitle(CommonUtils.getString(R.string.str_remind_big_fluctuation_title)));
        viewDelegate.setToolColor(R.color.mark_color, false);
        addRequest(binder.getContentByType(13, this));
        // Since the adapter is created here, the 291 list always goes through getDataBack.
        initList(new ArrayList());
        onRefresh();
        viewDelegate.tv_content.setVisibility(View.GONE);
    }

    public void initList(List<RemindBigFluctuationBEan> data) {
        // Click handling is set up once, and pull-down and load-more are turned off; later data is
        // merged with getDataBack.
        if (adapter == null) {
            adapter = new RemindSetListBigFluctuationAdapter(this, data);
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, final int position, Object item) {
                    selectPosition = position;
                    // Any click on the row sends the toggle; the coin value is turned into a
                    // String by appending "".
                    addRequest(binder.closeOrOpen_subPriceWave(adapter.getDatas().get(position).getCoinFull() + "", RemindBigFluctuationActivity.this));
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
                List<RemindBigFluctuationBEan> list = GsonUtil.getInstance().toList(data, RemindBigFluctuationBEan.class);
                initList(list);

            }
            break;
            case 313:
                ramindTopToastBean = GsonUtil.getInstance().toObj(data, RamindTopToastBean.class);
                // The banner text comes from getImgUrl, and a tap opens getSkipUrl in
                // WebActivityActivity.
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
            // A 292 failure reported by the server is passed to selectError for the last tapped
            // row.
            case 292:
                selectError();
                break;
        }
    }

    private void selectError() {
        adapter.selectError(selectPosition);
    }

    @Override
    public void error(int requestCode, Throwable exThrowable) {
        // Applies the same reset as onServiceError for 292, and also shows a toast made of
        // str_setting followed by str_failure.
        super.error(requestCode, exThrowable);
        switch (requestCode) {
            case 292:
                selectError();
                ToastUtil.show(CommonUtils.getString(R.string.str_setting) + CommonUtils.getString(R.string.str_failure));
                break;
        }
    }

    @Override
    protected void refreshData() {
        // Rows come from listSubPriceWave, called with the delegate's searchStr.
        addRequest(binder.listSubPriceWave(viewDelegate.searchStr, this));
    }
}
