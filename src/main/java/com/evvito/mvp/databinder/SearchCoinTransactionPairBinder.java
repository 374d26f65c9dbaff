/*
 * Attaches a SearchCoinTransactionPairDelegate to BaseDataBind; it defines no requests of its own,
 * just the constructor that passes the delegate upward.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.SearchCoinTransactionPairDelegate;

public class SearchCoinTransactionPairBinder extends BaseDataBind<SearchCoinTransactionPairDelegate> {

    public SearchCoinTransactionPairBinder(SearchCoinTransactionPairDelegate viewDelegate) {
        super(viewDelegate);
    }

}
