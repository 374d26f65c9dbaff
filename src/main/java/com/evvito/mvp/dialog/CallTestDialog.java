/*
 * Explains an upcoming test call and lets the user start it or close the dialog. startInit binds
 * the views, gives the two buttons rounded backgrounds in the primary colour, builds the
 * highlighted HTML message and registers the dialog as its own cancel listener. show(linsener)
 * stores the callback before displaying the dialog. The test button reports 0 with an empty string
 * to that callback.
 */
package com.evvito.mvp.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.dialog.BaseDialog;
import com.evvito.R;

public class CallTestDialog extends BaseDialog implements DialogInterface.OnCancelListener {

    public TextView tv_content;
    public TextView tv_cannel;
    public TextView tv_test;

    DefaultClickLinsener defaultClickLinsener;

    public CallTestDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_call_test;
    }

    @Override
    protected void startInit() {
        setWindowNoPadding();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_cannel = (TextView) findViewById(R.id.tv_cannel);
        tv_test = (TextView) findViewById(R.id.tv_test);

        tv_cannel.setBackground(new RadiuBg(CommonUtils.getColor(R.color.color_Primary), 0, 0, 0, 10));
        tv_test.setBackground(new RadiuBg(CommonUtils.getColor(R.color.color_Primary), 0, 0, 10, 0));


        tv_cannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because this is null-checked, calling the plain show() without a listener still
                // lets this button simply close the dialog.
                if (defaultClickLinsener != null) {
                    // Here the listener runs before dismiss, the reverse of the order used in the
                    // other dialogs of this package.
                    defaultClickLinsener.onClick(v, 0, "");
                }
                dismiss();
            }
        });
        // Both highlighted segments take their colour from mark_color. CommonUtils.getStringColor
        // turns it into a string placed in font tags, which Html.fromHtml then renders.
        tv_content.setText(Html.fromHtml("您会在<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">10分钟内</font>收到来自<font color=\"" + CommonUtils.getStringColor(R.color.mark_color) + "\">000-00000000</font>" +
                "的测试电话，如果成功拨通，说明您能正常收到语音提醒。如果未能接通，请检查您的来电免打扰设置，将我们的号码添加到白名单并再次测试，或在个人中心提交反馈，我们会尽快与您联系。"));
        setOnCancelListener(this);
    }

    /**
     * Stores the callback first, so the test button can never see a stale or missing listener
     * after this call.
     */
    public void show(DefaultClickLinsener linsener) {
        this.defaultClickLinsener = linsener;
        show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
