/*
 * H1 Indicator cards on tab 0: the cards, banner and notice come from the stand-in server; a card
 * opens its page (ShortLineActivity for bradar://short), its info icon shows its summary; the
 * notice opens its page; the tab strip opens the real traders, short-line and web screens; cards
 * that need a newer app are left out, and with none left the empty view opens card management.
 */
package com.evvito.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.mvp.activity.SortHomeCardActivity;
import com.evvito.mvp.activity.blz.ShortLineActivity;
import com.evvito.mvp.activity.blz.SolidOperationActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.delegate.MarketQuotaDelegate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    private MainActivity main;
    private MarketQuotaDelegate home;

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    private void startWithCards(final int count) {
        main = AppTest.startApp();
        home = AppTest.home(main);
        AppTest.waitFor(() -> home.getPullRecyclerView().getAdapter().getItemCount() == count
                && home.viewHolder.lin_header_root.getVisibility() == View.VISIBLE);
        AppTest.idle(300);
    }

    private View card(int position) {
        return home.getPullRecyclerView().getLayoutManager().findViewByPosition(position);
    }

    /** The screen `view`'s click opened, checked by class, with its intent. */
    private Intent opens(View view, Class<?> screen) {
        view.performClick();
        AppTest.idle(100);
        Intent intent = AppTest.startedBy(main);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = AppTest.texts(dialog.getWindow().getDecorView()).get(0);
        dialog.dismiss();
        return text;
    }

    @Test
    public void aCardOpensItsPageAndItsInfoIconShowsItsSummary() {
        startWithCards(4);
        // the default cards: rise/fall bars, top gainers, short-line signals, volume ranking
        assertTrue(AppTest.texts(card(1)).containsAll(Arrays.asList("Top gainers 24h", "Pair", "Price", "24h")));
        assertEquals(View.GONE, card(0).findViewById(R.id.tv_toast).getVisibility());

        card(1).findViewById(R.id.tv_toast).performClick();
        assertEquals("Pairs with the largest 24-hour change.", shownDialog());
        Intent page = opens(card(1).findViewById(R.id.view_click), WebActivityActivity.class);
        assertEquals(AppTest.base() + "/page/card-gainers", page.getStringExtra("url"));
        opens(card(2).findViewById(R.id.tv_title), ShortLineActivity.class);

        // the notice: its info icon and its text
        home.viewHolder.tv_toast.performClick();
        assertEquals("All quotes come from the stand-in server's data file.", shownDialog());
        page = opens(home.viewHolder.tv_content, WebActivityActivity.class);
        assertEquals(AppTest.base() + "/page/welcome", page.getStringExtra("url"));
    }

    @Test
    public void theTabStripOpensRealTradersShortLineAndWebPages() throws Exception {
        startWithCards(4);
        View[] tabs = new View[8];
        for (int i : new int[]{1, 2, 7}) {
            home.viewHolder.rv_tab.scrollToPosition(i);
            AppTest.idle(50);
            tabs[i] = home.viewHolder.rv_tab.getLayoutManager().findViewByPosition(i);
        }
        opens(tabs[1], SolidOperationActivity.class);
        opens(tabs[7], ShortLineActivity.class);
        Intent page = opens(tabs[2], WebActivityActivity.class);
        assertEquals(AppTest.base() + "/page/goData#/futuresNew", page.getStringExtra("url"));
        AppTest.served(page.getStringExtra("url"));
    }

    @Test
    public void cardsNeedingANewerAppAreLeftOutAndTheEmptyViewOpensCardManagement() {
        // every card of the server needs version 1.0
        PackageInfo info = shadowOf(AppTest.app().getPackageManager()).getInternalMutablePackageInfo(AppTest.app().getPackageName());
        info.versionName = "0.9";
        main = AppTest.startApp();
        home = AppTest.home(main);
        AppTest.waitFor(() -> home.viewHolder.lin_nodata.getVisibility() == View.VISIBLE);
        assertEquals(0, home.getPullRecyclerView().getAdapter().getItemCount());
        opens(home.viewHolder.lin_nodata, SortHomeCardActivity.class);
    }
}
