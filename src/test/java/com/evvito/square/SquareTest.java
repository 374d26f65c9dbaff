/*
 * Robolectric test of the bottom tab at index 2, which loads a web page and turns that page's
 * links into app screens. The test digs the WebView out of the tab's web fragment and reads the
 * HTML served at the address it loaded. It collects the page's four entries with a regex and hands
 * each one to the page's WebViewClient, or to its "bradar" JavaScript object. Then it checks which
 * activity was started and with which extras. navigate relies on the page and main fields, which
 * the test sets first.
 */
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SquareTest {

    private ActivityController<MainActivity> main;
    /**
     * Set by the test before any navigate call, because navigate reads it.
     */
    private WebView page;

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** The page navigates to url, as a tapped link of it does; returns what the app opened. */
    private Intent navigate(String url) {
        // Robolectric runs no page script and follows no links, so the client the app installed is
        // called directly; its boolean result is ignored because only the activity it starts is
        // checked.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        AppTest.idle(100);
        // Returns null when nothing was started, which is what the logged-out check below expects.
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
        // Index 2 matches the showFragment(2) call; the 300 ms idle gives the fragment time to be
        // created before the list is read.
        SquareFragment square = (SquareFragment) main.get().getViewDelegate().getFragmentList().get(2);
        BaseX5WebFragment web = (BaseX5WebFragment) square.getChildFragmentManager().findFragmentByTag("BaseWebFragment");
        // The X5Webview is taken as the first child of the web fragment's root view, and its
        // getView yields the platform WebView the shadow reads.
        X5Webview x5 = (X5Webview) ((ViewGroup) web.getView()).getChildAt(0);
        page = (WebView) x5.getView();
        assertEquals(AppTest.base() + "/web/modules/news.html#/list", shadowOf(page).getLastLoadedUrl());
        // The page's entries, as the stand-in serves them.
        String html = AppTest.served(shadowOf(page).getLastLoadedUrl());
        List<String> links = new ArrayList<>();
        Matcher m = Pattern.compile("href=\"(bradar://[^\"]*)\"|getData\\('([^']*)'").matcher(html);
        while (m.find()) {
            links.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        // The list keeps the order of the HTML, and the indices used below rely on it: 0 invite, 1
        // images, 2 VIP, 3 article.
        assertEquals(4, links.size());

        // Logged out, the invite link starts nothing and only shows a toast.
        assertNull(navigate(links.get(0)));
        assertEquals("Please log in first", AppTest.toast());
        AppTest.login();
        assertEquals(InviteFriendsActivity.class.getName(), screen(navigate(links.get(0))));
        assertEquals(VipActivity.class.getName(), screen(navigate(links.get(2))));

        Intent big = navigate(links.get(1));
        assertEquals(BigImageviewActivity.class.getName(), screen(big));
        assertEquals(Arrays.asList(AppTest.base() + "/img/news-1.png", AppTest.base() + "/img/news-2.png"),
                big.getStringArrayListExtra("urls"));
        // The image link opens the viewer on the second of its two images, so position is 1; the
        // default of -1 would show that the extra is missing.
        assertEquals(1, big.getIntExtra("position", -1));

        // The page's script hands over an article's address through its "bradar" object.
        String article = links.get(3);
        ((BaseX5WebFragment.Bridge) shadowOf(page).getJavascriptInterface("bradar")).getData(article, "");
        AppTest.idle(100);
        Intent opened = AppTest.startedBy(main.get());
        assertEquals(WebActivityActivity.class.getName(), screen(opened));
        AppTest.served(article);
        // The article's address is passed on unchanged as the "url" extra of the web screen.
        assertEquals(article, opened.getStringExtra("url"));
    }
}
