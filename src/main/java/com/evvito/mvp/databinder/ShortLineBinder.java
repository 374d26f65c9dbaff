/*
 * Binds a ShortLineDelegate to BaseDataBind with nothing beyond the constructor that forwards the
 * delegate upward.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.ShortLineDelegate;

public class ShortLineBinder extends BaseDataBind<ShortLineDelegate> {

    public ShortLineBinder(ShortLineDelegate viewDelegate) {
        super(viewDelegate);
    }

}
