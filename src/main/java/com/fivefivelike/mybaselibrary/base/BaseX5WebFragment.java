/*
 * A fragment showing one web page (newInstance(url)) in an X5Webview. It reports the page's
 * start, title and end to the BaseWebLinsener given with setWebLinsener. The page talks to the
 * app by navigating to "bradar://<action>?data=<url-encoded JSON>": such a navigation is not
 * loaded but handed to getData("bradar://<action>", <the JSON>) ("" when there is no data);
 * every other link loads in place. The page's script may also call bradar.getData(forward, data)
 * itself, e.g. with the web address of a page the app is to open in a screen of its own. Both are
 * heard only from a page on the first page's scheme, host and port.
 */
package com.fivefivelike.mybaselibrary.base;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BaseX5WebFragment extends Fragment {

    private static final String BRIDGE_SCHEME = "bradar://";

    private X5Webview webView;
    private BaseWebLinsener webLinsener;

    public static BaseX5WebFragment newInstance(String url) {
        BaseX5WebFragment fragment = new BaseX5WebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    public void setWebLinsener(BaseWebLinsener webLinsener) {
        this.webLinsener = webLinsener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        webView = new X5Webview(getActivity());
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith(BRIDGE_SCHEME)) {
                    if (webLinsener != null && isFirstPageOrigin(view.getUrl())) {
                        int query = url.indexOf('?');
                        String forward = query < 0 ? url : url.substring(0, query);
                        String data = Uri.parse(url).getQueryParameter("data");
                        webLinsener.getData(forward, data == null ? "" : data);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (webLinsener != null) {
                    webLinsener.onWebStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webLinsener != null) {
                    webLinsener.onLoadEndPage();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (webLinsener != null) {
                    webLinsener.onLoadTitle(title);
                }
            }
        });
        webView.addJavascriptInterface(new Bridge(), "bradar");
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        return root;
    }

    /**
     * The page script's "bradar" object. Its calls come on a thread of the web view and are handed
     * to the listener on the main thread.
     */
    public class Bridge {
        @JavascriptInterface
        public void getData(final String forward, final String data) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (webLinsener != null && webView != null && isFirstPageOrigin(webView.getUrl())) {
                        webLinsener.getData(forward, data == null ? "" : data);
                    }
                }
            });
        }
    }

    private boolean isFirstPageOrigin(String pageUrl) {
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url == null || pageUrl == null) {
            return false;
        }
        Uri first = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return first.getScheme() != null && first.getScheme().equalsIgnoreCase(page.getScheme())
                && first.getHost() != null && first.getHost().equalsIgnoreCase(page.getHost())
                && first.getPort() == page.getPort();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
