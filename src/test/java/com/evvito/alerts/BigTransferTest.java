/*
 * Exercises the large-transfer alert screen for a member, a guest and a logged-in non-member. open
 * logs in and sets paid days on the test server as asked, opens the screen from the alerts tab and
 * waits for its rows to settle. Tests then flip a row's switch or edit its threshold, read the
 * stored settings back from the server by coin name, and count the membership dialogs shown.
 */
package com.evvito.alerts;

import android.support.v7.widget.RecyclerView;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.mvp.activity.blz.RemindMonitorBigTransferActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.dialog.BigTransferOpenVipDialog;
import com.evvito.mvp.dialog.VipOpenDialog;
import com.evvito.mvp.fragment.blz.RemindChooseFragment;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.TestMembership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BigTransferTest {

    /**
     * Id of the logged-in user; it stays null for a guest, and the guest test never reads the
     * server.
     */
    private String uid;
    private RemindMonitorBigTransferActivity screen;
    private RecyclerView list;

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** The large-transfer screen, opened from its row on the alerts tab, once its rows show; a guest's with vipDays -1. */
    private void open(int vipDays) throws Exception {
        // -1 skips login, so the screen opens for a guest; 0 logs in a user with no paid days.
        if (vipDays >= 0) {
            uid = AppTest.login();
            TestMembership.setVipDays(uid, vipDays);
        }
        MainActivity main = AppTest.startApp();
        AppTest.page(RemindScreens.alertsTab(main), RemindChooseFragment.class).getViewDelegate().viewHolder.lin_block.performClick();
        screen = (RemindMonitorBigTransferActivity) AppTest.next(main);
        list = RemindScreens.list(screen);
        RemindScreens.waitRow(list, "BTC");
        // The first reply builds the list and asks again; that second reply replaces the rows, so
        // it must land before the test changes one.
        AppTest.settle();
    }

    /**
     * Waits for the coin's row, then returns that row's switch.
     */
    private SwitchButton switchOf(String coin) {
        return (SwitchButton) RemindScreens.waitRow(list, coin).findViewById(R.id.switchButton);
    }

    /**
     * Takes the server's stored settings for uid and returns the entry whose coinFullName matches,
     * e.g. "Bitcoin" for the BTC row.
     */
    private JsonObject held(String coinFullName) throws Exception {
        return RemindScreens.heldRow(AppTest.held("/SettingBigAmount/listSettingBigAmount", uid).getAsJsonObject().get("list"),
                "coinFullName", coinFullName);
    }

    @Test
    public void aMemberSearchesWatchesExchangeFlowsAndChangesAThreshold() throws Exception {
        open(30);
        // Searching by full name narrows the list to the single XRP row; closing the search brings
        // the full list back, which settles again before a switch is changed.
        screen.et_search.setText("Ripple");
        AppTest.waitFor(() -> list.getChildCount() == 1 && RemindScreens.row(list, "XRP") != null);
        screen.iv_close.performClick();
        AppTest.waitFor(() -> RemindScreens.row(list, "BTC") != null && RemindScreens.row(list, "ETH") != null);
        AppTest.settle();

        // For a member, switching on saves status 2 with exchange inflow watched and the member
        // flag set.
        switchOf("BTC").setChecked(true);
        AppTest.waitFor(() -> held("Bitcoin").get("status").getAsInt() == 2);
        assertTrue(held("Bitcoin").get("flowIn").getAsBoolean() && held("Bitcoin").get("isOpenVipPower").getAsBoolean());

        // One threshold value sets both the inflow and the outflow ratio, and the row then shows
        // it as a percentage.
        RemindScreens.editThreshold(list, "BTC", "0.5");
        AppTest.waitFor(() -> held("Bitcoin").get("flowInRatio").getAsDouble() == 0.5);
        assertEquals(0.5, held("Bitcoin").get("flowOutRatio").getAsDouble(), 0);
        AppTest.waitFor(() -> AppTest.texts(RemindScreens.row(list, "BTC")).toString().contains("0.5%"));

        // A member tapping the report hint gets neither dialog within 500 ms.
        screen.tv_num_toast.performClick();
        AppTest.idle(500);
        assertEquals("a member is offered nothing", 0, RemindScreens.shown(BigTransferOpenVipDialog.class) + RemindScreens.shown(VipOpenDialog.class));
    }

    @Test
    public void aGuestsSwitchGoesBackOff() throws Exception {
        open(-1);
        // A guest's switch is back off within 100 ms.
        switchOf("BTC").setChecked(true);
        AppTest.idle(100);
        assertFalse(switchOf("BTC").isChecked());
    }

    @Test
    public void aNonMemberIsRefusedExchangeFlowsAndThresholdsButMayWatchAnyTransfer() throws Exception {
        open(0);
        // A non-member's exchange-flow switch goes back off with the toast, and the server keeps
        // status 1.
        switchOf("BTC").setChecked(true);
        AppTest.waitFor(() -> !switchOf("BTC").isChecked());
        assertEquals("Watching exchange flows is for members", AppTest.toast());
        assertEquals(1, held("Bitcoin").get("status").getAsInt());

        // "Any transfer" mode needs no membership.
        screen.lin_change.performClick();
        switchOf("BTC").setChecked(true);
        AppTest.waitFor(() -> held("Bitcoin").get("status").getAsInt() == 2);
        assertTrue(held("Bitcoin").get("flowAny").getAsBoolean());
        assertFalse(held("Bitcoin").get("flowIn").getAsBoolean());

        // Back in exchange-flow mode, a threshold edit opens the membership dialog while the
        // server keeps its ratio of 0.01.
        screen.lin_change.performClick();
        RemindScreens.editThreshold(list, "BTC", "0.5");
        AppTest.waitFor(() -> RemindScreens.shown(VipOpenDialog.class) == 1);
        assertEquals(0.01, held("Bitcoin").get("flowInRatio").getAsDouble(), 0);
        AppTest.waitFor(() -> !AppTest.texts(RemindScreens.row(list, "BTC")).toString().contains("0.5%"));

        // The daily ETH report is offered once; after that the membership dialog follows.
        screen.tv_num_toast.performClick();
        AppTest.waitFor(() -> RemindScreens.shown(BigTransferOpenVipDialog.class) == 1);
        // tv_click1 accepts the daily ETH report, which the server stores as isEthReport 2.
        RemindScreens.last(BigTransferOpenVipDialog.class).tv_click1.performClick();
        AppTest.waitFor(() -> AppTest.held("/userSetting/selectAllUserSendSetting", uid).getAsJsonObject().get("isEthReport").getAsInt() == 2);
        screen.tv_num_toast.performClick();
        // The count is 2: one dialog from the threshold edit above and one from this second tap.
        AppTest.waitFor(() -> RemindScreens.shown(VipOpenDialog.class) == 2);
    }
}
