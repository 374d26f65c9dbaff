/*
 * Hands KlineRemindDelegate to the BaseDataBind constructor; this binder declares no request
 * methods or state of its own.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.KlineRemindDelegate;

/**
 * K线提醒
 */
public class KlineRemindBinder extends BaseDataBind<KlineRemindDelegate> {

    public KlineRemindBinder(KlineRemindDelegate viewDelegate) {
        super(viewDelegate);
    }
}
