/*
 * Sends the requests for the smart monitoring settings: reading the user's settings, turning a
 * named message switch on or off, and converting the monitoring type. Each method calls
 * getBaseMapWithUid(), adds at most one key to the inherited baseMap, and sends it as a GET with
 * key-value parameters. It returns the Disposable from RxSendRequest so the caller can dispose of
 * the request. The network dialog is attached everywhere but never shown, because every call
 * passes setShowDialog(false).
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.IntelligentRemindDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class IntelligentRemindBinder extends BaseDataBind<IntelligentRemindDelegate> {

    public IntelligentRemindBinder(IntelligentRemindDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * Adds no keys of its own, so only what getBaseMapWithUid() leaves in baseMap is sent, under
     * request code 291.
     */
    public Disposable userSmartSetting(RequestCallback requestCallback){
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().userSmartSetting)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("智能盯盘")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }


    /**
     * Sends switchName unchanged to the open URL under request code 292; the name is not checked
     * here.
     */
    public Disposable openSmartSwitch(String switchName,RequestCallback requestCallback){
        getBaseMapWithUid();
        baseMap.put("switchName",switchName);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().openSmartSwitch)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("打开智能盯盘的消息开关")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Mirrors openSmartSwitch against the close URL and reuses request code 292, so a response
     * cannot be told apart from an open by its code alone.
     */
    public Disposable closeSmartSwitch(String switchName,RequestCallback requestCallback){
        getBaseMapWithUid();
        baseMap.put("switchName",switchName);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().closeSmartSwitch)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("关闭智能盯盘的消息提醒开关")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Sends systermType as an int under request code 293, passed through without any range check.
     */
    public Disposable seniorToSmart(int systermType,RequestCallback requestCallback){
        getBaseMapWithUid();
        baseMap.put("systermType",systermType);
        return new HttpRequest.Builder()
                .setRequestCode(293)
                .setRequestUrl(HttpUrl.getIntance().seniorToSmart)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("智能盯盘类型转换")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

}
