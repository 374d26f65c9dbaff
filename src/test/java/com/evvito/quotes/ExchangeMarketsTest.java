/*
 * Checks the exchanges page of the quotes tab against the test server's own replies. exchanges and
 * showsMarketsOf ask the server directly for the expected names and pairs, while exchangesPage
 * reaches the page through QuotesScreens and taps the Exchanges tab. Every check then polls the
 * shown rows through column. The offline test needs its online run first, because only a reply the
 * app has already had can show once the server is gone. The search test goes through
 * SearchChooseActivity twice and expects each choice to land on tab 1, page 2.
 */
package com.evvito.quotes;

import android.view.inputmethod.EditorInfo;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.mvp.activity.blz.SearchChooseActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.MarketDelegate;
import com.evvito.mvp.delegate.SearchEndDelegate;
import com.evvito.mvp.fragment.MarketFragment;
import com.evvito.mvp.fragment.blz.QuotesFragment;
import com.evvito.mvp.fragment.blz.SearchEndFragment;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.evvito.quotes.QuotesScreens.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Q4: the markets of each exchange (tab 1, page 2), and switching to one chosen in the search. The
 * exchange list is the one request the app asks the base library to answer from its last good
 * reply when the network fails; the markets are not.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeMarketsTest {

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** Opens the quotes tab and waits for its first page (the watch-list) to show. */
    private static QuotesFragment quotes(MainActivity main) {
        QuotesFragment quotes = QuotesScreens.openQuotes(main);
        QuotesScreens.watchListShown(quotes);
        return quotes;
    }

    private static MarketDelegate.ViewHolder markets(QuotesFragment quotes) {
        return AppTest.page(quotes, MarketFragment.class).getViewDelegate().viewHolder;
    }

    /** Opens the quotes tab, lets the watch-list show (when online), then taps "Exchanges". */
    private static MarketDelegate.ViewHolder exchangesPage(MainActivity main, boolean online) {
        // Offline, the watch-list never shows a $ price, so waiting for one could not succeed; the
        // page is opened without that wait.
        QuotesFragment quotes = online ? quotes(main) : QuotesScreens.openQuotes(main);
        // tl_2 is the tab strip of the quotes pages, and the tap picks a tab by its label.
        AppTest.clickText(quotes.getViewDelegate().viewHolder.tl_2, "Exchanges");
        return markets(quotes);
    }

    /** The exchanges as the server lists them. */
    private static List<String> exchanges() throws Exception {
        List<String> exchanges = new ArrayList<>();
        // Each element's ename is a name the page lists, kept in the server's order.
        for (JsonElement e : AppTest.call("/data/getAllEXchange", "{}").getAsJsonArray("data")) {
            exchanges.add(e.getAsJsonObject().get("ename").getAsString());
        }
        return exchanges;
    }

    /** Waits until the page shows the exchange's name over its markets, and only its markets. */
    private static void showsMarketsOf(MarketDelegate.ViewHolder v, String exchange) throws Exception {
        List<String> pairs = new ArrayList<>();
        // Builds each pair the way the rows show it, exchange,symbol/unit, for example
        // Huobi,BTC/USDT.
        for (JsonElement e : AppTest.call("/data/getAllMarketByExchangeOrSymbol", "{\"name\":\"" + exchange + "\"}").getAsJsonArray("data")) {
            pairs.add(exchange + "," + e.getAsJsonObject().get("symbol").getAsString() + "/" + e.getAsJsonObject().get("unit").getAsString());
        }
        // containsAll lets the page show only some of the pairs, but none from another exchange.
        // The isEmpty check stops an empty list from passing.
        AppTest.waitFor(() -> exchange.equals(v.tv_exchange.getText().toString())
                && !column(v.pull_recycleview, R.id.tv_coin_type).isEmpty()
                && pairs.containsAll(column(v.pull_recycleview, R.id.tv_coin_type)));
    }

    @Test
    public void theExchangesListWithTheChosenOnesMarkets() throws Exception {
        List<String> exchanges = exchanges();
        MarketDelegate.ViewHolder v = exchangesPage(AppTest.startApp(), true);
        AppTest.waitFor(() -> column(v.rv_exchange, R.id.tv_name).equals(exchanges));
        // The first exchange is the one chosen when the page opens.
        showsMarketsOf(v, exchanges.get(0));

        // Tapping position 2 switches the page to that exchange.
        v.rv_exchange.findViewHolderForAdapterPosition(2).itemView.performClick();
        showsMarketsOf(v, exchanges.get(2));
    }

    @Test
    public void withTheServerDownTheExchangesShowFromTheLastReplyButTheirMarketsDoNot() throws Exception {
        List<String> exchanges = exchanges();
        MarketDelegate.ViewHolder online = exchangesPage(AppTest.startApp(), true);
        AppTest.waitFor(() -> column(online.rv_exchange, R.id.tv_name).equals(exchanges));
        showsMarketsOf(online, exchanges.get(0));
        AppTest.settle();

        AppTest.withoutServer(() -> {
            MarketDelegate.ViewHolder offline = exchangesPage(AppTest.startApp(), false);
            AppTest.waitFor(() -> column(offline.rv_exchange, R.id.tv_name).equals(exchanges));
            AppTest.settle();
            // The title still names the first exchange, but its markets stay empty and the base
            // library's network-error text shows as a toast.
            assertEquals(exchanges.get(0), offline.tv_exchange.getText().toString());
            assertEquals(new ArrayList<String>(), column(offline.pull_recycleview, R.id.tv_coin_type));
            assertEquals(AppTest.app().getString(R.string.base_net_error), AppTest.toast());
        });
    }

    @Test
    public void anExchangeChosenInTheSearchOpensItsMarketsOnTheQuotesTab() throws Exception {
        MainActivity main = AppTest.startApp();
        QuotesFragment quotes = quotes(main);

        // First while the exchanges page has not been shown, then again once it lists them.
        for (String exchange : new String[]{"Okex", "Huobi"}) {
            // toolbar_img1 opens the search, and AppTest.next returns the activity it started.
            quotes.getViewDelegate().getmToolbar().findViewById(R.id.toolbar_img1).performClick();
            SearchChooseActivity search = (SearchChooseActivity) AppTest.next(main);
            search.et_search.setText(exchange);
            // Submitting with IME_ACTION_SEARCH fills the SearchEndFragment, which is found by its
            // tag.
            search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            SearchEndFragment results = (SearchEndFragment) search.getSupportFragmentManager().findFragmentByTag("SearchEndFragment");
            SearchEndDelegate.ViewHolder found = ((SearchEndDelegate) results.getViewDelegate()).viewHolder;
            AppTest.waitFor(() -> column(found.rv_exchange, R.id.tv_name).contains(exchange));
            // The first result row is the exchange searched for; tapping it closes the search and
            // moves the main screen.
            found.rv_exchange.findViewHolderForAdapterPosition(0).itemView.performClick();
            AppTest.idle(200);

            assertTrue(search.isFinishing());
            // The bottom bar is on tab 1 and the quotes pager is on page 2, the exchanges page.
            assertEquals(1, main.getViewDelegate().viewHolder.mainBottomNavigation.getSelectPosition());
            assertEquals(2, quotes.getViewDelegate().viewHolder.viewpager.getCurrentItem());
            showsMarketsOf(markets(quotes), exchange);
        }
    }
}
