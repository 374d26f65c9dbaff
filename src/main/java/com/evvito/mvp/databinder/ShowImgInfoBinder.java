/*
 * Joins a ShowImgInfoDelegate with BaseDataBind; apart from the delegate-forwarding constructor,
 * it contains no code.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.ShowImgInfoDelegate;

public class ShowImgInfoBinder extends BaseDataBind<ShowImgInfoDelegate> {

    public ShowImgInfoBinder(ShowImgInfoDelegate viewDelegate) {
        super(viewDelegate);
    }

}
