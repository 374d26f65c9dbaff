/*
 * H3 Short-line list: a signal opens its coin's capital flow, with the signal's pair as a second
 * tab. H4 Real traders: opened from the alerts tab with a trader's id it names that trader; its
 * invite button asks a logged-out user to log in. H5 Web page: a banner opens its page, which
 * shows the address it is given and, once the page reports it, its title.
 */
package com.evvito.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.mvp.activity.ShotLineCapitalChangeActivity;
import com.evvito.mvp.activity.blz.LoginRegisteredActivity;
import com.evvito.mvp.activity.blz.ShortLineActivity;
import com.evvito.mvp.activity.blz.SolidOperationActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.activity.user.InviteFriendsActivity;
import com.evvito.mvp.delegate.MarketQuotaDelegate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    private MainActivity main;
    private MarketQuotaDelegate home;

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    @Before
    public void setUp() throws Exception {
        main = AppTest.startApp();
        home = AppTest.home(main);
    }

    @Test
    public void aShortLineSignalOpensItsCoinsCapitalFlow() {
        home.viewHolder.rv_tab.scrollToPosition(7);
        AppTest.idle(100);
        home.viewHolder.rv_tab.getLayoutManager().findViewByPosition(7).performClick();
        ShortLineActivity signals = (ShortLineActivity) AppTest.next(main);
        RecyclerView list = signals.findViewById(R.id.pull_recycleview);
        AppTest.waitFor(() -> list.getChildCount() > 0);

        // a row: time, coin, currency, "exchange,SYM/UNIT", kind, move, price
        List<String> row = AppTest.texts(list.getChildAt(0));
        String coin = row.get(1);
        String pair = row.get(3);
        assertTrue(row.toString(), pair.matches("\\w+," + coin + "/\\w+"));

        list.getChildAt(0).performClick();
        ShotLineCapitalChangeActivity flow = (ShotLineCapitalChangeActivity) AppTest.next(signals);
        AppTest.waitFor(() -> AppTest.texts(flow.getWindow().getDecorView()).contains(coin + " fund flow"));
        List<String> shown = AppTest.texts(flow.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(pair.replace(',', ' ')) && !shown.contains("--"));
        assertEquals(coin, flow.getViewDelegate().getmToolbarTitle().getText().toString());
    }

    @Test
    public void aTraderOfTheAlertsTabIsNamedAndInvitingNeedsALogin() throws Exception {
        main.getViewDelegate().viewHolder.mainBottomNavigation.getChildAt(3).performClick();
        AppTest.waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_real)).getChildCount() > 0);
        ((RecyclerView) main.findViewById(R.id.rv_real)).getChildAt(0).performClick();
        Activity trader = AppTest.next(main);
        assertEquals(SolidOperationActivity.class, trader.getClass());
        assertTrue(AppTest.texts(trader.getWindow().getDecorView()).contains("Trader 1001"));

        View invite = trader.findViewById(R.id.tv_invite);
        invite.performClick();
        assertEquals(LoginRegisteredActivity.class.getName(), AppTest.startedBy(trader).getComponent().getClassName());
        AppTest.login();
        invite.performClick();
        assertEquals(InviteFriendsActivity.class.getName(), AppTest.startedBy(trader).getComponent().getClassName());
    }

    @Test
    public void aBannerOpensItsPageWhichShowsItsAddressAndTitle() {
        AppTest.waitFor(() -> home.viewHolder.banner.getVisibility() == View.VISIBLE);
        // the banner's pager, its first picture
        ((ViewGroup) home.viewHolder.banner.getChildAt(0)).getChildAt(0).performClick();
        WebActivityActivity web = (WebActivityActivity) AppTest.next(main);
        Fragment fragment = web.getSupportFragmentManager().findFragmentByTag("BaseWebFragment");
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) ((ViewGroup) fragment.getView()).getChildAt(0)).getView();
        assertEquals(AppTest.base() + "/page/welcome", shadowOf(page).getLastLoadedUrl());

        // Robolectric runs no web engine: the page's title is reported as the engine would
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "welcome");
        assertEquals("welcome", web.getViewDelegate().getmToolbarTitle().getText().toString());
    }
}
