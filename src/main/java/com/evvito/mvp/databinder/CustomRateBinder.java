/*
 * Hands CustomRateDelegate to the BaseDataBind constructor; no requests, fields or other methods
 * are defined here.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.CustomRateDelegate;

/**
 * 自定义汇率
 */
public class CustomRateBinder extends BaseDataBind<CustomRateDelegate> {

    public CustomRateBinder(CustomRateDelegate viewDelegate) {
        super(viewDelegate);
    }
}
