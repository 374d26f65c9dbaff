/*
 * Shows a pull-to-refresh list of BOLL reminder entries with a tappable banner above it, and lets
 * the user change each entry's time selection. bindEvenListener builds the list from an empty data
 * set, which also inflates the banner, and then asks for banner content; refreshData asks for the
 * reminder list. Replies come back through onServiceSuccess keyed by request code: 291 fills the
 * list and 313 fills the banner. A tap on a row updates the adapter first and then sends that
 * row's coin, full coin name and times to the server.
 */
package com.evvito.mvp.activity.blz;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.base.BasePullActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.R;
import com.evvito.adapter.app2.BollRemindAdapter;
import com.evvito.entity.bean.blz.BollRemindBean;
import com.evvito.entity.bean.blz.RamindTopToastBean;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.BaseActivityPullDelegate;
import com.evvito.utils.NotificationsUtils;
import com.evvito.utils.UserSet;

import java.util.ArrayList;
import java.util.List;

/**
 * BOLL 提醒界面
 */

public class BOLLRemindActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {
    /**
     * Created once, on the first initList call; later lists are merged into it rather than
     * replacing it.
     */
    BollRemindAdapter adapter;
    /**
     * Assigned only in initTopView, so it is non-null only after the adapter has been created.
     */
    public TextView tv_toast;
    public View view;
    /**
     * Kept as a field because the banner click listener reads it at tap time, so the newest 313
     * reply decides which link opens.
     */
    RamindTopToastBean ramindTopToastBean;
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
         viewDelegate.setToolColor(R.color.mark_color, false);
        // Must run before the content request below: it creates the adapter and inflates the
        // banner, so tv_toast already exists when a 313 reply is handled.
        initList(new ArrayList<BollRemindBean>());
        addRequest(binder.getContentByType(12, BOLLRemindActivity.this));
        // Only one prompt can run: the user-level push setting is checked only when notifications
        // are already enabled for the app.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            NotificationsUtils.toNotificationEnabledSetting(this);
        } else if (!UserSet.getinstance().isToastPushSetting()) {
            NotificationsUtils.toNotificationSetting(this);
        }
    }

    /**
     * Called once, from the adapter-creating branch of initList.
     */
    private void initTopView() {
        View childView = getLayoutInflater().inflate(R.layout.layout_kdj_boll_top_view, null);

        tv_toast = childView.findViewById(R.id.tv_toast);
        view = childView.findViewById(R.id.view);
        view.setBackground(new RadiuBg(CommonUtils.getColor(R.color.color_Primary),10,10,0,0));
        // Index 0 places the banner before every other child of fl_pull.
        viewDelegate.viewHolder.fl_pull.addView(childView, 0);
    }

    private void initList(List<BollRemindBean> listLinkedHashMap) {
        // The first call, from bindEvenListener with an empty list, builds the adapter and view;
        // every later call, such as from a 291 reply, goes to getDataBack with the current data
        // and the new list.
        if (adapter == null) {
            adapter = new BollRemindAdapter(this, listLinkedHashMap);
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object pParm) {
                    // selectTime runs first, so any change it makes to the row is in place when
                    // coin, coinFull and bollTimes are read for the request.
                    adapter.selectTime((String) pParm, position);
                    addRequest(binder.subBoll_closeOrOpen(adapter.getDatas().get(position).getCoin(), adapter.getDatas().get(position).getCoinFull(), adapter.getDatas().get(position).getBollTimes(), BOLLRemindActivity.this));
                }
            });
            initTopView();
            initRecycleViewPull(adapter, new LinearLayoutManager(this));
            // Starts the first refresh once the list view is wired to the adapter.
            onRefresh();
        } else {
            getDataBack(adapter.getDatas(), listLinkedHashMap, adapter);
        }
    }

    @Override
    protected void onServiceSuccess(String json, String mess, int state, int requestCode) {

        switch (requestCode) {
            case 291:
                // Parsed as a list of BollRemindBean and handed to initList, which now takes the
                // merge branch because the adapter exists.
                List<BollRemindBean> listLinkedHashMap = GsonUtil.getInstance().toList(json, BollRemindBean.class);
                initList(listLinkedHashMap);
                break;
            case 313:
                ramindTopToastBean = GsonUtil.getInstance().toObj(json, RamindTopToastBean.class);
                // The banner text is taken from getImgUrl of the parsed bean.
                tv_toast.setText(ramindTopToastBean.getImgUrl());
               tv_toast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebActivityActivity.startAct(viewDelegate.getActivity(), ramindTopToastBean.getSkipUrl());
                    }
                });
                break;
        }
    }

    @Override
    protected void refreshData() {
        // Issues the reminder-list request each time the pull base asks for fresh data.
        addRequest(binder.listSubSubBoll(this));
    }
}
