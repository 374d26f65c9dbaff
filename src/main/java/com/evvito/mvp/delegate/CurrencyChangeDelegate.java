/*
 * The view type of CurrencyChangeBinder, which no screen uses (the message page runs on
 * BaseFragentPullDelegate): a plain empty content area.
 */
package com.evvito.mvp.delegate;

import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.evvito.R;

public class CurrencyChangeDelegate extends BaseDelegate {

    @Override
    public void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_market_plain;
    }
}
