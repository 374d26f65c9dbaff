/*
 * Runs the registration form. It prefills the invite code from install data, guards the terms
 * checkbox, validates the fields and sends the register and verification-code requests through the
 * binder. Responses return to onServiceSuccess and onServiceError keyed by request code. A
 * successful registration stores the login, moves locally stored optional items to the new user
 * and starts follow-up requests, which end by opening SuccessActivity and closing the screen.
 * onClick handles the choice made on a result dialog whose code is "1032".
 */
package com.evvito.mvp.fragment.blz;

import android.text.TextUtils;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.entity.ResultDialogEntity;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.evvito.R;
import com.evvito.base.Application;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.activity.blz.SuccessActivity;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.databinder.RegisteredBinder;
import com.evvito.mvp.delegate.RegisteredDelegate;
import com.evvito.mvp.dialog.WebViewDialog;
import com.evvito.utils.QuotesOptionalUtil;
import com.evvito.server.HttpUrl;

import java.util.List;

//注册
public class RegisteredFragment extends BaseDataBindFragment<RegisteredDelegate, RegisteredBinder> {
    /**
     * Records whether the agreement and privacy policy are accepted. It starts true, so the box is
     * checked by default, and registration is refused while it is false.
     */
    boolean isSelect = true;

    @Override
    protected Class<RegisteredDelegate> getDelegateClass() {
        return RegisteredDelegate.class;
    }

