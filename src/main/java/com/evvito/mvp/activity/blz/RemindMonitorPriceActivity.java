/*
 * Shows the user's list of price reminders, with a header that holds a search row, a radio toggle
 * for the reminder type, a banner text and an add button, plus an empty-state image.
 * bindEvenListener builds the screen once. It may open a notification settings screen, queues two
 * header requests, and calls initList with an empty list; that first call creates the adapter,
 * header and empty view. Server replies arrive in onServiceSuccess, keyed by request code, and the
 * list reply goes back through initList, which then merges rows into the existing adapter.
 * Deleting a row stores its position in selectRemind1, and the row leaves the view only when the
 * delete reply arrives.
 */
package com.evvito.mvp.activity.blz;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.base.BasePullActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.fivefivelike.mybaselibrary.view.IconFontTextview;
import com.fivefivelike.mybaselibrary.view.recyclerview.animators.ScaleInAnimator;
import com.evvito.R;
import com.evvito.adapter.app2.MonitorPriceAdapter;
import com.evvito.entity.bean.blz.RamindTopToastBean;
import com.evvito.entity.bean.blz.RemindMonitorPriceBean;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.BaseActivityPullDelegate;
import com.evvito.utils.NotificationsUtils;
import com.evvito.utils.UserSet;

import java.util.ArrayList;
import java.util.List;
import com.evvito.server.HttpUrl;

public class RemindMonitorPriceActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {

    /**
     * Null until the first initList call; that null check is what chooses one-time setup over
     * merging new rows.
     */
    MonitorPriceAdapter adapter;
    @Override
    protected Class<BaseActivityPullDelegate> getDelegateClass() {
        return BaseActivityPullDelegate.class;
    }

