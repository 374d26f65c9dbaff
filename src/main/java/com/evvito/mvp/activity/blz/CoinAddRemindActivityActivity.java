/*
 * Shows and edits one coin's alert settings: a list of price alerts, a price-swing switch, a
 * large-transfer entry, a large-order switch and threshold, and a liquidation switch and
 * threshold. Launch extras name the coin, and the first call fetches a CoinRemindBean that every
 * section draws from. User actions send binder requests, and the shared onServiceSuccess switch
 * applies each confirmed change to that bean before redrawing. On failure, the affected section is
 * redrawn from the unchanged bean, which resets any switch the user flipped.
 */
package com.evvito.mvp.activity.blz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.R;
import com.evvito.adapter.app2.RemindOtherTransferAdapter;
import com.evvito.adapter.app2.RemindPriceAdapter;
import com.evvito.entity.bean.blz.CoinRemindBean;
import com.evvito.entity.bean.blz.RemindBigExplosionBean;
import com.evvito.entity.bean.blz.RemindBigTransferBean;
import com.evvito.entity.bean.blz.RemindSetPriceBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.databinder.CoinAddRemindActivityBinder;
import com.evvito.mvp.delegate.CoinAddRemindActivityDelegate;
import com.evvito.mvp.dialog.RemindEditDialog;
import com.evvito.mvp.dialog.RemindSettingDialog;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.NotificationsUtils;
import com.evvito.utils.UserSet;
import com.evvito.widget.DropDownPopu;

import java.util.ArrayList;
import java.util.List;

/**
 * Coin identifiers arrive as launch extras, and coinImg can later be replaced by the server copy;
 * all of them are passed on when adding a price alert.
 */
public class CoinAddRemindActivityActivity extends BaseDataBindActivity<CoinAddRemindActivityDelegate, CoinAddRemindActivityBinder> {
    private String coinName;


    private String symbol;
    private String exch;
    private String market;
    private String coinImg;


    /**
     * Created once by initgetBigAmount and reused on later redraws. It always holds a one-item
     * list built from the bean's big-amount entry.
     */
    RemindOtherTransferAdapter remindOtherAdapter3;
    @Override
    protected Class<CoinAddRemindActivityDelegate> getDelegateClass() {
        return CoinAddRemindActivityDelegate.class;
    }

    @Override
    public CoinAddRemindActivityBinder getDataBinder(CoinAddRemindActivityDelegate viewDelegate) {
        return new CoinAddRemindActivityBinder(viewDelegate);
    }

