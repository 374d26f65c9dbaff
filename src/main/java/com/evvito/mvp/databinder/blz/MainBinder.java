/*
 * Hands MainDelegate to the BaseDataBind constructor, and adds no requests or state.
 */
package com.evvito.mvp.databinder.blz;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.MainDelegate;

public class MainBinder extends BaseDataBind<MainDelegate> {
    public MainBinder(MainDelegate viewDelegate) {
        super(viewDelegate);
    }
}
