/*
 * Hands SuccessDelegate to the BaseDataBind constructor and defines no requests or state of its
 * own.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.SuccessDelegate;

public class SuccessBinder extends BaseDataBind<SuccessDelegate> {
    public SuccessBinder(SuccessDelegate viewDelegate) {
        super(viewDelegate);
    }
}
