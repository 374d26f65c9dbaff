/*
 * The older KDJ alert list, the KDJ twin of BOLLRemindOldActivity: no banner, one collapsible row
 * per coin (KdjRemindOldAdapter). bindEvenListener creates the adapter from an empty list, which
 * starts the first refresh; refreshData requests the list (listSubKdj) and a 291 reply is merged
 * into the adapter. Ticking a time frame toggles it in the row and then sends the row's coin, full
 * coin name and kdjTimes (subKDJ_closeOrOpen).
 */
package com.evvito.mvp.activity.blz;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BasePullActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.R;
import com.evvito.adapter.app2.KdjRemindOldAdapter;
import com.evvito.entity.bean.blz.KdjRemindBean;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.BaseActivityPullDelegate;
import com.evvito.utils.NotificationsUtils;
import com.evvito.utils.UserSet;

import java.util.ArrayList;
import java.util.List;

/**
 * KDJ提醒界面
 */
public class KDjRemindOldActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {

    KdjRemindOldAdapter adapter;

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
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_kdj_remind)));
        initList(new ArrayList<KdjRemindBean>());
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            NotificationsUtils.toNotificationEnabledSetting(this);
        } else if (!UserSet.getinstance().isToastPushSetting()) {
            NotificationsUtils.toNotificationSetting(this);
        }
    }

    private void initList(List<KdjRemindBean> data) {
        if (adapter == null) {
            adapter = new KdjRemindOldAdapter(this, data);
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object pParm) {
                    adapter.selectTime((String) pParm, position);
                    addRequest(binder.subKDJ_closeOrOpen(adapter.getDatas().get(position).getCoin(), adapter.getDatas().get(position).getCoinFull(), adapter.getDatas().get(position).getKdjTimes(), KDjRemindOldActivity.this));
                }
            });
            initRecycleViewPull(adapter, new LinearLayoutManager(this));
            onRefresh();
        } else {
            getDataBack(adapter.getDatas(), data, adapter);
        }
    }

    @Override
    protected void onServiceSuccess(String json, String mess, int state, int requestCode) {
        switch (requestCode) {
            case 291:
                List<KdjRemindBean> list = GsonUtil.getInstance().toList(json, KdjRemindBean.class);
                initList(list);
                break;
        }
    }

    @Override
    protected void refreshData() {
        addRequest(binder.listSubKdj(this));
    }
}
