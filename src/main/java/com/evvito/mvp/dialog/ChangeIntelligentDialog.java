/*
 * Confirms a switch between two setup modes, using texts from a string array chosen by index. The
 * constructor picks the array once startInit has bound the views. It fills the title, content and
 * button from the array's first three entries. The button closes the dialog and then reports 0 to
 * the listener.
 */
package com.evvito.mvp.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.dialog.BaseDialog;
import com.evvito.R;

/**
 * 切换智能模式
 */
public class ChangeIntelligentDialog extends BaseDialog implements DialogInterface.OnCancelListener {


    public TextView tv_title;
    public TextView tv_content;
    public TextView tv_click;


    DefaultClickLinsener defaultClickLinsener;

    public void setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
    }

    public ChangeIntelligentDialog(Context context, int index) {
        super(context);

        String[] datas;
        // Only 1 selects the quick-setup texts; every other index, such as 0 or 2, falls through
        // to the custom-settings array.
        if (index == 1) {
            datas = CommonUtils.getStringArray(R.array.sa_select_quick_setup_title);
        } else {
            datas = CommonUtils.getStringArray(R.array.sa_select_custom_settings_title);
        }
        // Each array needs at least three items, in the order title, content, button label.
        // Otherwise these reads throw ArrayIndexOutOfBoundsException.
        tv_title.setText(datas[0]);
        tv_content.setText(datas[1]);
        tv_click.setText(datas[2]);

    }


    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_change_intelligent;
    }

    @Override
    protected void startInit() {
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setWindowNoPadding();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_click = (TextView) findViewById(R.id.tv_click);

        tv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is called directly, so setDefaultClickLinsener must have supplied
                // one before the user taps.
                defaultClickLinsener.onClick(v, 0, null);

            }
        });
    }

}
