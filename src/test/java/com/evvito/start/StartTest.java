/*
 * S1 Start: the launcher opens MainActivity through WelcomActivity; the bar and the home tab fill
 * from the stand-in server, tabs 1-4 are made when first chosen on the bar, the rates are asked
 * for again every 60 s only while the screen is shown, and a logged-in user's membership days are
 * read (and cleared when the server refuses).
 */
package com.evvito.start;

import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;

import com.evvito.AppTest;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.activity.main.TraceServiceImpl;
import com.evvito.mvp.activity.main.WelcomActivity;
import com.evvito.mvp.delegate.MarketQuotaDelegate;
import com.evvito.mvp.fragment.blz.MineFragment;
import com.evvito.mvp.fragment.blz.QuotesFragment;
import com.evvito.mvp.fragment.blz.RemindFragment;
import com.evvito.mvp.fragment.blz.SquareFragment;
import com.evvito.utils.BigUIUtil;
import com.fivefivelike.mybaselibrary.utils.ActUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;
import stubserver.TestMembership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts the app through AppTest.startApp and checks the result on the running main
 * screen and in the shared state it fills: the rate table and the login info.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A rate table in which one EOS is 1 USDT and 1 USD, so eos() returns "$1.00" until the
     * server's rates replace it; each check waits for any other value.
     */
    private static final String STALE_RATES = "{\"EOS,USDT\":1,\"EOS,USD\":1}";

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    @Test
    public void theLauncherOpensTheMainScreenWithTheHomeTabFilledAndMakesTheOtherTabsOnTheBar() {
        MainActivity main = AppTest.startApp();
        final MarketQuotaDelegate home = AppTest.home(main);
        // The home list must reach 4 items, and the header and banner must be shown, before the
        // texts are read.
        AppTest.waitFor(() -> home.getPullRecyclerView().getAdapter().getItemCount() == 4
                && home.viewHolder.lin_header_root.getVisibility() == View.VISIBLE
                && home.viewHolder.banner.getVisibility() == View.VISIBLE);
        List<String> shown = AppTest.texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Market notice", "Top gainers 24h",
                "Short-line signals", "Volume ranking")));
        assertEquals(Arrays.asList("Home", "Quotes", "Featured", "Alerts", "Me"),
                AppTest.texts(main.getViewDelegate().viewHolder.mainBottomNavigation));
        assertFalse("the welcome screen is closed", ActUtil.getInstance().isHaveActivity(WelcomActivity.class));
        // The first started service that was recorded is expected to be the keep-alive one.
        assertEquals("the keep-alive service is started", TraceServiceImpl.class.getName(),
                shadowOf(AppTest.app()).getNextStartedService().getComponent().getClassName());

        Class<?>[] tabs = {QuotesFragment.class, SquareFragment.class, RemindFragment.class, MineFragment.class};
        for (int i = 1; i <= 4; i++) {
            // Tabs 1 to 4 stay null in the fragment list until their bar item is tapped for the
            // first time.
            assertNull(main.getViewDelegate().getFragmentList().get(i));
            main.getViewDelegate().viewHolder.mainBottomNavigation.getChildAt(i).performClick();
            AppTest.idle(300);
            // tabs[i - 1] lines up with bar item i, because the home tab at index 0 is not in the
            // array.
            assertEquals(tabs[i - 1], main.getViewDelegate().getFragmentList().get(i).getClass());
            assertTrue(main.getViewDelegate().getFragmentList().get(i).isVisible());
            assertFalse(main.getViewDelegate().getFragmentList().get(0).isVisible());
        }
    }

    /** One EOS in dollars, as the app's rate table converts it. */
    private static String eos() {
        // Converts "1" EOS and takes element 0 of the result, the dollar text; with STALE_RATES
        // this gives "$1.00".
        return BigUIUtil.getinstance().rateUSDAndCNY("1", "EOS", "EOS").get(0);
    }

    @Test
    public void theRatesAreAskedForAgainEveryMinuteOnlyWhileTheMainScreenIsShown() throws Exception {
        // The check runs in a helper so that the finally block restores the shared rate table even
        // when an assertion fails.
        try {
            ratesRefreshOnlyWhileShown();
        } finally {
            // the rate table is shared by every test of this run: give it the server's rates back
            BigUIUtil.getinstance().upData(AppTest.call("/data/getAllPriceRate", "{}").get("data").toString());
        }
    }

    private void ratesRefreshOnlyWhileShown() {
        // The stale table is set before the start, so a change in eos() proves the start fetched
        // the rates.
        BigUIUtil.getinstance().upData(STALE_RATES);
        MainActivity main = AppTest.startApp();
        AppTest.waitFor(() -> !"$1.00".equals(eos()));

        BigUIUtil.getinstance().upData(STALE_RATES);
        // Moves the main looper's clock on by one minute, which is the refresh period this test
        // expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        AppTest.waitFor(() -> !"$1.00".equals(eos()));

        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause and then stop, in the order the system uses, take the main screen out of view.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        BigUIUtil.getinstance().upData(STALE_RATES);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The extra 1.5 s idle gives any late reply time to arrive, so the "$1.00" still read
        // afterwards shows that no request was made.
        AppTest.idle(1500);
        assertEquals("$1.00", eos());
    }

    @Test
    public void aLoggedInUsersMembershipDaysAreReadAndClearedWhenTheServerRefuses() throws Exception {
        // The server is told that this uid has 30 days before the app starts, so the start must
        // read them.
        TestMembership.setVipDays(AppTest.login(), 30);
        AppTest.startApp();
        AppTest.waitFor(() -> "30".equals(UserLoginInfo.getLoginInfo().getDays()));

        // a login the server does not know (it forgets its users when restarted)
        UserLoginInfo unknown = new UserLoginInfo();
        unknown.setId(987654321L);
        // The unknown id replaces the logged-in info, and its days are set to "30" so that
        // clearing them to "" can be seen.
        UserLoginInfo.addNewLoginInfo(unknown);
        UserLoginInfo.getLoginInfo().setDays("30");
        AppTest.startApp();
        AppTest.waitFor(() -> "".equals(UserLoginInfo.getLoginInfo().getDays()));
    }
}
