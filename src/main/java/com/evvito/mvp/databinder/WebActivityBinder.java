/*
 * Links WebActivityDelegate to BaseDataBind by constructor only, and defines no requests or state.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.WebActivityDelegate;

public class WebActivityBinder extends BaseDataBind<WebActivityDelegate> {
    public WebActivityBinder(WebActivityDelegate viewDelegate) {
        super(viewDelegate);
    }
}
