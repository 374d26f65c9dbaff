/*
 * Saves the recommended reminder setting for a RemindFragDelegate by posting the prepared baseMap
 * as JSON with the connect dialog shown and returning the Disposable.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.RemindFragDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class RemindFragBinder extends BaseDataBind<RemindFragDelegate> {

    public RemindFragBinder(RemindFragDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * 保存推荐提醒设置
     */
    public Disposable setUserSetting( RequestCallback requestCallback) {
        getBaseMapWithUid();
        // Both values are fixed: type is always 1 and data always an empty string, so the caller
        // supplies nothing but the callback; the reply uses code 291.
        baseMap.put("type",1);
        baseMap.put("data","");
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().setUserSetting)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("保存推荐设置")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
}
