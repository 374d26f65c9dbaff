/*
 * Builds the screen where the user picks CNY or USD price display and one of three rate modes
 * ("show_usd", "show_usdt", "show_customize_usdt"), then saves the choice. initView reads the
 * stored choices from UserSet and the current rates from BigUIUtil, fills the two rate labels and
 * the custom-rate field, and routes every row click through selectPrice or selectShowType. Those
 * two methods keep the pending choice in the fields isCny and select_show_usd_type and update the
 * select icons. Nothing is written back until tv_save is tapped; its handler checks the custom
 * rate only in custom mode, then writes both choices to UserSet and calls
 * BigUIUtil.setUsdtAndUsdPrice.
 */
package com.evvito.mvp.delegate;

import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.base.BaseDelegate;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.evvito.R;
import com.evvito.utils.BigUIUtil;
import com.evvito.utils.UserSet;

import java.math.BigDecimal;

/**
 * 屏幕显示价格设置
 */
public class SetShowPriceDelegate extends BaseDelegate {
    public ViewHolder viewHolder;
    /**
     * Pending currency choice, set only by selectPrice and written to UserSet only when save is
     * tapped, so leaving the screen without saving keeps the stored value.
     */
    boolean isCny;

    @Override
    public void initView() {
        // The holder must exist before anything else here, because selectPrice and selectShowType,
        // called further down, write straight into its views.
        viewHolder = new ViewHolder(getRootView());
        viewHolder.tv_save.setBackground(new RadiuBg(CommonUtils
                .getColor(R.color.mark_color), 10, 10, 10, 10));
        // Starts from the stored currency flag so the icons match the saved setting before any
        // click.
        selectPrice(UserSet.getinstance().isCny());

        viewHolder.lin_cny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPrice(true);
            }
        });
        viewHolder.lin_usd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPrice(false);
            }
        });


        // The three rate rows map to fixed type strings; selectShowType compares against these
        // exact strings and save stores them, so a change here needs the same change in
        // selectShowType and in the save check.
        viewHolder.lin_rate_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectShowType("show_usd");
            }
        });

        viewHolder.lin_rate_usdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectShowType("show_usdt");
            }
        });
        viewHolder.lin_rate_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectShowType("show_customize_usdt");
            }
        });


        //获得默认获取到的汇率
        BigDecimal usdDecimal = BigUIUtil.getinstance().getCNY_USD();
        BigDecimal usdtDecimal = BigUIUtil.getinstance().getCNY_USDT();


        // Shows the inverse of the rate, cut rather than rounded to two decimals: a rate of 0.1450
        // gives 1/0.1450 = 6.896…, shown as "1:6.89". divide throws ArithmeticException on a zero
        // rate, so BigUIUtil must return a non-zero value; the following setScale(2) leaves the
        // two-place result unchanged.
        viewHolder.tv_now_rate_default.setText(CommonUtils
                .getString(R.string.str_now_rate)
                + "1:" + new BigDecimal("1").divide(usdDecimal, 2, BigDecimal.ROUND_DOWN).setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
        viewHolder.tv_now_rate_usdt.setText(CommonUtils
                .getString(R.string.str_now_rate)
                + "1:" + new BigDecimal("1").divide(usdtDecimal, 2, BigDecimal.ROUND_DOWN).setScale(2, BigDecimal.ROUND_DOWN).toPlainString());


        BigDecimal cnyAndUsdPrice = BigUIUtil.getinstance().getCnyAndUsdPrice();
        // Disabled up front; selectShowType at the end re-enables it only for custom mode and
        // leaves it disabled when the stored type matches none of the three strings.
        viewHolder.et_rate.setEnabled(false);

        // With no saved custom price the field is prefilled with the inverse of getCnyAndUsdPrice
        // (0.15 gives 6.66); otherwise the saved string is shown cut to two decimals, so "6.5"
        // appears as "6.50".
        if (TextUtils.isEmpty(UserSet.getinstance().getShowCustomizePrice())) {
            viewHolder.et_rate.setText(new BigDecimal("1").divide(cnyAndUsdPrice, 2, BigDecimal.ROUND_DOWN).toPlainString());
        } else {
            viewHolder.et_rate.setText(new BigDecimal(UserSet.getinstance().getShowCustomizePrice()).setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
        }


        // Runs after the field's text and enabled state are set, since it decides the field's
        // final enabled state and the pending type.
        selectShowType(UserSet.getinstance().getShowUSdtPrice());


        viewHolder.tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only custom mode reads et_rate; the other two modes save without looking at the
                // field, so whatever text sits in it cannot stop a save.
                if ("show_customize_usdt".equals(select_show_usd_type)) {
                    if (TextUtils.isEmpty(viewHolder.et_rate.getText().toString())) {
                        ToastUtil.show(CommonUtils.getString(R.string.str_toast_input_price));
                        return;
                    }

                    if (!UiHeplUtils.isDouble(viewHolder.et_rate.getText().toString())) {
                        ToastUtil.show(CommonUtils.getString(R.string.str_toast_input_correct_rate));
                        return;
                    }


                    //设置自定义汇率
                    if (!TextUtils.isEmpty(viewHolder.et_rate.getText().toString()) && UiHeplUtils.isDouble(viewHolder.et_rate.getText().toString())) {
                        // The entered text is kept as a string in UserSet and also handed to
                        // BigUIUtil as a BigDecimal, so BigUIUtil holds the new value at once.
                        UserSet.getinstance().setShowCustomizePrice(viewHolder.et_rate.getText().toString());
                        BigUIUtil.getinstance().setCnyAndUsdPrice(new BigDecimal(viewHolder.et_rate.getText().toString()));
                    }

                }

                //保存
                UserSet.getinstance().setCny(isCny);

                // Both preferences are written on every save, even when the user changed only one
                // of them.
                UserSet.getinstance().setShowUsdtPrice(select_show_usd_type);

                // Called last, after the currency flag and show type are already stored in
                // UserSet.
                BigUIUtil.getinstance().setUsdtAndUsdPrice();

                ToastUtil.show(CommonUtils.getString(R.string.str_save)+ CommonUtils.getString(R.string.str_success));

            }
        });
    }

    /**
     * Pending rate mode: one of the three type strings, or whatever getShowUSdtPrice returned at
     * start, which is saved back unchanged if no row is tapped.
     */
    String select_show_usd_type;

    /**
     * Records the type and, for the three known strings, marks exactly one row selected, making
     * the field editable only in custom mode; an unknown or null type is recorded but changes no
     * icon or field state.
     */
    private void selectShowType(String type) {
        select_show_usd_type = type;
        if ("show_usd".equals(type)) {
            viewHolder.iv_rate_default.setImageResource(R.drawable.ic_select);
            viewHolder.iv_rate_usdt.setImageResource(R.drawable.ic_unselect);
            viewHolder.iv_rate_custom.setImageResource(R.drawable.ic_unselect);

            viewHolder.et_rate.setEnabled(false);

        } else if ("show_usdt".equals(type)) {
            viewHolder.iv_rate_default.setImageResource(R.drawable.ic_unselect);
            viewHolder.iv_rate_usdt.setImageResource(R.drawable.ic_select);
            viewHolder.iv_rate_custom.setImageResource(R.drawable.ic_unselect);
            viewHolder.et_rate.setEnabled(false);

        } else if ("show_customize_usdt".equals(type)) {
            viewHolder.iv_rate_default.setImageResource(R.drawable.ic_unselect);
            viewHolder.iv_rate_usdt.setImageResource(R.drawable.ic_unselect);
            viewHolder.iv_rate_custom.setImageResource(R.drawable.ic_select);
            viewHolder.et_rate.setEnabled(true);
        }


    }


    /**
     * Stores the choice and shows the select icon on exactly one of the two currency rows.
     */
    private void selectPrice(boolean isCny) {
        this.isCny = isCny;
        if (isCny) {
            viewHolder.iv_cny.setImageResource(R.drawable.ic_select);
            viewHolder.iv_usd.setImageResource(R.drawable.ic_unselect);
        } else {
            viewHolder.iv_usd.setImageResource(R.drawable.ic_select);
            viewHolder.iv_cny.setImageResource(R.drawable.ic_unselect);
        }
    }

    /**
     * Looks up every view once from the root view; a cast throws ClassCastException if the
     * layout's view at that id has another type, and a missing id leaves the field null.
     */
    public static class ViewHolder {
        public View rootView;
        public AppCompatImageView iv_usd;
        public LinearLayout lin_usd;
        public AppCompatImageView iv_cny;
        public LinearLayout lin_cny;
        public AppCompatImageView iv_rate_default;
        public TextView tv_now_rate_default;
        public LinearLayout lin_rate_default;
        public AppCompatImageView iv_rate_usdt;
        public TextView tv_now_rate_usdt;
        public LinearLayout lin_rate_usdt;
        public AppCompatImageView iv_rate_custom;
        public EditText et_rate;
        public LinearLayout lin_rate_custom;
        public TextView tv_save;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.iv_usd = (AppCompatImageView) rootView.findViewById(R.id.iv_usd);
            this.lin_usd = (LinearLayout) rootView.findViewById(R.id.lin_usd);
            this.iv_cny = (AppCompatImageView) rootView.findViewById(R.id.iv_cny);
            this.lin_cny = (LinearLayout) rootView.findViewById(R.id.lin_cny);
            this.iv_rate_default = (AppCompatImageView) rootView.findViewById(R.id.iv_rate_default);
            this.tv_now_rate_default = (TextView) rootView.findViewById(R.id.tv_now_rate_default);
            this.lin_rate_default = (LinearLayout) rootView.findViewById(R.id.lin_rate_default);
            this.iv_rate_usdt = (AppCompatImageView) rootView.findViewById(R.id.iv_rate_usdt);
            this.tv_now_rate_usdt = (TextView) rootView.findViewById(R.id.tv_now_rate_usdt);
            this.lin_rate_usdt = (LinearLayout) rootView.findViewById(R.id.lin_rate_usdt);
            this.iv_rate_custom = (AppCompatImageView) rootView.findViewById(R.id.iv_rate_custom);
            this.et_rate = (EditText) rootView.findViewById(R.id.et_rate);
            this.lin_rate_custom = (LinearLayout) rootView.findViewById(R.id.lin_rate_custom);
            this.tv_save = (TextView) rootView.findViewById(R.id.tv_save);
        }
    }


    /**
     * Layout whose views ViewHolder looks up, so every id used in the constructor must exist in
     * it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_show_price;
    }


}
