/*
 * Connects a SearchChooseDelegate to BaseDataBind with no requests, only a constructor that
 * forwards the delegate to the base.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.SearchChooseDelegate;

public class SearchChooseBinder extends BaseDataBind<SearchChooseDelegate> {

    public SearchChooseBinder(SearchChooseDelegate viewDelegate) {
        super(viewDelegate);
    }

}
