/*
 * Loads the user's alert settings on bind and shows them in a list that does not scroll by itself;
 * clicking a row sends that row's coinFull, coin and status to closeOrOpenAndModifyFreq. The
 * clicked position is kept in selectPosition, so a failure reported with request code 292, through
 * onServiceError or error, is undone on that row by the adapter's selectError, and the error path
 * also shows a toast. A response with code 291 is parsed and builds a new adapter each time.
 */
package com.evvito.mvp.fragment.blz;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.R;
import com.evvito.adapter.app2.KlineRemindSettingAdapter;
import com.evvito.entity.bean.blz.KlineRemindSettingBean;
import com.evvito.mvp.databinder.KlineRemindSettingBinder;
import com.evvito.mvp.delegate.KlineRemindSettingDelegate;

import java.util.List;

/**
 * K线预警设置
 */
public class KlineRemindSettingFragment extends BaseDataBindFragment<KlineRemindSettingDelegate, KlineRemindSettingBinder> {


    /**
     * Replaced by a new adapter on every code 291 response; the click and error handlers use the
     * current one.
     */
    KlineRemindSettingAdapter klineRemindSettingAdapter;

    @Override
    protected Class<KlineRemindSettingDelegate> getDelegateClass() {
        return KlineRemindSettingDelegate.class;
    }

    @Override
    public KlineRemindSettingBinder getDataBinder(KlineRemindSettingDelegate viewDelegate) {
        return new KlineRemindSettingBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The settings list is requested only once, when the fragment binds its events.
        addRequest(binder.listSubHighLowPoint(this));
    }


    private void initList(List<KlineRemindSettingBean> list) {
        klineRemindSettingAdapter = new KlineRemindSettingAdapter(getActivity(), list);
        klineRemindSettingAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
            @Override
            public void onClick(View view, int position, Object data) {
                // Stored before the request is sent so the error handlers know which row to
                // restore; a later click replaces it, so only the latest row is tracked.
                selectPosition = position;
                addRequest(binder.closeOrOpenAndModifyFreq(
                        klineRemindSettingAdapter.getDatas().get(position).getCoinFull(),
                        klineRemindSettingAdapter.getDatas().get(position).getCoin(),
                        klineRemindSettingAdapter.getDatas().get(position).getStatus(),
                        KlineRemindSettingFragment.this
                ));
            }
        });
        // The RecyclerView never scrolls vertically on its own.
        viewDelegate.viewHolder.recycler_view.setLayoutManager(
                new LinearLayoutManager(getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                }
        );
        viewDelegate.viewHolder.recycler_view.setAdapter(klineRemindSettingAdapter);

    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

       switch (requestCode) {
           case 291:
               // The settings are read from the "list" field of the response.
               List<KlineRemindSettingBean>list=GsonUtil.getInstance().toList(data,"list", KlineRemindSettingBean.class);
               initList(list);
               break;
           default:
               break;
       }

    }

    @Override
    protected void onServiceError(String data, String info, int status, int requestCode) {
        super.onServiceError(data, info, status, requestCode);
        switch (requestCode) {
            case 292:
                selectError();
                break;
            default:
                break;
        }
    }

    /**
     * Stays -1 until the first row click, so selectError gets -1 if a 292 failure comes before any
     * click.
     */
    int selectPosition = -1;

    private void selectError() {
        klineRemindSettingAdapter.selectError(selectPosition);
    }

    @Override
    public void error(int requestCode, Throwable exThrowable) {
        super.error(requestCode, exThrowable);
        // This path also shows a toast built from the setting and failure strings; onServiceError
        // restores the row without a toast.
        switch (requestCode) {
            case 292:
                selectError();
                ToastUtil.show(CommonUtils.getString(R.string.str_setting) + CommonUtils.getString(R.string.str_failure));
                break;
            default:
                break;
        }
    }
}
