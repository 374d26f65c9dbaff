/*
 * Shows the user's exchange-announcement push subscriptions as a pull-style list with a header
 * holding a "select all" label, a notice-mode switch and a tappable banner. bindEvenListener
 * queues the setting and banner requests and calls initList once with an empty list to build the
 * adapter, header and RecyclerView. Later list data comes back through initList again. Every
 * server reply is routed by request code through onServiceSuccess, onServiceError or error. The
 * fields isSelectAll, isChangeType and selectPosition are shared between the tap handlers and
 * these callbacks so that a failed request can be rolled back.
 */
package com.evvito.mvp.activity.blz;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BasePullActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.R;
import com.evvito.adapter.app2.RemindSetListEAAdapter;
import com.evvito.entity.bean.blz.RamindTopToastBean;
import com.evvito.entity.bean.blz.RemindExchangeAnnouncementBean;
import com.evvito.entity.bean.blz.RemindSetBean;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.BaseActivityPullDelegate;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息推送=》兑换公告
 */

public class RemindExchangeAnnouncementActivity extends
        BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {


    /**
     * 实例化ViewDelegate类
     */
    @Override
    protected Class<BaseActivityPullDelegate> getDelegateClass() {
        return BaseActivityPullDelegate.class;
    }

    /**
     * 实例化DataBinder类
     */
    @Override
    public BaseActivityPullBinder getDataBinder(
            BaseActivityPullDelegate viewDelegate) {
        return new BaseActivityPullBinder<>(viewDelegate);
    }

    /**
     * Holds the value the next "all" action will apply, not the current state: selectAll pushes it
     * into the adapter and then inverts it, so the label always names the opposite action.
     */
    boolean isSelectAll = true;
    boolean isShowDialog = true;
    /**
     * Wrapper position of the last tapped row, header included, kept so selectError can revert
     * that row when a 292 request fails; it stays -1 until a row is tapped.
     */
    int selectPosition = -1;

    RemindSetListEAAdapter adapter;
    /**
     * Adds the header built by initView in front of the adapter, so wrapper position = data index
     * + getHeadersCount().
     */
    HeaderAndFooterWrapper headerAndFooterWrapper;
    RamindTopToastBean ramindTopToastBean;
    RemindSetBean remindSetBean;


    /**
     * 初始化数据
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder()
                .setTitle(CommonUtils.getString(R.string.str_remind_exchange_nnouncement_title)));
        viewDelegate.setToolColor(R.color.mark_color, false);
        // Their replies arrive asynchronously and are handled by request code in onServiceSuccess.
        addRequest(binder.selectAllUserSendSetting(this));
        addRequest(binder.getContentByType(15, this));
        // The empty list only builds the adapter, header and list once; real rows arrive later
        // through a second initList call.
        initList(new ArrayList<RemindExchangeAnnouncementBean>());

    }

    public TextView tv_toast;
    public ImageView iv_select;
    public LinearLayout lin_select;
    public TextView tv_select;

    /**
     * Header fields stay null until this runs from initList's first call, and every handler that
     * touches tv_select, iv_select or tv_toast depends on that.
     */
    private View initView() {
        View rootView = getLayoutInflater().inflate(R.layout.layout_remind_exch_top_new, null);
        tv_toast = (TextView) rootView.findViewById(R.id.tv_toast);
        iv_select = (ImageView) rootView.findViewById(R.id.iv_select);
        lin_select = (LinearLayout) rootView.findViewById(R.id.lin_select);
        tv_select = (TextView) rootView.findViewById(R.id.tv_select);
        tv_select =  (TextView) rootView.findViewById(R.id.tv_select);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll(true);
            }
        });
        lin_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the server answers: 1 turns the mode on, 3 turns it off. A
                // 294 success then redraws the icon from this optimistic value.
                if (!isChangeType) {
                    isChangeType = true;
                    addRequest(binder.updateUserSendSetting("noticeIdea", 1, RemindExchangeAnnouncementActivity.this));
                } else {
                    isChangeType = false;
                    addRequest(binder.updateUserSendSetting("noticeIdea", 3, RemindExchangeAnnouncementActivity.this));
                }
            }
        });
        // setClipToOutline exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            lin_select.setClipToOutline(true);
        }

        return rootView;
    }

    boolean isChangeType = false;

    /**
     * Stores the mode and shows it on the radio icon; 295 passes the server's noticeIdea == 1,
     * while 294 passes the already flipped flag.
     */
    private void selectPrice(boolean isCny) {
        isChangeType = isCny;
        if (isChangeType) {
            iv_select.setImageResource(R.drawable.ic_radio_select);
        } else {
            iv_select.setImageResource(R.drawable.ic_radio_unselect);
        }
    }

    /**
     * Example: isSelectAll true, tap tv_select; the adapter gets true, closeOrOpenAll sends 2, the
     * flag becomes false and the label shows str_close_all. If that fails, selectAll(false)
     * applies false, sends nothing and flips back to true.
     */
    private void selectAll(boolean isNet) {
        adapter.setSelectAll(isSelectAll);
        headerAndFooterWrapper.notifyDataSetChanged();
        if (isNet) {
            addRequest(binder.closeOrOpenAll(isSelectAll ? 2 : 1, this));
        }
        if (isSelectAll) {
            isSelectAll = false;
            tv_select.setText(CommonUtils.getString(R.string.str_close_all));
        } else {
            isSelectAll = true;
            tv_select.setText(CommonUtils.getString(R.string.str_open_all));
        }
    }

    /**
     * First call builds everything; later calls merge data into the existing adapter through
     * getDataBack.
     */
    public void initList(List<RemindExchangeAnnouncementBean> data) {
        if (adapter == null) {
            adapter = new RemindSetListEAAdapter(RemindExchangeAnnouncementActivity.this, data);
            headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
            headerAndFooterWrapper.addHeaderView(initView());
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object temp) {
                    // -1 and -2 are adapter signals, not rows; they only resync the flag and
                    // label.
                    if (position == -1) {
                        isSelectAll = false;
                        tv_select.setText(CommonUtils.getString(R.string.str_close_all));
                    } else if (position == -2) {
                        isSelectAll = true;
                        tv_select.setText(CommonUtils.getString(R.string.str_open_all));
                    } else {
                        selectPosition = position;
                        // Header offset converts wrapper position to data index, e.g. one header
                        // and position 3 gives data item 2; its id and status are sent as strings.
                        addRequest(binder.addOrUpdateSubscription(
                                adapter.getDatas().get(position - headerAndFooterWrapper.getHeadersCount()).getId() + "",
                                adapter.getDatas().get(position - headerAndFooterWrapper.getHeadersCount()).getStatus() + "", RemindExchangeAnnouncementActivity.this));
                    }

                }
            });

            initRecycleViewPull(headerAndFooterWrapper, headerAndFooterWrapper.getHeadersCount(), new LinearLayoutManager(this));
            viewDelegate.setIsPullDown(false);
            viewDelegate.setIsLoadMore(false);
            viewDelegate.setShowNoData(false);
            // Starts the first load; refreshData below is what this screen requests on refresh.
            onRefresh();
        } else {
            getDataBack(adapter.getDatas(), data, headerAndFooterWrapper);
            // If no item has status 1, including an empty list, selectAll(false) applies the
            // current flag without a request and flips the label.
            boolean isAllSelect = true;
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                if (
                        adapter.getDatas().get(i).getStatus() ==
                                1) {
                    isAllSelect = false;
                }
            }
            if (isAllSelect) {
                selectAll(false);
            }
        }
    }

    /**
     * 获取服务端传来的数据
     *
     * @param responseString
     * @param infoString
     * @param statusString
     */
    @Override
    protected void onServiceSuccess(String responseString, String infoString, int statusString, int requestCode) {
        // Request codes are fixed integers shared with the binder's requests.
        switch (requestCode) {
            case 291:
                List<RemindExchangeAnnouncementBean> data = GsonUtil.getInstance().
                        toList(responseString, RemindExchangeAnnouncementBean.class);
                initList(data);
                break;
            case 294:
                selectPrice(isChangeType);
                break;
            case 295:
                remindSetBean = GsonUtil.getInstance().toObj(responseString, RemindSetBean.class);
                selectPrice(remindSetBean.getNoticeIdea() == 1);
                break;
            case 313:
                ramindTopToastBean = GsonUtil.getInstance().toObj(responseString, RamindTopToastBean.class);
                // Banner text comes from getImgUrl; a tap opens getSkipUrl in WebActivityActivity.
                tv_toast.setText(ramindTopToastBean.getImgUrl());
                tv_toast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivityActivity.startAct(viewDelegate.getActivity(), ramindTopToastBean.getSkipUrl());
                    }
                });
                break;
        }
    }

    /**
     * 服务端错误信息
     *
     * @param responseString
     * @param infoString
     * @param statusString
     */
    @Override
    protected void onServiceError(String responseString, String infoString, int statusString, int requestCode) {
        super.onServiceError(responseString, infoString, statusString, requestCode);
        // Same rollbacks as in error(): 292 reverts the tapped row, 293 undoes the last "all"
        // toggle.
        switch (requestCode) {
            case 294:
                isChangeType = !isChangeType;
                break;
            case 292:
                selectError();
                break;
            case 293:
                selectAll(false);
                break;
        }
    }

    /**
     * Undoes the tapped row using selectPosition; the adapter gets the data index, the wrapper
     * refreshes its own position.
     */
    private void selectError() {
        adapter.selectError(selectPosition - headerAndFooterWrapper.getHeadersCount());
        headerAndFooterWrapper.notifyItemChanged(selectPosition);
    }

    /**
     * ServiceMessage中错误信息
     *
     * @param requestCode
     * @param exThrowable
     */
    @Override
    public void error(int requestCode, Throwable exThrowable) {
        super.error(requestCode, exThrowable);
        switch (requestCode) {
            case 294:
                isChangeType = !isChangeType;
                break;
            case 292:
                selectError();
                break;
            case 293:
                selectAll(false);
                break;
        }
        // Shown for every failed request code, not just 292 and 293.
        ToastUtil.show(CommonUtils.getString(R.string.str_setting) + CommonUtils.getString(R.string.str_failure));
    }

    @Override
    protected void refreshData() {
        // isShowDialog is never changed here, so every refresh passes true.
        addRequest(binder.listUserSubscription(isShowDialog, this));
    }


}
