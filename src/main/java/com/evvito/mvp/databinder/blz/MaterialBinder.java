/*
 * Asks for one coin's profile (base info, links, technology, fundraising, team, concept and tags)
 * for the coin detail's material tab, answered under 291. Like the other /symbol/ requests it is
 * a GET whose coin is sent under symbolName.
 */
package com.evvito.mvp.databinder.blz;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.blz.MaterialDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

/**
 * 资料
 */
public class MaterialBinder extends BaseDataBind<MaterialDelegate> {

    public MaterialBinder(MaterialDelegate viewDelegate) {
        super(viewDelegate);
    }

    //币种资料
    public Disposable info(String name, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("symbolName", name);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().info)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("币种资料")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
}
