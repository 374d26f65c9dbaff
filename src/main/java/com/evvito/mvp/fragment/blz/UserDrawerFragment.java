/*
 * The main screen's left drawer. It shows the user header as the Mine tab does, read again from
 * the stored login info on every resume: logged out, the default avatar and a prompt, and a tap
 * opens the login screen; logged in, the avatar, nickname and brief, and a tap opens the user
 * data screen. A tap also closes the drawer (through the host's MainLinsener).
 */
package com.evvito.mvp.fragment.blz;

import android.content.Intent;
import android.view.View;

import com.evvito.R;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.activity.blz.LoginRegisteredActivity;
import com.evvito.mvp.activity.blz.UserDataActivity;
import com.evvito.mvp.activity.main.MainLinsener;
import com.evvito.mvp.databinder.UserDrawerBinder;
import com.evvito.mvp.delegate.UserDrawerDelegate;
import com.fivefivelike.mybaselibrary.base.BaseDataBindFragment;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;

public class UserDrawerFragment extends BaseDataBindFragment<UserDrawerDelegate, UserDrawerBinder> {

    @Override
    protected Class<UserDrawerDelegate> getDelegateClass() {
        return UserDrawerDelegate.class;
    }

    @Override
    public UserDrawerBinder getDataBinder(UserDrawerDelegate viewDelegate) {
        return new UserDrawerBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.viewHolder.lin_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof MainLinsener) {
                    ((MainLinsener) getActivity()).closeLeft();
                }
                startActivity(new Intent(getActivity(), UserLoginInfo.isLoginNoToast()
                        ? UserDataActivity.class : LoginRegisteredActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        UserLoginInfo userLoginInfo = UserLoginInfo.getLoginInfo();
        if (userLoginInfo == null) {
            viewDelegate.viewHolder.iv_pic.setImageResource(R.drawable.touxiang);
            viewDelegate.viewHolder.tv_name.setText(CommonUtils.getString(R.string.str_nologin));
            viewDelegate.viewHolder.tv_content.setText(CommonUtils.getString(R.string.str_first_login_toast));
        } else {
            GlideUtils.loadImage(userLoginInfo.getAvatar(), viewDelegate.viewHolder.iv_pic);
            viewDelegate.viewHolder.tv_name.setText(userLoginInfo.getNickName());
            viewDelegate.viewHolder.tv_content.setText(userLoginInfo.getBrief());
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }
}
