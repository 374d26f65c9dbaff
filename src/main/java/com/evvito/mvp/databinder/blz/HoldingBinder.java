/*
 * Sends one network request that looks up holding-share data for a coin by its short name. It
 * builds the parameters in the inherited baseMap and hands the response to the caller's callback.
 */
package com.evvito.mvp.databinder.blz;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.blz.HoldingDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class HoldingBinder extends BaseDataBind<HoldingDelegate> {
    public HoldingBinder(HoldingDelegate viewDelegate) {
        super(viewDelegate);
    }


    /**
     * 根据币种名称查询该笔中持仓占比信息
     *
     * @param symbolName 币种简称
     */
    public Disposable positionRank(String symbolName, final RequestCallback requestCallback) {
        // getBaseMapWithUid runs before the put below, so symbolName is added to baseMap on top of
        // whatever the map holds after that call.
        getBaseMapWithUid();
        baseMap.put("symbolName", symbolName);
        // The request is sent as a GET with key-value parameters and with the loading dialog
        // turned off. The returned RxJava Disposable lets the caller dispose it to drop the
        // pending request.
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().positionRank)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("根据币种名称查询该笔中持仓占比信息")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
