/*
 * Custom exchange rate, from the K-line settings: shows the current USD and USDT rates (CNY for
 * one dollar) and takes the user's own CNY rate for one USDT. Saving a positive number stores it
 * (UserSet), switches CNY prices to the custom rate mode, hands both to BigUIUtil so prices use
 * them at once, and closes the screen.
 */
package com.evvito.mvp.activity.user;

import android.text.TextUtils;
import android.view.View;

import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.evvito.R;
import com.evvito.mvp.databinder.CustomRateBinder;
import com.evvito.mvp.delegate.CustomRateDelegate;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;

import java.math.BigDecimal;

/**
 * 自定义汇率
 */
public class CustomRateActivity extends BaseDataBindActivity<CustomRateDelegate, CustomRateBinder> {

    @Override
    protected Class<CustomRateDelegate> getDelegateClass() {
        return CustomRateDelegate.class;
    }

    @Override
    public CustomRateBinder getDataBinder(CustomRateDelegate viewDelegate) {
        return new CustomRateBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(CommonUtils.getString(R.string.str_custom_rate)));
        // The table holds CNY->dollar factors; shown as CNY for one dollar, cut to two decimals.
        viewDelegate.viewHolder.tv_now_rate_default.setText(CommonUtils.getString(R.string.str_userset_rate_usd) + " 1:"
                + BigDecimal.ONE.divide(BigUIUtil.getinstance().getCNY_USD(), 2, BigDecimal.ROUND_DOWN).toPlainString());
        viewDelegate.viewHolder.tv_now_rate_usdt.setText(CommonUtils.getString(R.string.str_userset_rate_usdt) + " 1:"
                + BigDecimal.ONE.divide(BigUIUtil.getinstance().getCNY_USDT(), 2, BigDecimal.ROUND_DOWN).toPlainString());
        String saved = UserSet.getinstance().getShowCustomizePrice();
        viewDelegate.viewHolder.et_rate.setText(TextUtils.isEmpty(saved)
                ? BigDecimal.ONE.divide(BigUIUtil.getinstance().getCNY_USDT(), 2, BigDecimal.ROUND_DOWN).toPlainString()
                : saved);
        viewDelegate.viewHolder.tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String rate = viewDelegate.viewHolder.et_rate.getText().toString().trim();
        if (TextUtils.isEmpty(rate)) {
            ToastUtil.show(CommonUtils.getString(R.string.str_toast_input_price));
            return;
        }
        if (!UiHeplUtils.isDouble(rate) || new BigDecimal(rate).signum() <= 0) {
            ToastUtil.show(CommonUtils.getString(R.string.str_toast_input_correct_rate));
            return;
        }
        UserSet.getinstance().setShowCustomizePrice(rate);
        UserSet.getinstance().setShowUsdtPrice(UserSet.SHOW_CUSTOMIZE_USDT);
        BigUIUtil.getinstance().setCnyAndUsdPrice(new BigDecimal(rate));
        BigUIUtil.getinstance().setUsdtAndUsdPrice();
        ToastUtil.show(CommonUtils.getString(R.string.str_save) + CommonUtils.getString(R.string.str_success));
        finish();
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {
    }
}
