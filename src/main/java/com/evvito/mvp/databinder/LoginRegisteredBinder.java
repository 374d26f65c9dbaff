/*
 * Passes LoginRegisteredDelegate to the BaseDataBind constructor and declares no request methods,
 * fields or other behaviour.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.LoginRegisteredDelegate;

/**
 * 登录注册
 */
public class LoginRegisteredBinder extends BaseDataBind<LoginRegisteredDelegate> {

    public LoginRegisteredBinder(LoginRegisteredDelegate viewDelegate) {
        super(viewDelegate);
    }
}
