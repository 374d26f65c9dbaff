/*
 * Holds every network call behind the coin reminder settings screen: loading a coin's settings,
 * switching whole groups of alerts on or off, and editing thresholds for large transfers, large
 * orders, large liquidations and push types. Each method follows the same order: it starts from
 * getBaseMapWithUid, adds its own keys to the inherited baseMap, then builds and sends a request
 * through HttpRequest.Builder. The request codes let one RequestCallback tell replies apart,
 * though updateThreshold and closeOrOpen both use 306. Every call shows the delegate's connect
 * dialog and returns a Disposable the caller can use to cancel it.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.entity.bean.blz.RemindBigTransferBean;
import com.evvito.mvp.delegate.CoinAddRemindActivityDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class CoinAddRemindActivityBinder extends BaseDataBind<CoinAddRemindActivityDelegate> {

    public CoinAddRemindActivityBinder(CoinAddRemindActivityDelegate viewDelegate) {
        super(viewDelegate);
    }


    /**
     * 币种提醒设置界面
     *
     * @param coinName        币种名称
     * @param requestCallback
     * @return
     */
    public Disposable getUserSettingByCoin(String coinName, RequestCallback requestCallback) {
        // Only this read of the current settings is a GET with key-value parameters; the other
        // methods here POST a JSON body. Its reply comes back under code 291.
        getBaseMapWithUid();
        baseMap.put("coinName", coinName);
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().getUserSettingByCoin)
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog()).
                        setRequestName("币种提醒设置页面").setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }

    /**
     * 一键关闭或开启所有设置
     *
     * @param coinFull        币种全写
     * @param requestCallback
     * @return
     */
    public Disposable closeOrOpen_subPriceWave(String coinFull, RequestCallback requestCallback) {
        getBaseMapWithUid();
        // Uses coinFull, the full coin name, rather than the short coinName sent by
        // getUserSettingByCoin. A single POST toggles all price-surge and price-drop alerts for
        // that coin, answered as code 305.
        baseMap.put("coinFull", coinFull);
        return new HttpRequest.Builder().setRequestCode(305).setRequestUrl(HttpUrl.getIntance().closeOrOpen_subPriceWave)
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog()).
                        setRequestName("暴涨暴跌全部设置").setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }

    /**
     * 修改用户大额阈值
     *
     * @param coin
     * @param requestCallback
     * @return
     */
    public Disposable updateThreshold(RemindBigTransferBean coin, RequestCallback requestCallback) {
        // Copies every threshold field from the bean, so the server receives the whole
        // large-transfer setting, including each flow flag with its ratio, not just the changed
        // value.
        getBaseMapWithUid();
        baseMap.put("coinFull", coin.getCoinFullName());
        baseMap.put("status", coin.getStatus());
        baseMap.put("contract", coin.getContract());
        baseMap.put("flowAny", coin.isFlowAny());
        baseMap.put("flowAnyRatio", coin.getFlowAnyRatio());
        baseMap.put("flowIn", coin.isFlowIn());
        baseMap.put("flowInRatio", coin.getFlowInRatio());
        baseMap.put("flowOut", coin.isFlowOut());
        baseMap.put("flowOutRatio", coin.getFlowOutRatio());
        // isOpenVipPower goes in as a boolean here, unlike closeOrOpen, which sends the same flag
        // as a number.
        baseMap.put("isOpenVipPower", coin.isOpenVipPower());
        // Shares request code 306 with closeOrOpen, so a callback that branches on the code
        // handles both replies the same way.
        return new HttpRequest.Builder().setRequestCode(306).setRequestUrl(HttpUrl.getIntance().updateThreshold)
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog()).
                        setRequestName("修改用户大额阈值").setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }

    /**
     * 修改用户大额币种设置的开关
     *
     * @param coin
     * @param requestCallback
     * @return
     */
    public Disposable closeOrOpen(RemindBigTransferBean coin, RequestCallback requestCallback) {
        // Sends only coinFull, contract and the VIP switch, not the flow flags or ratios that
        // updateThreshold carries.
        getBaseMapWithUid();
        baseMap.put("coinFull", coin.getCoinFullName());
        baseMap.put("contract", coin.getContract());
        // The flag is encoded as 1 or 0. A bean with isOpenVipPower true yields isOpenVipPower=1
        // in the JSON body, and false yields 0.
        baseMap.put("isOpenVipPower", coin.isOpenVipPower() ? 1 : 0);
        return new HttpRequest.Builder().setRequestCode(306).setRequestUrl(HttpUrl.getIntance().closeOrOpen)
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog()).
                        setRequestName("修改用户大额设置").setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }

    /**
     * 删除币价提醒列表
     *
     * @param id              设置id
     * @param requestCallback
     * @return
     */
    public Disposable deleteSettingPriceRemind(int id, RequestCallback requestCallback) {
        getBaseMapWithUid();
        // The id is the int id of one price reminder setting. The delete is posted as JSON and
        // answered with code 292.
        baseMap.put("id", id);
        return new HttpRequest.Builder().setRequestCode(292).setRequestUrl(HttpUrl.getIntance().deleteSettingPriceRemind)
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog()).
                        setRequestName("删除 币价 提醒").setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }

    /**
     * 修改用户对大单阀值修改
     *
     * @param threshold       阈值
     * @param coinFull        币种全名
     * @param requestCallback
     * @return
     */
    public Disposable update(Double threshold, String coinFull, RequestCallback requestCallback) {
        // Sets the large-order threshold for one coin. coinFull and threshold are posted as JSON,
        // and the reply arrives as code 293.
        getBaseMapWithUid();
        baseMap.put("coinFull", coinFull);
        baseMap.put("threshold", threshold);
        return new HttpRequest.Builder().setRequestCode(293).setRequestUrl(HttpUrl.getIntance().update)
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog()).
                        setRequestName("修改大单提醒阈值").setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }

    /**
     * 大单一键关闭或开启用户设置
     *
     * @param threshold       设置的阈值
     * @param coinFull        币种全写
     * @param requestCallback
     * @return
     */
    public Disposable closeOrOpenSub(Double threshold, String coinFull, RequestCallback requestCallback) {
        // Carries the same keys as update but targets closeOrOpenSub, turning all large-order
        // alerts for the coin on or off with the given threshold. Its reply uses code 307.
        getBaseMapWithUid();
        baseMap.put("coinFull", coinFull);
        baseMap.put("threshold", threshold);
        return new HttpRequest.Builder().setRequestCode(307).setRequestUrl(HttpUrl.getIntance().closeOrOpenSub)
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog()).
                        setRequestName("大单修改用户设置").setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }

    /**
     * 大额爆仓修改用户阈值
     *
     * @param threshold       阈值
     * @param coinFull        币种全名
     * @param status          状态
     * @param requestCallback
     * @return
     */
    public Disposable update_stock(Double threshold, String coinFull, int status, RequestCallback requestCallback) {
        // Liquidation variant of update that also sends status alongside coinFull and threshold.
        // Replies come back as code 294.
        getBaseMapWithUid();
        baseMap.put("coinFull", coinFull);
        baseMap.put("threshold", threshold);
        baseMap.put("status", status);
        return new HttpRequest.Builder().setRequestCode(294).setRequestUrl(HttpUrl.getIntance().update_stock)
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog()).
                        setRequestName("大额爆仓修改用户阈值").setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }

    /**
     * 大额爆仓一键关闭或开启用户设置
     *
     * @param threshold       设置的阈值
     * @param coinFull        币种全写
     * @param requestCallback
     * @return
     */
    public Disposable closeOrOpenSub_stock(Double threshold, String coinFull, RequestCallback requestCallback) {
        // Mirrors closeOrOpenSub with the liquidation endpoint closeOrOpenSub_stock, so the same
        // pair of keys toggles large-liquidation alerts, answered as code 308.
        getBaseMapWithUid();
        baseMap.put("coinFull", coinFull);
        baseMap.put("threshold", threshold);
        return new HttpRequest.Builder().setRequestCode(308).setRequestUrl(HttpUrl.getIntance().closeOrOpenSub_stock)
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog()).
                        setRequestName("大额爆仓修改用户设置").setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }

    /**
     * 修改用户的推送类型设置
     *
     * @param sendTypeName    推送类型名称
     * @param sendTypeValue   推送类型值
     * @param requestCallback
     * @return
     */
    public Disposable updateUserSendSetting(String sendTypeName, int sendTypeValue, RequestCallback requestCallback) {
        // Not tied to a coin: only the push type's name and its int value are added to baseMap,
        // and the reply uses code 295.
        getBaseMapWithUid();
        baseMap.put("sendTypeName", sendTypeName);
        baseMap.put("sendTypeValue", sendTypeValue);
        return new HttpRequest.Builder().setRequestCode(295).setRequestUrl(HttpUrl.getIntance().updateUserSendSetting)
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog()).
                        setRequestName("修改用户的推送类型设置").setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }


}
