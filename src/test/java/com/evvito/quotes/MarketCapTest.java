/*
 * Checks the market-cap page of the quotes tab against fixed coin orders from the test server's
 * market data. ranking opens the page through QuotesScreens. The list form keeps coin names in
 * rv_left and numbers in pull_recycleview, while the grid form shows both in rv_form. A list shows
 * only the rows laid out, so top cuts an expected order to the number shown before comparing. The
 * list or grid choice is kept in UserSet, and the offline test relies on a first online start to
 * leave a cached list.
 */
package com.evvito.quotes;

import android.view.View;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.blz.QuotesMarketValueDelegate;
import com.evvito.mvp.fragment.blz.QuotesFragment;
import com.evvito.mvp.fragment.blz.QuotesMarketValueFragment;
import com.evvito.server.HttpUrl;
import com.evvito.utils.UserSet;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.evvito.quotes.QuotesScreens.column;
import static com.evvito.quotes.QuotesScreens.sortBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Q3: the market-cap ranking (tab 1, page 1), as a list or a grid, sortable, with live prices. */
@RunWith(RobolectricTestRunner.class)
public class MarketCapTest {

    /** The coins by market cap and by 24h volume, smallest first, as the market data has them. */
    private static final List<String> BY_CAP = Arrays.asList("BNB", "ETC", "LTC", "EOS", "BCH", "XRP", "ETH", "BTC");
    /**
     * Reversed, both orders run biggest first; reversed(BY_CAP) is the default ranking.
     */
    private static final List<String> BY_VOLUME = Arrays.asList("BNB", "ETC", "LTC", "BCH", "XRP", "EOS", "ETH", "BTC");

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** Opens the quotes tab, lets the watch-list show (when online), then taps "Market cap". */
    private static QuotesMarketValueDelegate.ViewHolder ranking(MainActivity main, boolean online) {
        QuotesFragment quotes = QuotesScreens.openQuotes(main);
        if (online) {
            QuotesScreens.watchListShown(quotes);
        }
        AppTest.clickText(quotes.getViewDelegate().viewHolder.tl_2, "Market cap");
        return AppTest.page(quotes, QuotesMarketValueFragment.class).getViewDelegate().viewHolder;
    }

    /**
     * Copies first, so the shared constants keep their order.
     */
    private static List<String> reversed(List<String> in) {
        List<String> out = new ArrayList<>(in);
        Collections.reverse(out);
        return out;
    }

    /** The first of the coins, as many as the list shows. */
    private static List<String> top(List<String> coins, List<String> shown) {
        // Takes as many of coins as are shown: 3 rows gives the first 3. With nothing shown it
        // still takes one, so an empty list never matches. shown must not hold more entries than
        // coins, or subList throws.
        return coins.subList(0, Math.max(shown.size(), 1));
    }

    @Test
    public void theRankingShowsTheServersOrderWithLivePricesAsAListOrAGrid() throws Exception {
        List<String> ranked = new ArrayList<>();
        // Empty odr and seq ask for the default order, which must be biggest cap first.
        for (JsonElement e : AppTest.call("/quota", "{\"odr\":\"\",\"seq\":\"\"}").getAsJsonArray("data")) {
            ranked.add(e.getAsJsonObject().get("symbol").getAsString());
        }
        assertEquals(reversed(BY_CAP), ranked);
        MainActivity main = AppTest.startApp();
        QuotesMarketValueDelegate.ViewHolder v = ranking(main, true);
        // Needs at least three rows, and those rows must be the start of the server's ranking.
        AppTest.waitFor(() -> column(v.rv_left, R.id.tv_name).size() >= 3
                && column(v.rv_left, R.id.tv_name).equals(top(ranked, column(v.rv_left, R.id.tv_name))));
        assertEquals(Arrays.asList("1", "2", "3"), column(v.rv_left, R.id.tv_rank).subList(0, 3));

        // A cached list (prices blanked) may show first; the server's reply then fills the prices.
        AppTest.waitFor(() -> column(v.pull_recycleview, R.id.tv_price).get(0).startsWith("$"));
        String before = column(v.pull_recycleview, R.id.tv_price).get(0);
        // A later, different first price means a live update came in.
        AppTest.waitFor(() -> !column(v.pull_recycleview, R.id.tv_price).get(0).equals(before));

        // Switching to the grid: the wait covers its refresh, then lin_form replaces lin_list and
        // the choice is stored as isMarketNoList.
        v.tv_change_form.performClick();
        AppTest.waitFor(() -> !v.swipeRefreshLayout.isRefreshing());
        AppTest.idle(150);
        assertEquals(View.GONE, v.lin_list.getVisibility());
        assertEquals(View.VISIBLE, v.lin_form.getVisibility());
        assertTrue(UserSet.getinstance().isMarketNoList());
        assertEquals(top(ranked, column(v.rv_form, R.id.tv_name)), column(v.rv_form, R.id.tv_name));

        // Switching back to the list clears the stored flag.
        v.tv_change_list.performClick();
        AppTest.idle(300);
        assertEquals(View.VISIBLE, v.lin_list.getVisibility());
        assertFalse(UserSet.getinstance().isMarketNoList());
    }

