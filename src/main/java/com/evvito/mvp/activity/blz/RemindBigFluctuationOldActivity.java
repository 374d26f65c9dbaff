/*
 * Shows a list of big-fluctuation reminder entries and lets each row turn its subscription on or
 * off through a server request. bindEvenListener sets the title, builds the adapter from an empty
 * list and then calls onRefresh, which leads to refreshData requesting the list with the
 * delegate's search text. A success for request 291 parses the JSON array and passes it back into
 * initList, which now takes the update branch. A row click stores its position in selectPosition,
 * so a failed request 292 can hand that row to adapter.selectError.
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
import com.evvito.adapter.app2.RemindSetListBigFluctuationOldAdapter;
import com.evvito.entity.bean.blz.RemindBigFluctuationBEan;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.RemindOldDelegate;

import java.util.ArrayList;
import java.util.List;

public class RemindBigFluctuationOldActivity extends BasePullActivity<RemindOldDelegate, BaseActivityPullBinder> {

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
                .setTitle(CommonUtils.getString(R.string.str_remind_big_fluctuation_title))
        );
        // The empty list only creates the adapter and RecyclerView; the real rows arrive later
        // through the 291 response.
        initList(new ArrayList<RemindBigFluctuationBEan>());
        onRefresh();
    }


    RemindSetListBigFluctuationOldAdapter adapter;

    /**
     * On the first call this builds the adapter, its click listener and the RecyclerView. Every
     * later call passes the new rows to getDataBack, so the view and listener are attached only
     * once.
     */
    public void initList(List<RemindBigFluctuationBEan> data) {
        if (adapter == null) {
            adapter = new RemindSetListBigFluctuationOldAdapter(this, data);
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    // The position is remembered because the response callbacks receive only a
                    // request code, not the clicked row.
                    selectPosition = position;
                    // The row's getCoinFull value is joined to an empty string, so it is always
                    // sent as a String.
                    addRequest(((BaseActivityPullBinder) binder).closeOrOpen_subPriceWave("" + adapter.getDatas().get(position).getCoinFull(), RemindBigFluctuationOldActivity.this));
                }
            });
            initRecycleViewPull(adapter, new LinearLayoutManager(this));
            viewDelegate.setIsPullDown(false);
            viewDelegate.setIsLoadMore(false);
        } else {
            getDataBack(adapter.getDatas(), data, adapter);
        }
    }

    /**
     * It stays -1 until a row is clicked, and selectError passes it on unchanged, so an error
     * before any click hands -1 to the adapter.
     */
    int selectPosition = -1;

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291://列表
                List<RemindBigFluctuationBEan> bigFluctuationBEans = GsonUtil.getInstance().toList(data, RemindBigFluctuationBEan.class);
                initList(bigFluctuationBEans);
                break;
        }
    }

    @Override
    protected void onServiceError(String data, String info, int status, int requestCode) {
        super.onServiceError(data, info, status, requestCode);
        switch (requestCode) {
            // A server rejection here and a thrown failure in error both end in selectError for
            // the last clicked row. Only error also shows a toast.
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
        super.error(requestCode, exThrowable);
        switch (requestCode) {
            case 292:
                selectError();
                // The toast text is the setting string followed directly by the failure string,
                // with no separator.
                ToastUtil.show(CommonUtils.getString(R.string.str_setting) + CommonUtils.getString(R.string.str_failure));
                break;
        }
    }

    @Override
    protected void refreshData() {
        // searchStr is read at call time, so every refresh uses the delegate's current search
        // text.
        addRequest(binder.listSubPriceWave(viewDelegate.searchStr, this));
    }
}
