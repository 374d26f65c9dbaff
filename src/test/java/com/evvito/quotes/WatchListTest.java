/*
 * Checks the first quotes page, the watch-list, as it shows, sorts and saves. With no coins added
 * before start, the list holds Bitcoin and Ethereum. Expected values come from calling the test
 * server directly, and each check polls the rows through QuotesScreens.column. One test feeds a
 * ticker reply by reflection into the page's success callback instead of waiting for the network.
 * Saving is checked on the server for a logged-in user, and a base URL with no server behind it
 * shows the local list without prices.
 */
package com.evvito.quotes;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.QuotesOptionalDelegate;
import com.evvito.mvp.fragment.blz.QuotesOptionalFragemnt;
import com.evvito.server.HttpUrl;
import com.evvito.utils.QuotesOptionalUtil;
import com.evvito.utils.UserSet;
import com.evvito.widget.RankView;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.evvito.quotes.QuotesScreens.column;
import static com.evvito.quotes.QuotesScreens.sortBy;
import static com.evvito.quotes.QuotesScreens.storedLocally;
import static com.evvito.quotes.QuotesScreens.storedOnServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Q1: the watch-list (tab 1, page 0) with live prices, the short-line ticker, sorting, CNY/USD. */
@RunWith(RobolectricTestRunner.class)
public class WatchListTest {

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /**
     * Opens tab 1 and returns page 0's views without waiting for their content.
     */
    private static QuotesOptionalDelegate.ViewHolder watchList(MainActivity main) {
        QuotesOptionalFragemnt page = AppTest.page(QuotesScreens.openQuotes(main), QuotesOptionalFragemnt.class);
        return page.getViewDelegate().viewHolder;
    }


    @Test
    public void theWatchListShowsBitcoinAndEthereumWithLivePricesTheTickerAndEitherCurrency() throws Exception {
        MainActivity main = AppTest.startApp();
        QuotesOptionalDelegate.ViewHolder v = watchList(main);
        // With no coins added before start, the list shows BTC and ETH and stores them locally.
        AppTest.waitFor(() -> column(v.rv_left, R.id.tv_name).equals(Arrays.asList("BTC", "ETH"))
                && column(v.pull_recycleview, R.id.tv_price).get(0).startsWith("$"));
        assertEquals(Arrays.asList("Bitcoin", "Ethereum"), storedLocally());

        // No request is repeated while the page shows, so a new price came over the WebSocket.
        String before = column(v.pull_recycleview, R.id.tv_price).get(0);
        AppTest.waitFor(() -> !column(v.pull_recycleview, R.id.tv_price).get(0).equals(before));

        // Ten signals come from the server, and the ticker shows the first one's coin as
        // coin/USDT.
        JsonArray lines = AppTest.call("/shortTerm/findShortTermByCoinName", "{\"coinName\":\"\",\"dateSize\":10}").getAsJsonArray("data");
        String coin = lines.get(0).getAsJsonObject().get("coinName").getAsString();
        AppTest.waitFor(() -> AppTest.texts(v.marqueeView).contains(coin + "/USDT"));

        // The switch stores the CNY choice in UserSet and row 1 redraws in ¥; a second tap goes
        // back to $.
        v.switchButton.performClick();
        AppTest.idle(200);
        assertTrue(UserSet.getinstance().isCny());
        assertTrue(column(v.pull_recycleview, R.id.tv_price).get(1).startsWith("¥"));
        v.switchButton.performClick();
        AppTest.idle(200);
        assertTrue(column(v.pull_recycleview, R.id.tv_price).get(1).startsWith("$"));
    }

    @Test
    public void aTickerReplyWithFewerThanTenSignalsShowsThoseItHas() throws Exception {
        MainActivity main = AppTest.startApp();
        QuotesOptionalFragemnt page = AppTest.page(QuotesScreens.openQuotes(main), QuotesOptionalFragemnt.class);
        // Only three signals are fetched, the case of a short reply.
        JsonArray lines = AppTest.call("/shortTerm/findShortTermByCoinName", "{\"coinName\":\"\",\"dateSize\":3}").getAsJsonArray("data");
        // The private onServiceSuccess is called by reflection with the reply's JSON, so the page
        // handles it at once without a request.
        Method reply = QuotesOptionalFragemnt.class.getDeclaredMethod("onServiceSuccess", String.class, String.class, int.class, int.class);
        reply.setAccessible(true);
        reply.invoke(page, lines.toString(), "", 1, 292);
        String coin = lines.get(0).getAsJsonObject().get("coinName").getAsString();
        assertTrue(AppTest.texts(page.getViewDelegate().viewHolder.marqueeView).contains(coin + "/USDT"));
    }

