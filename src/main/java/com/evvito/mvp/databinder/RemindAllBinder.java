/*
 * Passes a RemindAllDelegate to BaseDataBind and declares nothing else, so it sends no requests
 * itself.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.RemindAllDelegate;

public class RemindAllBinder extends BaseDataBind<RemindAllDelegate> {
    public RemindAllBinder(RemindAllDelegate viewDelegate) {
        super(viewDelegate);
    }


}
