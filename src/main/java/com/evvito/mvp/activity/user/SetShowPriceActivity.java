/*
 * The price display screen opened from the settings: SetShowPriceDelegate shows the choices
 * (CNY or USD, and the rate CNY prices use) and saves them itself; this screen only gives it a
 * title bar.
 */
package com.evvito.mvp.activity.user;

import com.evvito.R;
import com.evvito.mvp.databinder.SetShowPriceBinder;
import com.evvito.mvp.delegate.SetShowPriceDelegate;
import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;

public class SetShowPriceActivity extends BaseDataBindActivity<SetShowPriceDelegate, SetShowPriceBinder> {

    @Override
    protected Class<SetShowPriceDelegate> getDelegateClass() {
        return SetShowPriceDelegate.class;
    }

    @Override
    public SetShowPriceBinder getDataBinder(SetShowPriceDelegate viewDelegate) {
        return new SetShowPriceBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_title_show_price)));
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }
}
