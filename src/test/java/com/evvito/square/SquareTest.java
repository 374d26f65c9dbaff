package com.evvito.square;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evvito.AppTest;
import com.evvito.mvp.activity.VipActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.activity.user.InviteFriendsActivity;
import com.evvito.mvp.fragment.blz.SquareFragment;
import com.evvito.account.Screens;
import com.fivefivelike.mybaselibrary.base.BaseX5WebFragment;
import com.fivefivelike.mybaselibrary.base.BigImageviewActivity;
import com.fivefivelike.mybaselibrary.base.X5Webview;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SquareTest {

    private ActivityController<MainActivity> main;
    private WebView page;

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** The page navigates to url, as a tapped link of it does; returns what the app opened. */
    private Intent navigate(String url) {
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        AppTest.idle(100);
        return AppTest.startedBy(main.get());
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void squareTabLoadsItsPageAndItsLinksOpenTheAppScreens() throws Exception {
        main = Screens.startMain();
        main.get().showFragment(2);
        AppTest.idle(300);
        SquareFragment square = (SquareFragment) main.get().getViewDelegate().getFragmentList().get(2);
        BaseX5WebFragment web = (BaseX5WebFragment) square.getChildFragmentManager().findFragmentByTag("BaseWebFragment");
        X5Webview x5 = (X5Webview) ((ViewGroup) web.getView()).getChildAt(0);
        page = (WebView) x5.getView();
        assertEquals("http://app.service.example/web/modules/news.html#/list", shadowOf(page).getLastLoadedUrl());

        assertNull(navigate("bradar://invite"));
        assertEquals("Please log in first", AppTest.toast());
        AppTest.login();
        assertEquals(InviteFriendsActivity.class.getName(), screen(navigate("bradar://invite")));
        assertEquals(VipActivity.class.getName(), screen(navigate("bradar://joinMembership")));

        String images = "{\"parameters\":{\"list\":[\"http://img.example/1.png\",\"http://img.example/2.png\"],\"index\":\"1\"}}";
        Intent big = navigate("bradar://previewImg?data=" + URLEncoder.encode(images, "UTF-8"));
        assertEquals(BigImageviewActivity.class.getName(), screen(big));
        assertEquals(Arrays.asList("http://img.example/1.png", "http://img.example/2.png"),
                big.getStringArrayListExtra("urls"));
        assertEquals(1, big.getIntExtra("position", -1));

        // The page's script hands over an article's address through its "bradar" object.
        String article = AppTest.base() + "/page/news-1";
        ((BaseX5WebFragment.Bridge) shadowOf(page).getJavascriptInterface("bradar")).getData(article, "");
        AppTest.idle(100);
        Intent opened = AppTest.startedBy(main.get());
        assertEquals(WebActivityActivity.class.getName(), screen(opened));
        assertEquals(article, opened.getStringExtra("url"));
    }
}
