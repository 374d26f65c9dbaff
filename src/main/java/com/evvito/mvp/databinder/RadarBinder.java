/*
 * Ties a RadarDelegate to BaseDataBind through the constructor and adds no request methods of its
 * own.
 */
package com.evvito.mvp.databinder;

import com.fivefivelike.mybaselibrary.base.BaseDataBind;
import com.evvito.mvp.delegate.RadarDelegate;

public class RadarBinder extends BaseDataBind<RadarDelegate> {
    public RadarBinder(RadarDelegate viewDelegate) {
        super(viewDelegate);
    }
}
