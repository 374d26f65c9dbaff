/*
 * Pairs UserDrawerDelegate with BaseDataBind through the constructor, and declares no network
 * calls or state of its own.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.UserDrawerDelegate;

public class UserDrawerBinder extends BaseDataBind<UserDrawerDelegate> {
    public UserDrawerBinder(UserDrawerDelegate viewDelegate) {
        super(viewDelegate);
    }

}
