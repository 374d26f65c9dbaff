/*
 * The requests of the password-finding screen's first step, on the verification-code binder: an
 * SMS code for the phone (291) and the check of the code typed for it (292).
 */
package com.evvito.mvp.databinder;

import com.evvito.mvp.delegate.VerificationCodeDelegate;
import com.evvito.server.HttpUrl;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;

import io.reactivex.disposables.Disposable;

/**
 * Reuses the verification-code binder's inherited baseMap and viewDelegate, and adds only the two
 * password-reset requests and one shared sender.
 */
public class FindPassWordBinder extends VerificationCodeBinder {

    public FindPassWordBinder(VerificationCodeDelegate viewDelegate) {
        super(viewDelegate);
    }

    /**
     * Adds the phone to the map getBaseMapWithUid has just prepared and sends it under 291, the
     * code the callback uses to tell this reply from the code check's.
     */
    public Disposable sendCodeForgotPassword(String phone, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("phone", phone);
        return post(291, HttpUrl.getIntance().sendCodeForgotPassword, "send password sms code", requestCallback);
    }

    /**
     * Same steps as the SMS request, with the typed code next to the phone; the reply comes back
     * under 292.
     */
    public Disposable checkCodeByPhone(String phone, String code, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("phone", phone);
        baseMap.put("code", code);
        return post(292, HttpUrl.getIntance().checkCodeByPhone, "check sms code", requestCallback);
    }

    /**
     * Sends whatever baseMap holds at the call, so callers fill it first; the body goes out as a
     * JSON POST with the loading dialog shown.
     */
    private Disposable post(int requestCode, String url, String name, RequestCallback requestCallback) {
        return new HttpRequest.Builder()
                .setRequestCode(requestCode)
                .setRequestUrl(url)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName(name)
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }
}
