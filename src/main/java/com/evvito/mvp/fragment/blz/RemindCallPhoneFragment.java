/*
 * Shows the user's phone-call reminder settings as eight lists and offers a rate-limited test
 * call. Each time the fragment becomes visible it requests the settings (request code 291);
 * onServiceSuccess parses the reply and hands each part to a builder that creates that list's
 * adapter on the first reply and only swaps its data on later ones. A row click records the row's
 * position in a selectRemindN field, then sends an update carrying its own request code (305 to
 * 313), with the row's position added in thousands for 305 to 312. If that update fails,
 * error(int) takes the position from the code to flip that row's
 * value back. The test-call button uses testTime and a delayed handler message to enforce a
 * two-minute wait and restore its label.
 */
package com.evvito.mvp.fragment.blz;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.R;
import com.evvito.adapter.app2.RemindCallBigExplosionAdapter;
import com.evvito.adapter.app2.RemindCallBigFluAdapter;
import com.evvito.adapter.app2.RemindCallBigTransferAdapter;
import com.evvito.adapter.app2.RemindCallBollAdapter;
import com.evvito.adapter.app2.RemindCallKdjAdapter;
import com.evvito.adapter.app2.RemindCallPointAdapter;
import com.evvito.adapter.app2.RemindCallPriceAdapter;
import com.evvito.adapter.app2.RemindCallRealHandAdapter;
import com.evvito.entity.bean.blz.BollRemindBean;
import com.evvito.entity.bean.blz.KdjRemindBean;
import com.evvito.entity.bean.blz.KlineRemindSettingBean;
import com.evvito.entity.bean.blz.RemindBigExplosionBean;
import com.evvito.entity.bean.blz.RemindBigFluctuationBEan;
import com.evvito.entity.bean.blz.RemindBigTransferBean;
import com.evvito.entity.bean.blz.RemindCallRealHandBean;
import com.evvito.entity.bean.blz.RemindSetPriceBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.entity.bean.blz.UserRemindBean;
import com.evvito.mvp.databinder.RemindCallPhoneBinder;
import com.evvito.mvp.delegate.RemindCallPhoneDelegate;
import com.evvito.mvp.dialog.CallTestDialog;

import java.util.ArrayList;
import java.util.List;
import com.evvito.server.HttpUrl;

public class RemindCallPhoneFragment extends BaseDataBindFragment<RemindCallPhoneDelegate, RemindCallPhoneBinder> {
    /**
     * The adapters stay null until the first 291 reply builds them, and are reused after that.
     * Update requests come only from clicks on rows of adapters that already exist, so error(int)
     * can dereference the adapter for any code it handles.
     */
    RemindCallPriceAdapter remindCallPriceAdapter;
    RemindCallBigFluAdapter remindCallBigFluAdapter;
    RemindCallBigTransferAdapter remindCallBigTransferAdapter;
    RemindCallBigExplosionAdapter remindCallBigExplosionAdapter;
    RemindCallPointAdapter remindCallPointAdapter;
    RemindCallBollAdapter remindCallBollAdapter;
    RemindCallKdjAdapter remindCallKdjAdapter;
    RemindCallRealHandAdapter remindCallRealHandAdapter;

    /**
     * Each field holds the position of the last clicked row in one list, and error(int) sets it
     * from the failed request's code before reading it to find the item to revert, so a second
     * click in the same list cannot redirect the first one's revert. The mapping is selectRemind1
     * to price, 2 to price wave, 3 to big amount, 4 to out of stock, 6 to high/low point, 7 to
     * BOLL and 8 to KDJ.
     */
    int selectRemind1;
    int selectRemind2;
    int selectRemind3;
    int selectRemind4;
    int selectRemind6;
    int selectRemind7;
    int selectRemind8;
    int selectRemind5;

