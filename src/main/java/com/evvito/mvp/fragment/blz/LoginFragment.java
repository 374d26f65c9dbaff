/*
 * Drives the login screen: the login button sends a request through the binder only when the phone
 * and password fields are both non-empty, and the forgot-password link opens a separate activity.
 * Replies arrive in onServiceSuccess keyed by request code. A 291 reply stores the user info,
 * queues a follow-up request, replaces the local optional-quotes list and sets the push alias.
 * Replies and errors under 292 and 293 end by opening MainActivity and finishing the host
 * activity. The one exception is a 292 success whose info code is 1032; for that case, onClick
 * decides what happens by position.
 */
package com.evvito.mvp.fragment.blz;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.entity.ResultDialogEntity;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.evvito.R;
import com.evvito.base.Application;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.activity.blz.FindPassWordActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.databinder.LoginBinder;
import com.evvito.mvp.delegate.LoginDelegate;
import com.evvito.utils.QuotesOptionalUtil;

import java.util.List;

public class LoginFragment extends BaseDataBindFragment<LoginDelegate, LoginBinder> {

    @Override
    protected Class<LoginDelegate> getDelegateClass() {
        return LoginDelegate.class;
    }

    @Override
    public LoginBinder getDataBinder(LoginDelegate viewDelegate) {
        return new LoginBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.viewHolder.tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone is checked first, so with both fields empty only the phone prompt shows. A
                // field holding only spaces counts as filled, since the text is not trimmed.
                if (TextUtils.isEmpty(viewDelegate.viewHolder.et_phone.getText().toString())) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_login_et_phone));
                } else if (TextUtils.isEmpty(viewDelegate.viewHolder.et_pass.getText().toString())) {
                    ToastUtil.show(CommonUtils.getString(R.string.str_login_et_pass));
                } else {
                    // The fragment itself is passed as the callback target, so the reply comes
                    // back through onServiceSuccess or onServiceError below.
                    addRequest(binder.login(
                            viewDelegate.viewHolder.et_phone.getText().toString(),
                            viewDelegate.viewHolder.et_pass.getText().toString(),
                            LoginFragment.this
                    ));
                }
            }
        });
        viewDelegate.viewHolder.tv_forget_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(
                        getActivity(),
                        FindPassWordActivity.class
                ));

            }
        });
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                //用户登录信息
                UserLoginInfo obj = GsonUtil.getInstance().toObj(data, "userData", UserLoginInfo.class);
                // userData and focusSettingsData are both read from the same data payload, and the
                // login info is stored before the follow-up request is queued.
                UserLoginInfo.addNewLoginInfo(obj);

                //查询用户详细信息
                addRequest(binder.getLeekUserByPhone(this));

                //删除自选行情列表
                QuotesOptionalUtil.getinstance().delAllOptional();
                // The local list was cleared just above, so the server's list replaces the kept
                // one instead of merging with it.
                List<QuotesOptionalBean> quotesOptionalBeans = GsonUtil.getInstance().toList(data, "focusSettingsData", QuotesOptionalBean.class);
                QuotesOptionalUtil.getinstance().addAllOptional(quotesOptionalBeans);
                //设置推送别名
                Application.setAlias();
                break;
            case 292:
                // Only a 292 reply whose info code is not 1032 moves on. A 1032 reply keeps the
                // user here, and onClick below acts on an item carrying that same code.
                if (
                        !"1032".equals(GsonUtil.getInstance().toObj(info, ResultDialogEntity.class).getCode())
                        ) {
                    startActivity(new Intent(
                            getActivity(),
                            MainActivity.class
                    ));
                    // Finishing the host activity drops the login screen, so Back from
                    // MainActivity does not return here.
                    getActivity().finish();
                }
                break;
            case 293:
                startActivity(new Intent(
                        getActivity(),
                        MainActivity.class
                ));
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void onServiceError(String data, String info, int status, int requestCode) {
        // Base handling runs first. Failures under 292 and 293 still enter MainActivity, so they
        // do not keep the user on this screen. Other codes, 291 included, get only the base
        // handling.
        super.onServiceError(data, info, status, requestCode);
        switch (requestCode) {
            case 292:
            case 293:
                startActivity(new Intent(
                        getActivity(),
                        MainActivity.class
                ));
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onClick(View view, int position, Object item) {
        super.onClick(view, position, item);
        // The item is cast to ResultDialogEntity, so this handler expects only such items. For
        // code 1032, position 1 sends another request whose reply returns through
        // onServiceSuccess, and any other position goes straight to MainActivity. Items with other
        // codes get only the base handling.
        if ("1032".equals(((ResultDialogEntity) item).getCode())) {
            if (position == 1) {
                addRequest(binder.getleekUserSetting(this));
            } else {
                startActivity(new Intent(
                        getActivity(),
                        MainActivity.class
                ));
                getActivity().finish();
            }
        }
    }


}
