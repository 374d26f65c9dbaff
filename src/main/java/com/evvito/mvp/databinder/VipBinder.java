/*
 * Wraps VipDelegate in BaseDataBind through the constructor, and adds no requests or fields.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.VipDelegate;

public class VipBinder extends BaseDataBind<VipDelegate> {
    public VipBinder(VipDelegate viewDelegate) {
        super(viewDelegate);
    }
}
