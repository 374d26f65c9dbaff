/*
 * Shows the user's active alerts in nine fixed lists, one per alert kind, and lets the user switch
 * each one off, edit its threshold or add new ones. Whenever the fragment becomes visible it
 * requests the full settings. The success case 291 parses the response and hands each list to its
 * remind* method, which builds that list's adapter on first use and only swaps the data
 * afterwards. Row clicks store the row index in a selectRemind field and send a request through
 * the binder. The success or error case for that request later reads the same field to remove,
 * update or revert the row, so a second click in the same list before the first answer arrives
 * overwrites the stored index; the first list instead ignores a second delete until the first is
 * answered.
 */
package com.evvito.mvp.fragment.blz;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.adapter.app2.BollRemindAdapter;
import com.evvito.adapter.app2.KdjRemindAdapter;
import com.evvito.adapter.app2.KlineRemindSettingAdapter;
import com.evvito.adapter.app2.RemindOtherBigExplosionAdapter;
import com.evvito.adapter.app2.RemindOtherBigFluctuationAdapter;
import com.evvito.adapter.app2.RemindOtherBigOrderAdapter;
import com.evvito.adapter.app2.RemindOtherEAAdapter;
import com.evvito.adapter.app2.RemindOtherTransferAdapter;
import com.evvito.adapter.app2.RemindPriceAdapter;
import com.evvito.entity.bean.blz.BollRemindBean;
import com.evvito.entity.bean.blz.KdjRemindBean;
import com.evvito.entity.bean.blz.KlineRemindSettingBean;
import com.evvito.entity.bean.blz.RemindBigExplosionBean;
import com.evvito.entity.bean.blz.RemindBigFluctuationBEan;
import com.evvito.entity.bean.blz.RemindBigOrderBean;
import com.evvito.entity.bean.blz.RemindBigTransferBean;
import com.evvito.entity.bean.blz.RemindExchangeAnnouncementBean;
import com.evvito.entity.bean.blz.RemindSetPriceBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.entity.bean.blz.UserRemindBean;
import com.evvito.mvp.activity.blz.BOLLRemindOldActivity;
import com.evvito.mvp.activity.blz.KDjRemindOldActivity;
import com.evvito.mvp.activity.blz.KlineRemindActivity;
import com.evvito.mvp.activity.blz.RemindBigExplosionOldActivity;
import com.evvito.mvp.activity.blz.RemindBigFluctuationOldActivity;
import com.evvito.mvp.activity.blz.RemindBigOrderOldActivity;
import com.evvito.mvp.activity.blz.RemindBigTransferActivity;
import com.evvito.mvp.activity.blz.RemindExchangeAnnouncementOldActivity;
import com.evvito.mvp.activity.blz.RemindPriceActivity;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.RemindAlreadyBinder;
import com.evvito.mvp.delegate.RemindAlreadyDelegate;
import com.evvito.mvp.dialog.RemindEditDialog;
import com.evvito.mvp.dialog.RemindSettingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * Links the delegate's nine RecyclerViews, counters and add buttons to the binder's requests.
 * Adapters and clicked indices are kept in fields because request results arrive in
 * onServiceSuccess, onServiceError and error, apart from the click that started them.
 */