    /**
     * Reads the extras and starts the settings fetch before checking notification state, so the
     * page loads while the user may be sent off to settings.
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

        getIntentData();

        // If system notifications are off, the user is sent to enable them; only if they are on
        // but the app's own push setting is off is the user sent to the notification setting page
        // instead.
        if (!NotificationsUtils.isNotificationEnabled(this)) {//通知栏权限未打开,去打开
            NotificationsUtils.toNotificationEnabledSetting(this);
        } else if (!UserSet.getinstance().isToastPushSetting()) {

            NotificationsUtils.toNotificationSetting(this);
        }


    }

    /**
     * Extra keys here must match those read in getIntentData; any extra left out arrives as null.
     */
    public static void startAct(Context activity, String coinName, String symbol, String exch, String market, String coinImg) {
        Intent intent = new Intent(activity, CoinAddRemindActivityActivity.class);
        intent.putExtra("coinName", coinName);
        intent.putExtra("symbol", symbol);
        intent.putExtra("exch", exch);
        intent.putExtra("market", market);
        intent.putExtra("coinImg", coinImg);
        activity.startActivity(intent);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        coinName = intent.getStringExtra("coinName");
        symbol = intent.getStringExtra("symbol");
        exch = intent.getStringExtra("exch");
        market = intent.getStringExtra("market");
        coinImg = intent.getStringExtra("coinImg");
        // The title uses the symbol after BigUIUtil.bigNoName formatting, not the coin name.
        initToolbar(new ToolbarBuilder()
                .setTitle(CommonUtils.getString(R.string.str_setting_remind_for_coin, BigUIUtil.getinstance().bigNoName(symbol))));


        // Initial load: its reply is parsed into coinRemindBean, and only then can the sections be
        // drawn.
        addRequest(binder.getUserSettingByCoin(coinName, this));

        viewDelegate.viewHolder.lin_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened for a result so that, when it returns RESULT_OK, onActivityResult
                // refetches the whole settings bean and the new alert shows up.
                RemindSetPriceActivity.startAct(CoinAddRemindActivityActivity.this, coinName, symbol, exch, market, coinImg, REMIND_ADD_PRICE);

            }
        });

    }

    /**
     * Activity request code for the add-price screen; it is matched only in onActivityResult,
     * apart from the service codes below, though it has the same value as
     * REMIND_SETTING_GETUSERSETTING.
     */
    private static final int REMIND_ADD_PRICE = 291;//添加价格提醒

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the page as it is; only a confirmed add triggers a
        // reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REMIND_ADD_PRICE://添加
                    addRequest(binder.getUserSettingByCoin(coinName, this));
                    break;
            }
        }
    }

    /**
     * Service replies are dispatched only by these codes, so each must equal the code reported by
     * the matching binder call, and no two may share a value.
     */
    private static final int REMIND_SETTING_GETUSERSETTING = 291;//获取设置
    private static final int REMIND_SETTING_PRICAREWAVE = 292;//删除提醒
    private static final int REMIND_SETTING_ADDSUBMARK = 293;//修改大单提醒阈值
    private static final int REMIND_SETTING_DELECTSUBMARK = 294;//修改爆仓提醒阈值
    private static final int REMIND_SETTING_OPENPRICEWAVE = 295;//设置价格提醒类型
    private static final int REMIND_SETTING_CLOSEPRICEWAVE = 305;//价格波动提醒开关
    private static final int REMIND_SETTING_ONCLICK3 = 306;//大额转账提醒设置
    private static final int REMIND_SETTING_OPENORDER = 307;//推送大单 开关
    private static final int REMIND_SETTING_OPENSINK = 308;//爆仓提醒开关

    /**
     * 用于推送设置 数据来源
     */
    CoinRemindBean coinRemindBean;

    /**
     * Each confirmed request mutates coinRemindBean in place rather than refetching, so the bean
     * stays the source of truth for later redraws and error rollbacks.
     */
    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case REMIND_SETTING_GETUSERSETTING:
                coinRemindBean = GsonUtil.getInstance().toObj(data, CoinRemindBean.class);
                // The server image replaces the launch extra only when non-empty, so a blank
                // server value keeps the image passed in.
                if (!TextUtils.isEmpty(coinRemindBean.getCoinImg())) {
                    coinImg = coinRemindBean.getCoinImg();
                }
                setData();
                break;
            case REMIND_SETTING_PRICAREWAVE:
                // Drops the clicked row from the bean and, animated, from the list, then redraws
                // from the bean's price-alert list. If that list is now empty, the section is hidden.
                coinRemindBean.getPriceRemind().remove(delectPricePosition);
                UiHeplUtils.removeAnim(viewDelegate.viewHolder.rc_wave, remindPriceAdapter, delectPricePosition);
                initgetPriceRemind();
                break;
            case REMIND_SETTING_ADDSUBMARK:
                // The new large-order count is written only after the server accepts it, using the
                // value parsed when the dialog was confirmed.
                coinRemindBean.getBigOrder().setCount(setThreshold);
                initgetBigOrder();
                break;

            case REMIND_SETTING_DELECTSUBMARK:

                // Unlike the large-order edit, the reply body carries the stored count and
                // converted value, and both are copied into the bean.
                RemindBigExplosionBean remindBigExplosionBean = GsonUtil.getInstance().toObj(data, RemindBigExplosionBean.class);

                coinRemindBean.getOutOfStock().setCount(remindBigExplosionBean.getCount());
                coinRemindBean.getOutOfStock().setConvert(remindBigExplosionBean.getConvert());
                initgetOutOfStock();
                break;
            case REMIND_SETTING_OPENPRICEWAVE:
                coinRemindBean.setPriceRemindType(selectPuishType);
                break;
            case REMIND_SETTING_CLOSEPRICEWAVE:
                // Status toggles between 1 and 2, where 2 means on. Example: status 1 shows the
                // switch off; the user turns it on and the request succeeds, so status becomes 2
                // and a later redraw keeps it checked.
                coinRemindBean.getPriceWave().setStatus(coinRemindBean.getPriceWave().getStatus() == 1 ? 2 : 1);
                break;
            case REMIND_SETTING_ONCLICK3:
                // A non-null change means a threshold edit from the dialog, so the edited bean
                // replaces the item at the selected position and the dialog closes. Switch taps
                // clear change first, so they skip this branch.
                if (change != null && remindSettingDialog != null) {
                    remindOtherAdapter3.getDatas().remove(selectRemind3);
                    remindOtherAdapter3.getDatas().add(selectRemind3, change);
                    coinRemindBean.setBigAmount(change);
                    // Cleared so that a later switch reply cannot reapply an old edit.
                    change = null;
                    remindSettingDialog.dismiss();
                }
                remindOtherAdapter3.notifyItemChanged(selectRemind3);
                break;
            case REMIND_SETTING_OPENORDER:
                coinRemindBean.getBigOrder().setStatus(coinRemindBean.getBigOrder().getStatus() == 1 ? 2 : 1);
                break;
            case REMIND_SETTING_OPENSINK:
                coinRemindBean.getOutOfStock().setStatus(coinRemindBean.getOutOfStock().getStatus() == 1 ? 2 : 1);
                break;
        }

    }

    /**
     * Draws every section from the freshly fetched bean; each section hides itself when its part
     * of the bean is null or empty.
     */
    private void setData() {
        initgetPriceRemind();
        initgetPriceWave();
        initgetBigAmount();
        initgetBigOrder();
        initgetOutOfStock();

    }

    RemindPriceAdapter remindPriceAdapter;
    /**
     * Row index of the last delete tap, used when the delete succeeds to animate that row out.
     */
    int delectPricePosition;

    private void initgetPriceRemind() {
        // An empty or null price-alert list hides the list and switches the hint text to the
        // not-yet-set message.
        viewDelegate.viewHolder.rc_wave.setVisibility(ListUtils.isEmpty(coinRemindBean.getPriceRemind()) ? View.GONE : View.VISIBLE);
        viewDelegate.viewHolder.tv_toast.setText(CommonUtils.getString(ListUtils.isEmpty(coinRemindBean.getPriceRemind())
                ? R.string.str_noalready_set_wave_remind : R.string.str_already_set_wave_remind));
        if (!ListUtils.isEmpty(coinRemindBean.getPriceRemind())) {
            // The adapter and its delete listener are built once; later calls only swap in the
            // current list.
            if (remindPriceAdapter == null) {

                // A copy, so that setData (which clears the adapter's own list) never empties the bean's.
                remindPriceAdapter = new RemindPriceAdapter(this, new ArrayList<>(coinRemindBean.getPriceRemind()));
                remindPriceAdapter.setDefaultClickLinsener(new DefaultClickLinsener() {
                    @Override
                    public void onClick(View view, int position, Object item) {
                        delectPricePosition = position;
                        // The clicked row is read from the adapter's own data, so position must
                        // still index that list when the tap arrives.
                        addRequest(binder.deleteSettingPriceRemind(((RemindSetPriceBean) remindPriceAdapter.getDatas().get(position)).getId(), CoinAddRemindActivityActivity
                                .this));
                    }
                });
                // Vertical scrolling is turned off on this list's layout manager, so the list does
                // not scroll on its own.
                viewDelegate.viewHolder.rc_wave.setLayoutManager(new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                viewDelegate.viewHolder.rc_wave.setAdapter(remindPriceAdapter);
            } else {
                remindPriceAdapter.setData(coinRemindBean.getPriceRemind());
            }

        }
    }

    private void initgetPriceWave() {
        viewDelegate.viewHolder.lin_setting1.setVisibility(coinRemindBean.getPriceWave() == null ? View.GONE : View.VISIBLE);
        if (coinRemindBean.getPriceWave() != null) {
            // Sets the state without firing the listener, so redrawing never sends a request. The
            // listener is then replaced on every redraw.
            viewDelegate.viewHolder.switchButton1.setCheckedNoEvent(coinRemindBean.getPriceWave().getStatus() == 2);
            viewDelegate.viewHolder.switchButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The request only asks the server to flip the state, and the isChecked value
                    // is not sent. The bean changes only on success.
                    if (UserLoginInfo.isLogin()) {//已登录
                        //isChecked:true:开;false:关;
                        addRequest(binder.closeOrOpen_subPriceWave(coinRemindBean.getPriceWave().getCoinFull() + "",
                                CoinAddRemindActivityActivity.this));
                    } else {
                        // Not logged in: redrawing from the unchanged bean puts the switch back
                        // where it was.
                        initgetPriceWave();

                    }

                }
            });
        }
    }


    private void initgetBigAmount() {
        viewDelegate.viewHolder.lin_setting2.setVisibility(coinRemindBean.getBigAmount() == null ? View.GONE : View.VISIBLE);
        if (coinRemindBean.getBigAmount() != null) {
            // Wraps the single big-amount entry in a fresh list on every call, so the adapter
            // never shares a list with the bean.
            List<RemindBigTransferBean> list = new ArrayList<>();
            list.add(coinRemindBean.getBigAmount());
            if (remindOtherAdapter3 == null) {
                remindOtherAdapter3 = new RemindOtherTransferAdapter(this, list);

                viewDelegate.viewHolder.rv_transfer.setLayoutManager(new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                remindOtherAdapter3.setDefaultClickLinsener(new DefaultClickLinsener() {
                    @Override
                    public void onClick(View view, int position, Object item) {
                        selectRemind3 = position;

                        // The row's switch and the rest of the row share one listener; the view id
                        // decides between a toggle request and the settings dialog.
                        if (view.getId() == R.id.switchButton) {//开关点击
                            // Cleared so the ONCLICK3 success branch treats this as a plain toggle
                            // and only notifies the adapter.
                            change = null;
                            addRequest(binder.closeOrOpen((RemindBigTransferBean) remindOtherAdapter3.getDatas().get(position),
                                    CoinAddRemindActivityActivity.this));
                        } else {
                            // A new dialog is made on each tap and kept in a field, so the success
                            // handler can dismiss the one that is open.
                            remindSettingDialog = new RemindSettingDialog(CoinAddRemindActivityActivity.this);
                            if (UserLoginInfo.isVip()) {
                                remindSettingDialog.showVIPDialog((RemindBigTransferBean) remindOtherAdapter3.getDatas().get(position), openMarkCount);

                            } else {
                                // Non-VIP users still get the VIP dialog for the ETH entry; every
                                // other coin gets the plain dialog.
                                if ("ETH".equals(((RemindBigTransferBean) remindOtherAdapter3.getDatas().get(position)).getCoinFull())) {
                                    remindSettingDialog.showVIPDialog((RemindBigTransferBean) remindOtherAdapter3.getDatas().get(position), openMarkCount);
                                } else {
                                    remindSettingDialog.showDialog((RemindBigTransferBean) remindOtherAdapter3.getDatas().get(position), openMarkCount);
                                }
                            }
                            remindSettingDialog.setDefaultClickLinsener(new DefaultClickLinsener() {
                                @Override
                                public void onClick(View view, int position, Object item) {

                                    if (item instanceof RemindBigTransferBean) {
                                        // The dialog's position is remembered and passed back the
                                        // next time a dialog opens, so it reopens on the last
                                        // chosen option.
                                        openMarkCount = position;
                                        change = (RemindBigTransferBean) item;
                                        // The edited bean is held in change until the reply
                                        // arrives; on error it is not applied, and the list is
                                        // redrawn from the bean.
                                        addRequest(binder.updateThreshold(change, CoinAddRemindActivityActivity.this));
                                    }

                                }
                            });
                        }


                    }
                });
                viewDelegate.viewHolder.rv_transfer.setAdapter(remindOtherAdapter3);
            } else {
                remindOtherAdapter3.setData(list);
            }

        }
    }

    RemindSettingDialog remindSettingDialog;
    RemindBigTransferBean change;


    private void initgetBigOrder() {
        viewDelegate.viewHolder.lin_setting3.setVisibility(coinRemindBean.getBigOrder() == null ? View.GONE : View.VISIBLE);

        if (coinRemindBean.getBigOrder() != null) {
            // Same pattern as the price-swing switch: status 2 means on, state is set without
            // events, and the bean changes only on success.
            viewDelegate.viewHolder.switchButton3.setCheckedNoEvent(coinRemindBean.getBigOrder().getStatus() == 2);
            viewDelegate.viewHolder.switchButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (UserLoginInfo.isLogin()) {//已登录
                        // Sends the current count along with the coin, so the threshold is kept
                        // while the state flips.
                        addRequest(binder.closeOrOpenSub(
                                coinRemindBean.getBigOrder().getCount(),
                                coinRemindBean.getBigOrder().getCoinFull(),
                                CoinAddRemindActivityActivity.this));

                    } else {
                        initgetBigOrder();
                    }

                }
            });

            // The count is added to the string as text, so a fractional threshold such as 12.5
            // shows as 12.5.
            viewDelegate.viewHolder.tv_content3.setText(CommonUtils.getString(R.string.str_remind_big_order, coinRemindBean.getBigOrder().getCount()
                    + ""));
            viewDelegate.viewHolder.tv_edit3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserLoginInfo.isLogin()) {
                        RemindEditDialog remindEditDialog = new RemindEditDialog(CoinAddRemindActivityActivity.this);
                        remindEditDialog.setDefaultClickLinsener(new DefaultClickLinsener() {
                            @Override
                            public void onClick(View view, int position, Object item) {
                                // Position 1 is taken as confirm; any other position closes
                                // without a request.
                                if (position == 1) {

                                    // The dialog item must be numeric text; anything else makes
                                    // parseDouble throw NumberFormatException before a request is
                                    // sent.
                                    setThreshold = Double.parseDouble((String) item);

                                    addRequest(binder.update(setThreshold, coinRemindBean.getBigOrder().getCoinFull(),
                                            CoinAddRemindActivityActivity.this));

                                }

                            }
                        });
                        remindEditDialog.showBigOrder(coinRemindBean.getBigOrder());
                    }

                }
            });
        }
    }

    /**
     * Shared by the large-order edit, whose success handler reads it back. The liquidation edit
     * also sets it, but its success path reads counts from the reply instead.
     */
    Double setThreshold;


    int selectPuishType;


    private void initgetOutOfStock() {
        viewDelegate.viewHolder.lin_setting4.setVisibility(coinRemindBean.getOutOfStock() == null ? View.GONE : View.VISIBLE);
        if (coinRemindBean.getOutOfStock() != null) {
            viewDelegate.viewHolder.switchButton4.setCheckedNoEvent(coinRemindBean.getOutOfStock().getStatus() == 2);
            viewDelegate.viewHolder.switchButton4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (UserLoginInfo.isLogin()) {//已登录
                        addRequest(binder.closeOrOpenSub_stock(
                                coinRemindBean.getOutOfStock().getCount(),
                                coinRemindBean.getOutOfStock().getCoinFull(),
                                CoinAddRemindActivityActivity.this));

                    } else {
                        initgetOutOfStock();
                    }

                }
            });

            // Builds two lines with HTML: the count message, then a smaller line with the
            // formatted converted value followed by the exchange coin.
            viewDelegate.viewHolder.tv_content4.setText(
                    Html.fromHtml(CommonUtils.getString(R.string.str_remind_big_explpsion, coinRemindBean.getOutOfStock().getCount()
                            + "") + "<br /><small>" + CommonUtils.getString(R.string.str_belike) + BigUIUtil.getinstance().bigPrice
                            (coinRemindBean.getOutOfStock().getConvert() + "") + coinRemindBean.getOutOfStock().getJysCoin() + "</small>"));
            viewDelegate.viewHolder.tv_edit4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserLoginInfo.isLogin()) {
                        RemindEditDialog remindEditDialog = new RemindEditDialog(CoinAddRemindActivityActivity.this);
                        remindEditDialog.setDefaultClickLinsener(new DefaultClickLinsener() {
                            @Override
                            public void onClick(View view, int position, Object item) {
                                if (position == 1) {
                                    setThreshold = Double.parseDouble((String) item);
                                    // Unlike the large-order update, the current status is sent
                                    // too, so editing the threshold keeps the switch state.
                                    addRequest(binder.update_stock(setThreshold, coinRemindBean.getOutOfStock().getCoinFull(), coinRemindBean.getOutOfStock().getStatus(), CoinAddRemindActivityActivity.this));

                                }

                            }
                        });
                        remindEditDialog.showBigExplosion(coinRemindBean.getOutOfStock());
                    }

                }
            });
        }


    }

    /**
     * Position of the tapped big-amount row, used by the ONCLICK3 success branch to replace and
     * notify that row.
     */
    int selectRemind3;
    int openMarkCount;

    /**
     * A big-amount row's switch has already written its new status into the row's bean (see
     * RemindOtherTransferAdapter); when the server refuses or the request fails, it is put back.
     */
    private void putBackBigAmountStatus() {
        if (change == null) {
            RemindBigTransferBean bean = (RemindBigTransferBean) remindOtherAdapter3.getDatas().get(selectRemind3);
            bean.setStatus(bean.getStatus() == 2 ? 1 : 2);
        }
    }

    /**
     * For the switch requests, redrawing from the unchanged bean undoes the flip the user made
     * (the big-amount bean has its status put back first). Failed deletes and threshold edits
     * change nothing on screen.
     */
    @Override
    protected void onServiceError(String data, String info, int status, int requestCode) {
        super.onServiceError(data, info, status, requestCode);
        switch (requestCode) {
            case REMIND_SETTING_CLOSEPRICEWAVE:
                initgetPriceWave();
                break;
            case REMIND_SETTING_ONCLICK3:
                putBackBigAmountStatus();
                initgetBigAmount();
                break;
            case REMIND_SETTING_OPENORDER:
                initgetBigOrder();
                break;
            case REMIND_SETTING_OPENSINK:
                initgetOutOfStock();
                break;

        }
    }

    @Override
    public void error(int requestCode, Throwable exThrowable) {
        super.error(requestCode, exThrowable);
        // Failures here roll the switch sections back in the same way as onServiceError.
        switch (requestCode) {
            case REMIND_SETTING_CLOSEPRICEWAVE:
                initgetPriceWave();
                break;
            case REMIND_SETTING_ONCLICK3:
                putBackBigAmountStatus();
                initgetBigAmount();
                break;
            case REMIND_SETTING_OPENORDER:
                initgetBigOrder();
                break;
            case REMIND_SETTING_OPENSINK:
                initgetOutOfStock();
                break;

        }
        // A failed initial fetch gets no toast here; every other failed request shows a generic
        // setting-failed message.
        if (requestCode != REMIND_SETTING_GETUSERSETTING) {
            ToastUtil.show(CommonUtils.getString(R.string.str_setting) + CommonUtils.getString(R.string.str_failure));

        }

    }


    DropDownPopu dropDownPopu;
}
