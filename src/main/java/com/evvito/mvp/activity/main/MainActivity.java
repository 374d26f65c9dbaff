/*
 * Hosts the main screen: a bottom navigation bar that swaps five tab fragments, plus a left
 * drawer. Setup is split across delayed handler messages: the saved-state hook posts message 2,
 * which builds the tabs, and bindEvenListener posts message 3, which creates the event-bus helper,
 * loads price rates and starts the version check. Message 1 then refreshes rates every minute. The
 * isLoad flag, set in onResume and cleared in onStop, limits network refreshes to when the screen
 * is visible. Server replies come back through onServiceSuccess/onServiceError keyed by request
 * codes, which drive the rate cache, the update dialog and the VIP days.
 */
package com.evvito.mvp.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.circledialog.CircleDialogHelper;
import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.http.WebSocketRequest;
import com.fivefivelike.mybaselibrary.utils.ActUtil;
import com.fivefivelike.mybaselibrary.utils.AppUtil;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.SaveUtil;
import com.fivefivelike.mybaselibrary.utils.UUIDS;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.evvito.R;
import com.evvito.entity.bean.AppVersion;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.entity.bean.blz.UserVipBean;
import com.evvito.mvp.databinder.MainBinder;
import com.evvito.mvp.delegate.MainDelegate;
import com.evvito.mvp.dialog.UpdateDialog;
import com.evvito.mvp.fragment.blz.MarketQuotaFragment;
import com.evvito.mvp.fragment.blz.MineFragment;
import com.evvito.mvp.fragment.blz.QuotesFragment;
import com.evvito.mvp.fragment.blz.RemindFragment;
import com.evvito.mvp.fragment.blz.SquareFragment;
import com.evvito.mvp.fragment.blz.UserDrawerFragment;
import com.evvito.server.HttpUrl;
import com.evvito.server.UpdateService;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.HandlerHelper;
import com.evvito.utils.UserSet;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;
import com.xdandroid.hellodaemon.DaemonEnv;
import com.xdandroid.hellodaemon.IntentWrapper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseDataBindActivity<MainDelegate, MainBinder> implements MainLinsener {


    /**
     * Last version reply from the server; version() and the update callbacks read it, so it must
     * be set before the dialog is shown.
     */
    AppVersion appVersion;
    MarketQuotaFragment homeFragment;
    QuotesFragment quotesFragment;
    SquareFragment squareFragment;
    RemindFragment remindFragment;
    MineFragment mineFragment;

    /**
     * JSON object mapping "FROM,TO" currency-pair keys to numeric rates, used only to seed
     * BigUIUtil when it has no data yet, so prices can render before the first network refresh.
     */
    String rateData = "{\"JPY,USD\":0.009051,\"BTC,BIX\":11974.61381870,\"USDT,EUR\":0.8568,\"LTC,USD\":58.2856,\"DAI,USDT\":0.994187,\"BTC,DAI\":6440.9522,\"BTC,ETH\":21.64314778,\"DAI,USD\":1.0017,\"BTC,BNB\":639.22270519,\"ETH,BTC\":0.046204,\"QQC,CNY\":1,\"CNY,QQC\":1,\"OK,USD\":0.0405,\"USDT,BTC\":0.00015383,\"EUR,BTC\":0.00017563,\"ZB,USDT\":0.4096,\"OKB,USDT\":2.0685,\"JPY,USDT\":0.008983,\"BTC,USD\":6518.5307,\"BNB,USD\":10.1836,\"BTC,OKB\":3140.30900641,\"QTUM,USD\":4.6098,\"USDT,ZB\":2.44140625,\"USDT,USDT\":1,\"BTC,KRW\":7457000.00000000,\"AI,USDT\":0.000099,\"USDT,QC\":6.9751,\"BIX,BTC\":0.00008351,\"ETH,USDT\":298.186700,\"BCH,USDT\":569.230113,\"BTC,JPY\":718740,\"USD,USDT\":0.9925,\"LTC,USDT\":57.848458,\"BTC,QC\":45300.0,\"USDT,HT\":0.42504357,\"GO,USD\":0.0314,\"USD,EUR\":0.8744,\"GBP,USDT\":1.264673,\"ETH,USD\":300.4300,\"BNB,USDT\":10.17000000,\"CNY,USDT\":0.144310,\"USC,USDT\":0.992500,\"USC,USD\":1,\"USD,USD\":1,\"BTC,USDT\":6500.800000000000000000,\"QC,USDT\":0.14336712,\"KRW,USD\":0.000886,\"KRW,USDT\":0.000879,\"QTUM,USDT\":4.600000000000000000,\"KRW,CNY\":0.00613,\"USDT,USD\":1.0076,\"GO,USDT\":0.031165,\"USDT,OKB\":0.48344211,\"BTC,EUR\":5693.8,\"USDT,BIX\":1.83217296,\"JPY,BTC\":0.00000139,\"OKB,BTC\":0.00031844,\"BNB,BTC\":0.00156440,\"BCH,USD\":573.5316,\"EUR,USDT\":1.134646,\"DAI,BTC\":0.00015526,\"BTC,ZB\":15835.31274743,\"CNY,USD\":0.1454,\"USDT,BNB\":0.09832842,\"HT,USDT\":2.352700000000000000,\"OK,USDT\":0.040196,\"AI,USD\":0.0001,\"ZB,BTC\":0.00006315,\"USD,GBP\":0.78475,\"USD,JPY\":110.475,\"QC,BTC\":0.00002208,\"KRW,BTC\":1.3E-7,\"USD,KRW\":1122.14,\"EUR,USD\":1.14322,\"USD,CNY\":6.8778,\"USDT,GBP\":0.75773,\"BIX,USD\":0.5469,\"USDT,JPY\":110.779,\"USDT,QTUM\":0.21739130,\"USDT,KRW\":1115.7,\"EUR,CNY\":7.8586,\"USDT,CNY\":6.93,\"USD,USC\":1,\"JPY,CNY\":0.06218,\"GBP,USD\":1.27423,\"CNT,CNY\":1,\"BIX,USDT\":0.5458}";

    /**
     * Tab index to show when the fragments are built; restored from the "position" key written in
     * onSaveInstanceState, otherwise 0.
     */
    int showPosition = 0;


    MainEventBusHelper mainEventBusHelper;

    @Override
    public void showLeft() {
        // Opens the drawer on the left edge; closeLeft below closes every open drawer, not only
        // this one.
        viewDelegate.viewHolder.main_drawer_layout.openDrawer(Gravity.LEFT);
    }

    @Override
    public void closeLeft() {
        viewDelegate.viewHolder.main_drawer_layout.closeDrawers();
    }

    UserDrawerFragment userFragment;

    @Override
    protected Class<MainDelegate> getDelegateClass() {
        return MainDelegate.class;
    }


    @Override
    public MainBinder getDataBinder(MainDelegate viewDelegate) {
        return new MainBinder(viewDelegate);
    }


    @Override
    public void onBackPressed() {
        // Back presses are handed to IntentWrapper instead of the default finish, so this activity
        // is not closed by the base handling.
        IntentWrapper.onBackPressed(this);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

        // First-run defaults are written once, when the first-run flag is unset and no user is
        // logged in; setting the flag to true keeps the block from running again.
        if (!UserSet.getinstance().isFirst() && !UserLoginInfo.isLoginNoToast()) {
            UserSet.getinstance().setIsFirst(true);
            UserSet.getinstance().setShowShortLine(true);
            UserSet.getinstance().setAppPush(true);
            UserSet.getinstance().setUseQuickSetup(true);
        }
        // Seeds the rate cache from the bundled JSON only when it is empty, so cached rates are
        // never overwritten by the older bundled values.
        if (!BigUIUtil.getinstance().IsHavaData()) {
            BigUIUtil.getinstance().upData(rateData);
        }
        // The stop flag is cleared before the service is started, so the service is not told to
        // stop right after it starts.
        TraceServiceImpl.sShouldStopService = false;
        DaemonEnv.startServiceMayBind(TraceServiceImpl.class);

        // Message 3 runs initAll after 500 ms, deferring network and event-bus setup until after
        // the initial layout work.
        handler.sendEmptyMessageDelayed(3, 500);
        InAppMessageManager inAppMessageManager = InAppMessageManager.getInstance(this);
        inAppMessageManager.showCardMessage(this, "main", new IUmengInAppMsgCloseCallback() {
            @Override
            public void onColse() {

            }
        });
        // The welcome screen is closed once the main screen is set up, so back navigation cannot
        // return to it.
        ActUtil.getInstance().killActivity(WelcomActivity.class);
    }


    public void initSocket() {
        // Appending the current time in milliseconds to the UUID gives each call a fresh uid, so
        // every reconnect registers as a new client.
        uid = UUIDS.getUUID() + System.currentTimeMillis();
        WebSocketRequest.getInstance().intiWebSocket(HttpUrl.getIntance().webSocket + uid, getClass().getName(), new WebSocketRequest.WebSocketCallBack() {
            @Override
            public void onDataSuccess(String type, String data, String msg, int websocketCodeWhat) {


            }

            @Override
            public void onDataError(String type, String data, String msg, int websocketCodeWhat) {

            }

        });
        // The register URL and uid are set after the socket is initialised, so later registration
        // uses this same uid.
        WebSocketRequest.getInstance().setRegisterUrl(HttpUrl.getIntance().registerkeys);
        WebSocketRequest.getInstance().setUid(uid);
    }

    String uid;


    @Override
    protected void bindEvenListenerBuyState(Bundle savedInstanceState) {
        super.bindEvenListenerBuyState(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the tab that was selected before the activity was recreated; defaults to
            // tab 0.
            showPosition = savedInstanceState.getInt("position", 0);
        }
        // With no saved state, the tabs are built from scratch; otherwise initFragment looks up
        // the fragments the system restored.
        isHaveNoSaved = savedInstanceState == null;
        // Message 2 runs initView after 100 ms, which builds the bottom bar and fragments.
        handler.sendEmptyMessageDelayed(2, 100);
    }

    private void netWorkLinsener() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the periodic rate requests while the screen is not visible; the timer keeps
        // running.
        isLoad = false;
        WebSocketRequest.getInstance().sendData(new ArrayList<>());
    }

    int updataRateTime = 60 * 1000;

    /**
     * Runs on handler message 1. It issues a rate request only while isLoad is true, but always
     * reschedules itself every 60000 ms, so the refresh loop started in initAll never stops on its
     * own.
     */
    private void updata() {
        if (isLoad) {
            addRequest(binder.getAllPriceRate(this));
        }
        handler.sendEmptyMessageDelayed(1, updataRateTime);
    }

    private void initView() {
        if (viewDelegate == null) {
            return;
        }
        // Builds the bottom bar and fragments only while the delegate's fragment list is empty, so
        // a repeated message 2 does not create duplicates.
        if (viewDelegate.getFragmentList() == null || viewDelegate.getFragmentList().isEmpty()) {
            initBottom();
            initFragment(isHaveNoSaved);
            if (quotesFragment != null) {
                quotesFragment.checkToolbarColor();
            }
        }

    }

    /**
     * Only the home tab is created up front. Other tabs are created lazily by showFragment. The
     * tag names and indices used here must match those used in showFragment, or restored fragments
     * are not found.
     */
    public void initFragment(boolean isInit) {
        viewDelegate.initAddFragment(R.id.fl_root, getSupportFragmentManager());
        // The fragment-manager check keeps a second home fragment from being added if the system
        // has already restored fragments.
        if (isInit && ListUtils.isEmpty(getSupportFragmentManager().getFragments())) {
            viewDelegate.addFragment(homeFragment = new MarketQuotaFragment(), "HomeFragment", 0);
        } else {
            // After recreation, tabs that were never opened come back as null from the tag lookup
            // and are created later by showFragment.
            homeFragment = (MarketQuotaFragment) viewDelegate.getFragmentByTag("HomeFragment", 0);
            quotesFragment = (QuotesFragment) viewDelegate.getFragmentByTag("QuotesFragment", 1);
            squareFragment = (SquareFragment) viewDelegate.getFragmentByTag("SquareFragment", 2);
            remindFragment = (RemindFragment) viewDelegate.getFragmentByTag("RemindFragment", 3);
            mineFragment = (MineFragment) viewDelegate.getFragmentByTag("MineFragment", 4);
        }

        showFragment(showPosition);
        setDoubleClickExit(true);
    }

    public void showFragment(int position) {
        // A tab other than 0 is created and added the first time it is selected. Tab 0 always
        // comes from initFragment. For example, tapping tab 3 for the first time adds a new
        // RemindFragment tagged "RemindFragment" at index 3.
        if (viewDelegate.getFragmentList().get(position) == null && position != 0) {
            if (position == 1) {
                viewDelegate.addFragment(quotesFragment = new QuotesFragment(), "QuotesFragment", 1);
            } else if (position == 2) {
                viewDelegate.addFragment(squareFragment = new SquareFragment(), "SquareFragment", 2);
            } else if (position == 3) {
                viewDelegate.addFragment(remindFragment = new RemindFragment(), "RemindFragment", 3);
            } else if (position == 4) {
                viewDelegate.addFragment(mineFragment = new MineFragment(), "MineFragment", 4);
            }

        }
        viewDelegate.showFragment(position);
        if (position != 1 && position != 0) {
            WebSocketRequest.getInstance().sendData(new ArrayList<>());
        }


    }

    private void initBottom() {
        // The bar starts with showPosition selected, so it matches the fragment that initFragment
        // shows.
        viewDelegate.initBottom(showPosition, new DefaultClickLinsener() {
            @Override
            public void onClick(View view, int position, Object data) {
                showFragment(position);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the bar's current selection, not showPosition, so the tab the user last chose is
        // restored.
        outState.putInt("position", viewDelegate.viewHolder.mainBottomNavigation.getSelectPosition());
        super.onSaveInstanceState(outState);
    }

    public void toPage(int pagePosition) {
        showFragment(pagePosition);
        // showFragment does not move the bottom bar, so toPage updates the selection itself to
        // keep bar and content in sync.
        viewDelegate.viewHolder.mainBottomNavigation.setSelectPosition(pagePosition);
    }


    @Override
    protected void onDestroy() {
        // Helpers are released before super.onDestroy, while the activity is still fully set up.
        HandlerHelper.getinstance().onDestory();
        handler.removeCallbacksAndMessages(null);
        if (mainEventBusHelper != null) {
            mainEventBusHelper.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables periodic rate requests when the screen becomes visible again.
        isLoad = true;
        if (viewDelegate.getCuurentFragmentPosition() == 1 && quotesFragment != null) {
        }
        // The version check repeats on resume only after initAll's first check has completed
        // (isIntAll), so the first resume does not send a duplicate request.
        if (isIntAll) {
            addRequest(binder.getlatestversion(AppUtils.getAppVersionName(), this));
        }
        if (UserLoginInfo.isLoginNoToast()) {
            addRequest(binder.getUserVipInfo(this));
        }

    }


    @Override
    protected void onServiceSuccess(String info, String msg, int code, int requestWhat) {
        switch (requestWhat) {
            case 291:
                // Request 291 replaces the shared rate cache with the reply.
                BigUIUtil.getinstance().upData(info);
                break;
            case 293:
                appVersion = GsonUtil.getInstance().toObj(info, AppVersion.class);
                version();
                break;
            case 292:
                // Request 292 stores the VIP days on the login info as a string; a reply that
                // parses to null clears it to "".
                UserVipBean userVipBean = GsonUtil.getInstance().toObj(info, UserVipBean.class);
                UserLoginInfo loginInfo = UserLoginInfo.getLoginInfo();
                if (userVipBean != null) {
                    loginInfo.setDays(userVipBean.getDays() + "");
                } else {
                    loginInfo.setDays("");
                }
                break;
        }
    }

    @Override
    protected void onServiceError(String info, String msg, int code, int requestWhat) {
        super.onServiceError(info, msg, code, requestWhat);
        switch (requestWhat) {
            case 292:
                // On a failed request 292 the days are cleared, but only while a user is logged
                // in.
                if (UserLoginInfo.isLoginNoToast()) {
                    UserLoginInfo.getLoginInfo().setDays("");
                }
                break;
        }
    }

    /**
     * Set at the end of the first version() call; it enables version checks on resume and limits
     * the battery prompt to that first call.
     */
    boolean isIntAll = false;

    private void version() {
        // The dialog appears only when compareVersion returns 1 and the user has not dismissed the
        // prompt for the installed version name. Because the dismiss flag key includes that name,
        // it resets after the app is updated.
        if (UiHeplUtils.compareVersion(appVersion.getSystemVersion(), AppUtils.getAppVersionName()) == 1 && !SaveUtil.getInstance().getBoolean("isUpdataCancel" + AppUtils.getAppVersionName())) {
            new UpdateDialog(this).setAppVersion(appVersion).setDefaultClickLinsener(new DefaultClickLinsener() {
                @Override
                public void onClick(View item, int position, Object data) {
                    // Button 0 dismisses: a mandatory update closes all activities; otherwise the
                    // dismiss flag is saved for this version name.
                    if (position == 0) {
                        if (appVersion.isMustUpdate()) {
                            ActivityUtils.finishAllActivities();
                        } else {
                            SaveUtil.getInstance().saveBoolean("isUpdataCancel" + AppUtils.getAppVersionName(), true);
                        }
                    } else if (position == 1) {
                        // Button 1 downloads immediately on Wi-Fi; otherwise the user confirms
                        // first, and cancelling a mandatory update closes all activities.
                        if (AppUtil.isWifi(mContext)) {
                            updataApp();
                        } else {
                            CircleDialogHelper.initDefaultDialog(MainActivity.this, CommonUtils.getString(R.string.isinstall_in_no_wifi), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updataApp();
                                }
                            }).setNegative(CommonUtils.getString(R.string.str_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (appVersion.isMustUpdate()) {
                                        ActivityUtils.finishAllActivities();
                                    }
                                }
                            }).show();
                        }

                    }
                }
            }).showDialog();
        } else {
            if (!isIntAll) {
                // The battery-optimisation prompt appears only on the first check, and only when
                // no update dialog is shown, so two dialogs never compete.
                ignoreBatteryOptimization(this);
            }
        }

        isIntAll = true;
    }

    private void updataApp() {
        // The download needs storage read/write permission. On grant, UpdateService is started
        // with the server's download address. On denial, a notice is shown, and a mandatory update
        // then closes all activities once it is tapped.
        AndPermission.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Storage permission are allowed.
                        UpdateService.Builder.create(appVersion.getDownloadAddr())
                                .setStoreDir("update")
                                .setIcoResId(R.drawable.artboard)
                                .setDownloadSuccessNotificationFlag(-1)
                                .setDownloadErrorNotificationFlag(-1)
                                .setAppVersion(appVersion).build(MainActivity.this);
                        // For a mandatory update, a download-in-progress dialog is shown while the
                        // download runs.
                        if (appVersion.isMustUpdate()) {
                            viewDelegate.getNetConnectDialog(CommonUtils.getString(R.string.str_in_download), false).showDialog(true);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Storage permission are not allowed.
                        CircleDialogHelper.initDefaultToastDialog(MainActivity.this, CommonUtils.getString(R.string.str_permission_read_write), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (appVersion.isMustUpdate()) {
                                    ActivityUtils.finishAllActivities();
                                }
                            }
                        }).show();
                    }
                })
                .start();
    }

    /**
     * Message codes: 1 is the periodic rate refresh, 2 builds the tabs, 3 runs initAll.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    updata();
                    break;
                case 2:
                    initView();
                    break;
                case 3:
                    initAll();
                    break;

            }
        }
    };

    /**
     * True when the activity started without saved state; it tells initFragment to create fresh
     * fragments instead of looking up restored ones.
     */
    boolean isHaveNoSaved = false;

    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;
    /**
     * Starts true so the first initAll can request rates before onResume runs; onStop and onResume
     * toggle it afterwards.
     */
    boolean isLoad = true;

    private void initAll() {
        mainEventBusHelper = new MainEventBusHelper(this, viewDelegate, binder);
        // Requests rates only when the cache is not already being updated; the refresh timer is
        // started either way.
        if (isLoad && !BigUIUtil.getinstance().isUpdataRate) {
            addRequest(binder.getAllPriceRate(this));
        }
        handler.sendEmptyMessageDelayed(1, updataRateTime);
        // First version check; its reply reaches version(), which sets isIntAll.
        addRequest(binder.getlatestversion(AppUtils.getAppVersionName(), this));

    }


    /**
     * 忽略电池优化
     */
    public void ignoreBatteryOptimization(Activity activity) {

        // The battery-optimisation settings action exists only from API 23 (M), so older devices
        // skip the prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasIgnored = false;
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            Intent intent = null;
            try {
                intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The settings page is opened only if some activity can handle the intent and the
            // package is not already exempt, so exempt apps are not sent there again.
            if (intent != null && intent.resolveActivity(getPackageManager()) != null) {
                //  若应用未加入电池优化的白名单，则跳转系统设置页面进行添加
                hasIgnored = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
                if (!hasIgnored) {
                    startActivity(intent);
                }
            }


        }
    }


}
