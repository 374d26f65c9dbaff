/*
 * Settings. The switch turns the short-line ticker over the watch-list on or off. The K-line
 * settings row shows how prices are displayed (currency and rate) and opens KlineSetActivity
 * (red for rise, the unit, a custom rate).
 * The update row asks the server for the newest version (291): a newer one opens UpdateDialog
 * ("update" downloads it through UpdateService once storage may be written; "later" on a
 * mandatory update closes the app), otherwise a toast says the app is up to date. The version
 * label shows the installed version. Log out (shown only when logged in) clears the stored login,
 * membership days included, and closes the screen.
 */
package com.evvito.mvp.activity.user;

import android.Manifest;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.circledialog.CircleDialogHelper;
import com.evvito.R;
import com.evvito.entity.bean.AppVersion;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.databinder.SettingBinder;
import com.evvito.mvp.delegate.SettingDelegate;
import com.evvito.mvp.dialog.UpdateDialog;
import com.evvito.server.UpdateService;
import com.evvito.utils.UserSet;
import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class SettingActivity extends BaseDataBindActivity<SettingDelegate, SettingBinder> {

    AppVersion appVersion;

    @Override
    protected Class<SettingDelegate> getDelegateClass() {
        return SettingDelegate.class;
    }

    @Override
    public SettingBinder getDataBinder(SettingDelegate viewDelegate) {
        return new SettingBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_title_setting)));
        viewDelegate.viewHolder.switchButton.setCheckedImmediatelyNoEvent(UserSet.getinstance().isShowShortLine());
        viewDelegate.viewHolder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserSet.getinstance().setShowShortLine(isChecked);
            }
        });
        viewDelegate.viewHolder.lin_show_price_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, KlineSetActivity.class));
            }
        });
        viewDelegate.viewHolder.lin_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRequest(binder.getlatestversion(AppUtils.getAppVersionName(), SettingActivity.this));
            }
        });
        viewDelegate.viewHolder.tv_now_version.setText("V" + AppUtils.getAppVersionName());
        viewDelegate.viewHolder.lin_logout.setVisibility(UserLoginInfo.isLoginNoToast() ? View.VISIBLE : View.GONE);
        viewDelegate.viewHolder.lin_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserLoginInfo.logout();
                ToastUtil.show(CommonUtils.getString(R.string.str_logout_done));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on every return, since the price screen may have changed it.
        viewDelegate.viewHolder.tv_show_price_rate_toast.setText(Html.fromHtml(UserSet.getinstance().getShowUnit()));
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                appVersion = GsonUtil.getInstance().toObj(data, AppVersion.class);
                if (appVersion != null && UiHeplUtils.compareVersion(appVersion.getSystemVersion(), AppUtils.getAppVersionName()) == 1) {
                    new UpdateDialog(this).setAppVersion(appVersion).setDefaultClickLinsener(new DefaultClickLinsener() {
                        @Override
                        public void onClick(View view, int position, Object data) {
                            if (position == 1) {
                                updataApp();
                            } else if (appVersion.isMustUpdate()) {
                                ActivityUtils.finishAllActivities();
                            }
                        }
                    }).showDialog();
                } else {
                    ToastUtil.show(CommonUtils.getString(R.string.str_update_none));
                }
                break;
        }
    }

    /**
     * Starts the download once storage may be written; a mandatory update then keeps the
     * download notice up. Without the permission a notice says why, and a mandatory update closes
     * the app when it is tapped.
     */
    private void updataApp() {
        AndPermission.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        UpdateService.Builder.create(appVersion.getDownloadAddr())
                                .setStoreDir("update")
                                .setIcoResId(R.drawable.artboard)
                                .setDownloadSuccessNotificationFlag(-1)
                                .setDownloadErrorNotificationFlag(-1)
                                .setAppVersion(appVersion).build(SettingActivity.this);
                        if (appVersion.isMustUpdate()) {
                            viewDelegate.getNetConnectDialog(CommonUtils.getString(R.string.str_in_download), false).showDialog(true);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        CircleDialogHelper.initDefaultToastDialog(SettingActivity.this, CommonUtils.getString(R.string.str_permission_read_write), new View.OnClickListener() {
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
}
