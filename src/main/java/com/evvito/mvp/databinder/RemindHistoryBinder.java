/*
 * Ties a RemindHistoryDelegate to BaseDataBind and adds nothing but the constructor that hands the
 * delegate up.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.RemindHistoryDelegate;

public class RemindHistoryBinder extends BaseDataBind<RemindHistoryDelegate> {

    public RemindHistoryBinder(RemindHistoryDelegate viewDelegate) {
        super(viewDelegate);
    }

}
