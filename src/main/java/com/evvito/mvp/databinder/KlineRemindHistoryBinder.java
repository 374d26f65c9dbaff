/*
 * Loads the candles the K-line alert history page draws its alert marks on. getKlineByOnlyKey
 * asks the alert module's K-line endpoint (getWarnDataKline, which answers a plain candle list,
 * unlike the coin page's getKlineByOnlyKey that wraps candles and rates in one object) for one
 * pair key and one interval, and the reply comes back under code 291.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.KlineRemindHistoryDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

/**
 * K线提醒历史
 */
public class KlineRemindHistoryBinder extends BaseDataBind<KlineRemindHistoryDelegate> {

    public KlineRemindHistoryBinder(KlineRemindHistoryDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * onlyKey such as "Okex_BTC_USDT", timeType "1h", "2h" or "4h"
     */
    public Disposable getKlineByOnlyKey(String onlyKey, String timeType, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("onlyKey", onlyKey);
        baseMap.put("timeType", timeType);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getWarnDataKline)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("alert K-line")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
}
