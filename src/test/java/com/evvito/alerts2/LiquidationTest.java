package com.evvito.alerts2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.mvp.activity.blz.RemindBigExplosionActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.dialog.RemindEditDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiquidationTest {

    @Before
    public void setUp() throws Exception {
        AppTest.useServer();
    }

    private static RemindBigExplosionActivity open() {
        MainActivity main = AppTest.startApp();
        Screens.alertsTab(main).getViewDelegate().viewHolder.lin_explosion.performClick();
        return (RemindBigExplosionActivity) AppTest.next(main);
    }

    private static JsonObject held(String uid, String coinFull) throws Exception {
        for (JsonElement e : AppTest.call("/stock/listOutOfStockCoin", "{\"uid\":\"" + uid + "\"}").getAsJsonArray("data")) {
            if (coinFull.equals(e.getAsJsonObject().get("coinFull").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + coinFull);
    }

    private static RemindEditDialog editThreshold(RemindBigExplosionActivity screen, String value) {
        RecyclerView list = screen.getViewDelegate().viewHolder.pull_recycleview;
        Screens.waitRow(list, "Okex BTC").findViewById(R.id.tv_edit).performClick();
        RemindEditDialog dialog = (RemindEditDialog) ShadowDialog.getLatestDialog();
        dialog.et_threshold.setText(value);
        dialog.tv_determine.performClick();
        AppTest.idle(100);
        return dialog;
    }

    @Test
    public void aLiquidationAlertIsSwitchedOnGivenAThresholdAndSwitchedOff() throws Exception {
        final String uid = AppTest.login();
        RemindBigExplosionActivity screen = open();
        final RecyclerView list = screen.getViewDelegate().viewHolder.pull_recycleview;
        Screens.waitRow(list, "Okex BTC").findViewById(R.id.switchButton).performClick();
        AppTest.waitFor(() -> held(uid, "Bitcoin").get("status").getAsInt() == 2);

        assertFalse(editThreshold(screen, "150").isShowing());
        AppTest.waitFor(() -> held(uid, "Bitcoin").get("count").getAsDouble() == 150);
        AppTest.waitFor(() -> AppTest.texts(Screens.row(list, "Okex BTC")).toString().contains("exceed 150"));
        assertEquals(2, held(uid, "Bitcoin").get("status").getAsInt());

        Screens.row(list, "Okex BTC").findViewById(R.id.switchButton).performClick();
        AppTest.waitFor(() -> held(uid, "Bitcoin").get("status").getAsInt() == 1);
        assertEquals(150, held(uid, "Bitcoin").get("count").getAsDouble(), 0);
    }

    @Test
    public void aThresholdBelowTheLowerLimitOrNotANumberIsRefused() throws Exception {
        String uid = AppTest.login();
        RemindBigExplosionActivity screen = open();
        RemindEditDialog dialog = editThreshold(screen, "5");
        assertTrue(dialog.isShowing());
        assertEquals("The threshold cannot be lower than 20.0", Screens.toast());
        dialog.et_threshold.setText("abc");
        dialog.tv_determine.performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Please enter a number", Screens.toast());
        assertEquals(100, held(uid, "Bitcoin").get("count").getAsDouble(), 0);
    }

    @Test
    public void aLoggedOutUserCannotSwitchOneOn() throws Exception {
        RemindBigExplosionActivity screen = open();
        View button = Screens.waitRow(screen.getViewDelegate().viewHolder.pull_recycleview, "Okex BTC").findViewById(R.id.switchButton);
        button.performClick();
        AppTest.idle(300);
        assertFalse(((android.widget.CompoundButton) button).isChecked());
    }
}
