/*
 * Shows the same BOLL reminder list as BOLLRemindActivity but with no banner and no content
 * request. bindEvenListener creates the adapter from an empty list and then checks notification
 * settings; refreshData requests the list, and a 291 reply is merged into the existing adapter
 * through initList. Tapping a row records the chosen time in the adapter and then sends that row's
 * coin, full coin name and times to the server.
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
import com.evvito.adapter.app2.BollRemindOldAdapter;
import com.evvito.entity.bean.blz.BollRemindBean;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.BaseActivityPullDelegate;
import com.evvito.utils.NotificationsUtils;
import com.evvito.utils.UserSet;

import java.util.ArrayList;
import java.util.List;

/**
 * BOLL提醒界面
 */

public class BOLLRemindOldActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {
    /**
     * Null until the first initList call; after that the same instance holds the list for the life
     * of the screen.
     */
    BollRemindOldAdapter adapter;

    /**
     * 设置返回当前delgate
     *
     * @return
     */
    @Override
    protected Class<BaseActivityPullDelegate> getDelegateClass() {
        return BaseActivityPullDelegate.class;
    }

    /**
     * 获取data bind
     *
     * @param viewDelegate
     * @return
     */
    @Override
    public BaseActivityPullBinder getDataBinder(BaseActivityPullDelegate viewDelegate) {
        return new BaseActivityPullBinder(viewDelegate);
    }

    /**
     * 绑定事件监听
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_boll_remind)));

        // Creating the adapter from an empty list also wires the pull list and starts the first
        // refresh.
        initList(new ArrayList<BollRemindBean>());

        // Only one prompt can run: the user-level push setting is checked only when notifications
        // are already enabled for the app.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            NotificationsUtils.toNotificationEnabledSetting(this);
        } else if (!UserSet.getinstance().isToastPushSetting()) {
            NotificationsUtils.toNotificationSetting(this);
        }
    }

    private void initList(List<BollRemindBean> listLinkedHashMap) {
        // The first call builds the adapter; later calls, such as from a 291 reply, pass the new
        // list to getDataBack together with the current data.
        if (adapter == null) {
            adapter = new BollRemindOldAdapter(this, listLinkedHashMap);
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object pParm) {
                    // pParm is cast to String, and selectTime runs before the request so its
                    // change to the row is in place when coin, coinFull and bollTimes are read.
                    adapter.selectTime((String) pParm, position);
                    addRequest(binder.subBoll_closeOrOpen(adapter.getDatas().get(position).getCoin(), adapter.getDatas().get(position).getCoinFull(), adapter.getDatas().get(position).getBollTimes(), BOLLRemindOldActivity.this));
                }
            });
            initRecycleViewPull(adapter, new LinearLayoutManager(this));
            onRefresh();
        } else {
            getDataBack(adapter.getDatas(), listLinkedHashMap, adapter);
        }
    }

    @Override
    protected void onServiceSuccess(String json, String mess, int state, int requestCode) {

        switch (requestCode) {
            case 291:
                // Parsed as a list of BollRemindBean; initList then takes the merge branch because
                // the adapter already exists.
                List<BollRemindBean> listLinkedHashMap = GsonUtil.getInstance().toList(json, BollRemindBean.class);
                initList(listLinkedHashMap);
                break;
        }
    }

    @Override
    protected void refreshData() {
        // Issues the reminder-list request each time the pull base asks for fresh data.
        addRequest(binder.listSubSubBoll(this));
    }
}
