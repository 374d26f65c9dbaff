/*
 * The view half paired with SortingUserCoinBinder: a plain page with no views of its own, as no
 * screen uses the pair.
 */
package com.evvito.mvp.delegate;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;

public class SortingUserCoinDelegate extends BaseDelegate {

    @Override
    public void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sorting_user_coin;
    }
}
