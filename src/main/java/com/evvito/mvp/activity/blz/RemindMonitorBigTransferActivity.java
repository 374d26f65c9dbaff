/*
 * Shows a list of large-transfer alert settings with a search box and a header that switches
 * between exchange mode and "any" mode. Loading starts in bindEvenListener, whose first initList
 * call builds the adapter and header and then triggers a refresh; refreshData sends searchStr, and
 * the 291 reply fills the list and the two header toasts. Row clicks open an edit dialog and send
 * a 293 threshold update, while switch toggles send a 292 status update. Failed 292 calls undo the
 * toggle on the row in selectPosition. The 294 reply, and a 293 error with status 9999, both lead
 * to initDialog for the VIP prompts.
 */
package com.evvito.mvp.activity.blz;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.base.BasePullActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.kyleduo.switchbutton.SwitchButton;
import com.evvito.R;
import com.evvito.adapter.app2.MonitorBigTransferAdapter;
import com.evvito.entity.bean.blz.RamindTopToastBean;
import com.evvito.entity.bean.blz.RemindBigTransferBean;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.BaseActivityPullBinder;
import com.evvito.mvp.delegate.BaseActivityPullDelegate;
import com.evvito.mvp.dialog.BigTransferOpenVipDialog;
import com.evvito.mvp.dialog.RemindEditDialog;
import com.evvito.mvp.dialog.VipOpenDialog;
import com.evvito.utils.NotificationsUtils;
import com.evvito.utils.UserSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The header views are public fields filled by initHeader, so they stay null until the first
 * initList call has run.
 */
public class RemindMonitorBigTransferActivity extends BasePullActivity<BaseActivityPullDelegate, BaseActivityPullBinder> {
    MonitorBigTransferAdapter monitorBigTransferAdapter;