    @Test
    public void eachHeaderSortsUpThenDownThenBackToTheUsersOrder() {
        // Coins stored before start take the place of the default BTC and ETH, as own shows.
        QuotesOptionalUtil.getinstance().addOptional("Ethereum", "ETH", "", "", "Ethereum");
        QuotesOptionalUtil.getinstance().addOptional("Ripple", "XRP", "", "", "Ripple");
        QuotesOptionalUtil.getinstance().addOptional("Bitcoin Cash", "BCH", "", "", "Bitcoin Cash");
        MainActivity main = AppTest.startApp();
        QuotesOptionalDelegate.ViewHolder v = watchList(main);
        List<String> own = Arrays.asList("ETH", "XRP", "BCH");
        // Waits for both the user's order and a filled ticker before sorting.
        AppTest.waitFor(() -> column(v.rv_left, R.id.tv_name).equals(own) && !AppTest.texts(v.marqueeView).isEmpty());

        // Ascending, by the market data's values. Prices drift every tick, and in the 1h and 1d
        // columns ETH drifts across the others, so there only BCH before XRP is fixed.
        RankView[] headers = {v.tv_24h, v.tv_1h, v.tv_1d, v.tv_7d, v.tv_month};
        String[][] ascending = {{"BCH", "ETH", "XRP"}, {"BCH", "XRP"}, {"BCH", "XRP"}, {"BCH", "ETH", "XRP"}, {"ETH", "BCH", "XRP"}};
        // Each header takes three taps: ascending, descending, then the user's order again.
        for (int i = 0; i < headers.length; i++) {
            List<String> up = Arrays.asList(ascending[i]);
            List<String> down = new ArrayList<>(up);
            Collections.reverse(down);
            sortBy(headers[i], v.swipeRefreshLayout);
            // shownOf drops coins not in up, so for 1h and 1d ETH is left out wherever it lands.
            assertEquals(up, shownOf(v, up));
            sortBy(headers[i], v.swipeRefreshLayout);
            assertEquals(down, shownOf(v, up));
            sortBy(headers[i], v.swipeRefreshLayout);
            assertEquals(own, column(v.rv_left, R.id.tv_name));
        }
    }

    /** The coins of the list shown, top to bottom, keeping only those named. */
    private static List<String> shownOf(QuotesOptionalDelegate.ViewHolder v, List<String> names) {
        List<String> shown = column(v.rv_left, R.id.tv_name);
        // column returns a new list, so retainAll changes only this copy and keeps the shown
        // order.
        shown.retainAll(names);
        return shown;
    }

    @Test
    public void aLoggedInListGoesToTheServerWhenThePageIsShownAgain() throws Exception {
        String uid = AppTest.login();
        MainActivity main = AppTest.startApp();
        QuotesOptionalDelegate.ViewHolder v = watchList(main);
        AppTest.waitFor(() -> column(v.pull_recycleview, R.id.tv_price).get(0).startsWith("$"));
        // Right after login, the server holds no watch-list yet.
        assertEquals(new ArrayList<String>(), storedOnServer(uid));

        // Leaving tab 1 and coming back sends the list, and the server then holds Bitcoin and
        // Ethereum.
        main.showFragment(0);
        main.showFragment(1);
        AppTest.waitFor(() -> storedOnServer(uid).equals(Arrays.asList("Bitcoin", "Ethereum")));

        // a pair quoted in USD shows its $ price first
        QuotesOptionalUtil.getinstance().addOptional("Ripple", "XRP", "Bitfinex", "USD", "Bitfinex_XRP_USD");
        // Coming back again shows the new pair as row 3, priced in $.
        main.showFragment(0);
        main.showFragment(1);
        AppTest.waitFor(() -> column(v.pull_recycleview, R.id.tv_price).size() == 3
                && column(v.pull_recycleview, R.id.tv_price).get(2).startsWith("$0.4"));
    }

    @Test
    public void withoutTheServerTheLocalListShowsWithoutPrices() {
        MainActivity main = AppTest.startApp();
        // The URL changes after start but before the page opens, so the page's requests go
        // nowhere.
        HttpUrl.setBaseUrl("http://127.0.0.1:1");
        QuotesOptionalDelegate.ViewHolder v = watchList(main);
        AppTest.waitFor(() -> column(v.rv_left, R.id.tv_name).equals(Arrays.asList("BTC", "ETH"))
                && !v.swipeRefreshLayout.isRefreshing());
        AppTest.idle(300);
        // Both rows show -- in place of prices.
        assertEquals(Arrays.asList("--", "--"), column(v.pull_recycleview, R.id.tv_price));
    }
}
