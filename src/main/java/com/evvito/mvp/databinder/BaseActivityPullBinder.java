/*
 * Sends the requests of the alert screens built on BasePullActivity (price, big transfer, big
 * price move, liquidation, big order, exchange announcement, BOLL, KDJ, smart-watch coin and
 * picker screens), one public method per endpoint. Every method fills the inherited baseMap with
 * getBaseMapWithUid() and its own keys, builds an HttpRequest and returns the Disposable of
 * RxSendRequest. The request codes are the ones the screens switch on: lists 291, a row edit 292,
 * a row or group switch 293, push settings 294/295, the delivery type 304, a delete 305 and the
 * banner text 313. Paged lists read viewDelegate.page and viewDelegate.pagesize at call time.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.entity.bean.blz.RemindBigTransferBean;
import com.evvito.mvp.delegate.BaseActivityPullDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

/**
 * Every request method follows the same three steps. It calls getBaseMapWithUid() first, then puts
 * its own keys into the inherited baseMap, then builds and sends an HttpRequest from that map. The
 * type parameter lets each screen pass its own delegate subtype while these methods still reach
 * page, pagesize and getNetConnectDialog() through BaseActivityPullDelegate. The class keeps no
 * fields of its own. The only state the methods share is the inherited baseMap and viewDelegate,
 * so two requests built here draw on the same map object.
 */
public class BaseActivityPullBinder<T extends BaseActivityPullDelegate> extends BaseDataBind<T> {

    /**
     * Keep this delegate as the screen's own. Every request later reads its connect dialog, and
     * the paged lists read its page and pagesize, each time a method is called.
     */
    public BaseActivityPullBinder(T viewDelegate) {
        super(viewDelegate);
    }

    //    ################## 价格提醒 #########################

