/*
 * Sends the reminder-settings requests for a RemindAlreadyDelegate screen: one GET reads all of
 * the user's reminder settings, and the rest are JSON POSTs that switch, retune or delete single
 * reminders, most of them keyed by coinFull. Each method first calls getBaseMapWithUid(), then
 * puts its own keys into the inherited baseMap, builds an HttpRequest with the connect dialog and
 * returns the Disposable from RxSendRequest. Replies come back through the caller's
 * RequestCallback tagged with the request code each method sets, so the caller matches replies on
 * those codes.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.entity.bean.blz.RemindBigTransferBean;
import com.evvito.mvp.delegate.RemindAlreadyDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

/**
 * Every method here writes into the same baseMap field owned by the base class, so a request's
 * body is whatever that map holds once getBaseMapWithUid() has run and the method's own puts are
 * done; the call must always come before the puts.
 */
public class RemindAlreadyBinder extends BaseDataBind<RemindAlreadyDelegate> {

    public RemindAlreadyBinder(RemindAlreadyDelegate viewDelegate) {
        super(viewDelegate);

    }

    /**
     * 获取用户全部  隶属提醒设置
     */
    public Disposable getUserSettingRemind(RequestCallback requestCallback) {
        // Read-only query: no keys beyond the base entries, sent as GET key-value parameters with
        // the dialog hidden, answered under code 291.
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
     * 设置用户的公告提醒
     */
    public Disposable addOrUpdateSubscription(String webId, String status, RequestCallback requestCallback) {
        getBaseMapWithUid();
        // webId and status are passed through as strings without conversion or checks; the call
        // shows the connect dialog and answers under code 309.
        baseMap.put("webId", webId);
        baseMap.put("status", status);
        return new HttpRequest.Builder()
                .setRequestCode(309)
                .setRequestUrl(HttpUrl.getIntance().addOrUpdateSubscription)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("设置用户的公告提醒")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }


    /**
     * 修改用户大额阈值
     */
    public Disposable updateThreshold(RemindBigTransferBean bean, RequestCallback requestCallback) {
        getBaseMapWithUid();
        // Copies the bean's full coin name (under the key coinFull), status, contract and three
        // flag-and-ratio pairs (any, in, out) into the JSON body, each value as the bean returns
        // it; for example a bean whose isFlowIn() gives true and getFlowInRatio() gives 0.3 yields
        // flowIn true and flowInRatio 0.3.
        baseMap.put("coinFull", bean.getCoinFullName());
        baseMap.put("status", bean.getStatus());
        baseMap.put("contract", bean.getContract());
        baseMap.put("flowAny", bean.isFlowAny());
        baseMap.put("flowAnyRatio", bean.getFlowAnyRatio());
        baseMap.put("flowIn", bean.isFlowIn());
        baseMap.put("flowInRatio", bean.getFlowInRatio());
        baseMap.put("flowOut", bean.isFlowOut());
        baseMap.put("flowOutRatio", bean.getFlowOutRatio());
        // isOpenVipPower is sent here exactly as the bean returns it, unlike closeOrOpen, which
        // turns the same value into 1 or 0.
        baseMap.put("isOpenVipPower", bean.isOpenVipPower());
        // Uses request code 307, the same code closeOrOpen sends, so a shared callback sees both
        // replies under one code.
        return new HttpRequest.Builder()
                .setRequestCode(307)
                .setRequestUrl(HttpUrl.getIntance().updateThreshold)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("修改用户大额阈值")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 修改用户大额设置
     */
    public Disposable closeOrOpen(RemindBigTransferBean bean, RequestCallback requestCallback) {
        getBaseMapWithUid();
        // Only coin name, contract and the VIP flag are sent; status and the flow fields of the
        // bean are left out of this request.
        baseMap.put("coinFull", bean.getCoinFullName());
        baseMap.put("contract", bean.getContract());
        // The boolean becomes an int before it is stored: true is sent as 1 and false as 0.
        baseMap.put("isOpenVipPower", bean.isOpenVipPower() ? 1 : 0);
        return new HttpRequest.Builder()
                .setRequestCode(307)
                .setRequestUrl(HttpUrl.getIntance().closeOrOpen)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("修改用户大额设置")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 更改暴涨暴跌全部设置
     */
    public Disposable closeOrOpen_subPriceWave(String coinFull,RequestCallback requestCallback){
        getBaseMapWithUid();
        // Only coinFull is added to the base entries, so no on or off value is sent from the
        // caller; the reply arrives under code 306.
        baseMap.put("coinFull", coinFull);
        return new HttpRequest.Builder()
                .setRequestCode(306)
                .setRequestUrl(HttpUrl.getIntance().closeOrOpen_subPriceWave)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("暴涨暴跌全部设置")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }



    /**
     * 删除价格提醒
     */
    public Disposable deleteSettingPriceRemind(int id, RequestCallback requestCallback) {
        getBaseMapWithUid();
        // The reminder is identified by its int id alone, with no coin name; code 305 marks the
        // reply.
        baseMap.put("id", id);
        return new HttpRequest.Builder()
                .setRequestCode(305)
                .setRequestUrl(HttpUrl.getIntance().deleteSettingPriceRemind)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("删除 币价 提醒")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 更改阈值
     */
    public Disposable update(Double threshold, String coinFull, RequestCallback requestCallback) {
        getBaseMapWithUid();
        // threshold and coinFull are the only additions, posted as JSON under code 292.
        baseMap.put("coinFull", coinFull);
        baseMap.put("threshold", threshold);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().update)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("修改大单提醒阈值")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 更改  大单下列设置
     */
    public Disposable closeOrOpenSub(Double threshold, String coinFull, RequestCallback requestCallback) {
        getBaseMapWithUid();
        // Builds the same body as update(), coinFull plus threshold; only the URL and request code
        // 310 differ, so the target endpoint alone decides which setting changes.
        baseMap.put("coinFull", coinFull);
        baseMap.put("threshold", threshold);
        return new HttpRequest.Builder()
                .setRequestCode(310)
                .setRequestUrl(HttpUrl.getIntance().closeOrOpenSub)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("大单修改用户设置")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 大额爆仓用户修改  阈值
     */
    public Disposable update_stock(Double threshold, String coinFull, int status, RequestCallback requestCallback) {
        getBaseMapWithUid();
        // Like update() but with the int status added as a third key; the reply comes back under
        // code 293.
        baseMap.put("coinFull", coinFull);
        baseMap.put("threshold", threshold);
        baseMap.put("status", status);
        return new HttpRequest.Builder()
                .setRequestCode(293)
                .setRequestUrl(HttpUrl.getIntance().update_stock)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("大额爆仓修改用户阈值")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 大额爆仓用户修改  设置
     */
    public Disposable closeOrOpenSub_stock(Double threshold, String coinFull, RequestCallback requestCallback) {
        getBaseMapWithUid();
        // Same coinFull and threshold body as update_stock without status, posted to its own URL
        // under code 308.
        baseMap.put("coinFull", coinFull);
        baseMap.put("threshold", threshold);
        return new HttpRequest.Builder()
                .setRequestCode(308)
                .setRequestUrl(HttpUrl.getIntance().closeOrOpenSub_stock)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("大额爆仓修改用户设置")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 设置高低点关闭和开启
     */
    public Disposable closeOrOpenAndModifyFreq(String coinFull, String coin, int status, RequestCallback requestCallback) {
        getBaseMapWithUid();
        // coin and coinFull are both sent, with status as an int; for example coinFull "A", coin
        // "a" and status 1 give a body with those three keys plus version 2.
        baseMap.put("coinFull", coinFull);
        baseMap.put("coin", coin);
        baseMap.put("status", status);
        // version is always sent as 2; the caller has no way to change it.
        baseMap.put("version", 2);
        return new HttpRequest.Builder()
                .setRequestCode(311)
                .setRequestUrl(HttpUrl.getIntance().closeOrOpenAndModifyFreq)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("设置高低点关闭和开启")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 开启关闭boll用户设置
     */
    public Disposable subBoll_closeOrOpen(String coin,String coinFull,String bollTimes,RequestCallback requestCallback){
        // bollTimes is a caller-built string forwarded as is; nothing here parses or checks it,
        // and the reply uses code 312.
        getBaseMapWithUid();
        baseMap.put("coin", coin);
        baseMap.put("coinFull", coinFull);
        baseMap.put("bollTimes", bollTimes);
        return new HttpRequest.Builder()
                .setRequestCode(312)
                .setRequestUrl(HttpUrl.getIntance().subBoll_closeOrOpen)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("开启关闭boll用户设置")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 开启关闭kdj用户设置
     */
    public Disposable subKDJ_closeOrOpen(String coin,String coinFull,String kdjTimes,RequestCallback requestCallback){
        // Mirrors subBoll_closeOrOpen with kdjTimes in place of bollTimes and request code 313.
        getBaseMapWithUid();
        baseMap.put("coin", coin);
        baseMap.put("coinFull", coinFull);
        baseMap.put("kdjTimes", kdjTimes);
        return new HttpRequest.Builder()
                .setRequestCode(313)
                .setRequestUrl(HttpUrl.getIntance().subKDJ_closeOrOpen)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("开启关闭kdj用户设置")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
}
