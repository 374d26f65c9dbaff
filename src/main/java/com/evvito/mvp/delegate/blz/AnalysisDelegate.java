/*
 * The view half paired with AnalysisBinder: a plain page with no views of its own, as no
 * screen uses the pair.
 */
package com.evvito.mvp.delegate.blz;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;

public class AnalysisDelegate extends BaseDelegate {

    @Override
    public void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis;
    }
}
