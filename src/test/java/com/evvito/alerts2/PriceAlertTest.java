/*
 * Robolectric tests of price alerts, reached from the alerts tab's price entry, whose search leads
 * through a coin list to the price form. The form needs an exchange, and then a trading pair,
 * before its price fields are enabled. A valid save clears the price field and adds a row to the
 * price list, which is checked against the server's listSettingPriceRemind. One test goes through
 * setting an alert, changing its delivery and deleting it; the other walks through the form's
 * refusals in turn and ends with no alert stored.
 */
package com.evvito.alerts2;

import android.view.View;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.alerts.RemindScreens;
import com.evvito.mvp.activity.blz.RemindMonitorPriceActivity;
import com.evvito.mvp.activity.blz.RemindPriceActivity;
import com.evvito.mvp.activity.blz.RemindSelectExchActivity;
import com.evvito.mvp.activity.blz.RemindSelectTransactionPairActivity;
import com.evvito.mvp.activity.blz.RemindSetPriceActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.RemindSetPriceDelegate;
import com.evvito.mvp.fragment.blz.RemindChooseFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PriceAlertTest {

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** Alerts tab → price alerts → search → the BTC row: the price form, nothing chosen yet. */
    private static RemindSetPriceActivity form(RemindMonitorPriceActivity prices) {
        prices.lin_search.performClick();
        RemindPriceActivity coins = (RemindPriceActivity) AppTest.next(prices);
        // The coin-list row is matched by its BTC text.
        RemindScreens.clickRow(RemindScreens.list(coins), "BTC");
        return (RemindSetPriceActivity) AppTest.next(coins);
    }

    private static RemindMonitorPriceActivity prices() {
        MainActivity main = AppTest.startApp();
        AppTest.page(RemindScreens.alertsTab(main), RemindChooseFragment.class).getViewDelegate().viewHolder.lin_price.performClick();
        return (RemindMonitorPriceActivity) AppTest.next(main);
    }

    private static JsonArray held(String uid) throws Exception {
        // The user's price alerts as the server stores them; the tests read entry 0 and the size.
        return AppTest.held("/priceRemind/listSettingPriceRemind", uid).getAsJsonArray();
    }

    @Test
    public void aPriceAlertIsSetFromTheAlertsTabShownInTheListItsDeliveryChangedAndDeleted() throws Exception {
        final String uid = AppTest.login();
        final RemindMonitorPriceActivity prices = prices();
        // The empty-list view showing first proves that the user starts with no price alerts.
        AppTest.waitFor(() -> prices.lin_nodata.getVisibility() == View.VISIBLE);
        RemindSetPriceActivity form = form(prices);
        final RemindSetPriceDelegate.ViewHolder v = form.getViewDelegate().viewHolder;

        v.lin_select_exch.performClick();
        // pick returns the screen it ran the lambda on, so its type shows which screen the select
        // button opened.
        assertTrue(RemindScreens.pick(form, p -> RemindScreens.clickRow(RemindScreens.list(p), "Binance")) instanceof RemindSelectExchActivity);
        AppTest.waitFor(() -> v.et_above.isEnabled());
        assertEquals("Binance", v.tv_exch.getText().toString());
        v.lin_select_tp.performClick();
        assertTrue(RemindScreens.pick(form, p -> RemindScreens.clickRow(RemindScreens.list(p), "BTC/USDT")) instanceof RemindSelectTransactionPairActivity);
        AppTest.waitFor(() -> v.et_above.isEnabled() && v.tv_current.getText().length() > 0);
        assertEquals("BTC/USDT", v.tv_tp.getText().toString());
        // The price is asked for again every 2 s while the form is open.
        final String first = v.tv_current.getText().toString();
        // A changed price proves that the form keeps fetching the price while it is open.
        AppTest.waitFor(() -> !first.contentEquals(v.tv_current.getText()));

        // Twice the current price, cut to a whole number, stays above it: with 6500.5 shown, the
        // field gets 13001.
        String above = String.valueOf((long) (Double.parseDouble(v.tv_current.getText().toString()) * 2));
        v.et_above.setText(above);
        v.tv_save.performClick();
        AppTest.waitFor(() -> v.et_above.getText().length() == 0);
        RemindScreens.back(form, prices);
        View row = RemindScreens.waitRow(RemindScreens.list(prices), "BTC");
        // The row joins price and quote currency without a space, as in 13001USDT.
        assertTrue(AppTest.texts(row).toString(), AppTest.texts(row).toString().contains(above + "USDT"));
        JsonObject alert = held(uid).get(0).getAsJsonObject();
        // The stored alert's exchange, market and type are joined with spaces and compared against
        // a single expected line.
        assertEquals("Binance BTC/USDT 1", alert.get("exchange").getAsString() + " " + alert.get("market").getAsString()
                + " " + alert.get("type").getAsString());

        // Delivery by phone call instead of push, for the user's price alerts.
        prices.iv_select.performClick();
        // The delivery toggle is saved in the user's reminder settings, whose sendtype must become
        // "4".
        AppTest.waitFor(() -> "4".equals(AppTest.held("/userSetting/getUserSettingRemind", uid).getAsJsonObject().get("sendtype").getAsString()));

        row.findViewById(R.id.tv_delect).performClick();
        AppTest.waitFor(() -> prices.lin_nodata.getVisibility() == View.VISIBLE);
        // After the only row is deleted, the list shows its empty state and the server holds no
        // alerts.
        assertEquals(0, held(uid).size());
    }

    @Test
    public void theFormRefusesAMissingChoiceAnEmptyOrNonNumericPriceAndOneOnTheWrongSide() throws Exception {
        String uid = AppTest.login();
        RemindSetPriceActivity form = form(prices());
        final RemindSetPriceDelegate.ViewHolder v = form.getViewDelegate().viewHolder;
        // While no exchange is chosen, both the save button and the pair selector are refused with
        // the same toast, and no screen is started.
        v.tv_save.performClick();
        assertEquals("Please choose an exchange", AppTest.toast());
        v.lin_select_tp.performClick();
        assertEquals("Please choose an exchange", AppTest.toast());
        assertNull(AppTest.startedBy(form));

        // Okex lists its BTC futures first; the first is chosen and priced at once.
        v.lin_select_exch.performClick();
        // Choosing the exchange alone enables the fields, because that exchange's first pair is
        // filled in and priced straight away.
        RemindScreens.pick(form, p -> RemindScreens.clickRow(RemindScreens.list(p), "Okex"));
        AppTest.waitFor(() -> v.et_above.isEnabled() && v.tv_current.getText().length() > 0);
        assertEquals("BTC This week/USD", v.tv_tp.getText().toString());
        // The tag row lists the pairs offered for BTC on that exchange, in this order.
        assertEquals(Arrays.asList("This week/USD", "Next week/USD", "Quarter/USD", "USDT"), AppTest.texts(v.conceptTagFlowLayout));

        v.tv_save.performClick();
        // The refusals come in order: an empty price, then a lone dot that fails to parse, then a
        // price on the wrong side.
        assertEquals("Please enter an alert price", AppTest.toast());
        v.et_above.setText(".");
        v.tv_save.performClick();
        AppTest.waitForToast("A price must be a number: .");
        // Half the current price lies below it, so an upper price of that value is refused and
        // nothing reaches the server.
        v.et_above.setText(String.valueOf(Double.parseDouble(v.tv_current.getText().toString()) / 2));
        v.tv_save.performClick();
        AppTest.waitFor(() -> AppTest.toast().startsWith("The upper price must be above the current price"));
        assertEquals(0, held(uid).size());
    }
}
