/*
 * Asks the user about membership, with caller text and two buttons whose roles depend on a type
 * string. startInit binds the views, and the constructor then sets the content and wires the
 * buttons, so those views must already be bound when super(context) returns. Type "1" offers
 * acknowledge and invite, reporting 0 for invite. Any other type offers confirm, reporting 1, and
 * a restyled cancel.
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

public class NeedOpenVipDialog extends BaseDialog implements DialogInterface.OnCancelListener {


    /**
     * These are bound in startInit during construction and have no initializers, because an
     * initializer would run after super(context) and clear them. tv_content2 is bound but is never
     * given text here.
     */
    public TextView tv_content1;
    public TextView tv_content2;
    public RoundButton tv_click1;
    public RoundButton tv_click2;


    String content;
    String type;
    DefaultClickLinsener defaultClickLinsener;//参数一:0去邀请，1确定开启

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public NeedOpenVipDialog(Context context, String type, String content) {
        super(context);
        this.type = type;
        this.content = content;
        tv_content1.setText(content);
        // A null type, or any value other than "1", takes the confirm branch below.
        if ("1".equals(type)) {
            tv_click1.setText("我知道了");
            tv_click1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tv_click2.setText("去邀请");
            tv_click2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Each reporting button dismisses first and then calls the listener directly,
                    // so setDefaultClickLinsener must be called before the dialog can be tapped.
                    defaultClickLinsener.onClick(v, 0, null);

                }
            });
        } else {
            tv_click1.setText("确定开启");
            tv_click1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    defaultClickLinsener.onClick(v, 1, null);

                }
            });
            tv_click2.setText("取消");
            // The cancel button gets color_font1 text and a base_mask fill; the "1" branch keeps
            // the layout's styling for its second button.
            tv_click2.setTextColor(CommonUtils.getColor(R.color.color_font1));
            tv_click2.setSolidColor(CommonUtils.getColorStateList(R.color.base_mask));
            tv_click2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                }
            });

        }

    }


    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_need_open_vip;
    }

    @Override
    protected void startInit() {
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setWindowNoPadding();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        tv_content1 = (TextView) findViewById(R.id.tv_content1);
        tv_content2 = (TextView) findViewById(R.id.tv_content2);
        tv_click1 = (RoundButton) findViewById(R.id.tv_click1);
        tv_click2 = (RoundButton) findViewById(R.id.tv_click2);
    }

}
