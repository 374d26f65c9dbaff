/*
 * The login form's requests: log in with phone and password (291; the reply holds the user under
 * "userData" and the watch-list under "focusSettingsData"), then look up the "leek" user of the logged-in
 * phone (292; a reply message with code "1032" makes the base offer a choice) and, when the user
 * chooses it, that user's settings (293). The last two name the phone of the login stored just
 * before them.
 */
package com.evvito.mvp.databinder;

import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.delegate.LoginDelegate;
import com.evvito.server.HttpUrl;
import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.fivefivelike.mybaselibrary.http.HttpRequest;
import com.fivefivelike.mybaselibrary.http.RequestCallback;

import io.reactivex.disposables.Disposable;

public class LoginBinder extends BaseDataBind<LoginDelegate> {

    public LoginBinder(LoginDelegate viewDelegate) {
        super(viewDelegate);
    }

    public Disposable login(String phone, String password, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("phone", phone);
        baseMap.put("password", password);
        return new HttpRequest.Builder()
                .setRequestCode(291)
                .setRequestUrl(HttpUrl.getIntance().login)
                .setShowDialog(true)
                .setDialog(viewDelegate.getNetConnectDialog())
                .setRequestName("login")
                .setRequestMode(HttpRequest.RequestMode.POST)
                .setParameterMode(HttpRequest.ParameterMode.Json)
                .setRequestObj(baseMap)
                .setRequestCallback(requestCallback)
                .build()
                .RxSendRequest();
    }

    public Disposable getLeekUserByPhone(RequestCallback requestCallback) {
        return leekRequest(292, HttpUrl.getIntance().getLeekUserByPhone, "leek user by phone", requestCallback);
    }

    public Disposable getleekUserSetting(RequestCallback requestCallback) {
        return leekRequest(293, HttpUrl.getIntance().getleekUserSetting, "leek user settings", requestCallback);
    }

    private Disposable leekRequest(int requestCode, String url, String name, RequestCallback requestCallback) {
        getBaseMapWithUid();
        baseMap.put("phone", UserLoginInfo.getLoginInfo().getPhone());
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
