/*
 * Robolectric tests of a coin's alert screen, reached from the market-cap page of the quotes tab
 * through the coin's detail page. Each test runs against the stub server of the AppTest.Server
 * rule. It logs in, or stays logged out, then drives the screen's switches, edit buttons and
 * dialogs by clicking views. Results are checked both on screen and in the user's settings read
 * back from the server through held, where a switched-on alert reads status 2. The transfer-row
 * tests compare a plain user, who gets a reduced dialog and a refused threshold change, with a
 * member whose membership days are set before the screen opens.
 */
package com.evvito.alerts2;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.alerts.RemindScreens;
import com.evvito.mvp.activity.blz.CoinAddRemindActivityActivity;
import com.evvito.mvp.activity.blz.CoinInfoActivity;
import com.evvito.mvp.activity.blz.RemindSetPriceActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.CoinAddRemindActivityDelegate;
import com.evvito.mvp.delegate.RemindSetPriceDelegate;
import com.evvito.mvp.dialog.RemindEditDialog;
import com.evvito.mvp.dialog.RemindSettingDialog;
import com.evvito.mvp.fragment.blz.QuotesFragment;
import com.evvito.mvp.fragment.blz.QuotesMarketValueFragment;
import com.evvito.quotes.QuotesScreens;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.TestMembership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoinAlertTest {

    /**
     * JUnit builds a new rule instance for each test method, so every test gets its own
     * AppTest.Server.
     */
    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** Quotes tab, market-cap page, the coin's row, then the alert button of the coin's detail page. */
    private static CoinAddRemindActivityActivity open(String symbol) {
        MainActivity main = AppTest.startApp();
        QuotesFragment quotes = QuotesScreens.openQuotes(main);
        // Index 1 selects the page that the next line fetches as a QuotesMarketValueFragment.
        quotes.showFragment(1);
        QuotesMarketValueFragment page = AppTest.page(quotes, QuotesMarketValueFragment.class);
        RemindScreens.clickRow(page.getViewDelegate().viewHolder.rv_left, symbol);
        CoinInfoActivity detail = (CoinInfoActivity) AppTest.next(main);
        detail.getViewDelegate().viewHolder.lin_remind.performClick();
        final CoinAddRemindActivityActivity coin = (CoinAddRemindActivityActivity) AppTest.next(detail);
        // The fourth setting row turning visible is taken as the sign that the screen has loaded,
        // so callers may read its switches and texts as soon as this returns.
        AppTest.waitFor(() -> coin.getViewDelegate().viewHolder.lin_setting4.getVisibility() == View.VISIBLE);
        return coin;
    }

    private static JsonObject held(String uid) throws Exception {
        // Posts the uid and the coin name to the server's getSettingByCoin endpoint and returns
        // the data object, whose priceWave, outOfStock, bigOrder, bigAmount and priceRemind
        // members the tests read.
        return AppTest.call("/userSetting/getSettingByCoin", "{\"uid\":\"" + uid + "\",\"coinName\":\"Bitcoin\"}").getAsJsonObject("data");
    }

    @Test
    public void aCoinsAlertsAreSetFromItsDetailPageAndOneOfTwoPriceAlertsDeleted() throws Exception {
        final String uid = AppTest.login();
        final CoinAddRemindActivityActivity coin = open("BTC");
        final CoinAddRemindActivityDelegate.ViewHolder v = coin.getViewDelegate().viewHolder;
        // Before any alert is set, the toast line holds the empty-state text; it is checked again
        // once two alerts exist, to show that it changes.
        assertEquals("No price move alerts set yet", v.tv_toast.getText().toString());

        // Each switch click is followed by a wait on the server rather than the view, because the
        // save lands there after the click; switch 1 is stored under priceWave and switch 4 under
        // outOfStock.
        v.switchButton1.performClick();
        AppTest.waitFor(() -> held(uid).getAsJsonObject("priceWave").get("status").getAsInt() == 2);
        v.switchButton4.performClick();
        AppTest.waitFor(() -> held(uid).getAsJsonObject("outOfStock").get("status").getAsInt() == 2);
        // The third row's edit button opens a RemindEditDialog, taken as the latest dialog shown;
        // the typed threshold must then appear both in the row's text and as bigOrder.count.
        v.tv_edit3.performClick();
        RemindEditDialog edit = (RemindEditDialog) ShadowDialog.getLatestDialog();
        edit.et_threshold.setText("250000");
        edit.tv_determine.performClick();
        AppTest.waitFor(() -> v.tv_content3.getText().toString().contains("250000"));
        // With a delta of 0, the stored count must be exactly 250000.
        assertEquals(250000, held(uid).getAsJsonObject("bigOrder").get("count").getAsDouble(), 0);

        // One save with a price above and one below the current price makes two alerts.
        v.lin_add.performClick();
        // pick runs the lambda on the screen that the add button started; inside it, the exchange
        // is chosen through a nested pick before any price is typed.
        RemindScreens.pick(coin, p -> {
            final RemindSetPriceDelegate.ViewHolder f = ((RemindSetPriceActivity) p).getViewDelegate().viewHolder;
            f.lin_select_exch.performClick();
            RemindScreens.pick(p, x -> RemindScreens.clickRow(RemindScreens.list(x), "Binance"));
            // The form is usable only once the above field is enabled, the pair reads BTC/USDT and
            // a current price is shown; parsing tv_current before that would fail on empty text.
            AppTest.waitFor(() -> f.et_above.isEnabled() && "BTC/USDT".contentEquals(f.tv_tp.getText()) && f.tv_current.getText().length() > 0);
            double now = Double.parseDouble(f.tv_current.getText().toString());
            // Doubling and halving the current price puts one price above it and one below, and
            // the long cast cuts both to whole numbers: with 6500.5 shown, the fields get 13001
            // and 3250.
            f.et_above.setText(String.valueOf((long) (now * 2)));
            f.et_below.setText(String.valueOf((long) (now / 2)));
            f.tv_save.performClick();
            // The above field being cleared is taken as the sign that the save went through.
            AppTest.waitFor(() -> f.et_above.getText().length() == 0);
            p.onBackPressed();
        });
        // Two rows in rc_wave confirm that the single save made two alerts.
        AppTest.waitFor(() -> v.rc_wave.getChildCount() == 2);
        assertEquals("Your price move alerts", v.tv_toast.getText().toString());

        // The server list is checked first, and the view only after a 500 ms idle, so the row's
        // removal has time to reach the list.
        v.rc_wave.getChildAt(0).findViewById(R.id.tv_del).performClick();
        AppTest.waitFor(() -> held(uid).getAsJsonArray("priceRemind").size() == 1);
        AppTest.idle(500);
        assertEquals(1, v.rc_wave.getChildCount());
        assertEquals(View.VISIBLE, v.rc_wave.getVisibility());
        // Whichever alert survived, its stored price must be among the remaining row's texts, so
        // the test does not depend on which alert sat first.
        String left = held(uid).getAsJsonArray("priceRemind").get(0).getAsJsonObject().get("price").getAsString();
        assertTrue(AppTest.texts(v.rc_wave).toString(), AppTest.texts(v.rc_wave).toString().contains(left));
    }

    @Test
    public void theTransferRowStaysWhenSwitchedOrSavedAndAThresholdChangeNeedsMembership() throws Exception {
        final String uid = AppTest.login();
        final CoinAddRemindActivityActivity coin = open("BTC");
        final RecyclerView transfer = coin.getViewDelegate().viewHolder.rv_transfer;
        RemindScreens.waitRow(transfer, "Bitcoin");
        // The one-element array lets the anonymous observer add up removals; it must stay 0 after
        // the switch and the save, so the BTC row is never announced as removed.
        final int[] removed = new int[1];
        transfer.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                removed[0] += count;
            }
        });
        RemindScreens.row(transfer, "Bitcoin").findViewById(R.id.switchButton).performClick();
        // Switching the transfer row on is stored under bigAmount.
        AppTest.waitFor(() -> held(uid).getAsJsonObject("bigAmount").get("status").getAsInt() == 2);

        // Not a member: the plain dialog; saving the same threshold is taken, a new one is refused.
        RemindScreens.row(transfer, "Bitcoin").findViewById(R.id.tv_change).performClick();
        RemindSettingDialog dialog = (RemindSettingDialog) ShadowDialog.getLatestDialog();
        // tv_no_vip_title is present in the non-member form of the dialog; the member test expects
        // it to be null.
        assertNotNull(dialog.tv_no_vip_title);
        // Confirming without typing resends the unchanged threshold, which is accepted and closes
        // the dialog.
        dialog.tv_determine.performClick();
        AppTest.waitFor(() -> !dialog.isShowing());
        // The short idle lets any list update caused by the save run before the row and the
        // removal count are checked.
        AppTest.idle(300);
        assertNotNull(RemindScreens.row(transfer, "Bitcoin"));
        assertEquals("rows announced as removed after a switch and a save", 0, removed[0]);

        RemindScreens.row(transfer, "Bitcoin").findViewById(R.id.tv_change).performClick();
        final RemindSettingDialog second = (RemindSettingDialog) ShadowDialog.getLatestDialog();
        // For a non-member, a new threshold of 5 is refused with a toast: the dialog stays open
        // and the stored flowAnyRatio keeps 0.01.
        second.tv_edit.setText("5");
        second.tv_determine.performClick();
        AppTest.waitForToast("Changing thresholds is for members");
        assertTrue(second.isShowing());
        assertEquals(0.01, held(uid).getAsJsonObject("bigAmount").get("flowAnyRatio").getAsDouble(), 1e-9);

        // ETH's row watches exchange flows, which is for members: the refused switch shows off again.
        final RecyclerView eth = open("ETH").getViewDelegate().viewHolder.rv_transfer;
        RemindScreens.waitRow(eth, "Ethereum").findViewById(R.id.switchButton).performClick();
        AppTest.settle();
        assertFalse(((CompoundButton) RemindScreens.row(eth, "Ethereum").findViewById(R.id.switchButton)).isChecked());
    }

    @Test
    public void aMemberGetsTheFullTransferDialogAndMayChangeTheThreshold() throws Exception {
        final String uid = AppTest.login();
        // Membership is granted on the stub server before the screen opens, so the dialog comes in
        // its member form, shown by tv_no_vip_title being null.
        TestMembership.setVipDays(uid, 30);
        CoinAddRemindActivityActivity coin = open("BTC");
        RemindScreens.waitRow(coin.getViewDelegate().viewHolder.rv_transfer, "Bitcoin").findViewById(R.id.tv_change).performClick();
        final RemindSettingDialog dialog = (RemindSettingDialog) ShadowDialog.getLatestDialog();
        assertNull(dialog.tv_no_vip_title);
        // lin_select1 picks the option whose field is tv_edit1; the value 5 must then reach the
        // server as flowAnyRatio while the status stays 2.
        dialog.lin_select1.performClick();
        dialog.tv_edit1.setText("5");
        dialog.tv_determine.performClick();
        AppTest.waitFor(() -> held(uid).getAsJsonObject("bigAmount").get("flowAnyRatio").getAsDouble() == 5);
        AppTest.waitFor(() -> !dialog.isShowing());
        assertEquals(2, held(uid).getAsJsonObject("bigAmount").get("status").getAsInt());
    }

    @Test
    public void loggedOutTheCoinsSwitchesAndEditsDoNothing() {
        final CoinAddRemindActivityActivity coin = open("BTC");
        final CoinAddRemindActivityDelegate.ViewHolder v = coin.getViewDelegate().viewHolder;
        // The latest dialog before the clicks is kept, so the final identity check proves that the
        // edit button opened no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        v.switchButton1.performClick();
        v.switchButton3.performClick();
        v.tv_edit4.performClick();
        // No server change is expected, so there is nothing to wait on; the 500 ms idle gives any
        // refused click time to show before the switches are read.
        AppTest.idle(500);
        assertFalse(v.switchButton1.isChecked());
        assertFalse(v.switchButton3.isChecked());
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }
}
