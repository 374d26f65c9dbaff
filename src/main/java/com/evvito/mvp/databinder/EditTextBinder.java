/*
 * Passes EditTextDelegate to the BaseDataBind constructor; the binder defines no requests or state
 * of its own.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.EditTextDelegate;

public class EditTextBinder extends BaseDataBind<EditTextDelegate> {

    public EditTextBinder(EditTextDelegate viewDelegate) {
        super(viewDelegate);
    }
}
