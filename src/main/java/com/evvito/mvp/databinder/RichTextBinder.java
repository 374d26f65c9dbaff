/*
 * Links a RichTextDelegate to BaseDataBind; apart from the constructor forwarding the delegate, it
 * defines nothing.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.RichTextDelegate;

public class RichTextBinder extends BaseDataBind<RichTextDelegate> {

    public RichTextBinder(RichTextDelegate viewDelegate) {
        super(viewDelegate);
    }

}
