/*
 * Ties SquareDelegate to BaseDataBind by passing it to the base constructor, and adds no requests
 * or fields of its own.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.SquareDelegate;

public class SquareBinder extends BaseDataBind<SquareDelegate> {
    public SquareBinder(SquareDelegate viewDelegate) {
        super(viewDelegate);
    }

}