    /**
     * 可设置价格提醒的币种 (searched, paged)
     */
    public Disposable listPriceRemindCoin(String searchName, RequestCallback requestCallback) {
        // getBaseMapWithUid() comes before the puts so the search and paging keys are added on top
        // of the base keys. Putting them first would leave their fate to that call.
        getBaseMapWithUid();
        // searchName is sent exactly as given, including an empty string. No check is made here,
        // so the caller decides what an empty search means.
        baseMap.put("searchName", searchName);
        // Page values are read when the method runs, not when the binder is made. With page 3 and
        // pagesize 20, the request carries pageNum 3 and pageSize 20.
        baseMap.put("pageNum", viewDelegate.page);
        baseMap.put("pageSize", viewDelegate.pagesize);
        // The connect dialog is handed to every builder, and setShowDialog decides whether it
        // appears. List loads like this one pass false, and the edits further down pass true.
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().listPriceRemindCoin)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("coins for price alerts")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 币种在交易所上的交易对; same keys as RemindSetPriceBinder.listCoinUnit
     */
    public Disposable listCoinUnit(String coinFull, String exchange, RequestCallback requestCallback) {
        // listCoinUnit, listExchange and every list load here answer with code 291. A screen that
        // sends more than one of them can't tell the replies apart by code. It must track which
        // request it sent.
        getBaseMapWithUid();
        // Both keys are needed together, because the answer is the pairs of one coin on one
        // exchange.
        baseMap.put("coinFull", coinFull);
        baseMap.put("exchange", exchange);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().listCoinUnit)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("trading pairs of a coin on an exchange")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 币种上线的交易所
     */
    public Disposable listExchange(String coinFull, RequestCallback requestCallback) {
        // This request takes only the coin, and shows the dialog while it runs, unlike the list
        // loads above.
        getBaseMapWithUid();
        baseMap.put("coinFull", coinFull);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().listExchange)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("exchanges listing a coin")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 用户已设置的价格提醒
     */
    public Disposable listSettingPriceRemind(RequestCallback requestCallback) {
        // Only the base keys from getBaseMapWithUid() are sent. There is no search or paging, so
        // the reply is the user's alerts as one list.
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().listSettingPriceRemind)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("user's price alerts")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 删除价格提醒
     */
    public Disposable deleteSettingPriceRemind(int id, RequestCallback requestCallback) {
        // The delete has its own code, 305, so the screen's onServiceSuccess can handle it apart
        // from the 291 list reload. It goes as a POST with a JSON body, like every edit in this
        // class.
        getBaseMapWithUid();
        // The id is an int, the alert row's id taken from the list the user's alerts came in.
        baseMap.put("id", id);
        return new HttpRequest.Builder()
                .setRequestCode(305)
                .setRequestUrl(HttpUrl.getIntance().deleteSettingPriceRemind)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("delete a price alert")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    //    ################## 大额转账 #########################

    /**
     * 获取大额的全部设置; the reply carries list, isVip, exchContent and otherContent
     */
    public Disposable listSettingBigAmount(String searchName, RequestCallback requestCallback) {
        // This list takes a search but no pageNum or pageSize, unlike listPriceRemindCoin.
        getBaseMapWithUid();
        baseMap.put("searchName", searchName);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().listSettingBigAmount)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("big transfer settings")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 修改用户大额阈值; the caller chooses the code (292 a switch, 293 a threshold edit)
     */
    public Disposable updateThreshold(RemindBigTransferBean bean, int requestCode, RequestCallback requestCallback) {
        // The caller passes requestCode, so this one endpoint can answer into two different cases
        // of the screen's switch.
        getBaseMapWithUid();
        // Every field of the bean is sent on each call, not only the one the user changed. Update
        // the bean before calling, or the server receives the old values. For example, to raise
        // flowInRatio, set it on the bean first; the other ratios and flags then go as the bean
        // already holds them.
        baseMap.put("coinFull", bean.getCoinFullName());
        baseMap.put("status", bean.getStatus());
        baseMap.put("contract", bean.getContract());
        // Each flow direction goes as a flag paired with its ratio: flowAny with flowAnyRatio,
        // flowIn with flowInRatio, flowOut with flowOutRatio.
        baseMap.put("flowAny", bean.isFlowAny());
        baseMap.put("flowAnyRatio", bean.getFlowAnyRatio());
        baseMap.put("flowIn", bean.isFlowIn());
        baseMap.put("flowInRatio", bean.getFlowInRatio());
        baseMap.put("flowOut", bean.isFlowOut());
        baseMap.put("flowOutRatio", bean.getFlowOutRatio());
        // isOpenVipPower is read from the bean like the other flags and sent in the same JSON
        // body.
        baseMap.put("isOpenVipPower", bean.isOpenVipPower());
        return new HttpRequest.Builder()
                .setRequestCode(requestCode)
                .setRequestUrl(HttpUrl.getIntance().updateThreshold)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("update a big transfer threshold")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 以太坊报告; the reply is "isVIP" or an object with type and msg
     */
    public Disposable getEthReportInfo(RequestCallback requestCallback) {
        // This uses 294, the same code as updateUserSendSetting. A screen that sends both must
        // tell the replies apart some other way.
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(294)
                .setRequestUrl(HttpUrl.getIntance().getEthReportInfo)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("ETH report")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    //    ################## 暴涨暴跌 #########################

    public Disposable listSubPriceWave(String searchName, RequestCallback requestCallback) {
        // This has the same shape as listSettingBigAmount: search only, no paging, no dialog.
        getBaseMapWithUid();
        baseMap.put("searchName", searchName);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().listSubPriceWave)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("big price move settings")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 更改暴涨暴跌设置; same key as the other binders' closeOrOpen_subPriceWave
     */
    public Disposable closeOrOpen_subPriceWave(String coinFull, RequestCallback requestCallback) {
        // The switch sends only the coin. Unlike update_stock, it carries no status or threshold.
        getBaseMapWithUid();
        baseMap.put("coinFull", coinFull);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().closeOrOpen_subPriceWave)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("switch big price move alerts")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    //    ################## 大额爆仓 #########################

    public Disposable listOutOfStockCoin(String searchName, RequestCallback requestCallback) {
        // This list takes a search with no paging, and its reply arrives under 291 like the other
        // lists.
        getBaseMapWithUid();
        baseMap.put("searchName", searchName);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().listOutOfStockCoin)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("liquidation settings")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 大额爆仓修改用户阈值; the reply carries the threshold's convert text
     */
    public Disposable update_stock(Double threshold, String coinFull, int status, RequestCallback requestCallback) {
        // update_stock sends threshold and status under 292. closeOrOpenSub_stock below sends the
        // threshold without a status under 293, so a screen can handle an edit and a switch in
        // separate cases.
        getBaseMapWithUid();
        baseMap.put("coinFull", coinFull);
        // threshold is a boxed Double, so the caller may pass null. This method does no check, and
        // the value goes into the map as given.
        baseMap.put("threshold", threshold);
        baseMap.put("status", status);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().update_stock)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("update a liquidation threshold")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * This is the switch of the liquidation pair. It sends coin and threshold but no status, and
     * uses code 293.
     */
    public Disposable closeOrOpenSub_stock(Double threshold, String coinFull, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("coinFull", coinFull);
        baseMap.put("threshold", threshold);
        return new HttpRequest.Builder()
                .setRequestCode(293)
                .setRequestUrl(HttpUrl.getIntance().closeOrOpenSub_stock)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("switch a liquidation alert")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    //    ################## 大单 #########################

    public Disposable listBigOrderCoin(String searchName, RequestCallback requestCallback) {
        // The big-order section below copies the liquidation section: the same list shape, the
        // same key sets, and the same codes 291, 292 and 293. A screen handling one can be adapted
        // to the other by swapping endpoints.
        getBaseMapWithUid();
        baseMap.put("searchName", searchName);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().listBigOrderCoin)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("big order settings")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 修改大单提醒阈值; the row's status goes with the new threshold
     */
    public Disposable update(Double threshold, String coinFull, int status, RequestCallback requestCallback) {
        // Like update_stock, this sends coinFull, threshold and status under 292, but to the
        // update endpoint.
        getBaseMapWithUid();
        baseMap.put("coinFull", coinFull);
        baseMap.put("threshold", threshold);
        baseMap.put("status", status);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().update)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("update a big order threshold")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * This is the big-order switch. It sends coinFull and threshold without a status, under 293.
     */
    public Disposable closeOrOpenSub(Double threshold, String coinFull, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("coinFull", coinFull);
        baseMap.put("threshold", threshold);
        return new HttpRequest.Builder()
                .setRequestCode(293)
                .setRequestUrl(HttpUrl.getIntance().closeOrOpenSub)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("switch a big order alert")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    //    ################## 交易所公告 #########################

    public Disposable listUserSubscription(boolean showDialog, RequestCallback requestCallback) {
        // This is the only method here that lets the caller choose whether the connect dialog
        // shows. Every other method fixes that flag itself.
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().listUserSubscription)
                .setShowDialog(showDialog)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("exchange announcement subscriptions")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 设置用户的公告提醒; same keys as RemindAlreadyBinder.addOrUpdateSubscription
     */
    public Disposable addOrUpdateSubscription(String webId, String status, RequestCallback requestCallback) {
        // status is a String here, while closeOrOpenAll takes an int. Callers must pass the form
        // each one expects.
        getBaseMapWithUid();
        baseMap.put("webId", webId);
        baseMap.put("status", status);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().addOrUpdateSubscription)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("switch an exchange announcement")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 公告全部开启(2)或关闭(1)
     */
    public Disposable closeOrOpenAll(int status, RequestCallback requestCallback) {
        // One request changes every subscription at once. For example, closeOrOpenAll(2, cb) sends
        // status 2 under 293, which the screen handles apart from a single row's 292.
        getBaseMapWithUid();
        baseMap.put("status", status);
        return new HttpRequest.Builder()
                .setRequestCode(293)
                .setRequestUrl(HttpUrl.getIntance().closeOrOpenAll)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("switch all exchange announcements")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    //    ################## 推送设置 #########################

    /**
     * 修改用户的推送类型设置; callers may pass a null callback (reply not read)
     */
    public Disposable updateUserSendSetting(String sendTypeName, int sendTypeValue, RequestCallback requestCallback) {
        // The setting goes as a name/value pair. sendTypeName picks the setting and sendTypeValue
        // is its int value, so one endpoint serves every push type.
        getBaseMapWithUid();
        baseMap.put("sendTypeName", sendTypeName);
        baseMap.put("sendTypeValue", sendTypeValue);
        return new HttpRequest.Builder()
                .setRequestCode(294)
                .setRequestUrl(HttpUrl.getIntance().updateUserSendSetting)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("update a push setting")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * This sends only the base keys, and its reply comes under its own code, 295, so a screen can
     * load all settings alongside a 294 edit.
     */
    public Disposable selectAllUserSendSetting(RequestCallback requestCallback) {
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(295)
                .setRequestUrl(HttpUrl.getIntance().selectAllUserSendSetting)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("all push settings")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 获取用户全部提醒设置; the price screen reads its "sendtype"
     */
    public Disposable getUserSettingRemind(RequestCallback requestCallback) {
        // Code 304 keeps this reply apart from the list loads, so it can run alongside a 291
        // request on the same screen.
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(304)
                .setRequestUrl(HttpUrl.getIntance().getUserSettingRemind)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("user's alert settings")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 顶部提醒文字; same key as BaseFragmentPullBinder.getContentByType
     */
    public Disposable getContentByType(int contentType, RequestCallback requestCallback) {
        // contentType picks which banner text is wanted, and 313 lets the banner reply be handled
        // apart from the screen's list.
        getBaseMapWithUid();
        baseMap.put("contentType", contentType);
        return new HttpRequest.Builder()
                .setRequestCode(313)
                .setRequestUrl(HttpUrl.getIntance().getContentByType)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("banner text")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    //    ################## BOLL / KDJ #########################

    public Disposable listSubSubBoll(RequestCallback requestCallback) {
        // This is a paged list like listPriceRemindCoin, but it takes no search key.
        getBaseMapWithUid();
        baseMap.put("pageNum", viewDelegate.page);
        baseMap.put("pageSize", viewDelegate.pagesize);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().listSubSubBoll)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("BOLL settings")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 开启关闭boll用户设置; same keys as RemindAlreadyBinder.subBoll_closeOrOpen
     */
    public Disposable subBoll_closeOrOpen(String coin, String coinFull, String bollTimes, RequestCallback requestCallback) {
        // bollTimes is one String, so the chosen time frames travel as a single value the caller
        // builds. This method doesn't build or check its format.
        getBaseMapWithUid();
        baseMap.put("coin", coin);
        baseMap.put("coinFull", coinFull);
        baseMap.put("bollTimes", bollTimes);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().subBoll_closeOrOpen)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("set BOLL time frames")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * This mirrors listSubSubBoll with the KDJ endpoint: paged, no search, code 291.
     */
    public Disposable listSubKdj(RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("pageNum", viewDelegate.page);
        baseMap.put("pageSize", viewDelegate.pagesize);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().listSubKdj)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("KDJ settings")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * 开启关闭kdj用户设置; same keys as RemindAlreadyBinder.subKDJ_closeOrOpen
     */
    public Disposable subKDJ_closeOrOpen(String coin, String coinFull, String kdjTimes, RequestCallback requestCallback) {
        // This mirrors subBoll_closeOrOpen. kdjTimes is one caller-built String sent under 292
        // with the coin and its full name.
        getBaseMapWithUid();
        baseMap.put("coin", coin);
        baseMap.put("coinFull", coinFull);
        baseMap.put("kdjTimes", kdjTimes);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().subKDJ_closeOrOpen)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("set KDJ time frames")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    //    ################## 智能盯盘币种 #########################

    public Disposable getSmartCoinListByUserId(RequestCallback requestCallback) {
        // This sends only the base keys. It uses the same 291 as searchSmartCoin, so a screen that
        // sends both must track which reply it is waiting for.
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getSmartCoinListByUserId)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("smart watch coins")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * The search is sent as given, with no paging, and the results come back under 291.
     */
    public Disposable searchSmartCoin(String searchName, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("searchName", searchName);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().searchSmartCoin)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("search smart watch coins")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * Adding sends both the full name and the short coin, while deleteSmartCoin below sends only
     * the full name.
     */
    public Disposable addSmartCoin(String coinFull, String coin, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("coinFull", coinFull);
        baseMap.put("coin", coin);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().addSmartCoin)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("add a smart watch coin")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }

    /**
     * Delete and add share code 292, so the reply handler can't tell which one finished by code
     * alone. The screen has to remember which it sent.
     */
    public Disposable deleteSmartCoin(String coinFull, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("coinFull", coinFull);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().deleteSmartCoin)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("remove a smart watch coin")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
}
