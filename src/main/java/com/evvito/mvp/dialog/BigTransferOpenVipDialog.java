/*
 * Shows a centred prompt with a fixed invite title and caller-supplied text, with buttons that
 * depend on a type string. startInit binds the views and sets the title, and the constructor then
 * fills the content and wires the buttons. The views must therefore already be bound when
 * super(context) returns. For type "2" the first button reports action 0 to the listener and the
 * second only closes; for any other type a single closing button remains.
 */
package com.evvito.mvp.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.RoundButton;
import com.fivefivelike.mybaselibrary.view.dialog.BaseDialog;
import com.evvito.R;

/**
 * 开通会员dialog
 */

public class BigTransferOpenVipDialog extends BaseDialog implements DialogInterface.OnCancelListener {


    /**
     * These are assigned in startInit and read by the constructor right after super(context). An
     * explicit initializer here would run after that call and overwrite the bound views.
     */
    public TextView tv_title;
    public TextView tv_content;
    public RoundButton tv_click1;
    public RoundButton tv_click2;


    String content;
    String type;
    DefaultClickLinsener defaultClickLinsener;//参数一:0立即开启

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public BigTransferOpenVipDialog(Context context, String type, String content) {
        super(context);
        this.type = type;
        this.content = content;
        tv_content.setText(content);
        // Comparing from the literal side sends a null type to the else branch instead of
        // throwing.
        if ("2".equals(type)) {
            tv_click1.setText("立即开启");
            tv_click1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The dialog is dismissed before the listener runs. The listener is called
                    // directly, so setDefaultClickLinsener must have supplied one before this tap.
                    defaultClickLinsener.onClick(v, 0, null);
                }
            });
            // In this branch the second button keeps its label from the layout and only closes the
            // dialog.
            tv_click2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            tv_click1.setText("我知道了");
            tv_click1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Hiding the second button leaves one acknowledgement button; type "1" and a null type
            // both end up here.
            tv_click2.setVisibility(View.GONE);
        }

    }


    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_big_transfer_open_vip;
    }

    @Override
    protected void startInit() {
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setWindowNoPadding();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_click1 = (RoundButton) findViewById(R.id.tv_click1);
        tv_click2 = (RoundButton) findViewById(R.id.tv_click2);
        tv_title.setText(CommonUtils.getString(R.string.str_invite_friends));
    }

}
