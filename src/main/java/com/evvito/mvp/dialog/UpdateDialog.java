/*
 * Tells the user that a newer app version exists (setAppVersion: its version name) and offers
 * two buttons, reported to the DefaultClickLinsener after the dialog closes: position 0 "later"
 * and position 1 "update". A mandatory update cannot be dismissed by back or an outside tap, and
 * its first button reads "exit", since the caller then closes the app.
 */
package com.evvito.mvp.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evvito.R;
import com.evvito.entity.bean.AppVersion;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.dialog.BaseDialog;

public class UpdateDialog extends BaseDialog {

    TextView tv_title;
    TextView tv_content;
    TextView tv_later;
    TextView tv_update;

    AppVersion appVersion;
    DefaultClickLinsener defaultClickLinsener;

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_update;
    }

    @Override
    protected void startInit() {
        getWindow().setGravity(Gravity.CENTER);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_later = (TextView) findViewById(R.id.tv_later);
        tv_update = (TextView) findViewById(R.id.tv_update);
        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (defaultClickLinsener != null) {
                    defaultClickLinsener.onClick(v, 0, appVersion);
                }
            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (defaultClickLinsener != null) {
                    defaultClickLinsener.onClick(v, 1, appVersion);
                }
            }
        });
    }

    public UpdateDialog setAppVersion(AppVersion appVersion) {
        this.appVersion = appVersion;
        tv_title.setText(CommonUtils.getString(R.string.str_update_title, appVersion.getSystemVersion()));
        tv_content.setText(CommonUtils.getString(appVersion.isMustUpdate() ? R.string.str_update_content_must : R.string.str_update_content));
        tv_later.setText(CommonUtils.getString(appVersion.isMustUpdate() ? R.string.str_update_exit : R.string.str_update_later));
        setCancelable(!appVersion.isMustUpdate());
        setCanceledOnTouchOutside(!appVersion.isMustUpdate());
        return this;
    }

    public UpdateDialog setDefaultClickLinsener(DefaultClickLinsener defaultClickLinsener) {
        this.defaultClickLinsener = defaultClickLinsener;
        return this;
    }

    public void showDialog() {
        show();
    }
}
