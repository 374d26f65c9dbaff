/*
 * Shows the user's large-transfer alert settings as a list, lets each row be switched on or off,
 * and opens a dialog to edit a row's threshold. bindEvenListener creates the adapter with an empty
 * list and then refreshes. refreshData requests the list filtered by searchStr, and the response
 * with code 291 replaces the adapter's data. Taps record selectPosition, and the switch and dialog
 * paths share the change field: it is null for a toggle and holds the edited bean for a threshold
 * update. That lets the 292 success and failure handlers tell which kind of request finished.
 */
package com.evvito.mvp.fragment.blz;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BasePullFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.R;
import com.evvito.adapter.app2.RemindSetListBigTransferAdapter;
import com.evvito.entity.bean.blz.RemindBigTransferBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.databinder.BaseFragmentPullBinder;
import com.evvito.mvp.delegate.BaseFragentPullDelegate;
import com.evvito.mvp.dialog.RemindSettingDialog;

import java.util.ArrayList;
import java.util.List;

public class RemindBigTransferFragment extends BasePullFragment<BaseFragentPullDelegate, BaseFragmentPullBinder> {

    RemindSetListBigTransferAdapter adapter;

    /**
     * Holds the row of the latest tap and starts at -1.
     */
    int selectPosition = -1;
    /**
     * Holds the row of the 292 request in flight, or -1 when none is pending. Every 292 response
     * acts on this index.
     */
    int requestPosition = -1;
    /**
     * Holds the edited bean until the server answers. Null means the pending 292 request came from
     * the switch, not the dialog.
     */
    RemindBigTransferBean change;
    RemindSettingDialog remindSettingDialog;

    String searchStr = "";

    /**
     * Passed into every settings dialog. It is overwritten by each 291 response that carries it,
     * and also by the dialog callback.
     */
    int openMarkCount = 0;

    /**
     * A new search term triggers a refresh at once, so the list is requested again with it.
     */
    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
        onRefresh();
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
        initList(new ArrayList<RemindBigTransferBean>());
        onRefresh();
    }


    /**
     * The first call builds the adapter and the list. Later calls pass the new data to getDataBack
     * instead of rebuilding.
     */
    public void initList(List<RemindBigTransferBean> data) {
        if (adapter == null) {
            adapter = new RemindSetListBigTransferAdapter(getActivity(), data);
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    selectPosition = position;
                    if (view.getId() == R.id.switchButton) {
                        if (requestPosition != -1) {
                            adapter.selectError(position);
                            return;
                        }
                        requestPosition = position;
                        // Cleared so the 292 handlers treat the reply as a toggle. On failure they
                        // call selectError for this row.
                        change = null;
                        addRequest(binder.closeOrOpen(adapter.getDatas().get(position)
                                , RemindBigTransferFragment.this));
                    } else {
                        // A new dialog is created on every tap. The field keeps only the latest
                        // one, which is the one the success handler dismisses.
                        remindSettingDialog = new RemindSettingDialog(getActivity());
                        if (UserLoginInfo.isVip()) {
                            remindSettingDialog.showVIPDialog(adapter.getDatas().get(position)
                                    , openMarkCount);
                        } else {
                            // ETH transfers get the VIP dialog for every user
                            if ("ETH".equals(adapter.getDatas().get(position).getCoinFull())) {
                                remindSettingDialog.showVIPDialog(adapter.getDatas().get(position)
                                        , openMarkCount);

                            } else {
                                remindSettingDialog.showDialog(adapter.getDatas().get(position)
                                        , openMarkCount);
                            }
                        }
                        remindSettingDialog.setDefaultClickLinsener(new DefaultClickLinsener() {
                            @Override
                            public void onClick(View view, int position, Object item) {
                                if (item instanceof RemindBigTransferBean && requestPosition == -1) {
                                    requestPosition = selectPosition;
                                    // The dialog reports the count in its position argument. That
                                    // value replaces openMarkCount before the threshold request is
                                    // sent.
                                    openMarkCount=position;
                                    change = (RemindBigTransferBean) item;
                                    addRequest(binder.updateThreshold(change, RemindBigTransferFragment.this));
                                }
                            }
                        });

                    }
                }
            });
            initRecycleViewPull(adapter, new LinearLayoutManager(getActivity()));
            // Both pull gestures are turned off, so the list changes only through refreshData
            // calls such as the one from setSearchStr.
            viewDelegate.setIsPullDown(false);
            viewDelegate.setIsLoadMore(false);
        } else {
            getDataBack(adapter.getDatas(), data, adapter);
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                List<RemindBigTransferBean> list = GsonUtil.getInstance().toList(data, "list", RemindBigTransferBean.class);
                // openMarkCount is optional in the reply, and an empty or missing value keeps the
                // previous one. A non-numeric value makes parseInt throw NumberFormatException.
                String openMarkCountStr = GsonUtil.getInstance().getValue(data, "openMarkCount");
                if (!TextUtils.isEmpty(openMarkCountStr)) {
                    openMarkCount = Integer.parseInt(openMarkCountStr);
                }
                initList(list);
                break;
            case 292:
                // Only a dialog edit swaps the row: the bean at requestPosition is replaced by
                // change, which is then cleared before the dialog closes. For a toggle, change is
                // null and the row is only redrawn.
                if (change != null) {
                    if (remindSettingDialog != null) {
                        adapter.getDatas().remove(requestPosition);
                        adapter.getDatas().add(requestPosition, change);
                        change = null;
                        remindSettingDialog.dismiss();
                    }
                }
                adapter.notifyItemChanged(requestPosition);
                requestPosition = -1;
                break;
        }
    }

    @Override
    protected void onServiceError(String data, String info, int status, int requestCode) {
        super.onServiceError(data, info, status, requestCode);
        switch (requestCode) {
            case 292:
                // Only a failed toggle is rolled back. After a failed dialog edit, change stays
                // set, the dialog stays open and the row is left alone.
                if (change==null){
                    selectError();
                }
                requestPosition = -1;
                break;

        }
    }

    private void selectError() {
        adapter.selectError(requestPosition);
    }

    @Override
    public void error(int requestCode, Throwable exThrowable) {
        super.error(requestCode, exThrowable);
        switch (requestCode) {
            case 292:
                // Follows the same rule as onServiceError, but this path also shows a toast built
                // by joining the setting and failure strings.
                if (change == null) {
                    selectError();
                    ToastUtil.show(CommonUtils.getString(R.string.str_setting) + CommonUtils.getString(R.string.str_failure));
                }
                requestPosition = -1;

                break;

        }
    }

    @Override
    protected void refreshData() {
        // Each refresh sends the current searchStr, so the list matches the last term set.
        addRequest(binder.listSettingBigAmount(searchStr, this));
    }
}
