/*
 * Passes VerificationCodeDelegate to the BaseDataBind constructor, and defines no requests, so
 * anything it offers comes from the base class.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.VerificationCodeDelegate;

public class VerificationCodeBinder extends BaseDataBind<VerificationCodeDelegate> {
    public VerificationCodeBinder(VerificationCodeDelegate viewDelegate) {
        super(viewDelegate);
    }
}
