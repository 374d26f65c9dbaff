/*
 * Backs the search results screen: it searches coins by keyword and adds or removes an entry in
 * the user's watch list. Each method calls getBaseMapWithUid(), fills in its own fields, and hands
 * the inherited baseMap to an HttpRequest. It returns the Disposable from RxSendRequest(). Only
 * the keyword search shows the network dialog; adding and removing run without it. Responses reach
 * the caller's RequestCallback under codes 291, 292 and 293.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.SearchEndDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchEndBinder extends BaseDataBind<SearchEndDelegate> {

    public SearchEndBinder(SearchEndDelegate viewDelegate) {
        super(viewDelegate);
    }


    /**
     * 根据关键字搜索币种
     * @param searchStr
     * @param requestCallback
     * @return
     */
    public Disposable searchCoinInfo(String searchStr, RequestCallback requestCallback) {
        getBaseMapWithUid();
        // The keyword goes out as a GET query parameter exactly as given, with no trimming or
        // length check in this method.
        baseMap.put("searchStr", searchStr);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().searchCoinInfo)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("搜搜币种")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * 添加用户自选
     * @param coinName
     * @param symbol
     * @param exch
     * @param market
     * @param onlyKey
     * @param requestCallback
     * @return
     */
    public Disposable focus_settings_add(String coinName,String symbol,String exch,String market,String onlyKey, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("coinName", coinName);
        baseMap.put("symbol", symbol);
        baseMap.put("exch", exch);
        baseMap.put("market", market);
        // The JSON field is written as only_key, with an underscore, so it differs from the Java
        // parameter name onlyKey.
        baseMap.put("only_key", onlyKey);
        return new HttpRequest.Builder()
                .setRequestCode(292)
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
     * 取消用户自选
     * @param id
     * @param requestCallback
     * @return
     */
    public Disposable focus_settings_del(long id, RequestCallback requestCallback) {
        getBaseMapWithUid();
        // The delete request takes a list under ids, so the single id is wrapped in one. For
        // example, deleting id 7 sends ids as [7] in the JSON body.
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        baseMap.put("ids", ids);
        return new HttpRequest.Builder()
                .setRequestCode(293)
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
}
