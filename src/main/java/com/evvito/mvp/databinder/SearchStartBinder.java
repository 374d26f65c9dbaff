/*
 * Gives a SearchStartDelegate to BaseDataBind; there are no requests here, only the forwarding
 * constructor.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.SearchStartDelegate;

public class SearchStartBinder extends BaseDataBind<SearchStartDelegate> {

    public SearchStartBinder(SearchStartDelegate viewDelegate) {
        super(viewDelegate);
    }

}
