/*
 * Shows a web page inside a dialog with a confirm button and a cancel button. startInit binds the
 * views, creates the X5Webview in code, adds it to the frame and styles the buttons. showDialog
 * then loads the given URL, relabels the confirm button, stores the callback and displays the
 * dialog. Confirm reports 0 with null to the callback before closing; cancel only closes.
 */
package com.evvito.mvp.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.circledialog.res.drawable.RadiuBg;
import com.fivefivelike.mybaselibrary.base.X5Webview;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.callback.DefaultClickLinsener;
import com.fivefivelike.mybaselibrary.view.dialog.BaseDialog;
import com.evvito.R;

public class CardWebDialog extends BaseDialog implements DialogInterface.OnCancelListener {


    public TextView tv_title;
    private FrameLayout fl_webView;
    /**
     * This is created in startInit rather than taken from the layout, so showDialog works only
     * after startInit has run.
     */
    private X5Webview mWebView;
    public TextView tv_determine;
    public TextView tv_cannal;
    public LinearLayout lin_root;


    DefaultClickLinsener defaultClickLinsener;

    public CardWebDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_card_dialog;
    }

    @Override
    protected void startInit() {
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setWindowNoPadding();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        tv_title = (TextView) findViewById(R.id.tv_title);
        fl_webView = (FrameLayout) findViewById(R.id.fl_webView);
        tv_determine = (TextView) findViewById(R.id.tv_determine);
        tv_cannal = (TextView) findViewById(R.id.tv_cannal);
        lin_root = (LinearLayout) findViewById(R.id.lin_root);
        // This is a default label; showDialog always replaces it with its determineStr argument.
        tv_determine.setText(CommonUtils.getString(R.string.str_understanding));

        tv_cannal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called without a null check. showDialog stores whatever linsener
                // it receives, so a null passed there makes this tap throw.
                defaultClickLinsener.onClick(v, 0, null);
                dismiss();
            }
        });

        mWebView = new X5Webview(mContext);
        fl_webView.addView(mWebView);


        // Both buttons share one pixel radius from trans_5px. Confirm passes it as the fourth
        // RadiuBg argument and cancel as the fifth, so they round different corners.
        int radiu = (int) CommonUtils.getDimensionPixelSize(R.dimen.trans_5px);
        tv_determine.setBackground(new RadiuBg(CommonUtils.getColor(R.color.mark_color), 0, 0, radiu, 0));


        tv_cannal.setBackground(new RadiuBg(CommonUtils.getColor(R.color.base_mask), 0, 0, 0, radiu));
        tv_cannal.setText(CommonUtils.getString(R.string.str_cancel));
        setOnCancelListener(this);
    }

    /**
     * Stores the callback, loads the page and sets the label before show(), so the dialog opens
     * with the new content already requested.
     */
    public void showDialog(String determineStr, String url, DefaultClickLinsener linsener) {
        defaultClickLinsener = linsener;
        mWebView.loadUrl(url);
        tv_determine.setText(determineStr);
        show();

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
