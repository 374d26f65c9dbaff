/*
 * Checks the exchange announcement screen opened from the alerts tab: switching one exchange,
 * turning all on and off with tv_select, and changing the notice mode with lin_select. open
 * returns once the first named row shows, and on reads back from the server which exchanges are on
 * for the user. The second test taps tv_select without login and expects the switches to fall back
 * off.
 */
package com.evvito.alerts2;

import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.alerts.RemindScreens;
import com.evvito.mvp.activity.blz.RemindExchangeAnnouncementActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.fragment.blz.RemindChooseFragment;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {

    /**
     * The texts the four rows show; on returns bare exchange names, such as Huobi, instead.
     */
    private static final String[] NAMES = {"Binance announcements", "Huobi announcements", "Okex announcements", "Bitfinex announcements"};

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    private static RemindExchangeAnnouncementActivity open() {
        MainActivity main = AppTest.startApp();
        AppTest.page(RemindScreens.alertsTab(main), RemindChooseFragment.class).getViewDelegate().viewHolder.lin_exch.performClick();
        RemindExchangeAnnouncementActivity screen = (RemindExchangeAnnouncementActivity) AppTest.next(main);
        // waitRow scrolls until the first row shows, so the list has loaded before any tap.
        RemindScreens.waitRow(screen.getViewDelegate().viewHolder.pull_recycleview, NAMES[0]);
        return screen;
    }

    /** Names of the exchanges whose announcements the server holds as on for the user. */
    private static String on(String uid) throws Exception {
        // Joins the exchangeName of each row with status 2, in the server's order, separated by
        // spaces; with none on, the trim gives the empty string.
        StringBuilder b = new StringBuilder();
        for (JsonElement e : AppTest.held("/userWebRef/listUserSubscription", uid).getAsJsonArray()) {
            if (e.getAsJsonObject().get("status").getAsInt() == 2) {
                b.append(e.getAsJsonObject().get("exchangeName").getAsString()).append(' ');
            }
        }
        return b.toString().trim();
    }

    private static boolean checked(RecyclerView list, String name) {
        // waitRow may scroll the list to reach the row, so reading all four names can move the
        // list between reads.
        return ((CompoundButton) RemindScreens.waitRow(list, name).findViewById(R.id.switchButton)).isChecked();
    }

    @Test
    public void announcementsAreFollowedOneByOneOrAllAtOnceAndTheirModeChanged() throws Exception {
        final String uid = AppTest.login();
        RemindExchangeAnnouncementActivity screen = open();
        RecyclerView list = screen.getViewDelegate().viewHolder.pull_recycleview;

        RemindScreens.waitRow(list, NAMES[1]).findViewById(R.id.switchButton).performClick();
        AppTest.waitFor(() -> "Huobi".equals(on(uid)));

        // With Huobi already on, tv_select turns all four on and its text becomes Turn all off.
        screen.tv_select.performClick();
        AppTest.waitFor(() -> "Binance Huobi Okex Bitfinex".equals(on(uid)));
        AppTest.idle(200);
        assertEquals("Turn all off", screen.tv_select.getText().toString());
        for (String name : NAMES) {
            assertEquals(name, true, checked(list, name));
        }
        // The label is read again after the rows were checked, so scrolling through them does not
        // change it.
        assertEquals("Turn all off", screen.tv_select.getText().toString());
        screen.tv_select.performClick();
        AppTest.waitFor(() -> on(uid).isEmpty());
        assertEquals("Turn all on", screen.tv_select.getText().toString());

        // The server's noticeIdea starts at 1, and lin_select changes it to 3.
        assertEquals(1, AppTest.held("/userSetting/selectAllUserSendSetting", uid).getAsJsonObject().get("noticeIdea").getAsInt());
        screen.lin_select.performClick();
        AppTest.waitFor(() -> AppTest.held("/userSetting/selectAllUserSendSetting", uid).getAsJsonObject().get("noticeIdea").getAsInt() == 3);
    }

    @Test
    public void turningAllOnLoggedOutIsRefusedAndTheRowsGoBackOff() {
        RemindExchangeAnnouncementActivity screen = open();
        RecyclerView list = screen.getViewDelegate().viewHolder.pull_recycleview;
        // Without login tv_select is refused with a toast; after the idle every switch is off
        // again and the label still reads Turn all on.
        screen.tv_select.performClick();
        AppTest.waitForToast("Please log in first");
        AppTest.idle(200);
        for (String name : NAMES) {
            assertFalse(name, checked(list, name));
        }
        assertEquals("Turn all on", screen.tv_select.getText().toString());
    }
}
