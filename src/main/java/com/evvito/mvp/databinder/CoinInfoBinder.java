/*
 * Builds and sends the requests behind the coin detail screen: kline data in three variants, the
 * market summary, adding and removing a favourite, and the market listing for a name. Every method
 * follows one pattern. It calls getBaseMapWithUid(), puts its own keys into the inherited baseMap
 * field, then builds an HttpRequest from that map and returns the Disposable from RxSendRequest so
 * the caller can dispose of it. Because baseMap is a single field shared by all methods, each
 * request is built right after the map is filled. The kline variants all share the same timeType
 * parsing.
 */
package com.evvito.mvp.databinder;

import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.mvp.delegate.CoinInfoDelegate;
import com.evvito.server.HttpUrl;
import com.yanzhenjie.nohttp.rest.CacheMode;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CoinInfoBinder extends BaseDataBind<CoinInfoDelegate> {

    public CoinInfoBinder(CoinInfoDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * Turns timeType into the server's kline fields. The part before the first underscore gets a
     * kline_ prefix, and whether a second part exists decides between a fixed limit and a trend
     * value. Example: "15m" splits to ["15m"], which sends timeType kline_15m, limitNum 300 and
     * trend "". "15m_x" splits to ["15m","x"], which sends kline_15m, limitNum "" and trend "x".
     * Parts after the second are dropped, an empty timeType sends "kline_", and a null timeType
     * throws NullPointerException.
     */
    public Disposable getKlineByOnlyKey(String onlyKey, String sign, String timeType, String rateUnit, RequestCallback requestCallback) {
        getBaseMapWithUid();
        String[]  split = timeType.split("_");
        baseMap.put("onlyKey", onlyKey);
        baseMap.put("sign", sign);
        baseMap.put("rateUnit", rateUnit);
        baseMap.put("timeType", "kline_" + split[0]);
        // Loading is switched on before the request is built; nothing in this class switches it
        // off again.
        viewDelegate.setShowLoading(true);
        // The value is either the Integer 300 or an empty string, so the JSON field's type changes
        // with the branch.
        baseMap.put("limitNum", split.length == 1 ? 300 : "");
        baseMap.put("trend", split.length == 1 ? "" : split[1]);
        // Request code 297 marks this first load. The dialog is attached, but setShowDialog(false)
        // keeps it hidden, and the cache mode forces a network fetch.
        return new HttpRequest.Builder()
                .setRequestCode(297)
                .setRequestUrl(HttpUrl.getIntance().getKlineByOnlyKey)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("获取K线")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Parses timeType the same way as getKlineByOnlyKey and adds lastTime, under request code 293.
     * Before sending, it forces both charts visible and sets the loading text from a string
     * resource, whatever the view's state was.
     */
    public Disposable getKlineByOnlyKeyBefore(String onlyKey, String sign, String timeType, String rateUnit, String lastTime, RequestCallback requestCallback) {
        getBaseMapWithUid();
        String[]  split = timeType.split("_");
        baseMap.put("onlyKey", onlyKey);
        baseMap.put("timeType", "kline_" + split[0]);
        baseMap.put("lastTime", lastTime);
        baseMap.put("sign", sign);
        baseMap.put("rateUnit", rateUnit);
        viewDelegate.setShowLoading(true);
        viewDelegate.viewHolder.combinedchart.setVisibility(View.VISIBLE);
        viewDelegate.viewHolder.barchart.setVisibility(View.VISIBLE);
        viewDelegate.viewHolder.tv_loading.setText(CommonUtils.getString(R.string.str_draw_more_kline));
        baseMap.put("limitNum",split.length == 1?300:"");
        baseMap.put("trend", split.length == 1?"":split[1]);
        return new HttpRequest.Builder()
                .setRequestCode(293)
                .setRequestUrl(HttpUrl.getIntance().getKlineByOnlyKey)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setShowDialog(false)
                .setRequestName("获取K线翻页")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }


    /**
     * Sends onlyKey, sign, rateUnit, the kline_ timeType and lastTime under request code 292. It
     * puts no limitNum or trend, does not touch the loading state and attaches no dialog. Any
     * underscore suffix is dropped here, so "15m_x" still sends kline_15m.
     */
    public Disposable getKlineByOnlyKeyUpdata(String onlyKey, String sign, String timeType, String rateUnit, String lastTime, RequestCallback requestCallback) {
        getBaseMapWithUid();
        String[] split = timeType.split("_");
        baseMap.put("onlyKey", onlyKey);
        baseMap.put("sign", sign);
        baseMap.put("rateUnit", rateUnit);
        baseMap.put("timeType", "kline_" + split[0]);
        baseMap.put("lastTime", lastTime);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().getKlineByOnlyKey)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setShowDialog(false)
                .setRequestName("获取K线更新")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Wraps the single onlyKey in a one-element list so that onlyKeys is sent as a JSON array. No
     * cache mode is set, so the builder's default applies.
     */
    public Disposable getAllMarkets(String allname, String sign, String onlyKey, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("allName", allname);
        baseMap.put("sign", sign);
        List<String> onlyKeys = new ArrayList<>();
        onlyKeys.add(onlyKey);
        baseMap.put("onlyKeys", onlyKeys);
        return new HttpRequest.Builder()
                .setRequestCode(294)
                .setRequestUrl(HttpUrl.getIntance().getAllMarkets)
                .setShowDialog(false)
                .setRequestName("获取顶部数据")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Adds a user favourite under request code 295. The key here is only_key, while the kline and
     * market calls use onlyKey.
     */
    public Disposable focus_settings_add(String coinName, String symbol, String exch, String market, String onlyKey, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("coinName", coinName);
        baseMap.put("symbol", symbol);
        baseMap.put("exch", exch);
        baseMap.put("market", market);
        baseMap.put("only_key", onlyKey);
        return new HttpRequest.Builder()
                .setRequestCode(295)
                .setRequestUrl(HttpUrl.getIntance().focus_settings_add)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("添加用户自选")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Takes a single id but sends it as the one-element list ids; a null id is still added to that
     * list.
     */
    public Disposable focus_settings_del(Long id, RequestCallback requestCallback) {
        getBaseMapWithUid();
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        baseMap.put("ids", ids);
        return new HttpRequest.Builder()
                .setRequestCode(296)
                .setRequestUrl(HttpUrl.getIntance().focus_settings_del)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("取消自选")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * Asks for the listing for name, sorted on column ch in DESC order. Offset and limit are sent
     * as empty strings rather than left out, under request code 304.
     */
    public Disposable getAllMarketBySymbol(String name, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("name", name);
        baseMap.put("columnName", "ch");
        baseMap.put("sortDirection", "DESC");
        baseMap.put("offset", "");
        baseMap.put("limit", "");
        return new HttpRequest.Builder()
                .setRequestCode(304)
                .setRequestUrl(HttpUrl.getIntance().getAllMarketByExchangeOrSymbol)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("全球行情")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }


}
