/*
 * Drives the watch-list's sorting screen and checks where its changes end up. openSorting stores
 * three coins locally before the app starts, opens the watch-list and taps its edit entry. tap and
 * complete then act on rows by adapter position and wait briefly for the screen to redraw. A
 * logged-in save is read back from both the local store and the server through QuotesScreens,
 * while a guest save is checked only locally. The alert test ends with a result handed back to the
 * screen, as if the alert screen had returned.
 */
package com.evvito.quotes;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.mvp.activity.blz.RemindSetPriceActivity;
import com.evvito.mvp.activity.blz.SortUserCoinActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.fragment.blz.QuotesOptionalFragemnt;
import com.evvito.utils.QuotesOptionalUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.evvito.quotes.QuotesScreens.column;
import static com.evvito.quotes.QuotesScreens.storedLocally;
import static com.evvito.quotes.QuotesScreens.storedOnServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Q2: reordering and pruning the watch-list on SortUserCoinActivity. */
@RunWith(RobolectricTestRunner.class)
public class SortWatchListTest {

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** Starts the app with BTC, ETH and XRP watched and opens the sorting screen from the watch-list. */
    private static SortUserCoinActivity openSorting() {
        // The last argument is the only key the stores keep, which storedLocally and
        // storedOnServer read back.
        QuotesOptionalUtil.getinstance().addOptional("Bitcoin", "BTC", "", "", "Bitcoin");
        QuotesOptionalUtil.getinstance().addOptional("Ethereum", "ETH", "", "", "Ethereum");
        QuotesOptionalUtil.getinstance().addOptional("Ripple", "XRP", "", "", "Ripple");
        MainActivity main = AppTest.startApp();
        QuotesOptionalFragemnt page = AppTest.page(QuotesScreens.openQuotes(main), QuotesOptionalFragemnt.class);
        // The three coins must show before the edit entry is tapped, so the sorting screen starts
        // from them.
        AppTest.waitFor(() -> column(page.getViewDelegate().viewHolder.rv_left, R.id.tv_name).size() == 3);
        page.getViewDelegate().viewHolder.lin_edit_sort.performClick();
        SortUserCoinActivity sorting = (SortUserCoinActivity) AppTest.next(main);
        AppTest.waitFor(() -> names(sorting).equals(Arrays.asList("BTC", "ETH", "XRP")));
        return sorting;
    }

    private static SwipeMenuRecyclerView list(SortUserCoinActivity sorting) {
        return sorting.getViewDelegate().viewHolder.recycler_view;
    }

    private static List<String> names(SortUserCoinActivity sorting) {
        return column(list(sorting), R.id.tv_name);
    }

    private static void tap(SortUserCoinActivity sorting, int row, int button) {
        list(sorting).findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
        AppTest.idle(100);
    }

    private static void complete(SortUserCoinActivity sorting) {
        // The toolbar subtitle completes the edit and saves it.
        sorting.getViewDelegate().getmToolbarSubTitle().performClick();
        AppTest.idle(100);
    }


    @Test
    public void toTopDragAndRemovalAreSavedLocallyAndOnTheServer() throws Exception {
        String uid = AppTest.login();
        SortUserCoinActivity sorting = openSorting();

        // Trace: tv_top on XRP gives XRP, BTC, ETH, and dragging row 2 to 1 then gives XRP, ETH,
        // BTC.
        tap(sorting, 2, R.id.tv_top);
        assertEquals(Arrays.asList("XRP", "BTC", "ETH"), names(sorting));
        AppTest.drag(list(sorting), 2, 1);
        assertEquals(Arrays.asList("XRP", "ETH", "BTC"), names(sorting));
        // The add row below the coins is no coin: dragging it moves nothing.
        AppTest.drag(list(sorting), 3, 0);
        assertEquals(Arrays.asList("XRP", "ETH", "BTC"), names(sorting));
        // tv_select on row 2 marks BTC, which complete then removes.
        tap(sorting, 2, R.id.tv_select);
        complete(sorting);

        // Both stores keep the only keys in the new order, and the screen reloads without BTC.
        AppTest.waitFor(() -> storedOnServer(uid).equals(Arrays.asList("Ripple", "Ethereum")));
        assertEquals(Arrays.asList("Ripple", "Ethereum"), storedLocally());
        AppTest.waitFor(() -> names(sorting).equals(Arrays.asList("XRP", "ETH")));
    }

    @Test
    public void aGuestSavesOnlyLocallyAndASecondTapKeepsTheCoin() {
        SortUserCoinActivity sorting = openSorting();
        // A first tap marks BTC and its button reads Show. The second tap unmarks it, so only ETH,
        // on row 1, ends up removed.
        tap(sorting, 0, R.id.tv_select);
        assertEquals("Show", ((TextView) list(sorting).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_select)).getText().toString());
        tap(sorting, 0, R.id.tv_select);
        tap(sorting, 1, R.id.tv_select);
        complete(sorting);

        // The guest save reaches the local store; the server is not checked.
        assertEquals(Arrays.asList("Bitcoin", "Ripple"), storedLocally());
        AppTest.waitFor(() -> names(sorting).equals(Arrays.asList("BTC", "XRP")));
    }

    @Test
    public void theAlertButtonOpensAPriceAlertAndASavedAlertClosesTheScreen() {
        SortUserCoinActivity sorting = openSorting();
        // The alert button on row 1 starts RemindSetPriceActivity with that coin's name and symbol
        // as extras.
        tap(sorting, 1, R.id.tv_early_warning);
        Intent alert = AppTest.startedBy(sorting);
        assertEquals(RemindSetPriceActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("Ethereum", alert.getStringExtra("coinName"));
        assertEquals("ETH", alert.getStringExtra("symbol"));

        // Handing back RESULT_OK finishes the sorting screen.
        shadowOf(sorting).receiveResult(alert, Activity.RESULT_OK, null);
        assertTrue(sorting.isFinishing());
    }
}
