/*
 * Attaches a SolidOperationDelegate to BaseDataBind, defining no requests and only forwarding the
 * delegate in its constructor.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.SolidOperationDelegate;

public class SolidOperationBinder extends BaseDataBind<SolidOperationDelegate> {

    public SolidOperationBinder(SolidOperationDelegate viewDelegate) {
        super(viewDelegate);
    }

}
