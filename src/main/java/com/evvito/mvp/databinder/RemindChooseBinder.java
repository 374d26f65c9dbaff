/*
 * Loads the reminder-choice settings for a RemindChooseDelegate: getUserSettingNew prepares
 * baseMap through getBaseMapWithUid(), sends it as GET key-value parameters and returns the
 * Disposable.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.RemindChooseDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class RemindChooseBinder extends BaseDataBind<RemindChooseDelegate> {

    public RemindChooseBinder(RemindChooseDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * 获取用户全部提醒设置
     */
    public Disposable getUserSettingNew(RequestCallback requestCallback) {
        getBaseMapWithUid();
        // Unlike the other binders, no dialog is attached and showDialog is false, so this request
        // never touches viewDelegate; the reply comes back under code 291.
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().getUserSettingNew)
                .setShowDialog(false)
                .setRequestName("选择提醒功能")
                .setRequestMode(HttpRequest.RequestMode.GET)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build().RxSendRequest();
    }
}
