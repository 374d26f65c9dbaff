/*
 * The user data screen's request: the user's id, nickname and brief with the new avatar (the
 * picked picture's file path, sent as a text value), as code 291; the reply data is the updated
 * user.
 */
package com.evvito.mvp.databinder;

import com.evvito.mvp.delegate.UserDataDelegate;
import com.evvito.server.HttpUrl;
import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;

import io.reactivex.disposables.Disposable;

public class UserDataBinder extends BaseDataBind<UserDataDelegate> {

    public UserDataBinder(UserDataDelegate viewDelegate) {
        super(viewDelegate);
    }

    public Disposable user_editUserInfo(String id, String nickName, String brief, String avatarPath, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("id", id);
        baseMap.put("nickName", nickName);
        baseMap.put("brief", brief);
        baseMap.put("avatar", avatarPath);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().user_editUserInfo)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("edit user info")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
