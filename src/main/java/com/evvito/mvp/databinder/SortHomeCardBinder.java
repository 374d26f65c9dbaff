/*
 * Loads and saves the order of the home screen cards. getOrderPageDate reads the current card data
 * with a GET. saveMarketIndexSetting posts the reordered list back as JSON. Both show the network
 * dialog and report to the caller's RequestCallback, under codes 291 and 292. Both start from the
 * inherited baseMap prepared by getBaseMapWithUid(), and each returns its Disposable.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.entity.bean.blz.HomeCardBean;
import com.evvito.mvp.delegate.SortHomeCardDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SortHomeCardBinder extends BaseDataBind<SortHomeCardDelegate> {

    public SortHomeCardBinder(SortHomeCardDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * 获取卡片数据
     * @param requestCallback
     * @return
     */
    public Disposable getOrderPageDate(RequestCallback requestCallback) {
        getBaseMapWithUid();
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getOrderPageDate)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("卡片排序数据")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    /**
     * 保存卡片排序
     * @param data
     * @param requestCallback
     * @return
     */
    public Disposable saveMarketIndexSetting(List<HomeCardBean> data, RequestCallback requestCallback) {
        getBaseMapWithUid();
        // The whole List of HomeCardBean goes under data in the order the caller holds it. The
        // caller must therefore arrange the cards in the wanted order before calling, because this
        // method does not sort them.
        baseMap.put("data", data);
        return new HttpRequest.Builder()
                .setRequestCode(292)
                .setRequestUrl(HttpUrl.getIntance().saveMarketIndexSetting)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("保存卡片排序")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
