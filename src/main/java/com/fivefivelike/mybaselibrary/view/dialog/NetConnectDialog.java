/*
 * The loading dialog shown while a request runs (HttpRequest.Builder.setDialog with
 * setShowDialog(true)), or by hand. showDialog(true) shows it and showDialog(false) hides it; it
 * counts, so with two requests running it stays up until both have ended. Nothing is shown for
 * an activity that is finishing, and nothing is touched once it is destroyed.
 */
package com.fivefivelike.mybaselibrary.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.TextView;

import com.evvito.R;

public class NetConnectDialog extends BaseDialog {

    private TextView tvMessage;
    private int count;

    public NetConnectDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.base_dialog_net_connect;
    }

    @Override
    protected void startInit() {
        tvMessage = (TextView) findViewById(R.id.base_tv_loading);
        setCanceledOnTouchOutside(false);
    }

    public NetConnectDialog setMessage(String message) {
        tvMessage.setText(TextUtils.isEmpty(message) ? mContext.getString(R.string.base_loading) : message);
        return this;
    }

    public void showDialog(boolean show) {
        if (show) {
            count++;
            if (!isShowing() && hostState() == HOST_ALIVE) {
                show();
            }
        } else {
            count = Math.max(0, count - 1);
            if (count == 0 && isShowing() && hostState() != HOST_DESTROYED) {
                dismiss();
            }
        }
    }

    private static final int HOST_ALIVE = 0;
    private static final int HOST_FINISHING = 1;
    private static final int HOST_DESTROYED = 2;

    private int hostState() {
        Context context = mContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed()) {
                    return HOST_DESTROYED;
                }
                return activity.isFinishing() ? HOST_FINISHING : HOST_ALIVE;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return HOST_ALIVE;
    }
}
