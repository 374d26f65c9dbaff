/*
 * Robolectric tests of the liquidation alert list, opened from the alerts tab. A logged-in user
 * switches an exchange's BTC row on, sets its threshold through the edit dialog and switches it
 * off again, and each step is checked against the server's listOutOfStockCoin entry for Bitcoin.
 * Further tests check that a threshold that is too low or not a number leaves the dialog open and
 * the stored count unchanged, and that a logged-out user's switch stays off.
 */
package com.evvito.alerts2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.alerts.RemindScreens;
import com.evvito.mvp.activity.blz.RemindBigExplosionActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.dialog.RemindEditDialog;
import com.evvito.mvp.fragment.blz.RemindChooseFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiquidationTest {

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    private static RemindBigExplosionActivity open() {
        MainActivity main = AppTest.startApp();
        // lin_explosion on the alerts tab starts the screen that AppTest.next returns.
        AppTest.page(RemindScreens.alertsTab(main), RemindChooseFragment.class).getViewDelegate().viewHolder.lin_explosion.performClick();
        return (RemindBigExplosionActivity) AppTest.next(main);
    }

    private static JsonObject held(String uid, String coinFull) throws Exception {
        // Picks, from the user's listOutOfStockCoin entries, the one whose coinFull matches.
        return RemindScreens.heldRow(AppTest.held("/stock/listOutOfStockCoin", uid), "coinFull", coinFull);
    }

    @Test
    public void aLiquidationAlertIsSwitchedOnGivenAThresholdAndSwitchedOff() throws Exception {
        final String uid = AppTest.login();
        RemindBigExplosionActivity screen = open();
        final RecyclerView list = screen.getViewDelegate().viewHolder.pull_recycleview;
        RemindScreens.waitRow(list, "Okex BTC").findViewById(R.id.switchButton).performClick();
        AppTest.waitFor(() -> held(uid, "Bitcoin").get("status").getAsInt() == 2);

        // editThreshold hands back the dialog after confirming it; a closed dialog means 150 was
        // accepted, after which the row reads "exceed 150" and the status stays 2.
        assertFalse(RemindScreens.editThreshold(list, "Okex BTC", "150").isShowing());
        AppTest.waitFor(() -> held(uid, "Bitcoin").get("count").getAsDouble() == 150);
        AppTest.waitFor(() -> AppTest.texts(RemindScreens.row(list, "Okex BTC")).toString().contains("exceed 150"));
        assertEquals(2, held(uid, "Bitcoin").get("status").getAsInt());

        RemindScreens.row(list, "Okex BTC").findViewById(R.id.switchButton).performClick();
        AppTest.waitFor(() -> held(uid, "Bitcoin").get("status").getAsInt() == 1);
        // Switching off keeps the saved threshold, giving status 1 with count 150.
        assertEquals(150, held(uid, "Bitcoin").get("count").getAsDouble(), 0);
    }

    @Test
    public void aThresholdBelowTheLowerLimitOrNotANumberIsRefused() throws Exception {
        String uid = AppTest.login();
        RemindBigExplosionActivity screen = open();
        // A threshold of 5 is under the lower limit of 20.0, so the dialog stays open and the
        // toast names that limit.
        RemindEditDialog dialog = RemindScreens.editThreshold(screen.getViewDelegate().viewHolder.pull_recycleview, "Okex BTC", "5");
        assertTrue(dialog.isShowing());
        assertEquals("The threshold cannot be lower than 20.0", AppTest.toast());
        dialog.et_threshold.setText("abc");
        dialog.tv_determine.performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Please enter a number", AppTest.toast());
        // The stored count is still 100, the value held before either refused attempt.
        assertEquals(100, held(uid, "Bitcoin").get("count").getAsDouble(), 0);
    }

    @Test
    public void aLoggedOutUserCannotSwitchOneOn() throws Exception {
        RemindBigExplosionActivity screen = open();
        View button = RemindScreens.waitRow(screen.getViewDelegate().viewHolder.pull_recycleview, "Okex BTC").findViewById(R.id.switchButton);
        button.performClick();
        AppTest.idle(300);
        assertFalse(((android.widget.CompoundButton) button).isChecked());
    }
}
