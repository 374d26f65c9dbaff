package com.evvito.alerts2;

import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.mvp.activity.blz.RemindExchangeAnnouncementActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {

    private static final String[] NAMES = {"Binance announcements", "Huobi announcements", "Okex announcements", "Bitfinex announcements"};

    @Before
    public void setUp() throws Exception {
        AppTest.useServer();
    }

    private static RemindExchangeAnnouncementActivity open() {
        MainActivity main = AppTest.startApp();
        Screens.alertsTab(main).getViewDelegate().viewHolder.lin_exch.performClick();
        RemindExchangeAnnouncementActivity screen = (RemindExchangeAnnouncementActivity) AppTest.next(main);
        Screens.waitRow(screen.getViewDelegate().viewHolder.pull_recycleview, NAMES[0]);
        return screen;
    }

    /** Names of the exchanges whose announcements the server holds as on for the user. */
    private static String on(String uid) throws Exception {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : AppTest.call("/userWebRef/listUserSubscription", "{\"uid\":\"" + uid + "\"}").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("status").getAsInt() == 2) {
                b.append(e.getAsJsonObject().get("exchangeName").getAsString()).append(' ');
            }
        }
        return b.toString().trim();
    }

    private static boolean checked(RecyclerView list, String name) {
        return ((CompoundButton) Screens.waitRow(list, name).findViewById(R.id.switchButton)).isChecked();
    }

    @Test
    public void announcementsAreFollowedOneByOneOrAllAtOnceAndTheirModeChanged() throws Exception {
        final String uid = AppTest.login();
        RemindExchangeAnnouncementActivity screen = open();
        RecyclerView list = screen.getViewDelegate().viewHolder.pull_recycleview;

        Screens.waitRow(list, NAMES[1]).findViewById(R.id.switchButton).performClick();
        AppTest.waitFor(() -> "Huobi".equals(on(uid)));

        screen.tv_select.performClick();
        AppTest.waitFor(() -> "Binance Huobi Okex Bitfinex".equals(on(uid)));
        AppTest.idle(200);
        assertEquals("Turn all off", screen.tv_select.getText().toString());
        for (String name : NAMES) {
            assertEquals(name, true, checked(list, name));
        }
        assertEquals("Turn all off", screen.tv_select.getText().toString());
        screen.tv_select.performClick();
        AppTest.waitFor(() -> on(uid).isEmpty());
        assertEquals("Turn all on", screen.tv_select.getText().toString());

        assertEquals(1, AppTest.call("/userSetting/selectAllUserSendSetting", "{\"uid\":\"" + uid + "\"}")
                .getAsJsonObject("data").get("noticeIdea").getAsInt());
        screen.lin_select.performClick();
        AppTest.waitFor(() -> AppTest.call("/userSetting/selectAllUserSendSetting", "{\"uid\":\"" + uid + "\"}")
                .getAsJsonObject("data").get("noticeIdea").getAsInt() == 3);
    }

    @Test
    public void turningAllOnLoggedOutIsRefusedAndTheRowsGoBackOff() {
        RemindExchangeAnnouncementActivity screen = open();
        RecyclerView list = screen.getViewDelegate().viewHolder.pull_recycleview;
        screen.tv_select.performClick();
        AppTest.waitFor(() -> "Please log in first".equals(Screens.toast()));
        AppTest.idle(200);
        for (String name : NAMES) {
            assertFalse(name, checked(list, name));
        }
        assertEquals("Turn all on", screen.tv_select.getText().toString());
    }
}
