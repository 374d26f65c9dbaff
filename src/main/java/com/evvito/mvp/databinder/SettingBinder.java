/*
 * The settings screen's request: the newest app version, given the installed version name (291).
 */
package com.evvito.mvp.databinder;

import com.evvito.mvp.delegate.SettingDelegate;
import com.evvito.server.HttpUrl;
import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;

import io.reactivex.disposables.Disposable;

/**
 * Builds one GET request whose parameters are the inherited baseMap sent as key-value pairs,
 * showing the delegate's network dialog while it runs; the reply reaches the caller's callback
 * under code 291.
 */
public class SettingBinder extends BaseDataBind<SettingDelegate> {

    public SettingBinder(SettingDelegate viewDelegate) {
        super(viewDelegate);
    }

    public Disposable getlatestversion(String version, RequestCallback requestCallback) {
        // Prepares the shared baseMap first, so that the version key is added to the map the
        // builder sends.
        getBaseMapWithUid();
        baseMap.put("version", version);
        // The returned Disposable lets the caller drop the request, for example when the screen
        // closes.
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getlatestversion)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("latest version")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
