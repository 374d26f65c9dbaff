/*
 * The view type of SearchCoinTransactionPairBinder, which no screen uses (the pair search page runs on
 * BaseFragentPullDelegate): a plain empty content area.
 */
package com.evvito.mvp.delegate;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;

public class SearchCoinTransactionPairDelegate extends BaseDelegate {

    @Override
    public void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_market_plain;
    }
}
