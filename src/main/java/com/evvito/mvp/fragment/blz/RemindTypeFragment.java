/*
 * Shows nine radio groups, one per alert setting, loads their saved positions from the server and
 * sends each change back. A load under request 291 fills remindSetBean. setSetingCheck then checks
 * the matching buttons and attaches listeners that pass each new choice through checkedAndRequst.
 * checkedAndRequst gates some choices behind login or VIP and sends the update under codes 305 to
 * 313. On success, the position saved in the matching selectOldType field is copied into
 * remindSetBean; on failure, the position still held there is checked again. A separate test-call
 * button is limited by testTime, and handler restores its label two minutes after a call is
 * requested.
 */
package com.evvito.mvp.fragment.blz;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;

import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.MyRadioGroup;
import com.evvito.R;
import com.evvito.entity.bean.blz.RemindSetBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.RemindTypeBinder;
import com.evvito.mvp.delegate.RemindTypeDelegate;
import com.evvito.mvp.dialog.CallTestDialog;
import com.evvito.mvp.dialog.VipOpenDialog;

public class RemindTypeFragment extends BaseDataBindFragment<RemindTypeDelegate, RemindTypeBinder> {

    /**
     * Last server-confirmed settings, holding each group's 1-based button position. It stays null
     * until the first 291 success, and setSetingCheck and every revert path read it, so no group
     * is checked before that load finishes.
     */
    RemindSetBean remindSetBean;
    /**
     * Kept in a field, unlike the other groups' listeners, because checkedAndRequst detaches this
     * listener and puts it back when it reverts the price group on its own.
     */
    MyRadioGroup.OnCheckedChangeListener priceRemindType;

    @Override
    protected Class<RemindTypeDelegate> getDelegateClass() {
        return RemindTypeDelegate.class;
    }

    @Override
    public RemindTypeBinder getDataBinder(RemindTypeDelegate viewDelegate) {
        return new RemindTypeBinder(viewDelegate);
    }

