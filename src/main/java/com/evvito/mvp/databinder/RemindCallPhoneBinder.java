/*
 * Runs the requests behind a phone-call reminder screen: reading all reminder settings, changing
 * the send type of one named reminder for one coin, and triggering a test call. All three start
 * from getBaseMapWithUid(), send GET key-value parameters with the dialog hidden and return the
 * Disposable from RxSendRequest. Only the first two report to a RequestCallback; the test call
 * sets none.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.RemindCallPhoneDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class RemindCallPhoneBinder extends BaseDataBind<RemindCallPhoneDelegate> {

    public RemindCallPhoneBinder(RemindCallPhoneDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * 获取用户全部提醒设置
     */
    public Disposable getUserSettingRemind( RequestCallback requestCallback){
        // Same query as getUserSettingRemind in RemindAlreadyBinder, with no keys beyond the base
        // entries and reply code 291.
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getUserSettingRemind)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("获取用户全部提醒设置")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 改变推送 通过提醒名称
     */
    public Disposable updateSendTypeBySendNameAndCoinFull(String sendName, String coinFull, int sendType, int code, RequestCallback requestCallback){
        getBaseMapWithUid();
        // sendName, coinFull and the int sendType go out as query parameters of a GET, not as a
        // JSON body.
        baseMap.put("sendName", sendName);
        baseMap.put("coinFull", coinFull);
        baseMap.put("sendType", sendType);
        return new HttpRequest.Builder()
                .setRequestCode(code)
                .setRequestUrl(HttpUrl.getIntance().updateSendTypeBySendNameAndCoinFull)
                .setShowDialog(false )
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("获取用户全部提醒设置")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 测试电话
     */
    public Disposable testCall(){
        getBaseMapWithUid();
        // No callback and no request code are set, so the returned Disposable is the caller's only
        // handle on this call and no reply is passed back from here.
        return new HttpRequest.Builder()
                .setRequestUrl(HttpUrl.getIntance().testCall)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("电话测试")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .build().RxSendRequest();
    }
}
