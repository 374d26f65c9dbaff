/*
 * Posts the password reset request, which sets a new password for a phone number. It shows the
 * network dialog while the request runs and reports to the caller's RequestCallback under code
 * 291. It returns the Disposable so the caller can cancel the request.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;
import com.evvito.mvp.delegate.SetNewPasswordDelegate;
import com.evvito.server.HttpUrl;

import io.reactivex.disposables.Disposable;

public class SetNewPasswordBinder extends BaseDataBind<SetNewPasswordDelegate> {

    public SetNewPasswordBinder(SetNewPasswordDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * 找回密码
     * @param phone
     * @param newPassword
     * @param checkPassword
     * @param requestCallback
     * @return
     */
    public Disposable findBackPassword(String phone, String newPassword, String checkPassword, RequestCallback requestCallback) {
        // newPassword and checkPassword are both sent exactly as passed in. This method does not
        // compare them or check their length; it only puts them into the JSON body next to the
        // phone number, after getBaseMapWithUid() has prepared the map.
        getBaseMapWithUid();
        baseMap.put("phone", phone);
        baseMap.put("newPassword", newPassword);
        baseMap.put("checkPassword", checkPassword);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().findBackPassword)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("找回密码")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