public class RemindAlreadyFrgament extends BaseDataBindFragment<RemindAlreadyDelegate, RemindAlreadyBinder> {
    /**
     * Adapters stay null until the first settings load. The handlers for row requests index into
     * them directly, so they rely on that load having run.
     */
    RemindPriceAdapter remindPriceAdapter;
    RemindOtherBigFluctuationAdapter remindOtherAdapter2;
    RemindOtherTransferAdapter remindOtherAdapter3;
    RemindOtherBigExplosionAdapter remindOtherAdapter4;
    RemindOtherEAAdapter remindOtherAdapter5;
    RemindOtherBigOrderAdapter remindOtherAdapter6;
    KlineRemindSettingAdapter remindOtherAdapter7;
    /**
     * The BOLL and KDJ adapters have no selectRemind index, because their click listeners change
     * and remove rows themselves.
     */
    BollRemindAdapter remindOtherAdapter8;
    KdjRemindAdapter remindOtherAdapter9;
    /**
     * Row index of the last click in lists 1 to 7. It is set before the request is sent and read
     * by the response cases to find the row to remove, update or revert.
     */
    int selectRemind1;
    /**
     * True while a delete request for list 1 waits for its answer.
     */
    boolean deletingRemind1;
    int selectRemind2;
    int selectRemind3;
    int selectRemind4;
    int selectRemind5;
    int selectRemind6;
    int selectRemind7;
    /**
     * Threshold parsed from the edit dialog for a big order or big explosion row. Case 292 writes
     * this local value into the edited big order row.
     */
    Double setThreshold;
    /**
     * Set by the settings load and by the big transfer settings dialog, and passed back into that
     * dialog each time it opens.
     */
    int openMarkCount;
    /**
     * Kept in a field so that case 307 can dismiss the dialog once a threshold update succeeds.
     */
    RemindSettingDialog remindSettingDialog;
    /**
     * Null when the last big transfer request was a switch toggle. When it was a threshold update
     * from the dialog, it holds the edited row, and case 307 picks its branch from this.
     */
    RemindBigTransferBean change;
    @Override
    protected Class<RemindAlreadyDelegate> getDelegateClass() {
        return RemindAlreadyDelegate.class;
    }

    @Override
    public RemindAlreadyBinder getDataBinder(RemindAlreadyDelegate viewDelegate) {
        return new RemindAlreadyBinder(viewDelegate);
    }

