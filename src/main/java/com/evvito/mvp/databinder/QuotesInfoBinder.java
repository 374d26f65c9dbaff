/*
 * Binds a QuotesInfoDelegate to BaseDataBind through the constructor and declares no requests of
 * its own.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.QuotesInfoDelegate;

public class QuotesInfoBinder extends BaseDataBind<QuotesInfoDelegate> {
    public QuotesInfoBinder(QuotesInfoDelegate viewDelegate) {
        super(viewDelegate);
    }
}
