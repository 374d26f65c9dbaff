/*
 * Connects CoinIndexDelegate to BaseDataBind without adding any request methods, so it carries
 * only inherited behaviour.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.CoinIndexDelegate;

public class CoinIndexBinder extends BaseDataBind<CoinIndexDelegate> {

    public CoinIndexBinder(CoinIndexDelegate viewDelegate) {
        super(viewDelegate);
    }


}
