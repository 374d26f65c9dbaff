/*
 * Builds the request that fetches capital-flow data for one coin. The delegate calls capitalFlow,
 * and the result arrives in the caller's RequestCallback under request code 291.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.CapitalChangeDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class CapitalChangeBinder extends BaseDataBind<CapitalChangeDelegate> {

    public CapitalChangeBinder(CapitalChangeDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * Starts from getBaseMapWithUid and adds coinName and onlyKey to the inherited baseMap. It
     * then sends a GET with key-value parameters and no dialog shown, and the returned Disposable
     * lets the caller cancel it.
     */
    public Disposable capitalFlow(String coinName, String onlyKey, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("coinName", coinName);
        baseMap.put("onlyKey", onlyKey);
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().capitalFlow)
                .setShowDialog(false).setDialog(viewDelegate.getNetConnectDialog()).
                        setRequestName("资金异动").setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }


}
