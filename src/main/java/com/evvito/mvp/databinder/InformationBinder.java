/*
 * Hands InformationDelegate to the BaseDataBind constructor; no request methods or fields are
 * declared in this binder.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.InformationDelegate;

/**
 * 资讯
 */
public class InformationBinder extends BaseDataBind<InformationDelegate> {

    public InformationBinder(InformationDelegate viewDelegate) {
        super(viewDelegate);
    }


}