    /**
     * Message 1 is posted two minutes after a confirmed test call and puts the button's normal
     * label back. A no-argument Handler binds to the looper of the thread that creates it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    viewDelegate.viewHolder.tv_test.setText(CommonUtils.getString(R.string.str_call_test));
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Passing null removes every pending message, so a queued label reset cannot run against
        // the view after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected Class<RemindCallPhoneDelegate> getDelegateClass() {
        return RemindCallPhoneDelegate.class;
    }

    @Override
    public RemindCallPhoneBinder getDataBinder(RemindCallPhoneDelegate viewDelegate) {
        return new RemindCallPhoneBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // 291 is the request code of the settings load that onServiceSuccess handles.
        viewDelegate.setNodataCodes(291);

        viewDelegate.viewHolder.tv_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made while logged out do nothing at all, with no toast and no dialog.
                if (UserLoginInfo.isLogin()) {
                    // a test call may be requested at most once every two minutes
                    if (testTime + 2 * 60 * 1000 < System.currentTimeMillis()) {
                        // Nothing changes until the dialog's click callback fires, so dismissing
                        // the dialog leaves testTime untouched and the user may try again at once.
                        final CallTestDialog callTestDialog = new CallTestDialog(getContext());
                        callTestDialog.show(new DefaultClickLinsener() {
                            @Override
                            public void onClick(View view, int position, Object item) {
                                // testTime is stamped before the request is sent, so the
                                // two-minute wait starts even if the test call request fails.
                                testTime = System.currentTimeMillis();
                                viewDelegate.viewHolder.tv_test.setText("等候来电");
                                // The delay equals the wait window, so the label returns at the
                                // same moment a new test becomes allowed.
                                handler.sendEmptyMessageDelayed(1, 2 * 60 * 1000);
                                addRequest(binder.testCall());
                            }
                        });
                    } else {
                        // Remaining seconds are 120000 minus the time elapsed since testTime,
                        // divided by 1000 and truncated. Example: testTime 1,000,000 and now
                        // 1,050,000 gives 70000 / 1000 = 70 seconds, and 70,500 ms left would also
                        // show 70.
                        ToastUtil.show("请等候" + ((int) ((2 * 60 * 1000 - System.currentTimeMillis() + testTime) / 1000)) + "秒再次尝试");
                    }
                }
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Settings are fetched again on every visibility change to true. Because the adapters
            // are reused, repeat visits only replace the list data.
            addRequest(binder.getUserSettingRemind(this));
        }
    }

    /**
     * Starting at 0 means the first click always passes the wait check, since 0 + 120000 is far
     * below the current epoch time in milliseconds.
     */
    long testTime = 0;

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // Seven of the builders receive one list from the bean. remindReal gets the whole
                // bean because it reads only the firmOffer flag.
                UserRemindBean userRemindBean = GsonUtil.getInstance().toObj(data, UserRemindBean.class);
                remindBigTransfer(userRemindBean.getBigAmount());
                remindPrice(userRemindBean.getPriceRemind());
                remindBigFluctuation(userRemindBean.getPriceWave());
                remindBigExplosion(userRemindBean.getOutOfStock());
                remindPoint(userRemindBean.getSubHighLowPoint());
                remindBoll(userRemindBean.getBoll());
                remindKdj(userRemindBean.getKdj());
                remindReal(userRemindBean);
                break;
        }
    }

    private void remindReal(UserRemindBean userRemindBean) {
        ArrayList<RemindCallRealHandBean> arrayList = new ArrayList<>();
        // A row is added only when firmOffer is not 1. When it is 1 the list stays empty, and on a
        // later reply setData with that empty list clears any row shown before.
        if (userRemindBean.getFirmOffer() != 1) {
            RemindCallRealHandBean remindCallRealHandBean = new RemindCallRealHandBean();
            // The image and name are fixed literals; only firmOffer comes from the server reply.
            remindCallRealHandBean.setImg(HttpUrl.getIntance().webPage + "/img/trader.jpeg");
            remindCallRealHandBean.setName("张伟");
            remindCallRealHandBean.setFirmOffer(userRemindBean.getFirmOffer());
            arrayList.add(remindCallRealHandBean);
        }


        if (remindCallRealHandAdapter == null) {
            remindCallRealHandAdapter = new RemindCallRealHandAdapter(getActivity(), arrayList);
            remindCallRealHandAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    // The coin argument is empty because this setting applies to no coin. Request
                    // code 313 reverts index 0 in error(int), which is the only row this list can
                    // ever hold.
                    addRequest(binder.updateSendTypeBySendNameAndCoinFull("isFirmOffer", "", remindCallRealHandAdapter.getDatas().get(position).getFirmOffer(), 313, RemindCallPhoneFragment.this));
                }
            });
            // Every list's layout manager reports that it cannot scroll vertically, which turns
            // off the RecyclerView's own vertical scrolling.
            viewDelegate.viewHolder.rv_list10.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_list10.setAdapter(remindCallRealHandAdapter);
        } else {
            remindCallRealHandAdapter.setData(arrayList);
        }


    }

    private void remindPrice(List<RemindSetPriceBean> priceRemind) {
        // The same pattern repeats for every list. The first call creates the adapter, its click
        // listener, the layout manager and the binding; later calls only pass the new list to
        // setData.
        if (remindCallPriceAdapter == null) {
            remindCallPriceAdapter = new RemindCallPriceAdapter(getActivity(), priceRemind);
            remindCallPriceAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    // The position must be stored before the request is sent so that a failure can
                    // find the item again.
                    selectRemind1 = position;
                    // The first argument names the setting on the server. The coin name and the
                    // item's current send type are taken from the adapter's data at the clicked
                    // position, so they reflect whatever value that item holds when the listener
                    // runs.
                    addRequest(binder.updateSendTypeBySendNameAndCoinFull("priceRemindType", remindCallPriceAdapter.getDatas().get(position).getCoinFull(), remindCallPriceAdapter.getDatas().get(position).getSendType(), 305 + position * 1000, RemindCallPhoneFragment.this));
                }
            });

            viewDelegate.viewHolder.rv_list1.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_list1.setAdapter(remindCallPriceAdapter);
        } else {
            remindCallPriceAdapter.setData(priceRemind);
        }
    }

    private void remindBigFluctuation(List<RemindBigFluctuationBEan> priceWaveRemind) {
        if (remindCallBigFluAdapter == null) {
            remindCallBigFluAdapter = new RemindCallBigFluAdapter(getActivity(), priceWaveRemind);
            remindCallBigFluAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    selectRemind2 = position;
                    // The price-wave update uses request code 306, which error(int) pairs with
                    // selectRemind2.
                    addRequest(binder.updateSendTypeBySendNameAndCoinFull("priceWaveRemindType", remindCallBigFluAdapter.getDatas().get(position).getCoinFull(), remindCallBigFluAdapter.getDatas().get(position).getSendType(), 306 + position * 1000, RemindCallPhoneFragment.this));
                }
            });

            viewDelegate.viewHolder.rv_list2.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_list2.setAdapter(remindCallBigFluAdapter);
        } else {
            remindCallBigFluAdapter.setData(priceWaveRemind);
        }
    }

    private void remindBigTransfer(List<RemindBigTransferBean> bigAmount) {
        if (remindCallBigTransferAdapter == null) {
            remindCallBigTransferAdapter = new RemindCallBigTransferAdapter(getActivity(), bigAmount);
            remindCallBigTransferAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    selectRemind3 = position;
                    // Big-amount items expose their coin through getCoinFullName instead of
                    // getCoinFull like the other lists.
                    addRequest(binder.updateSendTypeBySendNameAndCoinFull("bigAmountRemindType", remindCallBigTransferAdapter.getDatas().get(position).getCoinFullName(), remindCallBigTransferAdapter.getDatas().get(position).getSendType(), 307 + position * 1000, RemindCallPhoneFragment.this));
                }
            });

            viewDelegate.viewHolder.rv_list3.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_list3.setAdapter(remindCallBigTransferAdapter);
        } else {
            remindCallBigTransferAdapter.setData(bigAmount);
        }
    }

    private void remindBigExplosion(List<RemindBigExplosionBean> outOfStock) {
        if (remindCallBigExplosionAdapter == null) {
            remindCallBigExplosionAdapter = new RemindCallBigExplosionAdapter(getActivity(), outOfStock);
            remindCallBigExplosionAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    selectRemind4 = position;
                    // Out-of-stock updates use request code 308 and are reverted through
                    // selectRemind4.
                    addRequest(binder.updateSendTypeBySendNameAndCoinFull("outOfStockRemindType", remindCallBigExplosionAdapter.getDatas().get(position).getCoinFull(), remindCallBigExplosionAdapter.getDatas().get(position).getSendType(), 308 + position * 1000, RemindCallPhoneFragment.this));
                }
            });
            viewDelegate.viewHolder.rv_list4.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_list4.setAdapter(remindCallBigExplosionAdapter);
        } else {
            remindCallBigExplosionAdapter.setData(outOfStock);
        }
    }

    private void remindPoint(List<KlineRemindSettingBean> subHighLowPoint) {
        if (remindCallPointAdapter == null) {
            remindCallPointAdapter = new RemindCallPointAdapter(getActivity(), subHighLowPoint);
            remindCallPointAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    selectRemind6 = position;
                    // High/low point settings fill rv_list7 and use request code 310 with
                    // selectRemind6; the list, field and code numbers do not line up one to one.
                    addRequest(binder.updateSendTypeBySendNameAndCoinFull("highLowRemindType", remindCallPointAdapter.getDatas().get(position).getCoinFull(), remindCallPointAdapter.getDatas().get(position).getSendType(), 310 + position * 1000, RemindCallPhoneFragment.this));
                }
            });
            viewDelegate.viewHolder.rv_list7.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_list7.setAdapter(remindCallPointAdapter);
        } else {
            remindCallPointAdapter.setData(subHighLowPoint);
        }
    }

    private void remindBoll(List<BollRemindBean> boll) {
        if (remindCallBollAdapter == null) {
            remindCallBollAdapter = new RemindCallBollAdapter(getActivity(), boll);
            remindCallBollAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    selectRemind7 = position;
                    // BOLL updates use code 311, fill rv_list8 and track selectRemind7.
                    addRequest(binder.updateSendTypeBySendNameAndCoinFull("isBollSendType", remindCallBollAdapter.getDatas().get(position).getCoinFull(), remindCallBollAdapter.getDatas().get(position).getSendType(), 311 + position * 1000, RemindCallPhoneFragment.this));
                }
            });
            viewDelegate.viewHolder.rv_list8.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_list8.setAdapter(remindCallBollAdapter);
        } else {
            remindCallBollAdapter.setData(boll);
        }
    }

    private void remindKdj(List<KdjRemindBean> kdj) {
        if (remindCallKdjAdapter == null) {
            remindCallKdjAdapter = new RemindCallKdjAdapter(getActivity(), kdj);
            remindCallKdjAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View view, int position, Object item) {
                    selectRemind8 = position;
                    // KDJ updates use code 312, fill rv_list9 and track selectRemind8.
                    addRequest(binder.updateSendTypeBySendNameAndCoinFull("isKdjSendType", remindCallKdjAdapter.getDatas().get(position).getCoinFull(), remindCallKdjAdapter.getDatas().get(position).getSendType(), 312 + position * 1000, RemindCallPhoneFragment.this));
                }
            });
            viewDelegate.viewHolder.rv_list9.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            viewDelegate.viewHolder.rv_list9.setAdapter(remindCallKdjAdapter);
        } else {
            remindCallKdjAdapter.setData(kdj);
        }
    }

    @Override
    protected void onServiceError(String data, String info, int status, int requestCode) {
        // A server-reported failure and a thrown exception both reach error(int), so either kind
        // of failure reverts the row.
        super.onServiceError(data, info, status, requestCode);
        error(requestCode);
    }

    @Override
    public void error(int requestCode, Throwable exThrowable) {
        super.error(requestCode, exThrowable);
        // The base handling runs first, then the same revert is applied as for a server-reported
        // error.
        error(requestCode);
    }

    // a failed update reverts the toggled send type of the selected item
    private void error(int requestCode) {
        // Update codes carry the clicked row's position in thousands above the base code.
        int position = requestCode / 1000;
        // Codes not listed here, including 291 and the test call, leave the data as it is.
        switch (requestCode % 1000) {
            case 305:
                selectRemind1 = position;
                // The value toggles between 2 and 4: 2 becomes 4, and anything else becomes 2, so
                // 4 becomes 2 and an unexpected 0 also becomes 2. Every case below uses the same
                // mapping written the other way round.
                remindCallPriceAdapter.getDatas().get(selectRemind1).setSendType(remindCallPriceAdapter.getDatas().get(selectRemind1).getSendType() == 2 ? 4 : 2);
                // Only the one changed row is rebound, so the view shows the reverted value
                // without rebuilding the whole list.
                remindCallPriceAdapter.notifyItemChanged(selectRemind1);
                break;
            case 306:
                selectRemind2 = position;
                remindCallBigFluAdapter.getDatas().get(selectRemind2).setSendType(remindCallBigFluAdapter.getDatas().get(selectRemind2).getSendType() != 2 ? 2 : 4);
                remindCallBigFluAdapter.notifyItemChanged(selectRemind2);
                break;
            case 307:
                selectRemind3 = position;
                remindCallBigTransferAdapter.getDatas().get(selectRemind3).setSendType(remindCallBigTransferAdapter.getDatas().get(selectRemind3).getSendType() != 2 ? 2 : 4);
                remindCallBigTransferAdapter.notifyItemChanged(selectRemind3);
                break;
            case 308:
                selectRemind4 = position;
                remindCallBigExplosionAdapter.getDatas().get(selectRemind4).setSendType(remindCallBigExplosionAdapter.getDatas().get(selectRemind4).getSendType() != 2 ? 2 : 4);
                remindCallBigExplosionAdapter.notifyItemChanged(selectRemind4);
                break;
            case 310:
                selectRemind6 = position;
                remindCallPointAdapter.getDatas().get(selectRemind6).setSendType(remindCallPointAdapter.getDatas().get(selectRemind6).getSendType() != 2 ? 2 : 4);
                remindCallPointAdapter.notifyItemChanged(selectRemind6);
                break;
            case 311:
                selectRemind7 = position;
                remindCallBollAdapter.getDatas().get(selectRemind7).setSendType(remindCallBollAdapter.getDatas().get(selectRemind7).getSendType() != 2 ? 2 : 4);
                remindCallBollAdapter.notifyItemChanged(selectRemind7);
                break;
            case 312:
                selectRemind8 = position;
                remindCallKdjAdapter.getDatas().get(selectRemind8).setSendType(remindCallKdjAdapter.getDatas().get(selectRemind8).getSendType() != 2 ? 2 : 4);
                remindCallKdjAdapter.notifyItemChanged(selectRemind8);
                break;
            case 313:
                // The real-trader list holds at most one row, so index 0 is used instead of a
                // stored position, and its firmOffer flag is toggled instead of a send type.
                remindCallRealHandAdapter.getDatas().get(0).setFirmOffer(remindCallRealHandAdapter.getDatas().get(0).getFirmOffer() != 2 ? 2 : 4);
                remindCallRealHandAdapter.notifyItemChanged(0);
                break;
        }
    }
}
