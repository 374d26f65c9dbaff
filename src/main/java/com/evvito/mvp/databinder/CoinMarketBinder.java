/*
 * Ties CoinMarketDelegate to BaseDataBind through the constructor and adds no requests or state of
 * its own.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.CoinMarketDelegate;

public class CoinMarketBinder extends BaseDataBind<CoinMarketDelegate> {

    public CoinMarketBinder(CoinMarketDelegate viewDelegate) {
        super(viewDelegate);
    }
}
