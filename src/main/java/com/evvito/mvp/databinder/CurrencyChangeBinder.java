/*
 * Passes CurrencyChangeDelegate to the BaseDataBind constructor and defines no requests, fields or
 * other behaviour of its own.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.CurrencyChangeDelegate;

/**
 * 货币转换
 */
public class CurrencyChangeBinder extends BaseDataBind<CurrencyChangeDelegate> {

    public CurrencyChangeBinder(CurrencyChangeDelegate viewDelegate) {
        super(viewDelegate);
    }
}
