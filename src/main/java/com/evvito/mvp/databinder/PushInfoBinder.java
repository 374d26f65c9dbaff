/*
 * Loads the detail of one pushed message by GET with key-value parameters. It sends the message id
 * and a numeric user id on top of what getBaseMapWithUid() puts in the inherited baseMap, and
 * returns the Disposable from RxSendRequest.
 */
package com.evvito.mvp.databinder;

import android.text.TextUtils;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.delegate.PushInfoDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

/**
 * 推送详情
 */
public class PushInfoBinder extends BaseDataBind<PushInfoDelegate> {

    public PushInfoBinder(PushInfoDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * @param msgId 消息id
     */
    public Disposable getMsgInfo(String msgId, RequestCallback requestCallback){
        getBaseMapWithUid();
        baseMap.put("msgId",msgId);
        // Uses the logged-in id when isLoginNoToast() is true and the no-login id otherwise, and
        // sends "0" when the chosen id is empty or null. Example: a user who is not logged in and
        // has an empty no-login id sends 0L. A non-numeric id makes Long.parseLong throw
        // NumberFormatException, and this put replaces any userId already in the map.
        baseMap.put("userId", Long.parseLong(UserLoginInfo.isLoginNoToast()?
                TextUtils.isEmpty(UserLoginInfo.getUserId()) ? "0" : UserLoginInfo.getUserId():
                TextUtils.isEmpty(UserLoginInfo.getNoLoginId())?"0": UserLoginInfo.getNoLoginId()));
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getMsgInfo)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("推送详情")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();

    }
}
