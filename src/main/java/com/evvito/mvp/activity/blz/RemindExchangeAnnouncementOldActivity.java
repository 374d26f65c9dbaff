/*
 * Shows exchange-announcement push subscriptions in a pull list with a header of two mutually
 * exclusive radio rows, "all" and "only", plus a select-all label. bindEvenListener hides the
 * delegate's inflate view, queues the send-setting request and calls initList once with an empty
 * list to build the adapter and header. List data later returns through initList, and replies are
 * dispatched by request code. isSelectAll, isChangeType and selectPosition are shared between tap
 * handlers and callbacks to undo failed changes.
 */
package com.evvito.mvp.activity.blz;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.evvito.entity.bean.blz.RemindExchangeAnnouncementBean;
import com.evvito.entity.bean.blz.RemindSetBean;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.RemindDelegate;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息推送=》兑换公告
 */

public class RemindExchangeAnnouncementOldActivity extends
        BasePullActivity<RemindDelegate, BaseActivityPullBinder> {


    /**
     * 实例化ViewDelegate类
     */
    @Override
    protected Class<RemindDelegate> getDelegateClass() {
        return RemindDelegate.class;
    }

    /**
     * 实例化DataBinder类
     */
    @Override
    public BaseActivityPullBinder getDataBinder(
            RemindDelegate viewDelegate) {
        return new BaseActivityPullBinder<>(viewDelegate);
    }

    /**
     * Value the next "all" action pushes into the adapter; selectAll applies it and then inverts
     * it, so the label names the opposite action.
     */
    boolean isSelectAll = true;
    boolean isShowDialog = true;
    /**
     * Wrapper position of the last tapped row, including the header, used by selectError to revert
     * it when a 292 request fails.
     */
    int selectPosition = -1;

    RemindSetListEAAdapter adapter;
    /**
     * Puts the initView header before the adapter's rows; wrapper position = data index +
     * getHeadersCount().
     */
    HeaderAndFooterWrapper headerAndFooterWrapper;
    RemindSetBean remindSetBean;


    /**
     * 初始化数据
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder()
                .setTitle(CommonUtils.getString(R.string.str_remind_exchange_nnouncement_title)));
        // Hides the delegate's inflate view on this screen.
        viewDelegate.inflate.setVisibility(View.GONE);
        addRequest(binder.selectAllUserSendSetting(this));
        // The empty list only creates the adapter and header; real data comes through a later
        // initList call.
        initList(new ArrayList<RemindExchangeAnnouncementBean>());

    }

    public AppCompatImageView iv_all;
    public LinearLayout lin_all;
    public AppCompatImageView iv_only;
    public LinearLayout lin_only;
    public TextView tv_select;

    /**
     * The header views are only assigned here, on initList's first call, and every handler using
     * them depends on that.
     */
    private View initView() {
        View rootView = getLayoutInflater().inflate(R.layout.layout_remind_exch_top, null);
        iv_all = (AppCompatImageView) rootView.findViewById(R.id.iv_all);
        lin_all = (LinearLayout) rootView.findViewById(R.id.lin_all);
        iv_only = (AppCompatImageView) rootView.findViewById(R.id.iv_only);
        lin_only = (LinearLayout) rootView.findViewById(R.id.lin_only);
        tv_select = (TextView) rootView.findViewById(R.id.tv_select);
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll(true);
            }
        });
        lin_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sends when the mode actually changes: tapping "all" while already all does
                // nothing. The flag flips before the reply, and 294 redraws from it.
                if (!isChangeType) {
                    isChangeType = true;
                    addRequest(binder.updateUserSendSetting("noticeIdea", 1, RemindExchangeAnnouncementOldActivity.this));
                }
            }
        });
        lin_only.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Only" sends 3 and is ignored if the mode is already off.
                if (isChangeType) {
                    isChangeType = false;
                    addRequest(binder.updateUserSendSetting("noticeIdea", 3, RemindExchangeAnnouncementOldActivity.this));
                }
            }
        });
        return rootView;
    }

    boolean isChangeType = false;

    /**
     * Keeps the two radio icons exclusive: true selects iv_all, false selects iv_only.
     */
    private void selectPrice(boolean isCny) {
        isChangeType = isCny;
        if (isChangeType) {
            iv_all.setImageResource(R.drawable.ic_select);
            iv_only.setImageResource(R.drawable.ic_unselect);
        } else {
            iv_all.setImageResource(R.drawable.ic_unselect);
            iv_only.setImageResource(R.drawable.ic_select);
        }
    }


    /**
     * Example: isSelectAll true and tv_select tapped; the adapter gets true, closeOrOpenAll sends
     * 2, the flag turns false and the label reads str_close_all. On 293 failure, selectAll(false)
     * applies false without a request and restores true.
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
     * adapter == null separates the first build from later data merges via getDataBack.
     */
    public void initList(List<RemindExchangeAnnouncementBean> data) {
        if (adapter == null) {
            adapter = new RemindSetListEAAdapter(RemindExchangeAnnouncementOldActivity.this, data);
            headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
            headerAndFooterWrapper.addHeaderView(initView());
            adapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object temp) {
                    // Negative positions are signals from the adapter, not rows; they only resync
                    // flag and label.
                    if (position == -1) {
                        isSelectAll = false;
                        tv_select.setText(CommonUtils.getString(R.string.str_close_all));
                    } else if (position == -2) {
                        isSelectAll = true;
                        tv_select.setText(CommonUtils.getString(R.string.str_open_all));
                    } else {
                        selectPosition = position;
                        // Subtracting the header count turns the wrapper position into a data
                        // index, e.g. position 1 with one header is item 0.
                        addRequest(binder.addOrUpdateSubscription(
                                adapter.getDatas().get(position - headerAndFooterWrapper.getHeadersCount()).getId() + "",
                                adapter.getDatas().get(position - headerAndFooterWrapper.getHeadersCount()).getStatus() + "", RemindExchangeAnnouncementOldActivity.this));
                    }

                }
            });

            initRecycleViewPull(headerAndFooterWrapper, headerAndFooterWrapper.getHeadersCount(), new LinearLayoutManager(this));
            viewDelegate.setIsPullDown(false);
            viewDelegate.setIsLoadMore(false);
            viewDelegate.setShowNoData(false);
            // Triggers the first fetch; refreshData below issues the list request.
            onRefresh();
        } else {
            getDataBack(adapter.getDatas(), data, headerAndFooterWrapper);

            // No item with status 1, or no items at all, counts as all selected, so
            // selectAll(false) updates the adapter and label without a network call.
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
        // Unlike the other announcement screen, there is no banner reply to handle here.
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
                // noticeIdea 1 means "all"; any other value selects "only".
                selectPrice(remindSetBean.getNoticeIdea() == 1);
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
        // Server-side failures roll back like error(): 292 the tapped row, 293 the last "all"
        // toggle.
        switch (requestCode) {
            case 292:
                selectError();
                break;
            case 293:
                selectAll(false);
                break;
            case 294:
                selectPrice(!isChangeType);
                break;
        }
    }

    /**
     * Reverts the row at selectPosition; the adapter takes the data index, the wrapper is notified
     * at its own position.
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
            case 292:
                selectError();
                break;
            case 293:
                selectAll(false);
                break;
            case 294:
                selectPrice(!isChangeType);
                break;
        }
        // This failure toast appears for any request code, including ones with no rollback.
        ToastUtil.show(CommonUtils.getString(R.string.str_setting) + CommonUtils.getString(R.string.str_failure));
    }

    @Override
    protected void refreshData() {
        // isShowDialog stays true, so each refresh asks for the loading dialog.
        addRequest(binder.listUserSubscription(isShowDialog, this));
    }


}