    @Override
    public void onDestroy() {
        // Removes the pending label-reset message so handler does not reach viewDelegate after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The test button does nothing in this method while UserLoginInfo.isLogin() is false.
        viewDelegate.viewHolder.tv_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserLoginInfo.isLogin()) {
                    // a test call may be requested at most once every two minutes
                    if (testTime+1000*60*2<System.currentTimeMillis()) {
                        CallTestDialog callTestDialog = new CallTestDialog(getContext());
                        callTestDialog.show(new DefaultClickLinsener() {
                            @Override
                            public void onClick(View view, int position, Object obj) {
                                // The window starts only inside the dialog callback, so opening
                                // the dialog without triggering the callback leaves testTime
                                // unchanged and the next click passes again.
                                testTime = System.currentTimeMillis();
                                viewDelegate.viewHolder.tv_test.setText("等候来电");
                                // Message 1 fires after 120000 ms, the same length as the throttle
                                // window, and makes handler put the normal label back.
                                handler.sendEmptyMessageDelayed(1, 1000*60*2);
                                addRequest(binder.testCall());
                            }
                        });
                    }else {
                        // Remaining wait in whole seconds, truncated by the int cast. Example: a
                        // call requested 30000 ms ago gives (120000 - 30000) / 1000 = 90.
                        ToastUtil.show("请等候" + (int)((1000 * 60 * 2-System.currentTimeMillis()+testTime)/1000) + "秒再次尝试");
                    }
                }

            }
        });
        viewDelegate.viewHolder.tv_tutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed tutorial page inside WebActivityActivity.
                WebActivityActivity.startAct(getActivity(),"https://tutorial.example/remind-type");
            }
        });
        // 291 is the code whose success parses the full RemindSetBean, which marks it as the
        // settings-load request.
        viewDelegate.setNodataCodes(291);
    }

    @Override
    protected void onServiceSuccess(String result, String msg, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // Replaces the whole baseline, so any position confirmed earlier by 305 to 313 is
                // overwritten by the server copy.
                remindSetBean = GsonUtil.getInstance().toObj(result, RemindSetBean.class);
                // A new listener object is built on every load and picked up by the setSetingCheck
                // call below.
                priceRemindType = new MyRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                        // Only the third and fourth price buttons (indexes 2 and 3) need login
                        // here. The first two go to checkedAndRequst even when logged out, and it
                        // then returns the position without sending a request, so the choice shows
                        // but the bean keeps its old value.
                        if (checkedId== viewDelegate.viewHolder.rg_price.getAllRadioButton(viewDelegate.viewHolder.rg_price).get(2).getId()||checkedId== viewDelegate.viewHolder.rg_price.getAllRadioButton(viewDelegate.viewHolder.rg_price).get(3).getId()) {
                            if (UserLoginInfo.isLogin()) {
                                selectOldType1=checkedAndRequst("priceRemindType", viewDelegate.viewHolder.rg_price, checkedId, 305);
                            }else {
                                // Logged out, so the group is checked back to the bean's values
                                // instead of sending anything.
                                setSetingCheck();
                            }
                        }else {
                            selectOldType1=checkedAndRequst("priceRemindType", viewDelegate.viewHolder.rg_price, checkedId, 305);
                        }

                    }
                };
                // Must run after remindSetBean and priceRemindType are both set, because it
                // dereferences the first and attaches the second.
                setSetingCheck();
                break;
            case 305:
                // Each update success copies the position recorded when the request was sent into
                // the bean, making it the baseline for later reverts and reloads of the UI.
                remindSetBean.setPriceRemindType(selectOldType1);
                break;
            case 306:
                remindSetBean.setPriceWaveRemindType(selectOldType2);
                break;
            case 307:
                remindSetBean.setBigAmountRemindType(selectOldType3);
                break;
            case 308:
                remindSetBean.setOutOfStockRemindType(selectOldType4);
                break;
            case 309:
                remindSetBean.setNoticeRemindType(selectOldType5);
                break;
            case 310:
                remindSetBean.setBigOrderRemindType(selectOldType6);
                break;
            case 311:
                remindSetBean.setHighLowRemindType(selectOldType7);
                break;
            case 312:
                remindSetBean.setIsBollSendType(selectOldType8);
                break;
            case 313:
                remindSetBean.setIsKdjSendType(selectOldType9);
                break;
        }
    }

    /**
     * Checks every group to the bean's stored positions and then attaches the change listeners. It
     * is also the revert used by the logged-out and non-VIP paths, and it re-enters safely from
     * inside a listener because all listeners are removed first.
     */
    private void setSetingCheck() {
        // Listeners must be removed before the setChecked calls below, or each programmatic check
        // would arrive as a user choice and send an update request.
        viewDelegate.viewHolder.rg_price.setOnCheckedChangeListener(null);
        viewDelegate.viewHolder.rg_violent.setOnCheckedChangeListener(null);
        viewDelegate.viewHolder.rg_transfer.setOnCheckedChangeListener(null);
        viewDelegate.viewHolder.rg_explosion.setOnCheckedChangeListener(null);
        viewDelegate.viewHolder.rg_announcement.setOnCheckedChangeListener(null);
        viewDelegate.viewHolder.rg_big.setOnCheckedChangeListener(null);
        viewDelegate.viewHolder.rg_point.setOnCheckedChangeListener(null);
        viewDelegate.viewHolder.rg_boll.setOnCheckedChangeListener(null);
        viewDelegate.viewHolder.rg_kdj.setOnCheckedChangeListener(null);
        // Stored values are 1-based positions, so a priceRemindType of 2 checks the button at
        // index 1. A value of 0, or one larger than the group's button count, makes get() throw.
        viewDelegate.viewHolder.rg_price.getAllRadioButton(viewDelegate.viewHolder.rg_price).get(remindSetBean.getPriceRemindType() - 1).setChecked(true);
        viewDelegate.viewHolder.rg_violent.getAllRadioButton(viewDelegate.viewHolder.rg_violent).get(remindSetBean.getPriceWaveRemindType() - 1).setChecked(true);
        viewDelegate.viewHolder.rg_transfer.getAllRadioButton(viewDelegate.viewHolder.rg_transfer).get(remindSetBean.getBigAmountRemindType() - 1).setChecked(true);
        viewDelegate.viewHolder.rg_explosion.getAllRadioButton(viewDelegate.viewHolder.rg_explosion).get(remindSetBean.getOutOfStockRemindType() - 1).setChecked(true);
        viewDelegate.viewHolder.rg_announcement.getAllRadioButton(viewDelegate.viewHolder.rg_announcement).get(remindSetBean.getNoticeRemindType() - 1).setChecked(true);
        viewDelegate.viewHolder.rg_big.getAllRadioButton(viewDelegate.viewHolder.rg_big).get(remindSetBean.getBigOrderRemindType() - 1).setChecked(true);
        viewDelegate.viewHolder.rg_point.getAllRadioButton(viewDelegate.viewHolder.rg_point).get(remindSetBean.getHighLowRemindType() - 1).setChecked(true);
        viewDelegate.viewHolder.rg_boll.getAllRadioButton(viewDelegate.viewHolder.rg_boll).get(remindSetBean.getIsBollSendType() - 1).setChecked(true);
        viewDelegate.viewHolder.rg_kdj.getAllRadioButton(viewDelegate.viewHolder.rg_kdj).get(remindSetBean.getIsKdjSendType() - 1).setChecked(true);
        // The price group gets the shared listener built on the 291 load, while every other group
        // gets a fresh anonymous listener on each call.
        viewDelegate.viewHolder.rg_price.setOnCheckedChangeListener(priceRemindType);
        viewDelegate.viewHolder.rg_violent.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Unlike the price group, these groups need login for every button, so a
                // logged-out change is always undone.
                if (UserLoginInfo.isLogin()) {
                    // Stores the position checkedAndRequst returns, which is 0 when the choice was
                    // refused. A 0 is never copied into the bean, because a refused choice sends
                    // no request.
                    selectOldType2=checkedAndRequst("priceWaveRemindType", viewDelegate.viewHolder.rg_violent, checkedId, 306);
                }else {
                    setSetingCheck();
                }
            }
        });
        viewDelegate.viewHolder.rg_transfer.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (UserLoginInfo.isLogin()) {
                    selectOldType3=checkedAndRequst("bigAmountRemindType", viewDelegate.viewHolder.rg_transfer, checkedId, 307);
                }else {
                    setSetingCheck();
                }
            }
        });
        viewDelegate.viewHolder.rg_explosion.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (UserLoginInfo.isLogin()) {
                    selectOldType4=checkedAndRequst("outOfStockRemindType", viewDelegate.viewHolder.rg_explosion, checkedId, 308);
                }else {
                    setSetingCheck();
                }
            }
        });
        viewDelegate.viewHolder.rg_announcement.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (UserLoginInfo.isLogin()) {
                    selectOldType5=checkedAndRequst("noticeRemindType", viewDelegate.viewHolder.rg_announcement, checkedId, 309);
                }else {
                    setSetingCheck();
                }
            }
        });
        viewDelegate.viewHolder.rg_big.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (UserLoginInfo.isLogin()) {
                    selectOldType6=checkedAndRequst("bigOrderRemindType", viewDelegate.viewHolder.rg_big, checkedId, 310);
                }else {
                    setSetingCheck();
                }
            }
        });
        viewDelegate.viewHolder.rg_point.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (UserLoginInfo.isLogin()) {
                    selectOldType7=checkedAndRequst("highLowRemindType", viewDelegate.viewHolder.rg_point, checkedId, 311);
                }else {
                    setSetingCheck();
                }
            }
        });
        viewDelegate.viewHolder.rg_boll.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (UserLoginInfo.isLogin()) {
                    // Bollinger and KDJ groups share the VIP gate in checkedAndRequst with
                    // priceWave, bigAmount and outOfStock. Their third and later buttons are
                    // refused for non-VIP users.
                    selectOldType8=checkedAndRequst("isBollSendType", viewDelegate.viewHolder.rg_boll, checkedId, 312);
                }else {
                    setSetingCheck();
                }
            }
        });
        viewDelegate.viewHolder.rg_kdj.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (UserLoginInfo.isLogin()) {
                    selectOldType9=checkedAndRequst("isKdjSendType", viewDelegate.viewHolder.rg_kdj, checkedId, 313);
                }else {
                    setSetingCheck();
                }
            }
        });
    }

    /**
     * Position last passed to updateUserSendSetting for each group, numbered 1 to 9 in the same
     * order as request codes 305 to 313. It is read only when the matching success arrives.
     */
    int selectOldType1;
    int selectOldType2;
    int selectOldType3;
    int selectOldType4;
    int selectOldType5;
    int selectOldType6;
    int selectOldType7;
    int selectOldType8;
    int selectOldType9;
    /**
     * Set while a failed update checks its group back to the bean's position.
     */
    boolean reverting;

    /**
     * Sends the new setting for the checked button and returns its 1-based position,
     * or 0 when the choice is not allowed and the previous selection is restored.
     */
    private int checkedAndRequst(String temName,MyRadioGroup radioGroup, int checkedId, int requestCode) {
        // Finds the index of the checked button by comparing ids, and that index plus one becomes
        // the value sent.
        for (int i = 0; i < radioGroup.getAllRadioButton(radioGroup).size(); i++) {
            RadioButton radioButton = radioGroup.getAllRadioButton(radioGroup).get(i);
            if (radioButton.getId() == checkedId) {
                // A failed update checking its group back sends nothing again.
                if (reverting) {
                    return i + 1;
                }
                // Kept for the price group. It reverts only rg_price, detaching priceRemindType
                // around the setChecked so the revert sends nothing.
                if (i > 1&&!UserLoginInfo.isLogin()&&"priceRemindType".equals(temName)) {
                    viewDelegate.viewHolder.rg_price.setOnCheckedChangeListener(null);
                    viewDelegate.viewHolder.rg_price.getAllRadioButton(viewDelegate.viewHolder.rg_price).get(remindSetBean.getPriceRemindType() - 1).setChecked(true);
                    viewDelegate.viewHolder.rg_price.setOnCheckedChangeListener(priceRemindType);
                    return 0;
                } else if (i > 1&&("priceWaveRemindType".equals(temName)||"bigAmountRemindType".equals(temName)||"isBollSendType".equals(temName)||"isKdjSendType".equals(temName)||"outOfStockRemindType".equals(temName))&&!UserLoginInfo.isVip()) {
                    VipOpenDialog vipOpenDialog = new VipOpenDialog(getActivity());
                    vipOpenDialog.showDialog();
                    // Reverts every group, not just the one changed, since setSetingCheck has no
                    // per-group form.
                    setSetingCheck();
                    return 0;
                }
                // Reads as: send when logged in, or when logged out on any group other than price.
                // A logged-out price change therefore returns a position without any request.
                if (!"priceRemindType".equals(temName)&&!UserLoginInfo.isLoginNoToast()||UserLoginInfo.isLoginNoToast()) {
                    // The value sent is the 1-based position, and requestCode selects which bean
                    // setter runs on success and which group is reverted on failure.
                    addRequest(binder.updateUserSendSetting(temName, i + 1, requestCode, this));
                }
                // Returned whether or not the request was sent, so callers cannot tell from it
                // that a request went out.
                return i + 1;
            }
        }
        // No button matched checkedId, so nothing is sent.
        return 0;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Reloads on every show, so settings changed elsewhere replace what this fragment last
            // displayed.
            onRefresh();
        }
    }

    public void onRefresh() {
        // Issues the load that arrives as request code 291 in onServiceSuccess.
        addRequest(binder.selectAllUserSendSetting(this));
    }

    @Override
    protected void onServiceError(String result, String msg, int status, int requestCode) {
        super.onServiceError(result, msg, status, requestCode);
        // A server-reported failure checks the affected group back to the bean's value, which was
        // not changed because the success path never ran.
        reverting = true;
        switch (requestCode) {
            case 305:
                // Example: if the bean holds priceRemindType 1 and a request for 3 fails, the
                // first price button is checked again.
                viewDelegate.viewHolder.rg_price.getAllRadioButton(viewDelegate.viewHolder.rg_price).get(remindSetBean.getPriceRemindType() - 1).setChecked(true);
                break;
            case 306:
                viewDelegate.viewHolder.rg_violent.getAllRadioButton(viewDelegate.viewHolder.rg_violent).get(remindSetBean.getPriceWaveRemindType() - 1).setChecked(true);
                break;
            case 307:
                viewDelegate.viewHolder.rg_transfer.getAllRadioButton(viewDelegate.viewHolder.rg_transfer).get(remindSetBean.getBigAmountRemindType() - 1).setChecked(true);
                break;
            case 308:
                viewDelegate.viewHolder.rg_explosion.getAllRadioButton(viewDelegate.viewHolder.rg_explosion).get(remindSetBean.getOutOfStockRemindType() - 1).setChecked(true);
                break;
            case 309:
                viewDelegate.viewHolder.rg_announcement.getAllRadioButton(viewDelegate.viewHolder.rg_announcement).get(remindSetBean.getNoticeRemindType() - 1).setChecked(true);
                break;
            case 310:
                viewDelegate.viewHolder.rg_big.getAllRadioButton(viewDelegate.viewHolder.rg_big).get(remindSetBean.getBigOrderRemindType() - 1).setChecked(true);
                break;
            case 311:
                viewDelegate.viewHolder.rg_point.getAllRadioButton(viewDelegate.viewHolder.rg_point).get(remindSetBean.getHighLowRemindType() - 1).setChecked(true);
                break;
            case 312:
                viewDelegate.viewHolder.rg_boll.getAllRadioButton(viewDelegate.viewHolder.rg_boll).get(remindSetBean.getIsBollSendType() - 1).setChecked(true);
                break;
            case 313:
                viewDelegate.viewHolder.rg_kdj.getAllRadioButton(viewDelegate.viewHolder.rg_kdj).get(remindSetBean.getIsKdjSendType() - 1).setChecked(true);
                break;
        }
        reverting = false;
    }

    @Override
    public void error(int requestCode, Throwable throwable) {
        super.error(requestCode, throwable);
        // Transport-level failure of a request; the same per-group revert applies as for a
        // server-reported error.
        reverting = true;
        switch (requestCode) {
            case 305:
                viewDelegate.viewHolder.rg_price.getAllRadioButton(viewDelegate.viewHolder.rg_price).get(remindSetBean.getPriceRemindType() - 1).setChecked(true);
                break;
            case 306:
                viewDelegate.viewHolder.rg_violent.getAllRadioButton(viewDelegate.viewHolder.rg_violent).get(remindSetBean.getPriceWaveRemindType() - 1).setChecked(true);
                break;
            case 307:
                viewDelegate.viewHolder.rg_transfer.getAllRadioButton(viewDelegate.viewHolder.rg_transfer).get(remindSetBean.getBigAmountRemindType() - 1).setChecked(true);
                break;
            case 308:
                viewDelegate.viewHolder.rg_explosion.getAllRadioButton(viewDelegate.viewHolder.rg_explosion).get(remindSetBean.getOutOfStockRemindType() - 1).setChecked(true);
                break;
            case 309:
                viewDelegate.viewHolder.rg_announcement.getAllRadioButton(viewDelegate.viewHolder.rg_announcement).get(remindSetBean.getNoticeRemindType() - 1).setChecked(true);
                break;
            case 310:
                viewDelegate.viewHolder.rg_big.getAllRadioButton(viewDelegate.viewHolder.rg_big).get(remindSetBean.getBigOrderRemindType() - 1).setChecked(true);
                break;
            case 311:
                viewDelegate.viewHolder.rg_point.getAllRadioButton(viewDelegate.viewHolder.rg_point).get(remindSetBean.getHighLowRemindType() - 1).setChecked(true);
                break;
            case 312:
                viewDelegate.viewHolder.rg_boll.getAllRadioButton(viewDelegate.viewHolder.rg_boll).get(remindSetBean.getIsBollSendType() - 1).setChecked(true);
                break;
            case 313:
                viewDelegate.viewHolder.rg_kdj.getAllRadioButton(viewDelegate.viewHolder.rg_kdj).get(remindSetBean.getIsKdjSendType() - 1).setChecked(true);
                break;
        }
        reverting = false;
        // Any failed request except the 291 load shows the generic setting-failed toast, including
        // a failed test call.
        if (requestCode != 291)
            ToastUtil.show(CommonUtils.getString(R.string.str_setting) + CommonUtils.getString(R.string.str_failure));
    }
    /**
     * Created with no looper argument, so it runs on the thread that constructs the fragment. Its
     * only message resets the test button label.
     */
    private Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Restores the label that was replaced when the test call was requested.
                    viewDelegate.viewHolder.tv_test.setText(CommonUtils.getString(R.string.str_call_test));
                    break;
            }
        }
    };
    /**
     * Time in milliseconds when a test call was last requested. Starting at 0 lets the first
     * attempt pass the two-minute check.
     */
    long testTime=0;
}
