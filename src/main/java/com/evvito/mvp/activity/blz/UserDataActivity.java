/*
 * Profile screen that shows the avatar, nickname and brief from the stored login info and
 * refreshes them on every onResume. Tapping the avatar opens a photo picker, and the chosen path
 * is sent with user_editUserInfo. A 291 response is parsed into a new UserLoginInfo, stored with
 * addNewLoginInfo, and shown again. Nickname and brief edits happen on separate screens; coming
 * back runs onResume, which reads the updated stored info.
 */
package com.evvito.mvp.activity.blz;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.GsonUtil;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.evvito.R;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.databinder.UserDataBinder;
import com.evvito.mvp.delegate.UserDataDelegate;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

public class UserDataActivity extends BaseDataBindActivity<UserDataDelegate, UserDataBinder> {


    @Override
    protected Class<UserDataDelegate> getDelegateClass() {
        return UserDataDelegate.class;
    }

    @Override
    public UserDataBinder getDataBinder(UserDataDelegate viewDelegate) {
        return new UserDataBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_setting) + CommonUtils.getString(R.string.str_title_user_info)));

        // The picker is given two callbacks, one for a path string and one for picked album files,
        // with a limit of 1. Both end in changeHeader.
        viewDelegate.viewHolder.lin_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHeplUtils.getPhoto(UserDataActivity.this, new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        changeHeader(result);
                    }
                }, new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // Only the first picked file is used, which matches the limit of 1 passed
                        // below.
                        changeHeader(result.get(0).getPath());
                    }
                }, 1);
            }
        });
        viewDelegate.viewHolder.lin_nick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserDataActivity.this, ChangeNickActivity.class));
            }
        });
        viewDelegate.viewHolder.lin_brief.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserDataActivity.this, ChangeBriefActivity.class));
            }
        });
    }


    private void changeHeader(String result) {
        // Sends the new avatar together with the current id, nickname and brief, so only the
        // avatar changes. The id is turned into a string by concatenating it with "". This relies
        // on userLoginInfo having been set by showUser in onResume.
        addRequest(binder.user_editUserInfo("" + userLoginInfo.getId(), userLoginInfo.getNickName(), userLoginInfo.getBrief(), result, this));
    }


    /**
     * A copy of the stored login info, replaced on every onResume and on every 291 response.
     */
    UserLoginInfo userLoginInfo;

    @Override
    protected void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        userLoginInfo = UserLoginInfo.getLoginInfo();
        GlideUtils.loadImage(userLoginInfo.getAvatar(), viewDelegate.viewHolder.iv_header);
        viewDelegate.viewHolder.tv_nick.setText(userLoginInfo.getNickName());
        // An empty brief shows a prompt string instead of a blank line.
        if (TextUtils.isEmpty(userLoginInfo.getBrief())) {
            viewDelegate.viewHolder.tv_brief.setText(CommonUtils.getString(R.string.str_introduction_toast));
        } else {
            viewDelegate.viewHolder.tv_brief.setText(userLoginInfo.getBrief());
        }
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
        switch (requestCode) {
            case 291:
                // Stores the returned user info before redisplaying it, so later screens and later
                // onResume calls see the new avatar.
                userLoginInfo = GsonUtil.getInstance().toObj(data, UserLoginInfo.class);
                UserLoginInfo.addNewLoginInfo(userLoginInfo);
                showUser();
                break;
        }
    }
}
