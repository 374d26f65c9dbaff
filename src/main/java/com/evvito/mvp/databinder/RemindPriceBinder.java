/*
 * Pairs a RemindPriceDelegate with BaseDataBind; its only code is a constructor passing the
 * delegate to the base.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.RemindPriceDelegate;

public class RemindPriceBinder extends BaseDataBind<RemindPriceDelegate> {

    public RemindPriceBinder(RemindPriceDelegate viewDelegate) {
        super(viewDelegate);
    }

}
