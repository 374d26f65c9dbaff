/*
 * Connects MineDelegate to BaseDataBind through its constructor, and the binder has no requests or
 * fields.
 */
package com.evvito.mvp.databinder.blz;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.blz.MineDelegate;

public class MineBinder extends BaseDataBind<MineDelegate> {
    public MineBinder(MineDelegate viewDelegate) {
        super(viewDelegate);
    }
}
