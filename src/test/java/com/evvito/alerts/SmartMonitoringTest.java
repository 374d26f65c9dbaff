/*
 * Checks the smart-monitoring screen opened from the alerts tab: its four switches, the change to
 * detailed settings, the coin watch list and the indicator screens it leads to. openSmart must run
 * first in every test, since it sets uid, smart and h, which the helpers and assertions read.
 * Changes are made through views and then awaited on the server through smart() and held.
 * RemindScreens.back closes a child screen and resumes smart, after which the test waits for
 * smart's tags or counts to show the change. The last test tries a switch with no login and
 * expects it put back.
 */
package com.evvito.alerts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.mvp.activity.blz.BOLLRemindActivity;
import com.evvito.mvp.activity.blz.DelectQuickCoinActivity;
import com.evvito.mvp.activity.blz.IntelligentRemindActivity;
import com.evvito.mvp.activity.blz.KDjRemindActivity;
import com.evvito.mvp.activity.blz.RemindBigFluctuationActivity;
import com.evvito.mvp.activity.blz.RemindBigOrderActivity;
import com.evvito.mvp.activity.blz.SearchQuickCoinActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.IntelligentRemindDelegate;
import com.evvito.mvp.dialog.ChangeIntelligentDialog;
import com.evvito.mvp.dialog.RemindEditDialog;
import com.evvito.mvp.fragment.blz.RemindChooseFragment;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SmartMonitoringTest {

    private String uid;
    private IntelligentRemindActivity smart;
    private IntelligentRemindDelegate.ViewHolder h;

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** The smart-monitoring screen, opened from its row on the alerts tab, once it shows its type. */
    private void openSmart(boolean loggedIn) throws Exception {
        // Without login uid is the empty string, and the server lookups use it as it is.
        uid = loggedIn ? AppTest.login() : "";
        MainActivity main = AppTest.startApp();
        AppTest.page(RemindScreens.alertsTab(main), RemindChooseFragment.class).getViewDelegate().viewHolder.lin_look.performClick();
        smart = (IntelligentRemindActivity) AppTest.next(main);
        h = smart.getViewDelegate().viewHolder;
        // lin_root1 becoming visible shows the screen has loaded its type; every test starts from
        // this view.
        AppTest.waitFor(() -> h.lin_root1.getVisibility() == View.VISIBLE);
    }

    /** The toolbar's right text and the dialog's button change to the detailed settings. */
    private void toDetailed() {
        // The toolbar's right text opens ChangeIntelligentDialog; its tv_click changes to the
        // detailed settings, shown by lin_root2.
        smart.getViewDelegate().getmToolbarSubTitle().performClick();
        RemindScreens.last(ChangeIntelligentDialog.class).tv_click.performClick();
        AppTest.waitFor(() -> h.lin_root2.getVisibility() == View.VISIBLE);
    }

    private JsonObject smart() throws Exception {
        // Read anew on each call, so a waitFor polling it sees the server's latest values.
        return AppTest.held("/userSetting/userSmartSetting", uid).getAsJsonObject();
    }

    /** A field of the user's alert on a coin, as the server's list at path holds it. */
    private String held(String path, String coinFull, String field) throws Exception {
        // Finds the row for coinFull in the list at path and returns the field as a string;
        // heldRow fails if the coin has no row.
        return RemindScreens.heldRow(AppTest.held(path, uid), "coinFull", coinFull).get(field).getAsString();
    }

    @Test
    public void smartMonitoringSwitchesEachKindAndChangesToTheDetailedSettings() throws Exception {
        openSmart(true);
        // The watch starts with BTC and ETH.
        assertEquals("[BTC, ETH]", AppTest.texts(h.tagFlowLayout).toString());
        // The switches send "bollSwitch" but "kdjSwich", "bigOrderSwich" and "priceWaveSwich".
        h.switchButton_kdj.setChecked(true);
        // Waiting after kdj alone, then after the other three together, checks that each switch
        // reaches the server.
        AppTest.waitFor(() -> smart().get("kdj").getAsBoolean());
        h.switchButton_boll.setChecked(true);
        h.switchButton_big_order.setChecked(true);
        h.switchButton_big_fluctuation.setChecked(true);
        AppTest.waitFor(() -> smart().get("boll").getAsBoolean() && smart().get("bigOrder").getAsBoolean()
                && smart().get("priceWave").getAsBoolean());
        // Turning kdj back off must clear it on the server too.
        h.switchButton_kdj.setChecked(false);
        AppTest.waitFor(() -> !smart().get("kdj").getAsBoolean());

        toDetailed();
        // After the change the simple view is hidden and the server's systemType is 2.
        assertEquals(View.GONE, h.lin_root1.getVisibility());
        assertEquals(2, smart().get("systemType").getAsInt());
    }

    @Test
    public void coinsAreRemovedFromTheWatchAndAddedBySearch() throws Exception {
        openSmart(true);
        h.tv_delect.performClick();
        DelectQuickCoinActivity delect = (DelectQuickCoinActivity) AppTest.next(smart);
        // On the delete screen, the ETH row's iv_statu sets Ethereum's open field to false in the
        // server's smart coin list.
        RemindScreens.waitRow(RemindScreens.list(delect), "ETH").findViewById(R.id.iv_statu).performClick();
        AppTest.waitFor(() -> "false".equals(held("/userSetting/getSmartCoinListByUserId", "Ethereum", "open")));
        // After back resumes smart, its tags show only BTC.
        RemindScreens.back(delect, smart);
        AppTest.waitFor(() -> "[BTC]".equals(AppTest.texts(h.tagFlowLayout).toString()));

        h.lin_add.performClick();
        SearchQuickCoinActivity search = (SearchQuickCoinActivity) AppTest.next(smart);
        final RecyclerView found = RemindScreens.list(search);
        // Typing Lite filters the search list to one LTC row; its iv_statu sets Litecoin's open
        // field to true on the server.
        search.getViewDelegate().et_search.setText("Lite");
        AppTest.waitFor(() -> found.getChildCount() == 1 && RemindScreens.row(found, "LTC") != null);
        found.getChildAt(0).findViewById(R.id.iv_statu).performClick();
        AppTest.waitFor(() -> "true".equals(held("/userSetting/getSmartCoinListByUserId", "Litecoin", "open")));
        RemindScreens.back(search, smart);
        AppTest.waitFor(() -> "[BTC, LTC]".equals(AppTest.texts(h.tagFlowLayout).toString()));
    }

    @Test
    public void eachIndicatorScreenListsAndSwitchesItsAlertsAndTheCountsFollow() throws Exception {
        openSmart(true);
        toDetailed();
        // Before any change, the BOLL count reads Off.
        assertTrue(h.tv_boll_num.getText().toString().startsWith("Off"));

        h.tv_big_fluctuation_setting.performClick();
        RemindBigFluctuationActivity waves = (RemindBigFluctuationActivity) AppTest.next(smart);
        ((SwitchButton) RemindScreens.waitRow(RemindScreens.list(waves), "BTC").findViewById(R.id.switchButton)).setChecked(true);
        AppTest.waitFor(() -> "2".equals(held("/subPriceWave/listSubPriceWave", "Bitcoin", "status")));
        RemindScreens.back(waves, smart);

        h.tv_big_order_setting.performClick();
        RemindBigOrderActivity orders = (RemindBigOrderActivity) AppTest.next(smart);
        ((SwitchButton) RemindScreens.waitRow(RemindScreens.list(orders), "Binance BTC/USDT").findViewById(R.id.switchButton)).setChecked(true);
        AppTest.waitFor(() -> "2".equals(held("/SettingBigOrder/listBigOrderCoin", "Bitcoin", "status")));
        RemindEditDialog edit = RemindScreens.editThreshold(RemindScreens.list(orders), "Binance BTC/USDT", "50000");
        assertTrue("under the lower limit the dialog stays", edit.isShowing());
        // The same dialog is used again: the value is replaced with 250000 and confirmed, and the
        // server's count is parsed as a double, so a decimal form of it still matches.
        edit.et_threshold.setText("250000");
        edit.tv_determine.performClick();
        AppTest.waitFor(() -> Double.parseDouble(held("/SettingBigOrder/listBigOrderCoin", "Bitcoin", "count")) == 250000);
        RemindScreens.back(orders, smart);

        h.tv_boll_setting.performClick();
        BOLLRemindActivity boll = (BOLLRemindActivity) AppTest.next(smart);
        // Tapping tv1h on the BTC row sets the Bitcoin BOLL row's bollTimes to 2.
        RemindScreens.waitRow(RemindScreens.list(boll), "BTC").findViewById(R.id.tv1h).performClick();
        AppTest.waitFor(() -> "2".equals(held("/subBoll/listSubSubBoll", "Bitcoin", "bollTimes")));
        RemindScreens.back(boll, smart);

        h.tv_kdj_setting.performClick();
        KDjRemindActivity kdj = (KDjRemindActivity) AppTest.next(smart);
        RemindScreens.waitRow(RemindScreens.list(kdj), "ETH").findViewById(R.id.tv15m).performClick();
        // The pause lets the 15m tap take effect before the row is looked up again and 24H is
        // tapped; the server then holds kdjTimes 1,4 for Ethereum.
        AppTest.idle(300);
        RemindScreens.waitRow(RemindScreens.list(kdj), "ETH").findViewById(R.id.tv24H).performClick();
        AppTest.waitFor(() -> "1,4".equals(held("/subKDJ/listSubKdj", "Ethereum", "kdjTimes")));
        assertTrue(kdj.tv_toast.getText().toString().contains("KDJ"));
        RemindScreens.back(kdj, smart);

        // One alert was switched on through each of the four screens, so once the KDJ count reads
        // On: 1 the other three are expected to as well.
        AppTest.waitFor(() -> h.tv_kdj_num.getText().toString().startsWith("On: 1"));
        for (TextView n : new TextView[]{h.tv_boll_num, h.tv_big_order_num, h.tv_big_fluctuation_num}) {
            assertTrue(n.getText().toString(), n.getText().toString().startsWith("On: 1"));
        }
    }

    @Test
    public void aLoggedOutUsersSwitchIsRefusedAndPutBack() throws Exception {
        openSmart(false);
        h.switchButton_boll.setChecked(true);
        // The switch is put back off, the login toast shows and the server's boll flag stays
        // false.
        AppTest.waitFor(() -> !h.switchButton_boll.isChecked());
        assertEquals("Please log in first", AppTest.toast());
        assertFalse(smart().get("boll").getAsBoolean());
    }
}