    /**
     * mvp绑定类
     *
     * @return 返回绑定类
     */
    @Override
    public RegisteredBinder getDataBinder(RegisteredDelegate viewDelegate) {
        return new RegisteredBinder(viewDelegate);
    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // When install data arrives, its JSON is read for the "intiviteCode" key and the value is
        // written into the invite code field.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                appData.getChannel();
                String bindData = appData.getData();
                viewDelegate.viewHolder.et_invite_code.setText(GsonUtil.getInstance().getValue(bindData, "intiviteCode"));
            }
        });

        viewDelegate.viewHolder.iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips isSelect and swaps the checkbox image to match.
                if (isSelect) {
                    isSelect = false;
                    viewDelegate.viewHolder.iv_select.setImageResource(R.drawable.ic_unselect);
                } else {
                    isSelect = true;
                    viewDelegate.viewHolder.iv_select.setImageResource(R.drawable.ic_select);
                }
            }
        });

        viewDelegate.viewHolder.tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both links open their page inside a WebViewDialog titled with the matching
                // string resource.
                WebViewDialog webViewDialog = new WebViewDialog(getActivity());
                webViewDialog.showDialog(HttpUrl.getIntance().webPage + "/web/userrule.html", CommonUtils.getString(R.string.str_agreement));
            }
        });

        viewDelegate.viewHolder.tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewDialog webViewDialog = new WebViewDialog(getActivity());
                webViewDialog.showDialog(HttpUrl.getIntance().webPage + "/web/aboutprivacy.html", CommonUtils.getString(R.string.str_privacy_policy));


            }
        });
        //注册
        viewDelegate.viewHolder.tv_registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in a fixed order and stop with a toast at the first failure:
                // agreement, phone, verification code, then password. The invite code is never
                // checked, so an empty one is sent as an empty string.
                if (!isSelect) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_consent) + CommonUtils.getString(R.string.str_agreement) + CommonUtils.getString(R.string.str_and) + CommonUtils.getString(R.string.str_privacy_policy));
                } else if (TextUtils.isEmpty(viewDelegate.viewHolder.et_phone.getText().toString())) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_login_et_phone));
                } else if (TextUtils.isEmpty(viewDelegate.viewHolder.et_code.getText().toString())) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_et_code));
                } else if (TextUtils.isEmpty(viewDelegate.viewHolder.et_pass.getText().toString())) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_login_et_pass));
                } else {
                    /**
                     * 请求注册接口
                     */
                    addRequest(binder.register(
                            viewDelegate.viewHolder.et_phone.getText().toString(),
                            viewDelegate.viewHolder.et_pass.getText().toString(),
                            viewDelegate.viewHolder.et_code.getText().toString(),
                            viewDelegate.viewHolder.et_invite_code.getText().toString(),
                            RegisteredFragment.this));
                }
            }
        });
        //获取验证码
        viewDelegate.viewHolder.tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code can only be requested once a phone number is entered, and the number is
                // sent exactly as typed.
                if (TextUtils.isEmpty(viewDelegate.viewHolder.et_phone.getText().toString())) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_login_et_phone));
                } else {
                    /**
                     * 获取验证码
                     */
                    addRequest(binder.sendIdentifyingCode(viewDelegate.viewHolder.et_phone.getText().toString(), RegisteredFragment.this));
                }
            }
        });

        viewDelegate.viewHolder.tv_registration_issues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivityActivity.startAct(getActivity(), HttpUrl.getIntance().webPage + "/modules/notice.html#/reg");
            }
        });
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 292://获取验证码
                // After the code request succeeds, the get-code button and 60L go to
                // UiHeplUtils.getCode, and the result is tracked by addRequest like any request.
                addRequest(UiHeplUtils.getCode(viewDelegate.viewHolder.tv_get_code, 60L));
                break;
            case 291://注册
                // The response data becomes the new login, which is stored before
                // Application.setAlias runs.
                UserLoginInfo userLoginInfo = GsonUtil.getInstance().toObj(data, UserLoginInfo.class);
                UserLoginInfo.addNewLoginInfo(userLoginInfo);
                Application.setAlias();
                //同步自选数据
                List<QuotesOptionalBean> optional = QuotesOptionalUtil.getinstance().getOptional();
                // Every locally stored optional item gets the new user's id as a string before
                // focus_renew sends the list; for example, id 57 gives userId "57".
                for (int i = 0; i < optional.size(); i++) {
                    optional.get(i).setUserId(userLoginInfo.getId() + "");
                }
                addRequest(binder.focus_renew(optional, this));

                // The two follow-up requests are started without waiting on each other, and their
                // results return later through these same handlers.
                addRequest(binder.getLeekUserByPhone(this));

                //进行数据注册
                OpenInstall.reportRegister();
                break;
            case 294:
                SuccessActivity.startAct(getActivity(), 0);
                getActivity().finish();
                break;
            case 293:
                // Unlike the other cases, this reads info, not data. Any code other than "1032"
                // opens SuccessActivity and closes the screen at once. For "1032" nothing happens
                // here, and the next step is left to onClick.
                ResultDialogEntity resultDialogEntity = GsonUtil.getInstance().toObj(info, ResultDialogEntity.class);
                if (!"1032".equals(resultDialogEntity.getCode())) {
                    SuccessActivity.startAct(getActivity(), 0);
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    protected void onServiceError(String data, String info, int status, int requestCode) {
        super.onServiceError(data, info, status, requestCode);
        // A failure of request 293 or 294 still opens SuccessActivity and closes the screen, so
        // errors on these requests never keep the user here.
        switch (requestCode) {
            case 293:
            case 294:
                SuccessActivity.startAct(getActivity(), 0);
                getActivity().finish();

                break;
        }
    }

    @Override
    public void onClick(View itemView, int position, Object data) {
        super.onClick(itemView, position, data);
        // data must be a ResultDialogEntity or the cast throws. Only code "1032" is acted on:
        // position 1 sends getleekUserSetting and waits for its response, while any other position
        // opens SuccessActivity and finishes.
        ResultDialogEntity resultDialogEntity = (ResultDialogEntity) data;
        if ("1032".equals(resultDialogEntity.getCode())) {
            if (position == 1) {
                addRequest(binder.getleekUserSetting(this));
            } else {
                SuccessActivity.startAct(getActivity(), 0);
                getActivity().finish();
            }
        }
    }
}
