/*
 * The app's web view, on the X5 (TBS) WebView: JavaScript and DOM storage on, pages and their
 * links open inside the view itself.
 */
package com.fivefivelike.mybaselibrary.base;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5Webview extends WebView {

    public X5Webview(Context context) {
        super(context);
        init();
    }

    public X5Webview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }
}