    @Test
    public void theVolumeAndMarketCapHeadersSortUpThenDownThenBackToTheRanking() {
        MainActivity main = AppTest.startApp();
        QuotesMarketValueDelegate.ViewHolder v = ranking(main, true);
        AppTest.waitFor(() -> column(v.rv_left, R.id.tv_name).size() >= 3);

        // Three taps on volume: ascending (BNB, ETC, LTC first), then descending, then back to the
        // default ranking.
        sortBy(v.tv_volume, v.swipeRefreshLayout);
        List<String> shown = column(v.rv_left, R.id.tv_name);
        assertEquals(top(BY_VOLUME, shown), shown);
        sortBy(v.tv_volume, v.swipeRefreshLayout);
        shown = column(v.rv_left, R.id.tv_name);
        assertEquals(top(reversed(BY_VOLUME), shown), shown);
        sortBy(v.tv_volume, v.swipeRefreshLayout);
        shown = column(v.rv_left, R.id.tv_name);
        assertEquals(top(reversed(BY_CAP), shown), shown);

        // In the grid, the market-cap header sorts ascending, then descending.
        v.tv_change_form.performClick();
        sortBy(v.tv_market, v.swipeRefreshLayout);
        shown = column(v.rv_form, R.id.tv_name);
        assertEquals(top(BY_CAP, shown), shown);
        sortBy(v.tv_market, v.swipeRefreshLayout);
        shown = column(v.rv_form, R.id.tv_name);
        assertEquals(top(reversed(BY_CAP), shown), shown);
    }

    @Test
    public void offlineTheCachedCoinsShowWithoutNumbersInTheListAndTheGrid() {
        MainActivity main = AppTest.startApp();
        QuotesMarketValueDelegate.ViewHolder first = ranking(main, true);
        AppTest.waitFor(() -> column(first.rv_left, R.id.tv_name).size() >= 3);

        // The second start points at a loopback port the test server does not use, so the only
        // data it has is what the first start cached.
        HttpUrl.setBaseUrl("http://127.0.0.1:1");
        MainActivity again = AppTest.startApp();
        QuotesMarketValueDelegate.ViewHolder v = ranking(again, false);
        AppTest.waitFor(() -> column(v.rv_left, R.id.tv_name).size() >= 3 && !v.swipeRefreshLayout.isRefreshing());
        List<String> shown = column(v.rv_left, R.id.tv_name);
        assertEquals(top(reversed(BY_CAP), shown), shown);
        // The cached coins keep the default order, but their numbers show as --.
        assertEquals("--", column(v.pull_recycleview, R.id.tv_price).get(0));

        v.tv_change_form.performClick();
        AppTest.idle(500);
        shown = column(v.rv_form, R.id.tv_name);
        assertEquals(top(reversed(BY_CAP), shown), shown);
        // The grid's rate column shows -- as well.
        assertEquals("--", column(v.rv_form, R.id.tv_rate).get(0));
    }
}
