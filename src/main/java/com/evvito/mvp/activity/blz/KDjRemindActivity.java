/*
 * Shows a pull-to-refresh list of KDJ alert entries (one per coin, four time-frame chips each)
 * under a tappable banner, the KDJ twin of BOLLRemindActivity. bindEvenListener builds the list
 * from an empty data set, which also inflates the banner and starts the first refresh, then asks
 * for the banner text; refreshData asks for the list (listSubKdj). Replies come back keyed by
 * request code: 291 fills the list and 313 fills the banner. A chip tap toggles that time frame in
 * the row first and then sends the row's coin, full coin name and kdjTimes (subKDJ_closeOrOpen).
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
import com.evvito.adapter.app2.KdjRemindAdapter;
import com.evvito.entity.bean.blz.KdjRemindBean;
import com.evvito.entity.bean.blz.RamindTopToastBean;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.BaseActivityPullDelegate;
import com.evvito.utils.NotificationsUtils;
import com.evvito.utils.UserSet;

import java.util.ArrayList;
import java.util.List;

/**
 * KDJ 提醒界面
 */
public class KDjRemindActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {

    KdjRemindAdapter adapter;
    public TextView tv_toast;
    public View view;
    RamindTopToastBean ramindTopToastBean;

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
        viewDelegate.setToolColor(R.color.mark_color, false);
        // Builds the adapter and the banner, so tv_toast exists before the 313 reply arrives.
        initList(new ArrayList<KdjRemindBean>());
        // Banner text of the KDJ screen (the BOLL screen asks for type 12).
        addRequest(binder.getContentByType(11, KDjRemindActivity.this));
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            NotificationsUtils.toNotificationEnabledSetting(this);
        } else if (!UserSet.getinstance().isToastPushSetting()) {
            NotificationsUtils.toNotificationSetting(this);
        }
    }

    private void initTopView() {
        View childView = getLayoutInflater().inflate(R.layout.layout_kdj_boll_top_view, null);
        tv_toast = childView.findViewById(R.id.tv_toast);
        view = childView.findViewById(R.id.view);
        view.setBackground(new RadiuBg(CommonUtils.getColor(R.color.color_Primary), 10, 10, 0, 0));
        viewDelegate.viewHolder.fl_pull.addView(childView, 0);
    }

    private void initList(List<KdjRemindBean> data) {
        if (adapter == null) {
            adapter = new KdjRemindAdapter(this, data);
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object pParm) {
                    adapter.selectTime((String) pParm, position);
                    addRequest(binder.subKDJ_closeOrOpen(adapter.getDatas().get(position).getCoin(), adapter.getDatas().get(position).getCoinFull(), adapter.getDatas().get(position).getKdjTimes(), KDjRemindActivity.this));
                }
            });
            initTopView();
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
            case 313:
                ramindTopToastBean = GsonUtil.getInstance().toObj(json, RamindTopToastBean.class);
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
        addRequest(binder.listSubKdj(this));
    }
}
