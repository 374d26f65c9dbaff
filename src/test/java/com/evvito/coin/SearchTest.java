/*
 * Q5: search and star. The search screen is opened from the quotes tab's toolbar icon and from the
 * watch-list's add row; hot tags and history start a search (searchCoinInfo), the coin rows and the
 * pair tabs (getMaketByCoinName) star and un-star into the local watch-list, and a row opens the
 * coin detail screen.
 */
package com.evvito.coin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.mvp.activity.blz.CoinInfoActivity;
import com.evvito.mvp.activity.blz.SearchChooseActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.BaseFragentPullDelegate;
import com.evvito.mvp.delegate.SearchEndDelegate;
import com.evvito.mvp.delegate.SearchStartDelegate;
import com.evvito.mvp.fragment.blz.SearchCoinTransactionPairFragment;
import com.evvito.mvp.fragment.blz.SearchEndFragment;
import com.evvito.mvp.fragment.blz.SearchStartFragment;
import com.evvito.quotes.QuotesScreens;
import com.evvito.utils.QuotesOptionalUtil;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test opens search from the main screen, by the toolbar icon or by the watch-list's add row,
 * and works the start and result pages through clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own server rule.
     */
    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** Tab 1 of the started app, then its toolbar search icon. */
    static SearchChooseActivity openSearch() {
        MainActivity main = AppTest.startApp();
        // The quotes tab's toolbar_img1 is the search icon, and the activity it starts is
        // returned.
        QuotesScreens.openQuotes(main).getViewDelegate().getmToolbar().findViewById(R.id.toolbar_img1).performClick();
        return (SearchChooseActivity) AppTest.next(main);
    }

    /** Tab 1 of the started app, then the add row under its watch-list. */
    static SearchChooseActivity openSearchFromWatchList() {
        MainActivity main = AppTest.startApp();
        main.showFragment(1);
        View root = main.getWindow().getDecorView();
        // The text must match the add row's text exactly, two spaces after "+" included, because
        // findText compares whole texts with contentEquals.
        String add = "+  " + CommonUtils.getString(R.string.str_add) + CommonUtils.getString(R.string.str_user_choose);
        // The add row is tapped only once the watch-list has drawn it.
        AppTest.waitFor(() -> AppTest.texts(root).contains(add));
        tap(root, add);
        return (SearchChooseActivity) AppTest.next(main);
    }

    /**
     * The results page is found by the tag "SearchEndFragment". The first test reads its holder
     * before any search, so it must exist as soon as the screen opens.
     */
    static SearchEndDelegate.ViewHolder end(SearchChooseActivity search) {
        return ((SearchEndFragment) search.getSupportFragmentManager().findFragmentByTag("SearchEndFragment"))
                .getViewDelegate().viewHolder;
    }

    static View row(final RecyclerView rv, final int position) {
        // findViewHolderForAdapterPosition gives null until the list has bound that position, so
        // the wait comes before the read.
        AppTest.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the nearest view that takes clicks around the shown text (a list row, say). */
    static void tap(View root, String text) {
        View v = findText(root, text);
        // The walk goes up from the matched text to the nearest ancestor with a click listener.
        // For example, a tag's TextView with no listener of its own hands the click to the row
        // that holds it.
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppTest.idle(100);
    }

    /**
     * The search is depth-first in child order and returns the first exact match, so a text that
     * only contains the wanted words does not count.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean starred(View row) {
        // The star is compared by the resource id its drawable was built from, as the Robolectric
        // shadow records it, so this works only if the icon is set from a resource.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_star)).getDrawable()).getCreatedFromResId()
                == R.drawable.index_star_icon_active;
    }

    @Test
    public void aHotTagFindsTheCoinWhoseStarAddsAndRemovesItAndWhoseRowOpensItsDetail() {
        SearchChooseActivity search = openSearch();
        SearchEndDelegate.ViewHolder end = end(search);
        // "XRP" here is a hot tag on the start page, and tapping it runs the search.
        tap(search.getWindow().getDecorView(), "XRP");
        AppTest.waitFor(() -> end.rv_search.getAdapter().getItemCount() == 1);
        View coin = row(end.rv_search, 0);
        assertTrue(AppTest.texts(coin).toString(), AppTest.texts(coin).containsAll(Arrays.asList("XRP", "Ripple")));
        assertFalse(starred(coin));

        coin.findViewById(R.id.iv_star).performClick();
        AppTest.idle(100);
        // The coin is stored locally under "Ripple". The row is looked up again for each check,
        // not reused from coin, in case the list rebound its views after the change.
        assertTrue(QuotesScreens.storedLocally().contains("Ripple"));
        assertTrue(starred(row(end.rv_search, 0)));
        row(end.rv_search, 0).findViewById(R.id.iv_star).performClick();
        AppTest.idle(100);
        assertFalse(QuotesScreens.storedLocally().contains("Ripple"));
        assertFalse(starred(row(end.rv_search, 0)));

        row(end.rv_search, 0).performClick();
        CoinInfoActivity detail = (CoinInfoActivity) AppTest.next(search);
        // The detail screen must be keyed by the coin's name, not by its symbol.
        assertEquals("Ripple", detail.exchangeData.getOnlyKey());
        assertTrue(AppTest.texts(detail.getWindow().getDecorView()).contains("XRP"));
    }

    @Test
    public void aCoinsPairTabListsItsPairsFromTheServerAndStarsThem() {
        // Entering from the watch-list's add row covers the second way into search.
        SearchChooseActivity search = openSearchFromWatchList();
        SearchEndDelegate.ViewHolder end = end(search);
        search.search("XRP");
        // lin_market turns visible once the result has pairs, so the pager is ready.
        AppTest.waitFor(() -> end.lin_market.getVisibility() == View.VISIBLE);
        // tab 0 is every pair of the result, tab 1 the coin's own, asked of the server when shown
        end.vp_transaction_pair.setCurrentItem(1);
        AppTest.idle(200);
        // instantiateItem is used to reach the fragment that the pager holds at position 1.
        SearchCoinTransactionPairFragment tab = (SearchCoinTransactionPairFragment)
                end.vp_transaction_pair.getAdapter().instantiateItem(end.vp_transaction_pair, 1);
        RecyclerView rv = ((BaseFragentPullDelegate) tab.getViewDelegate()).viewHolder.pull_recycleview;
        AppTest.waitFor(() -> rv.getAdapter().getItemCount() >= 3);
        View pair = null;
        // Only the first three rows are scanned, and the last of them that contains "Huobi" is
        // kept.
        for (int i = 0; i < 3; i++) {
            if (AppTest.texts(row(rv, i)).toString().contains("Huobi")) {
                pair = row(rv, i);
            }
        }
        assertTrue(AppTest.texts(pair).toString(), AppTest.texts(pair).contains("/USDT"));
        pair.findViewById(R.id.iv_star).performClick();
        AppTest.idle(100);
        // The starred pair's key joins exchange, symbol and market with underscores.
        assertTrue(QuotesScreens.storedLocally().contains("Huobi_XRP_USDT"));
        // The key's index in the stored list is used to read getOptional, which relies on both
        // lists being in the same order.
        QuotesOptionalBean added = QuotesOptionalUtil.getinstance().getOptional().get(QuotesScreens.storedLocally().indexOf("Huobi_XRP_USDT"));
        assertEquals("Ripple", added.getCoinName());
        assertEquals("Huobi", added.getExch());
        assertEquals("USDT", added.getMarket());
        // The tab titles read "SYM/Name", and tab 1 is the searched coin.
        assertEquals("XRP/Ripple", AppTest.texts(end.tl_2).get(1));

        // a second search in the same screen: its ETH tab lists Ethereum's pairs, and a star adds one
        search.search("ether");
        AppTest.waitFor(() -> AppTest.texts(end.tl_2).contains("ETH/Ethereum"));
        // The ETH tab is found by its title, because its position depends on the results.
        int eth = AppTest.texts(end.tl_2).indexOf("ETH/Ethereum");
        end.vp_transaction_pair.setCurrentItem(eth);
        AppTest.idle(200);
        RecyclerView ethPairs = ((BaseFragentPullDelegate) ((SearchCoinTransactionPairFragment) end.vp_transaction_pair.getAdapter()
                .instantiateItem(end.vp_transaction_pair, eth)).getViewDelegate()).viewHolder.pull_recycleview;
        AppTest.waitFor(() -> ethPairs.getAdapter().getItemCount() >= 1);
        // The stored keys before and after the star are compared: [A, B] before and [A, B, C]
        // after must leave exactly [C].
        List<String> before = QuotesScreens.storedLocally();
        row(ethPairs, 0).findViewById(R.id.iv_star).performClick();
        AppTest.idle(100);
        List<String> newKeys = QuotesScreens.storedLocally();
        newKeys.removeAll(before);
        assertEquals(1, newKeys.size());
        assertTrue(newKeys.toString(), newKeys.get(0).contains("_ETH_"));
    }

    @Test
    public void historyKeepsSearchesUntilClearedAndAnEmptyQueryIsRefused() {
        SearchChooseActivity search = openSearch();
        View root = search.getWindow().getDecorView();
        SearchStartDelegate.ViewHolder start = ((SearchStartFragment) search.getSupportFragmentManager()
                .findFragmentByTag("SearchStartFragment")).getViewDelegate().viewHolder;
        // The history section stays hidden while no search has been made.
        assertEquals(View.GONE, start.lin_history.getVisibility());

        // the keyboard's search key with nothing typed stays on the start page
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(CommonUtils.getString(R.string.str_input_search), AppTest.toast());
        // A refused empty query must not leave the start page, so the hot tags stay visible.
        assertEquals(View.VISIBLE, start.lin_hot.getVisibility());

        search.et_search.setText("eth");
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchEndDelegate.ViewHolder end = end(search);
        // "eth" must find two coins.
        AppTest.waitFor(() -> end.rv_search.getAdapter().getItemCount() == 2);
        // "Cancel" goes back to the start page, which now lists the search
        AppTest.clickText(search.getViewDelegate().getmToolbar(), "Cancel");
        AppTest.idle(200);
        assertEquals(View.VISIBLE, start.lin_history.getVisibility());
        // The start page is now expected to show the search in its history.
        assertTrue(AppTest.texts(start.historyTagFlowLayout).contains("eth"));

        // Tapping a history tag puts its text back into the search field.
        tap(start.historyTagFlowLayout, "eth");
        assertEquals("eth", search.et_search.getText().toString());
        AppTest.clickText(search.getViewDelegate().getmToolbar(), "Cancel");
        // tv_clean clears the history, and the section hides again.
        start.tv_clean.performClick();
        assertEquals(View.GONE, start.lin_history.getVisibility());
    }

    @Test
    public void manyCoinsShowThreeUntilMoreAndAnUnknownNameHidesEverySection() {
        SearchChooseActivity search = openSearch();
        SearchEndDelegate.ViewHolder end = end(search);
        // "i" is in six coin names and in three exchange names
        search.search("i");
        // Only three of the six matching coins show at first, and tv_more is visible.
        AppTest.waitFor(() -> end.rv_search.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, end.tv_more.getVisibility());
        assertEquals(View.VISIBLE, end.lin_ex.getVisibility());
        assertEquals(3, end.rv_exchange.getAdapter().getItemCount());
        // tv_more toggles the list: the first click shows all six coins, the second goes back to
        // three.
        end.tv_more.performClick();
        assertEquals(6, end.rv_search.getAdapter().getItemCount());
        end.tv_more.performClick();
        assertEquals(3, end.rv_search.getAdapter().getItemCount());

        search.search("zzz");
        // A query with no match empties the coin list and hides the coin, exchange and market
        // sections.
        AppTest.waitFor(() -> end.rv_search.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, end.lin_coin.getVisibility());
        assertEquals(View.GONE, end.lin_ex.getVisibility());
        assertEquals(View.GONE, end.lin_market.getVisibility());
    }
}
