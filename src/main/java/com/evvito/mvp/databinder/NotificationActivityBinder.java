/*
 * Passes NotificationActivityDelegate to the BaseDataBind constructor and declares no request
 * methods, fields or further behaviour of its own.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.NotificationActivityDelegate;

/**
 * 消息
 */
public class NotificationActivityBinder extends BaseDataBind<NotificationActivityDelegate> {

    public NotificationActivityBinder(NotificationActivityDelegate viewDelegate) {
        super(viewDelegate);
    }
}