    /**
     * Sets the counter for one list. An empty adapter shows the no-open text. Otherwise the
     * already-open text is shown with the row count wrapped in a font tag in the mark color and
     * parsed as HTML, so with 3 rows a highlighted 3 appears inside that text. It is called after
     * every refill and every row removal so the counter matches the list.
     */
    private void showOpenNum(TextView textView, CommonAdapter adapter) {
        if (ListUtils.isEmpty(adapter.getDatas()))
            textView.setText(CommonUtils.getString(R.string.str_no_open));
        else
            textView.setText(Html.fromHtml(CommonUtils.getString(R.string.str_already_open_remind, "<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">" + adapter.getDatas().size() + "</font>")));
    }

    private void remindPrice(List<RemindSetPriceBean> type) {
        // The first call builds the adapter, the layout and the click listener. Later calls only
        // replace the data, and the listener reads rows through getDatas(), so it always sees the
        // current list.
        if (remindPriceAdapter == null) {
            remindPriceAdapter = new RemindPriceAdapter(getActivity(), type);
            // The list never scrolls on its own. Together with the wrap-content height set at the
            // end, this lays out every row at full height.
            viewDelegate.viewHolder.rv_list1.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            remindPriceAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View v, int position, Object obj) {
                    // The index is stored before the request so that success case 305 removes this
                    // same row.
                    // A further delete in this list waits until the previous one has been answered.
                    if (deletingRemind1)
                        return;
                    deletingRemind1 = true;
                    selectRemind1 = position;
                    addRequest(binder.deleteSettingPriceRemind(remindPriceAdapter.getDatas().get(position).getId(), RemindAlreadyFrgament.this));
                }
            });
            viewDelegate.viewHolder.rv_list1.setAdapter(remindPriceAdapter);
            viewDelegate.viewHolder.rv_list1.setItemAnimator(new DefaultItemAnimator());
        } else {
            // The existing adapter takes the new list; no second listener is attached.
            remindPriceAdapter.setData(type);
        }
        showOpenNum(viewDelegate.viewHolder.tv_num1, remindPriceAdapter);
        // The height is reset to wrap content after each refill so the list grows or shrinks with
        // its row count.
        viewDelegate.viewHolder.rv_list1.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void remindBigFluctuation(List<RemindBigFluctuationBEan> type) {
        if (remindOtherAdapter2 == null) {
            remindOtherAdapter2 = new RemindOtherBigFluctuationAdapter(getActivity(), type);
            viewDelegate.viewHolder.rv_list2.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            remindOtherAdapter2.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View v, int position, Object obj) {
                    selectRemind2 = position;
                    // The row's coinFull is sent as a string. Success case 306 removes the row,
                    // and a 306 failure sets the row's status back to 2.
                    addRequest(binder.closeOrOpen_subPriceWave("" + remindOtherAdapter2.getDatas().get(position).getCoinFull(), RemindAlreadyFrgament.this));
                }
            });
            viewDelegate.viewHolder.rv_list2.setAdapter(remindOtherAdapter2);
            viewDelegate.viewHolder.rv_list2.setItemAnimator(new DefaultItemAnimator());
        } else {
            remindOtherAdapter2.setData(type);
        }
        showOpenNum(viewDelegate.viewHolder.tv_num2, remindOtherAdapter2);
        viewDelegate.viewHolder.rv_list2.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void remindBigTransfer(List<RemindBigTransferBean> type) {
        if (remindOtherAdapter3 == null) {
            remindOtherAdapter3 = new RemindOtherTransferAdapter(getActivity(), type);
            viewDelegate.viewHolder.rv_list3.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            remindOtherAdapter3.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View v, int position, Object obj) {
                    selectRemind3 = position;
                    // The switch sends a plain open/close request and clears change, so case 307
                    // treats the answer as a toggle. Any other view in the row opens the settings
                    // dialog instead.
                    if (v.getId()==R.id.switchButton){
                        change=null;
                        addRequest(binder.closeOrOpen(remindOtherAdapter3.getDatas().get(position), RemindAlreadyFrgament.this));
                    }else {
                        // A new dialog is built on every click and kept in the field so that case
                        // 307 can dismiss it later.
                        remindSettingDialog = new RemindSettingDialog(getActivity());
                        // VIP users get the VIP dialog for every coin. Other users get it only
                        // when the row's coinFull equals the one fixed coin name, and the plain
                        // dialog otherwise. Both receive the current openMarkCount.
                        if (UserLoginInfo.isVip()) {
                            remindSettingDialog.showVIPDialog(remindOtherAdapter3.getDatas().get(position),openMarkCount);
                        } else {
                            if ("ETH".equals(remindOtherAdapter3.getDatas().get(position).getCoinFull())) {
                                remindSettingDialog.showVIPDialog(remindOtherAdapter3.getDatas().get(position),openMarkCount);
                            } else {
                                remindSettingDialog.showDialog(remindOtherAdapter3.getDatas().get(position),openMarkCount);
                            }
                        }
                        remindSettingDialog.setDefaultClickLinsener(new DefaultClickLinsener() {
                            @Override
                            public void onClick(View v, int position, Object obj) {
                                // Only a RemindBigTransferBean result starts an update. The
                                // dialog's position argument becomes openMarkCount, and the edited
                                // bean is kept in change for case 307.
                                if (obj instanceof RemindBigTransferBean) {
                                    openMarkCount = position;
                                    change=(RemindBigTransferBean) obj;
                                    addRequest(binder.updateThreshold(change, RemindAlreadyFrgament.this));
                                }
                            }
                        });
                    }

                }
            });
            viewDelegate.viewHolder.rv_list3.setAdapter(remindOtherAdapter3);
            viewDelegate.viewHolder.rv_list3.setItemAnimator(new DefaultItemAnimator());
        } else {
            remindOtherAdapter3.setData(type);
        }
        showOpenNum(viewDelegate.viewHolder.tv_num3, remindOtherAdapter3);
        viewDelegate.viewHolder.rv_list3.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void remindBigExplosion(List<RemindBigExplosionBean> type) {
        if (remindOtherAdapter4 == null) {
            remindOtherAdapter4 = new RemindOtherBigExplosionAdapter(getActivity(), type);
            viewDelegate.viewHolder.rv_list4.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            remindOtherAdapter4.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View v, int position, Object obj) {
                    selectRemind4 = position;
                    // The edit label opens a threshold dialog. The switch sends an open/close
                    // request with the row's count and coinFull. Any other view only records the
                    // index.
                    if (v.getId() == R.id.tv_edit) {
                        RemindEditDialog remindEditDialog = new RemindEditDialog(getActivity());
                        remindEditDialog.setDefaultClickLinsener(new DefaultClickLinsener() {
                            @Override
                            public void onClick(View v, int position, Object obj) {
                                // position 1 means the dialog was confirmed with a new threshold
                                if (position == 1) {
                                    // obj must be a numeric string, or parseDouble throws and no
                                    // request is sent. For example, "12.5" becomes 12.5 and is
                                    // sent with the row's coinFull and status.
                                    setThreshold = Double.parseDouble((String) obj);
                                    addRequest(binder.update_stock(setThreshold,
                                            remindOtherAdapter4.getDatas().get(selectRemind4).getCoinFull(),
                                            remindOtherAdapter4.getDatas().get(selectRemind4).getStatus(), RemindAlreadyFrgament.this));
                                }

                            }
                        });
                        // The dialog is filled from the row at selectRemind4, which equals the
                        // clicked position at this point.
                        remindEditDialog.showBigExplosion(remindOtherAdapter4.getDatas().get(selectRemind4));
                    } else if (v.getId() == R.id.switchButton) {
                        // Success case 308 removes this row; a 308 failure sets its status back to
                        // 2.
                        addRequest(binder.closeOrOpenSub_stock(remindOtherAdapter4.getDatas().get(position).getCount(), remindOtherAdapter4.getDatas().get(position).getCoinFull(), RemindAlreadyFrgament.this));
                    }

                }
            });
            viewDelegate.viewHolder.rv_list4.setAdapter(remindOtherAdapter4);
            viewDelegate.viewHolder.rv_list4.setItemAnimator(new DefaultItemAnimator());
        } else {
            remindOtherAdapter4.setData(type);
        }
        showOpenNum(viewDelegate.viewHolder.tv_num4, remindOtherAdapter4);
        viewDelegate.viewHolder.rv_list4.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void remindEA(List<RemindExchangeAnnouncementBean> type) {
        if (remindOtherAdapter5 == null) {
            remindOtherAdapter5 = new RemindOtherEAAdapter(getActivity(), type);
            viewDelegate.viewHolder.rv_list5.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            remindOtherAdapter5.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View v, int position, Object obj) {
                    selectRemind5 = position;
                    // The row id is sent as a string together with the fixed value "1". Success
                    // case 309 removes the row.
                    addRequest(binder.addOrUpdateSubscription(remindOtherAdapter5.getDatas().get(position).getId() + "", "1", RemindAlreadyFrgament.this));
                }
            });
            viewDelegate.viewHolder.rv_list5.setAdapter(remindOtherAdapter5);
            viewDelegate.viewHolder.rv_list5.setItemAnimator(new DefaultItemAnimator());
        } else {
            remindOtherAdapter5.setData(type);
        }
        showOpenNum(viewDelegate.viewHolder.tv_num5, remindOtherAdapter5);
        viewDelegate.viewHolder.rv_list5.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void remindBigOrder(List<RemindBigOrderBean> type) {
        if (remindOtherAdapter6 == null) {
            remindOtherAdapter6 = new RemindOtherBigOrderAdapter(getActivity(), type);
            viewDelegate.viewHolder.rv_list6.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            remindOtherAdapter6.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View v, int position, Object obj) {
                    selectRemind6 = position;
                    if (v.getId() == R.id.tv_edit) {
                        RemindEditDialog remindEditDialog = new RemindEditDialog(getActivity());
                        remindEditDialog.setDefaultClickLinsener(new DefaultClickLinsener() {
                            @Override
                            public void onClick(View v, int position, Object obj) {
                                // position 1 means the dialog was confirmed with a new threshold
                                if (position == 1) {
                                    // The new threshold is stored in setThreshold because case 292
                                    // writes that same value into the row instead of reading it
                                    // from the response.
                                    setThreshold = Double.parseDouble((String) obj);
                                    addRequest(binder.update(setThreshold, remindOtherAdapter6.getDatas().get(selectRemind6).getCoinFull(), RemindAlreadyFrgament.this));
                                }

                            }
                        });
                        remindEditDialog.showBigOrder(remindOtherAdapter6.getDatas().get(position));
                    } else if (v.getId() == R.id.switchButton) {
                        // Success case 310 removes the row; a 310 failure sets its status back to
                        // 2.
                        addRequest(binder.closeOrOpenSub(remindOtherAdapter6.getDatas().get(position).getCount(), remindOtherAdapter6.getDatas().get(position).getCoinFull(), RemindAlreadyFrgament.this));
                    }

                }
            });
            viewDelegate.viewHolder.rv_list6.setAdapter(remindOtherAdapter6);
            viewDelegate.viewHolder.rv_list6.setItemAnimator(new DefaultItemAnimator());
        } else {
            remindOtherAdapter6.setData(type);
        }
        showOpenNum(viewDelegate.viewHolder.tv_num6, remindOtherAdapter6);
        viewDelegate.viewHolder.rv_list6.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }


    private void remindPoint(List<KlineRemindSettingBean> type) {
        if (remindOtherAdapter7 == null) {
            remindOtherAdapter7 = new KlineRemindSettingAdapter(getActivity(), type);
            viewDelegate.viewHolder.rv_list7.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            remindOtherAdapter7.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View v, int position, Object obj) {
                    selectRemind7 = position;
                    // Sends coinFull, coin and the row's current status. If the request fails,
                    // both error paths flip that status between 1 and 2 so the switch shows its
                    // former state again.
                    addRequest(binder.closeOrOpenAndModifyFreq(remindOtherAdapter7.getDatas().get(position).getCoinFull(),
                            remindOtherAdapter7.getDatas().get(position).getCoin(),
                            remindOtherAdapter7.getDatas().get(position).getStatus(), RemindAlreadyFrgament.this));

                }
            });
            viewDelegate.viewHolder.rv_list7.setAdapter(remindOtherAdapter7);
            viewDelegate.viewHolder.rv_list7.setItemAnimator(new DefaultItemAnimator());
        } else {
            remindOtherAdapter7.setData(type);
        }
        showOpenNum(viewDelegate.viewHolder.tv_num7, remindOtherAdapter7);
        viewDelegate.viewHolder.rv_list7.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }


    private void remindBoll(List<BollRemindBean> type) {
        if (remindOtherAdapter8 == null) {
            remindOtherAdapter8 = new BollRemindAdapter(getActivity(), type);
            viewDelegate.viewHolder.rv_list8.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            remindOtherAdapter8.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View v, int position, Object obj) {
                    // The adapter first applies the chosen time, passed in obj as a String, to the
                    // row, so the request below already carries the updated bollTimes.
                    remindOtherAdapter8.selectTime((String) obj, position);
                    addRequest(binder.subBoll_closeOrOpen(remindOtherAdapter8.getDatas().get(position).getCoin(),
                            remindOtherAdapter8.getDatas().get(position).getCoinFull(),
                            remindOtherAdapter8.getDatas().get(position).getBollTimes(), RemindAlreadyFrgament.this));
                    // When no time is left, either an empty value or a lone comma, the row is
                    // removed and the counter updated at once, without waiting for the server's
                    // answer.
                    if (TextUtils.isEmpty(remindOtherAdapter8.getDatas().get(position).getBollTimes())
                            ||",".equals(remindOtherAdapter8.getDatas().get(position).getBollTimes())) {
                        UiHeplUtils.removeAnim(viewDelegate.viewHolder.rv_list8, remindOtherAdapter8, position);
                        showOpenNum(viewDelegate.viewHolder.tv_num8, remindOtherAdapter8);
                    }
                }
            });
            // showAll gets the initial row count only when the adapter is created. Later refills
            // go through setData alone.
            remindOtherAdapter8.showAll(type.size());
            viewDelegate.viewHolder.rv_list8.setAdapter(remindOtherAdapter8);
            viewDelegate.viewHolder.rv_list8.setItemAnimator(new DefaultItemAnimator());
        } else {
            remindOtherAdapter8.setData(type);
        }
        showOpenNum(viewDelegate.viewHolder.tv_num8, remindOtherAdapter8);
        viewDelegate.viewHolder.rv_list8.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void remindKdj(List<KdjRemindBean> type) {
        if (remindOtherAdapter9 == null) {
            remindOtherAdapter9 = new KdjRemindAdapter(getActivity(), type);
            viewDelegate.viewHolder.rv_list9.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            remindOtherAdapter9.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View v, int position, Object obj) {
                    // Same order as the BOLL list: apply the picked time, send the updated
                    // kdjTimes, then drop the row locally if no time remains.
                    remindOtherAdapter9.selectTime((String) obj, position);
                    addRequest(binder.subKDJ_closeOrOpen(remindOtherAdapter9.getDatas().get(position).getCoin(),
                            remindOtherAdapter9.getDatas().get(position).getCoinFull(),
                            remindOtherAdapter9.getDatas().get(position).getKdjTimes(), RemindAlreadyFrgament.this));
                    if (TextUtils.isEmpty(remindOtherAdapter9.getDatas().get(position).getKdjTimes())||
                            ",".equals(remindOtherAdapter9.getDatas().get(position).getKdjTimes())) {
                        UiHeplUtils.removeAnim(viewDelegate.viewHolder.rv_list9, remindOtherAdapter9, position);
                        showOpenNum(viewDelegate.viewHolder.tv_num9, remindOtherAdapter9);
                    }
                }
            });
            // As with BOLL, only the first load passes its size to showAll.
            remindOtherAdapter9.showAll(type.size());
            viewDelegate.viewHolder.rv_list9.setAdapter(remindOtherAdapter9);
            viewDelegate.viewHolder.rv_list9.setItemAnimator(new DefaultItemAnimator());
        } else {
            remindOtherAdapter9.setData(type);
        }
        showOpenNum(viewDelegate.viewHolder.tv_num9, remindOtherAdapter9);
        viewDelegate.viewHolder.rv_list9.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }


    /**
     * Requests every alert setting. Its success case 291 refills all nine lists and openMarkCount.
     */
    public void onRefresh() {
        addRequest(binder.getUserSettingRemind(RemindAlreadyFrgament.this));
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Loads the banner image with the no-cache options so that a changed image is fetched
        // again. Tapping it opens a fixed page in the in-app web screen.
        GlideUtils.loadImage("http://assets.example/shoubudao.png", viewDelegate.viewHolder.iv_toast, GlideUtils.getNoCacheRO());
        viewDelegate.viewHolder.iv_toast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivityActivity.startAct(getActivity(), "https://mp.weixin.qq.com/s/JKxmtxsFYo8svWTUwvhanA");
            }
        });
        // Passes 291, the same request code whose success case parses the full settings, to the
        // delegate's no-data handling.
        viewDelegate.setNodataCodes(291);
        // All nine add buttons are routed to this fragment's onClick.
        viewDelegate.setOnClickListener(this, R.id.tv_add1, R.id.tv_add2, R.id.tv_add3, R.id.tv_add4, R.id.tv_add5, R.id.tv_add6,R.id.tv_add7,R.id.tv_add8,R.id.tv_add9);

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reloads only when the fragment turns visible; becoming hidden does nothing.
        if (isVisible)
            onRefresh();

    }
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        // Branches on the request code. Codes not listed here finish with no local change.
        switch (requestCode) {
            case 291: {
                // Each list of the parsed bean goes to its own method. openMarkCount is read last
                // and is only used when a big transfer settings dialog is opened later.
                UserRemindBean userRemindBean = GsonUtil.getInstance().toObj(data, UserRemindBean.class);
                remindBigTransfer(userRemindBean.getBigAmount());
                remindEA(userRemindBean.getNotice());
                remindPrice(userRemindBean.getPriceRemind());
                remindBigOrder(userRemindBean.getBigOrder());
                remindBigFluctuation(userRemindBean.getPriceWave());
                remindBigExplosion(userRemindBean.getOutOfStock());
                remindPoint(userRemindBean.getSubHighLowPoint());
                remindBoll(userRemindBean.getBoll());
                remindKdj(userRemindBean.getKdj());
                openMarkCount=userRemindBean.getOpenMarkCount();
            }
            break;
            case 292:
                // The value comes from the local setThreshold, not from the response, and only the
                // edited row is redrawn.
                remindOtherAdapter6.getDatas().get(selectRemind6).setCount(setThreshold);
                remindOtherAdapter6.notifyItemChanged(selectRemind6);
                break;
            case 293:
                // The response is parsed, and its count and convert are copied into the edited big
                // explosion row before that row is redrawn.
                RemindBigExplosionBean remindBigExplosionBean = GsonUtil.getInstance().toObj(data, RemindBigExplosionBean.class);
                remindOtherAdapter4.getDatas().get(selectRemind4).setCount(remindBigExplosionBean.getCount());
                remindOtherAdapter4.getDatas().get(selectRemind4).setConvert(remindBigExplosionBean.getConvert());
                remindOtherAdapter4.notifyItemChanged(selectRemind4);
                break;
            case 305:
                // Removes the row stored at click time, then recounts.
                deletingRemind1 = false;
                UiHeplUtils.removeAnim(viewDelegate.viewHolder.rv_list1, remindPriceAdapter, selectRemind1);
                showOpenNum(viewDelegate.viewHolder.tv_num1, remindPriceAdapter);
                break;
            case 306:
                UiHeplUtils.removeAnim(viewDelegate.viewHolder.rv_list2, remindOtherAdapter2, selectRemind2);
                showOpenNum(viewDelegate.viewHolder.tv_num2, remindOtherAdapter2);
                break;
            case 307:
                // change is null for a plain switch toggle, set when the threshold was edited
                if (change==null){
                    UiHeplUtils.removeAnim(viewDelegate.viewHolder.rv_list3, remindOtherAdapter3, selectRemind3);
                }else {
                    remindSettingDialog.dismiss();
                    // After a threshold update the dialog is closed. An edited bean with status 1
                    // drops the row. Any other status replaces the row in place with the edited
                    // bean and clears change, so the next toggle takes the first branch.
                    if (change.getStatus() == 1) {
                        UiHeplUtils.removeAnim(viewDelegate.viewHolder.rv_list3, remindOtherAdapter3, selectRemind3);
                    } else {
                        remindOtherAdapter3.getDatas().remove(selectRemind3);
                        remindOtherAdapter3.getDatas().add(selectRemind3, change);
                        change=null;
                        remindOtherAdapter3.notifyDataSetChanged();
                    }
                }

                // The counter is updated after any of the three branches.
                showOpenNum(viewDelegate.viewHolder.tv_num3, remindOtherAdapter3);
                break;
            case 308:
                UiHeplUtils.removeAnim(viewDelegate.viewHolder.rv_list4, remindOtherAdapter4, selectRemind4);
                showOpenNum(viewDelegate.viewHolder.tv_num4, remindOtherAdapter4);
                break;
            case 309:
                UiHeplUtils.removeAnim(viewDelegate.viewHolder.rv_list5, remindOtherAdapter5, selectRemind5);
                showOpenNum(viewDelegate.viewHolder.tv_num5, remindOtherAdapter5);
                break;
            case 310:
                UiHeplUtils.removeAnim(viewDelegate.viewHolder.rv_list6, remindOtherAdapter6, selectRemind6);
                showOpenNum(viewDelegate.viewHolder.tv_num6, remindOtherAdapter6);
                break;
            case 311:
                UiHeplUtils.removeAnim(viewDelegate.viewHolder.rv_list7, remindOtherAdapter7, selectRemind7);
                showOpenNum(viewDelegate.viewHolder.tv_num7, remindOtherAdapter7);
                break;
        }
    }

    @Override
    protected void onServiceError(String data, String info, int status, int requestCode) {
        // Base error handling runs first. Then the row whose switch request failed is set back to
        // status 2 and redrawn.
        super.onServiceError(data, info, status, requestCode);
        switch (requestCode) {
            case 305:
                deletingRemind1 = false;
                break;
            case 306:
                remindOtherAdapter2.getDatas().get(selectRemind2).setStatus(2);
                remindOtherAdapter2.notifyItemChanged(selectRemind2);
                break;
            case 307:
                remindOtherAdapter3.getDatas().get(selectRemind3).setStatus(2);
                remindOtherAdapter3.notifyItemChanged(selectRemind3);
                break;
            case 308:
                remindOtherAdapter4.getDatas().get(selectRemind4).setStatus(2);
                remindOtherAdapter4.notifyItemChanged(selectRemind4);
                break;
            case 309:
                remindOtherAdapter5.getDatas().get(selectRemind5).setStatus(2);
                remindOtherAdapter5.notifyItemChanged(selectRemind5);
                break;
            case 310:
                remindOtherAdapter6.getDatas().get(selectRemind6).setStatus(2);
                remindOtherAdapter6.notifyItemChanged(selectRemind6);
                break;
            case 311:
                // Status 2 becomes 1 and any other value becomes 2, undoing the state the row
                // holds.
                remindOtherAdapter7.getDatas().get(selectRemind7).setStatus(remindOtherAdapter7.getDatas().get(selectRemind7).getStatus()==2?1:2);
                remindOtherAdapter7.notifyItemChanged(selectRemind7);
                break;

        }
    }

    @Override
    public void error(int requestCode, Throwable exThrowable) {
        // Applies the same revert as onServiceError for thrown errors.
        super.error(requestCode, exThrowable);
        switch (requestCode) {
            case 305:
                deletingRemind1 = false;
                break;
            case 306:
                remindOtherAdapter2.getDatas().get(selectRemind2).setStatus(2);
                remindOtherAdapter2.notifyItemChanged(selectRemind2);
                break;
            case 307:
                remindOtherAdapter3.getDatas().get(selectRemind3).setStatus(2);
                remindOtherAdapter3.notifyItemChanged(selectRemind3);
                break;
            case 308:
                remindOtherAdapter4.getDatas().get(selectRemind4).setStatus(2);
                remindOtherAdapter4.notifyItemChanged(selectRemind4);
                break;
            case 309:
                remindOtherAdapter5.getDatas().get(selectRemind5).setStatus(2);
                remindOtherAdapter5.notifyItemChanged(selectRemind5);
                break;
            case 310:
                remindOtherAdapter6.getDatas().get(selectRemind6).setStatus(2);
                remindOtherAdapter6.notifyItemChanged(selectRemind6);
                break;
            case 311:
                remindOtherAdapter7.getDatas().get(selectRemind7).setStatus(remindOtherAdapter7.getDatas().get(selectRemind7).getStatus()==2?1:2);
                remindOtherAdapter7.notifyItemChanged(selectRemind7);
                break;
        }
        // Every failing code except 291 shows a toast built from the setting and failure strings,
        // so a failed background load stays silent.
        if (requestCode != 291)
            ToastUtil.show(CommonUtils.getString(R.string.str_setting) + CommonUtils.getString(R.string.str_failure));
    }

    @Override
    public void onClick(View v) {
        // The first add button always opens the price screen. The other eight open their screens
        // only for a logged-in user; for anyone else the click does nothing here.
        super.onClick(v);
        if (v.getId() == R.id.tv_add1) {
            startActivity(new Intent(getActivity(), RemindPriceActivity.class));
        }else {
            if (UserLoginInfo.isLogin()){
                if (v.getId() == R.id.tv_add2) {
                    startActivity(new Intent(getActivity(), RemindBigFluctuationOldActivity.class));
                } else if (v.getId() == R.id.tv_add3) {
                    startActivity(new Intent(getActivity(), RemindBigTransferActivity.class));
                } else if (v.getId() == R.id.tv_add4) {
                    startActivity(new Intent(getActivity(), RemindBigExplosionOldActivity.class));
                } else if (v.getId() == R.id.tv_add5) {
                    startActivity(new Intent(getActivity(), RemindExchangeAnnouncementOldActivity.class));
                } else if (v.getId() == R.id.tv_add6) {
                    startActivity(new Intent(getActivity(), RemindBigOrderOldActivity.class));
                }else if (v.getId() == R.id.tv_add7) {
                    startActivity(new Intent(getActivity(), KlineRemindActivity.class));
                }else if (v.getId() == R.id.tv_add8) {
                    startActivity(new Intent(getActivity(), BOLLRemindOldActivity.class));
                }else if (v.getId() == R.id.tv_add9) {
                    startActivity(new Intent(getActivity(), KDjRemindOldActivity.class));
                }
            }
        }
    }
}
