/*
 * K-line settings screen that reads and writes the UserSet singleton. The checkbox toggles the
 * red-rise setting, and two rows open the unit-default and custom-rate screens. The display is
 * filled in bindEvenListener and again in onResume, so changes made in those screens show on
 * return.
 */
package com.evvito.mvp.activity.user;

import android.text.Html;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.evvito.R;
import com.evvito.mvp.delegate.KlineSetDelegate;
import com.evvito.utils.UserSet;

public class KlineSetActivity extends BaseActivity<KlineSetDelegate> {

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_kline_setting)));
        viewDelegate.setOnClickListener(this, R.id.lin_set2, R.id.checkbox_red_sticker, R.id.lin_set3);
        viewDelegate.viewHolder.checkbox_red_sticker.setChecked(UserSet.getinstance().isRedRise());
        viewDelegate.viewHolder.tv_select_price_model.setText(Html.fromHtml(UserSet.getinstance().getShowUnit()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the setup from bindEvenListener because the child screens opened from here can
        // change UserSet.
        viewDelegate.viewHolder.checkbox_red_sticker.setChecked(UserSet.getinstance().isRedRise());
        viewDelegate.viewHolder.tv_select_price_model.setText(Html.fromHtml(UserSet.getinstance().getShowUnit()));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.checkbox_red_sticker:
                // By the time the click listener runs, the checkbox has already toggled, so
                // isChecked yields the new value to save.
                UserSet.getinstance().setRedRise(viewDelegate.viewHolder.checkbox_red_sticker.isChecked());
                break;
            case R.id.lin_set2:
                ChangeDefaultSetActivity.startAct(this,"type_unit");
                break;
            case R.id.lin_set3:
                gotoActivity(CustomRateActivity.class).startAct();
                break;
        }
    }

    @Override
    protected Class<KlineSetDelegate> getDelegateClass() {
        return KlineSetDelegate.class;
    }
}
