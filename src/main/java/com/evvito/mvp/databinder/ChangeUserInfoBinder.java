/*
 * Binds ChangeUserInfoDelegate to the data layer but defines no requests of its own, relying only
 * on BaseDataBind.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.ChangeUserInfoDelegate;

public class ChangeUserInfoBinder extends BaseDataBind<ChangeUserInfoDelegate> {

    public ChangeUserInfoBinder(ChangeUserInfoDelegate viewDelegate) {
        super(viewDelegate);
    }


}
