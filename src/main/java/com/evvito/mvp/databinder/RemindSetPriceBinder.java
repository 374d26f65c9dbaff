/*
 * Drives the price reminder form. It looks up the pairs an exchange offers for a coin, fetches the
 * latest price of a chosen pair, and saves high and low price thresholds. baseMap is an inherited
 * field, so each method first calls getBaseMapWithUid(), then writes its own keys, then passes
 * that same map as the request object. Results reach the caller's RequestCallback under codes 291,
 * 292 and 293. Each method returns a Disposable for cancelling.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.RemindSetPriceDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class RemindSetPriceBinder extends BaseDataBind<RemindSetPriceDelegate> {

    public RemindSetPriceBinder(RemindSetPriceDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * 根据交易所和币种 获取最新价格
     * @param exchange
     * @param coinUnit
     * @param requestCallback
     * @return
     */
    public Disposable getLastPrice(String exchange,String coinUnit, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("exchange", exchange);
        baseMap.put("coinUnit", coinUnit);
        // setShowDialog(false) makes the price lookup run without the network dialog, while the
        // save and the pair query both show it.
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getLastPrice)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("获取交易对价格")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * 保存价格提醒
     * @param exchange
     * @param coinFull
     * @param coinUnit
     * @param highPrice
     * @param lowPrice
     * @param requestCallback
     * @return
     */
    public Disposable savePriceRemind(String exchange,String coinFull,String coinUnit,String highPrice,String lowPrice, RequestCallback requestCallback) {
        // highPrice and lowPrice are placed in the map exactly as the caller's strings, with no
        // parsing, ordering or range check in this method.
        getBaseMapWithUid();
        baseMap.put("exchange", exchange);
        baseMap.put("coinFull", coinFull);
        baseMap.put("coinUnit",coinUnit);
        baseMap.put("highPrice", highPrice);
        baseMap.put("lowPrice", lowPrice);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().savePriceRemind)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("保存价格提醒")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * 根据交易所和币种 查询支持的交易对
     * @param coinFull
     * @param exchange
     * @param requestCallback
     * @return
     */
    public Disposable listCoinUnit(String coinFull,String exchange, RequestCallback requestCallback) {
        // The parameter order here is coinFull then exchange, the reverse of getLastPrice, which
        // takes exchange first. Swapping the arguments still compiles but puts each value under
        // the wrong key.
        getBaseMapWithUid();
        baseMap.put("coinFull",coinFull);
        baseMap.put("exchange", exchange);
        return new HttpRequest.Builder()
                .setRequestCode(293)
                .setRequestUrl(HttpUrl.getIntance().listCoinUnit)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("查询支持的交易对")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
