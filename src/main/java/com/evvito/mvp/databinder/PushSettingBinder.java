/*
 * Sends the two push-setting requests for a PushSettingDelegate screen: one reads all of the
 * user's push types and the other changes one of them. Both methods prepare the inherited baseMap,
 * hand it to an HttpRequest builder and return the Disposable from RxSendRequest, so the caller
 * owns cancelling the request. Replies reach the caller's RequestCallback, told apart by request
 * code 291 for the read and 292 for the change.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.PushSettingDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class PushSettingBinder extends BaseDataBind<PushSettingDelegate> {

    public PushSettingBinder(PushSettingDelegate viewDelegate) {
        super(viewDelegate);
    }



    /**
     * 列举下发的类型
     */
    public Disposable selectAllUserSendSetting(RequestCallback requestCallback){
        // Nothing is added after getBaseMapWithUid(), so only the base entries are sent as GET
        // key-value parameters, with the dialog hidden.
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().selectAllUserSendSetting)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("查看用户全部推送类型")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 修改用户下发的类型
     */
    public Disposable updateUserSendSetting(String sendTypeName,int sendTypeValue,RequestCallback requestCallback){
        getBaseMapWithUid();
        // Both entries are put after getBaseMapWithUid() has run and travel in a JSON POST body;
        // the int value is stored boxed as an Integer.
        baseMap.put("sendTypeName", sendTypeName);
        baseMap.put("sendTypeValue", sendTypeValue);

        // The connect dialog is shown while this change runs, unlike the read above.
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().updateUserSendSetting)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("修改用户的推送类型设置")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
}
