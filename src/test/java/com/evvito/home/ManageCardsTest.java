/*
 * H2 Manage cards: from tab 0 "Manage cards" to SortHomeCardActivity (the user's cards above the
 * catalogue); a card is dragged, one removed, one added from its CardWebDialog preview; back asks
 * to save, the server keeps the new cards and tab 0 shows them. The server refuses a logged-out
 * save, and "cancel" leaves without saving.
 */
package com.evvito.home;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.entity.bean.blz.HomeCardBean;
import com.evvito.entity.bean.blz.MarketQuotaResultBean;
import com.evvito.mvp.activity.SortHomeCardActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.MarketQuotaDelegate;
import com.evvito.mvp.delegate.SortHomeCardDelegate;
import com.evvito.mvp.dialog.CardWebDialog;
import com.google.gson.JsonElement;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each test gets a fresh instance and so a fresh server rule. The three fields stay null until
 * openCardManagement sets them, so chosen, chosenCard and backAndAnswer all need it called first.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageCardsTest {

    private MainActivity main;
    private SortHomeCardActivity sort;
    private SortHomeCardDelegate cards;

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /**
     * Goes from a started app to the card screen. It waits for four cards on tab 0 so the home
     * list has loaded before tv_sort_card is tapped, takes the activity that tap started, then
     * waits for the user's cards and the three catalogue rows.
     */
    private void openCardManagement() {
        main = AppTest.startApp();
        final MarketQuotaDelegate home = AppTest.home(main);
        AppTest.waitFor(() -> home.getPullRecyclerView().getAdapter().getItemCount() == 4);
        home.viewHolder.tv_sort_card.performClick();
        sort = (SortHomeCardActivity) AppTest.next(main);
        // Pausing main by hand pairs with callActivityOnResume in the first test, which is how
        // that test returns to tab 0 after the save.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        cards = sort.getViewDelegate();
        AppTest.waitFor(() -> cards.viewHolder.rv_card.getAdapter() != null && cards.viewHolder.recycler_view.getChildCount() == 3);
        AppTest.idle(300);
    }

    /** The names of the user's cards, in their order on the management screen. */
    private List<String> chosen() {
        List<String> names = new ArrayList<>();
        // The cards are read from rv_card's origin adapter, not from getAdapter. Every item is
        // cast to HomeCardBean, so any other type in the data throws.
        for (Object card : ((MultiItemTypeAdapter<?>) cards.viewHolder.rv_card.getOriginAdapter()).getDatas()) {
            names.add(((HomeCardBean) card).getOtherName());
        }
        return names;
    }

    /**
     * Looks the row up by adapter position and returns null when that row is not laid out.
     */
    private View chosenCard(int position) {
        return cards.viewHolder.rv_card.getLayoutManager().findViewByPosition(position);
    }

    /** Answers the "save the changes?" question asked on back. */
    private void backAndAnswer(String answer) {
        sort.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog opens with the save question, so a missing or different
        // dialog stops the test here.
        assertEquals("Save the changes to your cards?", AppTest.texts(ask.getWindow().getDecorView()).get(0));
        AppTest.clickText(ask.getWindow().getDecorView(), answer);
    }

    @Test
    public void cardsAreReorderedRemovedAndAddedAndTheHomeTabShowsTheSavedOnes() throws Exception {
        String uid = AppTest.login();
        openCardManagement();
        assertEquals(Arrays.asList("distribution", "gainers", "shortline", "volume"), chosen());

        // Dragging row 0 to 2 turns distribution, gainers, shortline, volume into gainers,
        // shortline, distribution, volume. Row 3 is then volume, and its iv_active removes it.
        AppTest.drag(cards.viewHolder.rv_card, 0, 2);
        chosenCard(3).findViewById(R.id.iv_active).performClick();
        assertEquals(Arrays.asList("gainers", "shortline", "distribution"), chosen());

        // "Top losers 24h" of the Market category, previewed before it is added
        RecyclerView market = cards.viewHolder.recycler_view.getLayoutManager().findViewByPosition(0).findViewById(R.id.recycler_view);
        // Position 2 of the Market category's nested list; the text assert catches a change in the
        // catalogue's order.
        View losers = market.getLayoutManager().findViewByPosition(2);
        assertEquals("Top losers 24h", AppTest.texts(losers).get(0));
        losers.findViewById(R.id.lin_root).performClick();
        CardWebDialog preview = (CardWebDialog) ShadowDialog.getLatestDialog();
        // Add card in the preview appends the card after the user's others.
        AppTest.clickText(preview.getWindow().getDecorView(), "Add card");
        assertEquals(Arrays.asList("gainers", "shortline", "distribution", "losers"), chosen());

        backAndAnswer("OK");
        // OK saves and closes the screen; the wait polls until the activity is finishing.
        AppTest.waitFor(() -> sort.isFinishing());
        List<String> saved = new ArrayList<>();
        // held reads what the server stores for this uid, so the saved order is checked without
        // going through the app.
        for (JsonElement card : AppTest.held("/marketIndex/findAllMarketIndexs", uid).getAsJsonArray()) {
            saved.add(card.getAsJsonObject().get("otherName").getAsString());
        }
        assertEquals(Arrays.asList("gainers", "shortline", "distribution", "losers"), saved);

        // back on tab 0, the cards follow
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppTest.waitFor(() -> {
            List<String> pages = new ArrayList<>();
            for (Object card : ((MultiItemTypeAdapter<?>) AppTest.home(main).getPullRecyclerView().getAdapter()).getDatas()) {
                pages.add(((MarketQuotaResultBean) card).getUrl().replace(AppTest.base() + "/page/card-", ""));
            }
            return pages.equals(Arrays.asList("gainers", "bradar://short", "distribution", "losers"));
        });
    }

    @Test
    public void theServerRefusesALoggedOutSaveAndCancelLeavesWithoutSaving() {
        openCardManagement();
        // Without a login, this removes distribution, the first card.
        chosenCard(0).findViewById(R.id.iv_active).performClick();
        backAndAnswer("OK");
        // After OK the save is refused: a toast shows, the screen stays open and the removal is
        // still shown, unsaved.
        AppTest.idle(1000);
        assertEquals("Please log in first", AppTest.toast());
        assertFalse(sort.isFinishing());
        assertEquals(Arrays.asList("gainers", "shortline", "volume"), chosen());

        // Cancel closes at once, so finishing is asserted without a wait.
        backAndAnswer("Cancel");
        assertTrue(sort.isFinishing());
    }
}
