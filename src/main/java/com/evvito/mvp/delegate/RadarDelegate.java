/*
 * The view half paired with RadarBinder: a plain page with no views of its own, as no
 * screen uses the pair.
 */
package com.evvito.mvp.delegate;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;

public class RadarDelegate extends BaseDelegate {

    @Override
    public void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radar;
    }
}
