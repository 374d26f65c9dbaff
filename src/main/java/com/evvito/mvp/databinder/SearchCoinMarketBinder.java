/*
 * Holds a SearchCoinMarketDelegate for BaseDataBind; it declares no network calls, only the
 * constructor handing the delegate to its superclass.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.SearchCoinMarketDelegate;

public class SearchCoinMarketBinder extends BaseDataBind<SearchCoinMarketDelegate> {

    public SearchCoinMarketBinder(SearchCoinMarketDelegate viewDelegate) {
        super(viewDelegate);
    }

}
