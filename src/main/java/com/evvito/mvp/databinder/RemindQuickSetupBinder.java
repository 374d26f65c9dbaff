/*
 * Sends the two network requests behind the quick reminder setup: one reads the recommended
 * settings, the other saves the user's choice. Both start by calling getBaseMapWithUid() and then
 * use the inherited baseMap as the request object. Each builds an HttpRequest that shows the
 * delegate's network dialog while it runs. Each returns the Disposable from RxSendRequest(), so
 * the caller can cancel the request. Results go to the caller's RequestCallback, and the two
 * requests carry the separate codes 291 and 292.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.entity.bean.blz.QuickSetupRemindBean;
import com.evvito.mvp.delegate.RemindQuickSetupDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class RemindQuickSetupBinder extends BaseDataBind<RemindQuickSetupDelegate> {

    public RemindQuickSetupBinder(RemindQuickSetupDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * 获取用户的推荐设置
     * @param requestCallback
     * @return
     */
    public Disposable getSystemSettingToShow(RequestCallback requestCallback) {
        // The inherited baseMap is prepared before it is sent as the GET query; this read adds no
        // keys of its own.
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getSystemSettingToShow)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("推荐设置")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * 保存用户设置
     * @param data
     * @param requestCallback
     * @return
     */
    public Disposable setUserSetting(QuickSetupRemindBean data, RequestCallback requestCallback) {
        getBaseMapWithUid();
        // type is fixed at 0, and the whole QuickSetupRemindBean goes under data, so the JSON body
        // carries it as a nested object.
        baseMap.put("type", 0);
        baseMap.put("data", data);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().setUserSetting)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("保存推荐设置")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
