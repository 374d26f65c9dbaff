/*
 * Handles the user's watch list for the sorting screen: fetching it, submitting the edited list,
 * and asking for a sorted view for a user who is not logged in. All three methods prepare the
 * inherited baseMap with getBaseMapWithUid(), add their fields, and send it through HttpRequest
 * with the network dialog shown. focus_settings and focus_view both use request code 291, so a
 * callback serving both cannot tell them apart by code alone.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.mvp.delegate.SortUserCoinDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SortUserCoinBinder extends BaseDataBind<SortUserCoinDelegate> {

    public SortUserCoinBinder(SortUserCoinDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * 获取用户自选 未排序
     * @return
     */
    public Disposable focus_settings(RequestCallback requestCallback) {
        getBaseMapWithUid();
        // odr and seq are put into the map as empty strings rather than left out, whereas
        // focus_view fills both from its caller.
        baseMap.put("odr","");
        baseMap.put("seq","");
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().focus_settings)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("用户自选")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * 自选管理提交
     * @return
     */
    public Disposable focus_settings_renew(List<QuotesOptionalBean> data,RequestCallback requestCallback) {
        getBaseMapWithUid();
        // The edited list is posted whole under data, in the order the caller holds it, under code
        // 292.
        baseMap.put("data", data);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().focus_settings_renew)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("用户自选管理提交")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * 获取用户自选排序数据
     * 未登录
     * @return
     */
    public Disposable focus_view(List<QuotesOptionalBean> data,String odr, String seq,RequestCallback requestCallback) {
        getBaseMapWithUid();
        // This sends the client's own list together with odr and seq in one JSON POST body, rather
        // than the GET query that focus_settings uses.
        baseMap.put("data", data);
        baseMap.put("odr", odr);
        baseMap.put("seq", seq);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().focus_view)
                .setShowDialog(true)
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
