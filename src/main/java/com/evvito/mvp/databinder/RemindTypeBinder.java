/*
 * Reads and changes the user's notification channel settings and triggers a phone call test.
 * selectAllUserSendSetting fetches every setting without the network dialog. updateUserSendSetting
 * posts one name and value pair as JSON. testCall sends a plain GET. All three prepare the
 * inherited baseMap with getBaseMapWithUid() before building the HttpRequest, and each returns the
 * Disposable.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.RemindTypeDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class RemindTypeBinder extends BaseDataBind<RemindTypeDelegate> {

    public RemindTypeBinder(RemindTypeDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * 获取当前用户的全部推送类型
     * @param requestCallback
     * @return
     */
    public Disposable selectAllUserSendSetting(RequestCallback requestCallback) {
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().selectAllUserSendSetting)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("查看用户全部推送类型")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * 修改用户的某个推送类型
     * @param sendTypeName
     * @param sendTypeValue
     * @param code
     * @param requestCallback
     * @return
     */
    public Disposable updateUserSendSetting(String sendTypeName,int sendTypeValue,int code, RequestCallback requestCallback) {
        // One setting changes per call: sendTypeName and sendTypeValue become the two added JSON
        // fields. The request code comes from the caller instead of a fixed constant, so different
        // toggles can be sent under different codes.
        getBaseMapWithUid();
        baseMap.put("sendTypeName", sendTypeName);
        baseMap.put("sendTypeValue", sendTypeValue);
        return new HttpRequest.Builder()
                .setRequestCode(code)
                .setRequestUrl(HttpUrl.getIntance().updateUserSendSetting)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("修改用户的推送类型设置")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * 电话测试
     * @return
     */
    public Disposable testCall() {
        getBaseMapWithUid();
        // This builder sets neither a request code nor a callback, so the returned Disposable is
        // the only handle the caller keeps on the request.
        return new HttpRequest.Builder()
                .setRequestUrl(HttpUrl.getIntance().testCall)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("电话测试")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .build()
                .RxSendRequest();
    }
}
