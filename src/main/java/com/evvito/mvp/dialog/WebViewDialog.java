/*
 * Shows a centered dialog with a title, a web page and one acknowledge button that closes it.
 * startInit creates an X5Webview in code and adds it to fl_webView. That lets showDialog set the
 * title and load the URL before showing, so showDialog must not run before startInit has.
 */
package com.evvito.mvp.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fivefivelike.mybaselibrary.base.X5Webview;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.view.dialog.BaseDialog;
import com.evvito.R;

public class WebViewDialog extends BaseDialog implements DialogInterface.OnCancelListener {
    public TextView tv_title, tv_determine;
    public LinearLayout lin_root;
    private FrameLayout fl_webView;
    private X5Webview mWebView;

    public WebViewDialog(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_web_dialog;
    }

    @Override
    protected void startInit() {
        getWindow().setGravity(Gravity.CENTER);
        setWindowNoPadding();

        setCancelable(true);
        // The back key can cancel the dialog, but touches outside it do not.
        setCanceledOnTouchOutside(false);

        tv_title = (TextView) findViewById(R.id.tv_title);
        fl_webView = (FrameLayout) findViewById(R.id.fl_webView);
        tv_determine = (TextView) findViewById(R.id.tv_determine);
        lin_root = (LinearLayout) findViewById(R.id.lin_root);

        tv_determine.setText(CommonUtils.getString(R.string.str_understanding));
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Built from mContext rather than inflated from the layout, then placed inside fl_webView.
        mWebView=new X5Webview(mContext);
        fl_webView.addView(mWebView);

        setOnCancelListener(this);
    }

    public void showDialog(String url, String title) {
        tv_title.setText(title);
        // Loading starts before show(), so the page may already be rendering when the window
        // appears.
        mWebView.loadUrl(url);
        show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