    @Override
    public BaseActivityPullBinder getDataBinder(BaseActivityPullDelegate vd) {
        return new BaseActivityPullBinder(vd);
    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_moitor_price)));
        viewDelegate.setToolColor(R.color.mark_color, false);
        // Only one settings screen is opened: the system notification permission is checked first,
        // and the in-app toast push flag is consulted only when system notifications are already
        // enabled.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            NotificationsUtils.toNotificationEnabledSetting(this);
        } else {
            if (!UserSet.getinstance().isToastPushSetting()) {
                NotificationsUtils.toNotificationSetting(this);
            }
        }
        //请求头部数据
        addRequest(binder.getContentByType(9, this));
        //请求之前价格单位
        addRequest(binder.getUserSettingRemind(this));
        // An empty list makes the adapter, header and empty-state view exist before any reply
        // arrives; because the list is empty, the empty-state view starts out visible.
        initList(new ArrayList<>());
    }

    private void initList(List<RemindMonitorPriceBean> datas) {
        if (adapter == null) {
            adapter = new MonitorPriceAdapter(this, datas);
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    // Ignores positions past the end of the current data, such as a click on a row
                    // that has already been removed.
                    if (position < adapter.getDatas().size()) {
                        // Kept so that the 305 reply knows which row to remove; the delete request
                        // carries only the reminder id.
                        selectRemind1 = position;
                        addRequest(binder.deleteSettingPriceRemind(adapter.getDatas().get(position).getId(), RemindMonitorPriceActivity.this));
                    }
                }
            });
            initRecycleViewPull(adapter, new LinearLayoutManager(this));
            viewDelegate.viewHolder.pull_recycleview.setItemAnimator(new ScaleInAnimator());
            viewDelegate.setIsLoadMore(false);
            viewDelegate.setIsPullDown(false);
            viewDelegate.setShowNoData(false);
            initHeader();
            initNodata();
        } else {
            // Later calls hand the fresh rows and the adapter's current list to getDataBack from
            // the base class.
            getDataBack(adapter.getDatas(), datas, adapter);
        }
        // Recomputed on every call, so the empty view follows the adapter's data rather than the
        // incoming list.
        lin_nodata.setVisibility(ListUtils.isEmpty(adapter.getDatas()) ? View.VISIBLE : View.GONE);
    }

    public LinearLayout lin_nodata;
    public ImageView iv_nodata;

    private void initNodata() {
        View rootView = getLayoutInflater().inflate(R.layout.layout_monitor_price_no_data, null);
        iv_nodata = (ImageView) rootView.findViewById(R.id.iv_nodata);
        lin_nodata = (LinearLayout) rootView.findViewById(R.id.lin_nodata);

        // The empty-state view is added inside fl_rcv alongside the list; initList and the delete
        // reply toggle its visibility.
        viewDelegate.viewHolder.fl_rcv.addView(rootView);
        GlideUtils.loadImage(HttpUrl.getIntance().webPage + "/fan/kongzhuangtai_0927_2x.png", iv_nodata);
    }

    View rootView;
    public TextView et_search;
    public LinearLayout lin_search;
    public TextView tv_toast;
    public ImageView iv_select;
    public LinearLayout lin_change;

    private void initHeader() {
        rootView = getLayoutInflater().inflate(R.layout.layout_monitor_price_header, null);
        et_search = (TextView) rootView.findViewById(R.id.et_search);
        lin_search = (LinearLayout) rootView.findViewById(R.id.lin_search);
        tv_toast = (TextView) rootView.findViewById(R.id.tv_toast);
        iv_select = (ImageView) rootView.findViewById(R.id.iv_select);
        lin_change = (LinearLayout) rootView.findViewById(R.id.lin_change);
        // Primary-colour background with a radius of 5 on each of the four corners.
        lin_change.setBackground(new RadiuBg(CommonUtils.getColor(R.color.color_Primary), 5, 5, 5, 5));
        lin_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RemindMonitorPriceActivity.this, RemindPriceActivity.class));
            }
        });
        et_search.setText(CommonUtils.getString(R.string.str_search) + CommonUtils.getString(R.string.str_currency) + CommonUtils.getString(R.string.str_add) + CommonUtils.getString(R.string.str_remind_price_wave));
        // Index 0 puts the header before the existing children of fl_pull, while the add button
        // appended below lands after them.
        viewDelegate.viewHolder.fl_pull.addView(rootView, 0);
        viewDelegate.viewHolder.fl_pull.setBackgroundColor(CommonUtils.getColor(R.color.base_mask));
        TextView tv_add = new IconFontTextview(this);
        tv_add.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_add.setGravity(Gravity.CENTER);
        tv_add.setPadding((int) CommonUtils.getDimensionPixelSize(R.dimen.trans_25px), (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_25px), (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_25px), (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_25px));
        tv_add.setTextColor(CommonUtils.getColor(R.color.white));
        tv_add.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionPixelSize(R.dimen.text_trans_32px));
        tv_add.setBackground(CommonUtils.getDrawable(R.color.mark_color));
        tv_add.setText(CommonUtils.getString(R.string.ic_tianjai) + " " + CommonUtils.getString(R.string.str_add) + CommonUtils.getString(R.string.str_currency));
        viewDelegate.viewHolder.fl_pull.addView(tv_add);
        // Both the header search row and this add button open RemindPriceActivity.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RemindMonitorPriceActivity.this, RemindPriceActivity.class));
            }
        });
    }

    /**
     * Mirrors the radio icon: true shows the selected icon and is sent as 4, false shows the
     * unselected icon and is sent as 2.
     */
    boolean isChangeType = false;

    /**
     * Draws the icon and also installs the click listener, so the toggle does nothing until the
     * 304 reply has called this once.
     */
    private void selectPrice(boolean isCny) {
        isChangeType = isCny;
        if (isCny) {
            iv_select.setImageResource(R.drawable.ic_radio_select);
        } else {
            iv_select.setImageResource(R.drawable.ic_radio_unselect);
        }
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with the state false, a click flips it to true, shows the selected icon
                // and sends priceRemindType 4; the next click sends 2. The icon changes before the
                // request's outcome is known.
                isChangeType = !isChangeType;
                selectPrice(isChangeType);
                addRequest(binder.updateUserSendSetting("priceRemindType", isChangeType ? 4 : 2, RemindMonitorPriceActivity.this));
            }
        });
    }

    String searchStr = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so reminders added on RemindPriceActivity appear on return.
        onRefresh();
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // The 291 reply is parsed into reminder beans and merged through initList.
                List<RemindMonitorPriceBean> list = GsonUtil.getInstance().toList(data, RemindMonitorPriceBean.class);
                initList(list);
                break;
            case 304:
                String sendtype = GsonUtil.getInstance().getValue(data, "sendtype");
                // "4" selects the radio; any other or missing sendtype leaves it unselected.
                selectPrice("4".equals(sendtype));
                break;
            case 305:
                // Removes the row at the position stored by the delete click, then re-evaluates
                // the empty state.
                UiHeplUtils.removeListView(viewDelegate.viewHolder.pull_recycleview, adapter, selectRemind1);
                lin_nodata.setVisibility(ListUtils.isEmpty(adapter.getDatas()) ? View.VISIBLE : View.GONE);
                break;
            case 313:
                // Kept in a field so the banner click reads the latest bean at click time.
                ramindTopToastBean = GsonUtil.getInstance().toObj(data, RamindTopToastBean.class);
                tv_toast.setText(ramindTopToastBean.getImgUrl());
                tv_toast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivityActivity.startAct(viewDelegate.getActivity(),ramindTopToastBean.getSkipUrl());
                    }
                });
                break;
        }
    }

    RamindTopToastBean ramindTopToastBean;

    @Override
    protected void refreshData() {
        // The reminder list is loaded here, both for a pull refresh and for the refresh made in
        // onResume.
        addRequest(binder.listSettingPriceRemind(this));
    }

    int selectRemind1;
}
