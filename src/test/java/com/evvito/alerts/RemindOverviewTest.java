/*
 * Checks the first page of the alerts tab and the quick-setup prompt shown to a logged-in user.
 * Alerts are added through server calls before the app starts, and the page's status lines are
 * then expected to count them. Each row click is checked by the class name in the Intent main
 * started. The prompt tests rely on the UserSet quick-setup flag: a logged-out start leaves it
 * set, while saving or either prompt button clears it. Results are read back with AppTest.held and
 * counted by on, which treats status 2 as on.
 */
package com.evvito.alerts;

import android.content.Intent;
import android.view.View;

import com.evvito.AppTest;
import com.evvito.mvp.activity.blz.IntelligentRemindActivity;
import com.evvito.mvp.activity.blz.KlineRemindActivity;
import com.evvito.mvp.activity.blz.RemindBigExplosionActivity;
import com.evvito.mvp.activity.blz.RemindExchangeAnnouncementActivity;
import com.evvito.mvp.activity.blz.RemindMonitorBigTransferActivity;
import com.evvito.mvp.activity.blz.RemindMonitorPriceActivity;
import com.evvito.mvp.activity.blz.RemindQuickSetupActivity;
import com.evvito.mvp.activity.blz.SuccessActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.RemindChooseDelegate;
import com.evvito.mvp.delegate.RemindQuickSetupDelegate;
import com.evvito.mvp.dialog.RemindSettingDialog;
import com.evvito.mvp.fragment.blz.RemindChooseFragment;
import com.evvito.mvp.fragment.blz.RemindFragment;
import com.evvito.utils.UserSet;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemindOverviewTest {

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /**
     * heldRow fails with AssertionError when no row has that coinFull, so a missing coin fails the
     * test here instead of giving null.
     */
    private static String statusOf(JsonElement list, String coinFull) {
        return RemindScreens.heldRow(list, "coinFull", coinFull).get("status").getAsString();
    }

    @Test
    public void theAlertsTabCountsTheUsersAlertsAndEachRowOpensItsScreen() throws Exception {
        String uid = AppTest.login();
        // Two out-of-stock alerts and one announcement subscription with status 2 give the On: 2
        // and On: 1 lines below; nothing is added for price or blockchain alerts, so those read
        // Off.
        AppTest.call("/stock/closeOrOpenSub", "{\"uid\":\"" + uid + "\",\"coinFull\":\"Bitcoin\"}");
        AppTest.call("/stock/closeOrOpenSub", "{\"uid\":\"" + uid + "\",\"coinFull\":\"Ethereum\"}");
        AppTest.call("/userWebRef/addOrUpdateSubscription", "{\"uid\":\"" + uid + "\",\"webId\":\"1\",\"status\":\"2\"}");
        MainActivity main = AppTest.startApp();
        RemindFragment remind = RemindScreens.alertsTab(main);
        final RemindChooseDelegate.ViewHolder v = AppTest.page(remind, RemindChooseFragment.class).getViewDelegate().viewHolder;
        AppTest.waitFor(() -> v.tv_explosion_remind_statu.getText().toString().startsWith("On: 2"));
        // The other three lines are asserted without waiting, once the first one has shown.
        assertTrue(v.tv_exch_statu.getText().toString().startsWith("On: 1"));
        assertTrue(v.tv_price_statu.getText().toString().startsWith("Off"));
        assertTrue(v.tv_blockchain_remind_statu.getText().toString().startsWith("Off"));

        // Each pair is a row of the page and the screen its click must start; startedBy(main)
        // gives the latest Intent main started, so each click is checked before the next one
        // replaces it.
        Object[][] rows = {{v.lin_look, IntelligentRemindActivity.class}, {v.lin_block, RemindMonitorBigTransferActivity.class},
                {v.lin_price, RemindMonitorPriceActivity.class}, {v.lin_explosion, RemindBigExplosionActivity.class},
                {v.lin_exch, RemindExchangeAnnouncementActivity.class}};
        for (Object[] row : rows) {
            ((View) row[0]).performClick();
            Intent started = AppTest.startedBy(main);
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
        }
        // The tool list is waited on until it has an item; its first item opens
        // KlineRemindActivity.
        AppTest.waitFor(() -> v.rv_tool.getChildCount() > 0);
        v.rv_tool.getChildAt(0).performClick();
        assertEquals(KlineRemindActivity.class.getName(), AppTest.startedBy(main).getComponent().getClassName());
    }

    @Test
    public void aFirstUserReviewsTheSuggestedAlertsRemovesOneAndSavesTheRest() throws Exception {
        // The app starts before login here, and opening the alerts tab after login brings up the
        // prompt; the idle gives it time to show.
        MainActivity main = AppTest.startApp();
        String uid = AppTest.login();
        RemindScreens.alertsTab(main);
        AppTest.idle(300);
        RemindSettingDialog prompt = RemindScreens.last(RemindSettingDialog.class);
        assertTrue(prompt.isShowing());
        prompt.findViewById(com.evvito.R.id.tv_go).performClick();
        final RemindQuickSetupActivity setup = (RemindQuickSetupActivity) AppTest.next(main);
        final RemindQuickSetupDelegate.ViewHolder v = setup.getViewDelegate().viewHolder;
        AppTest.waitFor(() -> v.tagFlowLayout3.getChildCount() == 3);
        assertEquals("[BTC, ETH, EOS]", AppTest.texts(v.tagFlowLayout3).toString());
        // Tapping the second tag, ETH, takes it out of the suggestions before commit.
        v.tagFlowLayout3.getChildAt(1).performClick();
        assertEquals("[BTC, EOS]", AppTest.texts(v.tagFlowLayout3).toString());
        v.tv_commit.performClick();
        // Commit finishes the setup screen and starts SuccessActivity, which AppTest.open builds
        // from that Intent so its text can be matched with the type_quick_setup entry of
        // sa_select_success_content.
        AppTest.waitFor(setup::isFinishing);
        Intent done = AppTest.startedBy(setup);
        assertEquals(SuccessActivity.class.getName(), done.getComponent().getClassName());
        SuccessActivity success = (SuccessActivity) AppTest.open(done);
        assertEquals(success.getResources().getStringArray(com.evvito.R.array.sa_select_success_content)[SuccessActivity.type_quick_setup],
                success.getViewDelegate().viewHolder.tv_content.getText().toString());
        // Saving clears the quick-setup flag, as the prompt's buttons do in the tests below.
        assertFalse(UserSet.getinstance().isUseQuickSetup());

        JsonElement waves = AppTest.held("/subPriceWave/listSubPriceWave", uid);
        // The removed ETH tag leaves Ethereum's price-wave row at status 1 while Bitcoin and EOS
        // are at 2; Ethereum's out-of-stock alert is still at 2.
        assertEquals("2", statusOf(waves, "Bitcoin"));
        assertEquals("1", statusOf(waves, "Ethereum"));
        assertEquals("2", statusOf(waves, "EOS"));
        assertEquals("2", statusOf(AppTest.held("/stock/listOutOfStockCoin", uid), "Ethereum"));
    }

    @Test
    public void thePromptIsOnlyForALoggedInUserAndNotAgainEndsIt() throws Exception {
        // The first start sets the flag, but a logged-out user is not asked.
        MainActivity main = AppTest.startApp();
        // A first start with no login: after 300 ms no prompt has shown and the flag is still
        // true.
        RemindScreens.alertsTab(main);
        AppTest.idle(300);
        assertEquals(0, RemindScreens.shown(RemindSettingDialog.class));
        assertTrue(UserSet.getinstance().isUseQuickSetup());

        // A new app start after login shows the prompt once.
        String uid = AppTest.login();
        RemindScreens.alertsTab(AppTest.startApp());
        AppTest.idle(300);
        assertEquals(1, RemindScreens.shown(RemindSettingDialog.class));
        // tv_cannal clears the flag, and after the wait no big-amount row is on, so cancelling
        // switches nothing on.
        RemindScreens.last(RemindSettingDialog.class).tv_cannal.performClick();
        assertFalse(UserSet.getinstance().isUseQuickSetup());
        AppTest.idle(300);
        assertEquals(0, on(AppTest.held("/SettingBigAmount/listSettingBigAmount", uid).getAsJsonObject().get("list")));

        // A third start after cancelling leaves the shown count at one, so the prompt does not
        // come back.
        RemindScreens.alertsTab(AppTest.startApp());
        AppTest.idle(300);
        assertEquals(1, RemindScreens.shown(RemindSettingDialog.class));
    }

    @Test
    public void quickSetupFromThePromptTurnsOnEverySuggestion() throws Exception {
        MainActivity main = AppTest.startApp();
        String uid = AppTest.login();
        RemindScreens.alertsTab(main);
        AppTest.idle(300);
        // tv_determine applies every suggestion without the setup screen: two big-amount rows, EOS
        // price waves and two announcement subscriptions end up on.
        RemindScreens.last(RemindSettingDialog.class).tv_determine.performClick();
        AppTest.waitFor(() -> !UserSet.getinstance().isUseQuickSetup());
        assertEquals(2, on(AppTest.held("/SettingBigAmount/listSettingBigAmount", uid).getAsJsonObject().get("list")));
        assertEquals("2", statusOf(AppTest.held("/subPriceWave/listSubPriceWave", uid), "EOS"));
        assertEquals(2, on(AppTest.held("/userWebRef/listUserSubscription", uid)));
    }

    /** How many of the rows the server holds are switched on (status 2). */
    private static int on(JsonElement rows) {
        // An empty array gives 0; an input that is not an array fails in getAsJsonArray.
        int n = 0;
        for (JsonElement row : rows.getAsJsonArray()) {
            n += row.getAsJsonObject().get("status").getAsInt() == 2 ? 1 : 0;
        }
        return n;
    }
}
