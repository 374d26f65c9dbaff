/*
 * Submits the user-info edit from the nickname screen. Nickname and brief are posted together, and
 * the reply comes back in the given RequestCallback as request code 291.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.ChangeNickDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class ChangeNickBinder extends BaseDataBind<ChangeNickDelegate> {

    public ChangeNickBinder(ChangeNickDelegate viewDelegate) {
        super(viewDelegate);
    }


    /**
     * 修改用户信息
     *
     * @param requestCallback
     * @return
     */
    public Disposable user_editUserInfo(String id, String nickName, String brief, RequestCallback requestCallback) {
        // id, nickName and brief are all put into baseMap after getBaseMapWithUid, so a
        // nickname-only change still needs the existing brief passed in. The POST uses key-value
        // form and shows the connect dialog.
        getBaseMapWithUid();
        baseMap.put("id", id);
        baseMap.put("nickName", nickName);
        baseMap.put("brief", brief);
        return new HttpRequest.Builder().setRequestCode(291).setRequestUrl(HttpUrl.getIntance().user_editUserInfo)
                .setShowDialog(true).setDialog(viewDelegate.getNetConnectDialog()).
                        setRequestName("修改用户信息").setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.KeyValue).setRequestObj(baseMap)
                .setRequestCallback(requestCallback).build().RxSendRequest();
    }


}
