/*
 * Fetches the home screen's index information with one GET request, built only from what
 * getBaseMapWithUid() leaves in the inherited baseMap.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.NewHomeDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

/**
 * 新的首页
 */
public class NewHomeBinder extends BaseDataBind<NewHomeDelegate> {

    public NewHomeBinder(NewHomeDelegate viewDelegate) {
        super(viewDelegate);
    }


    /**
     * Adds no keys of its own and uses request code 291. The dialog is attached but not shown, and
     * the returned Disposable lets the caller dispose of the request.
     */
    public Disposable getIndexInfo(RequestCallback requestCallback){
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
                .build()
                .RxSendRequest();
    }
}
