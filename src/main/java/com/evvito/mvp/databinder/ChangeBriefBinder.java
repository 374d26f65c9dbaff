/*
 * Sends the profile edit that updates a user's nickname and brief together, reporting back through
 * the RequestCallback with request code 291.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.ChangeBriefDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class ChangeBriefBinder extends BaseDataBind<ChangeBriefDelegate> {

    public ChangeBriefBinder(ChangeBriefDelegate viewDelegate) {
        super(viewDelegate);
    }


    /**
     * 修改用户信息
     *
     * @param requestCallback
     * @return
     */
    public Disposable user_editUserInfo(String id, String nickName, String brief, RequestCallback requestCallback) {
        // All three fields go out on every call, so a caller that only changes the brief must
        // still pass the current id and nickName. The parameters go in the POST as key-value pairs
        // while the network dialog is shown.
        getBaseMapWithUid();
        baseMap.put("id", id);
        baseMap.put("nickName", nickName);
        baseMap.put("brief", brief);
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().user_editUserInfo)
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog()).
                        setRequestName("修改用户信息").setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }


}
