/*
 * Gives AnalysisDelegate to the BaseDataBind constructor, and adds no requests or fields of its
 * own.
 */
package com.evvito.mvp.databinder.blz;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.blz.AnalysisDelegate;

public class AnalysisBinder extends BaseDataBind<AnalysisDelegate> {
    public AnalysisBinder(AnalysisDelegate viewDelegate) {
        super(viewDelegate);
    }

}
