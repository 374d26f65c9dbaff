/*
 * The main screen's requests: the price rates (291), the logged-in user's membership days (292)
 * and the newest app version (293). Each prepares the inherited baseMap (uid, token), sends a GET
 * without the loading dialog, and returns the Disposable for the screen to keep.
 */
package com.evvito.mvp.databinder;

import com.evvito.mvp.delegate.MainDelegate;
import com.evvito.server.HttpUrl;
import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;

import io.reactivex.disposables.Disposable;

public class MainBinder extends BaseDataBind<MainDelegate> {

    public MainBinder(MainDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * Price rates: every "FROM,TO" pair with its rate.
     */
    public Disposable getAllPriceRate(RequestCallback requestCallback) {
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getAllPriceRate)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("price rates")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Membership: the membership days of the user named by the base map's uid.
     */
    public Disposable getUserVipInfo(RequestCallback requestCallback) {
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().getUserVipInfo)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("membership")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Latest version: the newest version, given the installed version name.
     */
    public Disposable getlatestversion(String version, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("version", version);
        return new HttpRequest.Builder()
                .setRequestCode(293)
                .setRequestUrl(HttpUrl.getIntance().getlatestversion)
                .setShowDialog(false)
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
