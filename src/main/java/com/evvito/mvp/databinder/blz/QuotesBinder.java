/*
 * Builds one JSON POST from the watch list kept by QuotesOptionalUtil and hands the response to
 * the caller's callback. The returned Disposable lets the caller dispose the pending request.
 */
package com.evvito.mvp.databinder.blz;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.blz.QuotesDelegate;
import com.evvito.server.HttpUrl;
import com.evvito.utils.QuotesOptionalUtil;

import io.reactivex.disposables.Disposable;

public class QuotesBinder extends BaseDataBind<QuotesDelegate> {
    public QuotesBinder(QuotesDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * 未登录用户自选
     */
    public Disposable focus_view(RequestCallback requestCallback) {
        getBaseMapWithUid();

        // The data value is read from the QuotesOptionalUtil singleton on each call, so it
        // reflects the list as stored at the moment of sending.
        baseMap.put("data", QuotesOptionalUtil.getinstance().getOptional());
        // odr and seq are sent empty on every call from this method.
        baseMap.put("odr", "");
        baseMap.put("seq", "");
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().focus_view)
                .setShowDialog(false)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("未登录用户自选")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
