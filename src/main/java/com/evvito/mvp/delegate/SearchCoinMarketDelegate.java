/*
 * The view type of SearchCoinMarketBinder, which no screen uses: a plain empty content area.
 */
package com.evvito.mvp.delegate;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;

public class SearchCoinMarketDelegate extends BaseDelegate {

    @Override
    public void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_market_plain;
    }
}
