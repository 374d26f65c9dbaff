/*
 * Hooks a ShotLineCapitalChangeDelegate to BaseDataBind; it declares no network calls and only
 * forwards the delegate through its constructor.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.ShotLineCapitalChangeDelegate;

public class ShotLineCapitalChangeBinder extends BaseDataBind<ShotLineCapitalChangeDelegate> {

    public ShotLineCapitalChangeBinder(ShotLineCapitalChangeDelegate viewDelegate) {
        super(viewDelegate);
    }

}
