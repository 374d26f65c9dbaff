/*
 * Hands DetailPositionDelegate to the BaseDataBind constructor and adds nothing else, so all
 * behaviour comes from the base class.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.DetailPositionDelegate;

/**
 * 仓位详情
 */
public class DetailPositionBinder extends BaseDataBind<DetailPositionDelegate> {

    public DetailPositionBinder(DetailPositionDelegate viewDelegate) {
        super(viewDelegate);
    }
}
