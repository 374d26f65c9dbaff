/*
 * The registration form's requests: an SMS code for a phone (292), the registration itself (291;
 * the reply data is the new user), the upload of the watch-list kept before registering (341),
 * then the "leek" user of the registered phone (293; a reply message with code "1032" makes the
 * base offer a choice) and, when the user chooses it, that user's settings (294). The last two
 * name the phone of the login stored just before them.
 */
package com.evvito.mvp.databinder;

import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.delegate.RegisteredDelegate;
import com.evvito.server.HttpUrl;
import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class RegisteredBinder extends BaseDataBind<RegisteredDelegate> {

    public RegisteredBinder(RegisteredDelegate viewDelegate) {
        super(viewDelegate);
    }

    public Disposable sendIdentifyingCode(String phone, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("phone", phone);
        return post(292, HttpUrl.getIntance().sendIdentifyingCode, "send sms code", true, requestCallback);
    }

    public Disposable register(String phone, String password, String code, String inviteCode, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("phone", phone);
        baseMap.put("password", password);
        baseMap.put("code", code);
        baseMap.put("inviteCode", inviteCode);
        return post(291, HttpUrl.getIntance().register, "register", true, requestCallback);
    }

    /**
     * The whole watch-list under "data", each item already carrying the new user's id.
     */
    public Disposable focus_renew(List<QuotesOptionalBean> data, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("data", data);
        return post(341, HttpUrl.getIntance().focus_renew, "watch-list upload", false, requestCallback);
    }

    public Disposable getLeekUserByPhone(RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("phone", UserLoginInfo.getLoginInfo().getPhone());
        return post(293, HttpUrl.getIntance().getLeekUserByPhone, "leek user by phone", true, requestCallback);
    }

    public Disposable getleekUserSetting(RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("phone", UserLoginInfo.getLoginInfo().getPhone());
        return post(294, HttpUrl.getIntance().getleekUserSetting, "leek user settings", true, requestCallback);
    }

    private Disposable post(int requestCode, String url, String name, boolean showDialog, RequestCallback requestCallback) {
        return new HttpRequest.Builder()
                .setRequestCode(requestCode)
                .setRequestUrl(url)
                .setShowDialog(showDialog)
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
