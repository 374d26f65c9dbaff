/*
 * Couples a SetShowPriceDelegate to BaseDataBind; it adds no requests, only a constructor passing
 * the delegate to the base.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.SetShowPriceDelegate;

public class SetShowPriceBinder extends BaseDataBind<SetShowPriceDelegate> {

    public SetShowPriceBinder(SetShowPriceDelegate viewDelegate) {
        super(viewDelegate);
    }

}
