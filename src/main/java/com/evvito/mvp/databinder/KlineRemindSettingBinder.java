/*
 * Loads the coins that can have high and low point settings, and turns that setting on or off for
 * one coin. Both requests add version 2 to the inherited baseMap after getBaseMapWithUid(). Unlike
 * the other binders here, both pass setShowDialog(true), so the network dialog shows while each
 * call runs. The list is fetched by GET with key-value parameters, and the change is sent by POST
 * as JSON.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.KlineRemindSettingDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class KlineRemindSettingBinder extends BaseDataBind<KlineRemindSettingDelegate> {

    public KlineRemindSettingBinder(KlineRemindSettingDelegate viewDelegate) {
        super(viewDelegate);
    }

    public Disposable listSubHighLowPoint(RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("version", 2);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().listSubHighLowPoint)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("获取可设置高低点的币种")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Sends coinFull, coin and status as given, under request code 292. Status is an int passed
     * through unchecked, and the same version 2 is added as in listSubHighLowPoint.
     */
    public Disposable closeOrOpenAndModifyFreq(String coinFull, String coin, int status, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("coinFull", coinFull);
        baseMap.put("coin", coin);
        baseMap.put("status", status);
        baseMap.put("version", 2);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().closeOrOpenAndModifyFreq)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("设置高低点关闭和开启")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