    View rootView;
    public EditText et_search;
    public ImageView iv_close;
    public LinearLayout lin_search;
    public TextView tv_toast;
    public TextView tv_change;
    public LinearLayout lin_change;
    public TextView tv_num_toast;
    public LinearLayout lin_num_toast;
    public TextView tv_content;
    public TextView tv_more;
    public LinearLayout lin_tab;
    /**
     * Sent by refreshData on every refresh; an empty string is the starting value.
     */
    String searchStr = "";
    /**
     * True for exchange mode (separate in/out ratios), false for "any" mode (one ratio); it
     * decides which fields an edit writes and which toast is shown.
     */
    boolean isExch = true;
    /**
     * Row whose switch change is in flight, so selectError can roll back that row if the 292
     * request fails.
     */
    int selectPosition;
    double setThreshold;
    double setThresholdOut;
    int thresholdPosition;
    boolean thresholdExch;
    String isVip = "";
    /**
     * Both toasts are only set by the 291 reply; the initList refresh branch and initView read
     * them, so they must not run before that reply.
     */
    RamindTopToastBean exchToast;
    RamindTopToastBean otherToast;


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
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_remind_exch_big_transfer_title)));
        viewDelegate.setToolColor(R.color.mark_color, false);
        // If notifications are off, this opens the system setting; only when they are on does it
        // check the app's own toast-push flag.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            NotificationsUtils.toNotificationEnabledSetting(this);
        } else if (!UserSet.getinstance().isToastPushSetting()) {
            NotificationsUtils.toNotificationSetting(this);
        }
        // The empty list makes this first call take the create branch, which also builds the
        // header and starts the first load.
        initList(new ArrayList<RemindBigTransferBean>());
    }


    private void initList(final List<RemindBigTransferBean> datas) {
        // A null adapter marks the first call; every later call (from the 291 reply) merges new
        // rows into the existing adapter instead.
        if (monitorBigTransferAdapter == null) {
            monitorBigTransferAdapter = new MonitorBigTransferAdapter(this, datas);
            monitorBigTransferAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, final int position, Object item) {
                    // A tap on the row's SwitchButton counts as a status change; any other view in
                    // the row opens the threshold editor.
                    if (!(view instanceof SwitchButton)) {
                        RemindEditDialog remindEditDialog = new RemindEditDialog(RemindMonitorBigTransferActivity.this);
                        remindEditDialog.setDefaultClickLinsener(new DefaultClickLinsener() {
                            @Override
                            public void onClick(View view, int which, Object item) {
                                // Only which == 1 applies the edit; item is the entered text, and
                                // Double.parseDouble throws if it is not a number.
                                if (which == 1) {
                                    thresholdPosition = position;
                                    thresholdExch = isExch;
                                    if (isExch) {
                                        // Keeps the old ratio before the new value overwrites it.
                                        // In exchange mode, one input such as "50" sets both
                                        // inflow and outflow ratios to 50.0 and turns both
                                        // directions on.
                                        setThreshold = monitorBigTransferAdapter.getDatas().get(position).getFlowInRatio();
                                        setThresholdOut = monitorBigTransferAdapter.getDatas().get(position).getFlowOutRatio();
                                        monitorBigTransferAdapter.getDatas().get(position).setFlowInRatio(Double.parseDouble((String) item));
                                        monitorBigTransferAdapter.getDatas().get(position).setFlowOutRatio(Double.parseDouble((String) item));
                                        monitorBigTransferAdapter.getDatas().get(position).setFlowIn(true);
                                        monitorBigTransferAdapter.getDatas().get(position).setFlowOut(true);
                                        monitorBigTransferAdapter.getDatas().get(position).setOpenVipPower(true);

                                    } else {
                                        // In "any" mode only the single flowAny ratio and its flag
                                        // change.
                                        setThreshold = monitorBigTransferAdapter.getDatas().get(position).getFlowAnyRatio();
                                        monitorBigTransferAdapter.getDatas().get(position).setFlowAnyRatio(Double.parseDouble((String) item));
                                        monitorBigTransferAdapter.getDatas().get(position).setFlowAny(true);
                                    }
                                    /**
                                     * 门限设置
                                     */

                                    addRequest(binder.updateThreshold(monitorBigTransferAdapter.getDatas().get(position), 293, RemindMonitorBigTransferActivity.this));

                                    // The row is redrawn right away with the new values and does
                                    // not wait for the 293 reply.
                                    monitorBigTransferAdapter.notifyItemChanged(position);
                                }
                            }
                        });
                        // The dialog gets the current mode, so it can show the fields that match
                        // isExch.
                        remindEditDialog.showBigTransfer(monitorBigTransferAdapter.getDatas().get(position), isExch);
                    } else {
                        /**
                         * 状态
                         */
                        selectPosition = position;
                        // The switch has already changed on screen, so the position is saved
                        // first; onServiceError and error use it to undo the change if 292 fails.
                        addRequest(binder.updateThreshold(monitorBigTransferAdapter.getDatas().get(position), 292, RemindMonitorBigTransferActivity.this));
                    }

                }
            });
            // Pull-down and load-more are turned off, so loads only come from onRefresh here and
            // from search.
            initRecycleViewPull(monitorBigTransferAdapter, new LinearLayoutManager(this));
            viewDelegate.setIsLoadMore(false);
            viewDelegate.setIsPullDown(false);
            initHeader();
            onRefresh();
        } else {
            // Refresh branch: it merges rows and then points tv_toast at the toast for the current
            // mode. Switching modes in lin_change does not update tv_toast until the next reply.
            getDataBack(monitorBigTransferAdapter.getDatas(), datas, monitorBigTransferAdapter);
            if (isExch) {
                tv_toast.setText(exchToast.getImgUrl());
                tv_toast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivityActivity.startAct(viewDelegate.getActivity(), exchToast.getSkipUrl());
                    }
                });
            } else {
                tv_toast.setText(otherToast.getImgUrl());
                tv_toast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivityActivity.startAct(viewDelegate.getActivity(), otherToast.getSkipUrl());
                    }
                });
            }


        }
    }


    private void initHeader() {
        // The header is added above the list in fl_pull at index 0, not as an adapter item.
        rootView = getLayoutInflater().inflate(R.layout.layout_big_transfer_header, null);
        et_search = (EditText) rootView.findViewById(R.id.et_search);
        iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        lin_search = (LinearLayout) rootView.findViewById(R.id.lin_search);
        tv_toast = (TextView) rootView.findViewById(R.id.tv_toast);
        tv_change = (TextView) rootView.findViewById(R.id.tv_change);
        lin_change = (LinearLayout) rootView.findViewById(R.id.lin_change);
        tv_num_toast = (TextView) rootView.findViewById(R.id.tv_num_toast);
        lin_num_toast = (LinearLayout) rootView.findViewById(R.id.lin_num_toast);
        tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        tv_more = (TextView) rootView.findViewById(R.id.tv_more);
        lin_tab = (LinearLayout) rootView.findViewById(R.id.lin_tab);

        lin_tab.setBackground(new RadiuBg(CommonUtils.getColor(R.color.color_Primary), 20, 20, 0, 0));
        lin_change.setBackground(new RadiuBg(CommonUtils.getColor(R.color.color_Primary), 5, 5, 5, 5));

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text.
                if (TextUtils.isEmpty(s.toString())) {
                    iv_close.setVisibility(View.GONE);
                } else {
                    iv_close.setVisibility(View.VISIBLE);
                }
                // Each edit starts a new search request, so typing a word sends one refresh per
                // keystroke.
                search(s.toString());
            }

        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text already fires afterTextChanged, which searches with ""; the
                // direct call below sends a second refresh.
                et_search.setText("");
                search("");
            }
        });
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search.setHint(CommonUtils.getString(R.string.str_remind_search_hint));
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // 如果是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(et_search.getText().toString());
                }
                // Returning false lets the default IME action run after the search.
                return false;
            }
        });
        lin_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching modes changes the title, the label, the visibility of the count toast
                // (hidden in "any" mode) and the adapter's mode, but it does not reload the data.
                if (isExch) {
                    isExch = false;
                    viewDelegate.getmToolbarTitle().setText(CommonUtils.getString(R.string.str_remind_big_transfer_title));
                    tv_change.setText(CommonUtils.getString(R.string.str_moitor_exch_big_tranfer));
                    lin_num_toast.setVisibility(View.GONE);

                } else {
                    isExch = true;
                    lin_num_toast.setVisibility(View.VISIBLE);

                    viewDelegate.getmToolbarTitle().setText(CommonUtils.getString(R.string.str_remind_exch_big_transfer_title));
                    tv_change.setText(CommonUtils.getString(R.string.str_moitor_any_big_tranfer));

                }
                monitorBigTransferAdapter.setExch(isExch);
            }


        });

        viewDelegate.viewHolder.fl_pull.addView(rootView, 0);

    }

    /**
     * Every search path ends here, so the query in refreshData always matches the last text given.
     */
    private void search(String s) {
        searchStr = s;
        onRefresh();
    }

    @Override
    protected void onServiceError(String data, String info, int status, int requestCode) {
        super.onServiceError(data, info, status, requestCode);
        switch (requestCode) {
            // A failed 292 status update is rolled back. A 293 threshold error restores the old
            // ratio, and with status 9999 also opens the VIP dialog.
            case 292:
                selectError();
                break;
            case 293:
                thresholdError();
                if (status == 9999) {
                    initDialog(data);
                }
                break;

        }
    }

    /**
     * 上报失败返回默认状态
     */
    private void selectError() {

        monitorBigTransferAdapter.selectError(selectPosition);
    }

    private void thresholdError() {
        if (thresholdPosition < monitorBigTransferAdapter.getDatas().size()) {
            RemindBigTransferBean bean = monitorBigTransferAdapter.getDatas().get(thresholdPosition);
            if (thresholdExch) {
                bean.setFlowInRatio(setThreshold);
                bean.setFlowOutRatio(setThresholdOut);
            } else {
                bean.setFlowAnyRatio(setThreshold);
            }
            monitorBigTransferAdapter.notifyItemChanged(thresholdPosition);
        }
    }

    @Override
    public void error(int requestCode, Throwable exThrowable) {
        super.error(requestCode, exThrowable);
        switch (requestCode) {
            // Network-level failures roll back switch changes and restore the old threshold
            // ratio.
            case 292:
                selectError();
                break;
            case 293:
                thresholdError();
                break;

        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // The reply is one JSON document. "list" holds the rows, and
                // "exchContent"/"otherContent" are nested JSON strings parsed into the two toasts
                // before initList and initView read them.
                List<RemindBigTransferBean> list = GsonUtil.getInstance().toList(data, "list", RemindBigTransferBean.class);
                isVip = GsonUtil.getInstance().getValue(data, "isVip");
                exchToast = GsonUtil.getInstance().toObj(GsonUtil.getInstance().getValue(data, "exchContent"), RamindTopToastBean.class);
                otherToast = GsonUtil.getInstance().toObj(GsonUtil.getInstance().getValue(data, "otherContent"), RamindTopToastBean.class);
                // initList must run before initView: on the first load the header already exists,
                // and both need exchToast to be set.
                initList(list);
                initView();
                break;
            case 294:
                initDialog(data);
                break;

        }
    }

    private void initDialog(String data) {
        { //自己本身不是vip
            // A payload that equals "isVIP" exactly shows nothing; any other payload is read for
            // "type" and "msg".
            if (!"isVIP".equals(data)) {
                String type = GsonUtil.getInstance().getValue(data, "type");
                // Types "0" and "2" get the big-transfer dialog, whose click sends the isEthReport
                // setting with value 2; every other type, including a missing one, gets the
                // generic VIP dialog.
                if ("0".equals(type) || "2".equals(type)) {
                    BigTransferOpenVipDialog bigTransferOpenVipDialog = new BigTransferOpenVipDialog(this, type, GsonUtil.getInstance().getValue(data, "msg"));
                    bigTransferOpenVipDialog.setDefaultClickLinsener(new DefaultClickLinsener() {
                        @Override
                        public void onClick(View view, int position, Object item) {
                            addRequest(binder.updateUserSendSetting("isEthReport", 2, null));
                        }
                    });
                    bigTransferOpenVipDialog.show();
                } else {

                    VipOpenDialog vipOpenDialog = new VipOpenDialog(viewDelegate.getActivity(), GsonUtil.getInstance().getValue(data, "msg"));
                    vipOpenDialog.showDialog();
                }

            }

        }
    }

    private void initView() {
        // The count toast and the "more" link always use exchToast, because this row is only shown
        // in exchange mode.
        tv_num_toast.setText(exchToast.getImgUrlSub());
        tv_more.setVisibility(exchToast.isSkip() ? View.VISIBLE : View.GONE);

        tv_num_toast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only sends the request when the toast is marked skippable; its reply
                // (294) goes on to initDialog.
                if (exchToast.isSkip()) {
                    addRequest(binder.getEthReportInfo(RemindMonitorBigTransferActivity.this));

                }
            }
        });


    }


    @Override
    protected void refreshData() {
        addRequest(binder.listSettingBigAmount(searchStr, this));
    }
}
