/*
 * Hands MarketQuotaDelegate to the BaseDataBind constructor; no request methods or fields are
 * declared in this binder.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.MarketQuotaDelegate;

/**
 * 行情市值
 */
public class MarketQuotaBinder extends BaseDataBind<MarketQuotaDelegate> {

    public MarketQuotaBinder(MarketQuotaDelegate viewDelegate) {
        super(viewDelegate);
    }
}
