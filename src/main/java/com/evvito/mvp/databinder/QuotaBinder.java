/*
 * Issues the single market-value request for a QuotaDelegate screen: getIndexInfo prepares the
 * inherited baseMap through getBaseMapWithUid(), sends it as GET key-value parameters without a
 * dialog, and returns the Disposable so the caller can cancel it.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.QuotaDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class QuotaBinder extends BaseDataBind<QuotaDelegate> {

    public QuotaBinder(QuotaDelegate viewDelegate) {
        super(viewDelegate);
    }


    public Disposable getIndexInfo(RequestCallback requestCallback) {
        // No extra keys are added, so the request carries only the base entries; the reply reaches
        // the callback under request code 291.
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getIndexInfo)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("市值")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
}
