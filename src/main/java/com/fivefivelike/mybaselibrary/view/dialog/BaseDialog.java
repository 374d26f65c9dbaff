/*
 * Base of the app's dialogs. The constructor sets the layout named by getLayout() and then runs
 * startInit(), so a subclass's views are bound as soon as super(context) returns. The default
 * theme has a transparent window background and no title; setWindowNoPadding drops the window's
 * own padding and lets the dialog take the full screen width, leaving the margins to the layout.
 */
package com.fivefivelike.mybaselibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evvito.R;

public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogStyle);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(getLayout());
        startInit();
    }

    protected abstract int getLayout();

    protected abstract void startInit();

    public void setWindowNoPadding() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
