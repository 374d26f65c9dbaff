/*
 * Couples a SortingUserCoinDelegate to BaseDataBind; it has no requests, only a constructor
 * forwarding the delegate.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.SortingUserCoinDelegate;

public class SortingUserCoinBinder extends BaseDataBind<SortingUserCoinDelegate> {

    public SortingUserCoinBinder(SortingUserCoinDelegate viewDelegate) {
        super(viewDelegate);
    }

}
