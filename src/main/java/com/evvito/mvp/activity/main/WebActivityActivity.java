/*
 * Shows one web page (startAct's url) in the base library's web fragment, with the page's title
 * in the title bar once the page reports it. The three-argument startAct also says whether the
 * app should open when the page is left and the main screen is not running (a page opened from a
 * tapped push while the app was closed); with the main screen running it changes nothing.
 */
package com.evvito.mvp.activity.main;

import android.content.Context;
import android.content.Intent;

import com.evvito.R;
import com.evvito.mvp.databinder.WebActivityBinder;
import com.evvito.mvp.delegate.WebActivityDelegate;
import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.fivefivelike.mybaselibrary.base.BaseWebLinsener;
import com.fivefivelike.mybaselibrary.base.BaseX5WebFragment;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;
import com.fivefivelike.mybaselibrary.utils.ActUtil;

public class WebActivityActivity extends BaseDataBindActivity<WebActivityDelegate, WebActivityBinder> {

    public static void startAct(Context context, String url) {
        startAct(context, url, false);
    }

    public static void startAct(Context context, String url, boolean backToApp) {
        Intent intent = new Intent(context, WebActivityActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("backToApp", backToApp);
        context.startActivity(intent);
    }

    @Override
    protected Class<WebActivityDelegate> getDelegateClass() {
        return WebActivityDelegate.class;
    }

    @Override
    public WebActivityBinder getDataBinder(WebActivityDelegate viewDelegate) {
        return new WebActivityBinder(viewDelegate);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        initToolbar(new ToolbarBuilder().setTitle(""));
        BaseX5WebFragment webFragment = (BaseX5WebFragment) getSupportFragmentManager().findFragmentByTag("BaseWebFragment");
        if (webFragment == null) {
            webFragment = BaseX5WebFragment.newInstance(getIntent().getStringExtra("url"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_web, webFragment, "BaseWebFragment")
                    .commitAllowingStateLoss();
        }
        webFragment.setWebLinsener(new BaseWebLinsener() {
            @Override
            public void onWebStart() {

            }

            @Override
            public void onLoadTitle(String title) {
                viewDelegate.getmToolbarTitle().setText(title);
            }

            @Override
            public void onLoadEndPage() {

            }

            @Override
            public void getData(String forward, String data) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("backToApp", false) && !ActUtil.getInstance().isHaveActivity(MainActivity.class)) {
            startActivity(new Intent(this, WelcomActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onServiceSuccess(String data, String info, int status, int requestCode) {

    }
}
