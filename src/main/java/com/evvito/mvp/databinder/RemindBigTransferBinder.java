/*
 * Sends the one batch update for big-transfer reminders: batchModifyThreshold adds a modify type
 * and a ratio to the inherited baseMap after getBaseMapWithUid() and posts it as JSON with the
 * connect dialog shown, returning the Disposable.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.RemindBigTransferDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class RemindBigTransferBinder extends BaseDataBind<RemindBigTransferDelegate> {

    public RemindBigTransferBinder(RemindBigTransferDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * 大额批量设置修改
     */
    public Disposable batchModifyThreshold(int modifyType, double Ratio, RequestCallback requestCallback){
        getBaseMapWithUid();
        baseMap.put("modifyType", modifyType);
        // The ratio always goes under the key flowAnyRatio, whatever modifyType is; for example
        // modifyType 2 with Ratio 0.5 sends modifyType 2 and flowAnyRatio 0.5, answered under code
        // 291.
        baseMap.put("flowAnyRatio", Ratio);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().batchModifyThreshold)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("大额批量设置")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
}
