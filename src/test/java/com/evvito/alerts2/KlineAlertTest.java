/*
 * Robolectric tests of the K-line high/low-point alerts, opened from the first tool on the alerts
 * tab. The activity holds a settings fragment at index 0 and a history fragment at index 1 of its
 * fragment list, and the settings list has a row with a switch for each coin. The logged-in test
 * switches the BTC row on and off, checking the server's subHighLowPoint list after each click,
 * then opens History to check the candle chart and the alert messages of two periods. The
 * logged-out test checks that the switch is refused and turns back off.
 */
package com.evvito.alerts2;

import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.alerts.RemindScreens;
import com.evvito.mvp.activity.blz.KlineRemindActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.KlineRemindHistoryDelegate;
import com.evvito.mvp.fragment.blz.KlineRemindHistoryFragment;
import com.evvito.mvp.fragment.blz.KlineRemindHistoryMsgsFragment;
import com.evvito.mvp.fragment.blz.KlineRemindSettingFragment;
import com.evvito.mvp.fragment.blz.RemindChooseFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class KlineAlertTest {

    /**
     * The row text by which BTC's row is found in the settings list.
     */
    private static final String BTC = "BTC K-line alert settings";

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** The alerts tab's first tool opens the K-line alerts; its settings page lists the coins. */
    private static KlineRemindActivity open() {
        MainActivity main = AppTest.startApp();
        // The tool list fills only after the tab loads, so the wait for children comes before the
        // first one is clicked.
        final RecyclerView tools = AppTest.page(RemindScreens.alertsTab(main), RemindChooseFragment.class).getViewDelegate().viewHolder.rv_tool;
        AppTest.waitFor(() -> tools.getChildCount() > 0);
        tools.getChildAt(0).performClick();
        KlineRemindActivity screen = (KlineRemindActivity) AppTest.next(main);
        // Waiting for the BTC row here means every test starts with the settings list already
        // filled.
        RemindScreens.waitRow(settings(screen), BTC);
        return screen;
    }

    private static RecyclerView settings(KlineRemindActivity screen) {
        // Fragment 0 of the activity is the settings page; its recycler view holds the coin rows.
        return ((KlineRemindSettingFragment) screen.getViewDelegate().getFragmentList().get(0)).getViewDelegate().viewHolder.recycler_view;
    }

    private static int status(String uid, String coinFull) throws Exception {
        // Finds in the server's list the entry whose coinFull equals the given name and returns
        // its status; the tests expect 2 after switching on and 1 after switching off.
        return RemindScreens.heldRow(AppTest.held("/subHighLowPoint/listSubHighLowPoint", uid).getAsJsonObject().get("list"),
                "coinFull", coinFull).get("status").getAsInt();
    }

    @Test
    public void aCoinIsWatchedForHighAndLowPointsAndTheHistoryShowsTheChartAndItsAlerts() throws Exception {
        final String uid = AppTest.login();
        final KlineRemindActivity screen = open();
        RemindScreens.row(settings(screen), BTC).findViewById(R.id.switchButton).performClick();
        AppTest.waitFor(() -> status(uid, "Bitcoin") == 2);
        RemindScreens.row(settings(screen), BTC).findViewById(R.id.switchButton).performClick();
        AppTest.waitFor(() -> status(uid, "Bitcoin") == 1);

        AppTest.clickText(screen.getWindow().getDecorView(), "History");
        AppTest.waitFor(() -> screen.getViewDelegate().getFragmentList().get(1) != null);
        final KlineRemindHistoryFragment history = (KlineRemindHistoryFragment) screen.getViewDelegate().getFragmentList().get(1);
        final KlineRemindHistoryDelegate.ViewHolder v = history.getViewDelegate().viewHolder;
        // More than 100 candles shows that the chart has been filled with data, not merely
        // created.
        AppTest.waitFor(() -> v.combinedchart.getCandleData() != null && v.combinedchart.getCandleData().getEntryCount() > 100);
        assertAlertsListed(history, 0, "1h");

        // The 2H tab is history tab 1, and assertAlertsListed waits for that tab's own fragment.
        AppTest.clickText(v.tl_4, "2H");
        assertAlertsListed(history, 1, "2h");
    }

    /** The history list of the tab shows high/low-point alerts of that period for Okex BTC/USDT. */
    private static void assertAlertsListed(KlineRemindHistoryFragment history, int tab, String period) {
        AppTest.waitFor(() -> history.getViewDelegate().getFragmentList().get(tab) != null);
        final KlineRemindHistoryMsgsFragment msgs = (KlineRemindHistoryMsgsFragment) history.getViewDelegate().getFragmentList().get(tab);
        final RecyclerView list = msgs.getViewDelegate().viewHolder.pull_recycleview;
        // At least three rows must be shown before the list's texts are read.
        AppTest.waitFor(() -> list.getChildCount() > 2);
        String shown = AppTest.texts(list).toString();
        // The period is rewritten into the messages' wording, so "1h" becomes "1hour" and the
        // texts must contain " point 1hour".
        assertTrue(shown, shown.contains("Okex BTC/USDT-") && shown.contains(" point " + period.replace("h", "hour")));
    }

    @Test
    public void switchingOneOnLoggedOutIsRefusedAndTheSwitchGoesBack() {
        KlineRemindActivity screen = open();
        RemindScreens.row(settings(screen), BTC).findViewById(R.id.switchButton).performClick();
        // A logged-out click brings the log-in toast; the idle then lets the switch be set back
        // before it is read.
        AppTest.waitForToast("Please log in first");
        AppTest.idle(300);
        assertFalse(((CompoundButton) RemindScreens.row(settings(screen), BTC).findViewById(R.id.switchButton)).isChecked());
    }
}
