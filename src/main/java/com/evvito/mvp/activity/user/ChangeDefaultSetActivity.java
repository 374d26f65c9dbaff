/*
 * Changes a default display setting, named by the type given to startAct. The one type the app
 * uses, "type_unit" (from the K-line settings and the settings' price row), is the price unit
 * that UserSet.getShowUnit() describes: CNY or USD and the rate CNY prices use. Its view and
 * saving are the price display settings of SetShowPriceDelegate.
 */
package com.evvito.mvp.activity.user;

import android.content.Context;
import android.content.Intent;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.mvp.databinder.SetShowPriceBinder;
import com.evvito.mvp.delegate.SetShowPriceDelegate;

public class ChangeDefaultSetActivity extends BaseDataBindActivity<SetShowPriceDelegate, SetShowPriceBinder> {

    public static void startAct(Context context, String type) {
        Intent intent = new Intent(context, ChangeDefaultSetActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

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
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_price_unit)));
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
    }
}
