/*
 * Lists coins that each have an alert threshold and a subscription switch, lets the user edit a
 * row's threshold or toggle the row, and shows a tappable banner above the list. On start the
 * adapter is built from an empty list, a banner request of type 16 is sent, and a refresh loads
 * the rows through refreshData. Row clicks record selectPosition, and later responses are matched
 * by request code: 291 fills the list, 292 writes the edited threshold back into the row kept in
 * thresholdPosition when the edit was sent, 313
 * fills the banner, and a failed 293 passes the row to adapter.selectError.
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
import com.evvito.entity.bean.blz.RamindTopToastBean;
import com.evvito.entity.bean.blz.RemindBigExplosionBean;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.RemindDelegate;
import com.evvito.mvp.dialog.RemindEditDialog;

import java.util.ArrayList;
import java.util.List;

public class RemindBigExplosionActivity extends BasePullActivity<RemindDelegate, BaseActivityPullBinder> {
    RemindSetListBigExplosionAdapter adapter;
    /**
     * Stays -1 until the first row click; the 292 and 293 handlers index the adapter data with it,
     * so they rely on a click having set it.
     */
    int selectPosition = -1;
    /**
     * The threshold as sent to the server, kept so the 292 success can copy it into the row
     * without parsing the dialog text again.
     */
    double setThreshold;
    int thresholdPosition;

    /**
     * Set by the 313 response; the banner's click listener reads this field at the moment of the
     * tap.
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
                .setTitle(CommonUtils.getString(R.string.str_remind_big_explosion_title)));
        viewDelegate.setToolColor(R.color.mark_color, false);
        // Because the adapter is created here with an empty list, every later initList call,
        // including the 291 response, takes the getDataBack branch.
        initList(new ArrayList());
        addRequest(binder.getContentByType(16, this));
        onRefresh();
        viewDelegate.lin_search.setVisibility(View.GONE);

    }

    public void initList(List<RemindBigExplosionBean> data) {
        // The first call builds the adapter, its click handling and the pull view, with pull-down
        // and load-more both turned off. Later calls pass the new rows to getDataBack against the
        // adapter's current list.
        if (adapter == null) {
            adapter = new RemindSetListBigExplosionAdapter(this, data);
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, final int position, Object item) {
                    // Stored before either branch so that the dialog callback, which has its own
                    // position parameter, and the response handlers can find the clicked row.
                    selectPosition = position;
                    if (view.getId() == R.id.tv_edit) {
                        RemindEditDialog remindEditDialog = new RemindEditDialog(RemindBigExplosionActivity.this);
                        remindEditDialog.setDefaultClickLinsener(new DefaultClickLinsener() {
                            @Override
                            public void onClick(View view, int position, Object item) {
                                // Dialog result 1 carries the entered threshold as text, so "2.5"
                                // becomes 2.5 here; other results send nothing.
                                if (position == 1) {
                                    String threshold = (String) item;
                                    setThreshold = Double.parseDouble(threshold);
                                    thresholdPosition = selectPosition;
                                    addRequest(binder.update_stock
                                            (setThreshold, adapter.getDatas().get(selectPosition).getCoinFull(),
                                                    adapter.getDatas().get(selectPosition).getStatus(),
                                                    RemindBigExplosionActivity.this));
                                }
                            }
                        });
                        remindEditDialog.showBigExplosion(adapter.getDatas().get(selectPosition));
                    } else if (view.getId() == R.id.switchButton) {
                        // The switch sends the row's current count and coin. If that request fails
                        // under code 293, the row is passed to adapter.selectError.
                        addRequest(binder.closeOrOpenSub_stock(adapter.getDatas().get(position).getCount(), adapter.getDatas().get(position).getCoinFull(), RemindBigExplosionActivity.this));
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
                // The count comes from the locally stored setThreshold and convert comes from the
                // server's reply; only this one row is redrawn.
                adapter.getDatas().get(thresholdPosition).setCount(setThreshold);
                adapter.getDatas().get(thresholdPosition).setConvert(remindBigExplosionBean.getConvert());
                adapter.notifyItemChanged(thresholdPosition);
            }
            break;
            case 313:
                ramindTopToastBean = GsonUtil.getInstance().toObj(data, RamindTopToastBean.class);
                // The banner's text is taken from getImgUrl, and a tap opens getSkipUrl in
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
        // Both this method and onServiceError handle code 293 by calling selectError; only this
        // path also shows a toast made of str_setting followed by str_failure.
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
        // Rows are requested with the delegate's searchStr, even though bindEvenListener hides the
        // search bar.
        addRequest(binder.listOutOfStockCoin(viewDelegate.searchStr, this));
    }
}
