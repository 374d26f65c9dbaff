/*
 * Shows a centered dialog for editing a reminder threshold and reports the user's choice through a
 * DefaultClickLinsener. showBigExplosion, showBigOrder and showBigTransfer each build an HTML
 * subtitle, a minimum and a unit from their bean, then pass them to showDialog. showDialog stores
 * the minimum in lowerLimit before showing. Confirm closes the dialog only for a number at least
 * lowerLimit and reports position 1 with the text; the cancel button and a back-key cancel both
 * report position 0.
 */
package com.evvito.mvp.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.circledialog.res.drawable.SelectorBtn;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.ToastUtil;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.dialog.BaseDialog;
import com.evvito.R;
import com.evvito.entity.bean.blz.RemindBigExplosionBean;
import com.evvito.entity.bean.blz.RemindBigOrderBean;
import com.evvito.entity.bean.blz.RemindBigTransferBean;
import com.evvito.utils.BigUIUtil;

/**
 * @描述 修改提醒弹框
 */
public class RemindEditDialog extends BaseDialog implements DialogInterface.OnCancelListener {
    public LinearLayout lin_root;

    public TextView tv_title, tv_subtitle, tv_determine, tv_cannal, tv_unit;

    public EditText et_threshold;

    DefaultClickLinsener defaultClickLinsener;
    /**
     * Minimum accepted threshold, replaced on every showDialog call; until then it is 0.0, so any
     * non-negative number passes the confirm check.
     */
    double lowerLimit;

    public RemindEditDialog setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
        return this;
    }


    public RemindEditDialog(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_remind_edit;
    }

    @Override
    protected void startInit() {
        getWindow().setGravity(Gravity.CENTER);
        setWindowNoPadding();
        setCancelable(true);
        // The back key cancels the dialog and reaches onCancel, but a tap outside the window
        // leaves it open.
        setCanceledOnTouchOutside(false);

        tv_title = (TextView) findViewById(R.id.tv_title);
        et_threshold = (EditText) findViewById(R.id.et_threshold);
        tv_subtitle = (TextView) findViewById(R.id.tv_subtitle);
        tv_cannal = (TextView) findViewById(R.id.tv_cannal);
        tv_determine = (TextView) findViewById(R.id.tv_determine);
        tv_unit = (TextView) findViewById(R.id.tv_unit);

        lin_root = (LinearLayout) findViewById(R.id.lin_root);
        lin_root.setBackground(new RadiuBg(CommonUtils.getColor(R.color.color_Primary), 20, 20, 20, 20));
        et_threshold.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 5, 5, 5, 5));

        tv_cannal.setBackground(new SelectorBtn(CommonUtils.getColor(R.color.color_Primary), 0, 0, 0, 20));
        tv_determine.setBackground(new SelectorBtn(CommonUtils.getColor(R.color.color_Primary), 0, 0, 20, 0));
        tv_cannal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports position 0 while the views are still live, then closes; dismiss does not
                // fire the cancel listener, so position 0 is not reported twice.
                click(0);
                dismiss();
            }
        });
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless UiHeplUtils.isDoubleToast accepts the text. With
                // lowerLimit 100, typing 150 reports position 1 with "150" and closes; typing 50
                // keeps the dialog open and toasts the message followed by 100.0.
                if (UiHeplUtils.isDoubleToast(et_threshold.getText().toString())) {
                    if (Double.parseDouble(et_threshold.getText().toString()) >= lowerLimit) {
                        click(1);
                        dismiss();
                    } else {
                        ToastUtil.show(CommonUtils.getString(R.string.str_input_less_threshold_toast) + lowerLimit);
                    }
                }
            }
        });
        setOnCancelListener(this);
    }

    public void showBigExplosion(RemindBigExplosionBean bean) {
        // The subtitle goes through Html.fromHtml, so "<br />" puts the current count and
        // converted price on a second line; the unit label stays empty.
        showDialog(CommonUtils.getString(R.string.str_input_threshold_toast)
                + bean.getLowerLimit() + "<br />"
                + CommonUtils.getString(R.string.str_remind_big_explpsion_now, "" + bean.getCount())
                + "," + CommonUtils.getString(R.string.str_belike)
                + BigUIUtil.getinstance().bigPrice("" + bean.getConvert()) + bean.getJysCoin(),
                bean.getLowerLimit(), "");
    }

    public void showDialog(String showToast, double lowerLimit, String unit) {
        tv_subtitle.setText(Html.fromHtml(showToast));
        this.lowerLimit = lowerLimit;
        tv_unit.setText(unit);
        show();
    }

    public void showBigOrder(RemindBigOrderBean bean) {
        showDialog(CommonUtils.getString(R.string.str_input_threshold_toast)
                + bean.getLowerLimit() + "USDT",
                bean.getLowerLimit(), "USDT");
    }

    public void showBigTransfer(RemindBigTransferBean bean, boolean isExch) {
        // This left alignment is never reset, so it carries over to later shows of the same
        // instance.
        tv_subtitle.setGravity(Gravity.LEFT);
        // The unit is "ETH" only when getCoinFull equals "ETH" exactly and "%" for every other
        // coin; bigAmountLevel is both the shown figure and the minimum.
        showDialog(CommonUtils.getString(isExch ?
                R.string.str_moitor_exch_dialog_big_tranfer_toast :
                R.string.str_moitor_any_dialog_big_tranfer_toast)
                + bean.getBigAmountLevel()
                + (bean.getCoinFull().equals("ETH") ? "ETH" : "%")
                , bean.getBigAmountLevel(), bean.getCoinFull().equals("ETH") ? "ETH" : "%");
    }

    private void click(int posotion) {
        if (defaultClickLinsener != null) {
            // Passes a null view and the raw field text; for position 0 that text is whatever was
            // typed and is not validated.
            defaultClickLinsener.onClick(null, posotion, et_threshold.getText().toString());
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        click(0);
    }
}
