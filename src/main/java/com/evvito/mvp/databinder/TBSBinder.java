/*
 * Connects TBSDelegate to BaseDataBind through the constructor only, and adds no requests or
 * fields here.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.TBSDelegate;

public class TBSBinder extends BaseDataBind<TBSDelegate> {
    public TBSBinder(TBSDelegate viewDelegate) {
        super(viewDelegate);
    }
}
