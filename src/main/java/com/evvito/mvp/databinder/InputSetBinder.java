/*
 * Passes InputSetDelegate to the BaseDataBind constructor and declares no requests, fields or
 * other methods.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.InputSetDelegate;

public class InputSetBinder extends BaseDataBind<InputSetDelegate> {

    public InputSetBinder(InputSetDelegate viewDelegate) {
        super(viewDelegate);
    }
}
