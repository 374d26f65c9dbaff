/*
 * Connects a RealDiskDelegate to BaseDataBind through the constructor only; no network requests
 * are defined here.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.RealDiskDelegate;

public class RealDiskBinder extends BaseDataBind<RealDiskDelegate> {

    public RealDiskBinder(RealDiskDelegate viewDelegate) {
        super(viewDelegate);
    }
}
