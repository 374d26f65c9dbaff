/*
 * Drives the phone-call alert page of the alerts tab in Robolectric against the AppTest.Server
 * rule, checking both what the page shows and what the server holds afterwards. Each test sets uid
 * first, because held reads the user's remind settings under it. openCalls starts the app, picks
 * page 1 of the alerts tab and returns the view holder whose lists and test button the test then
 * taps. One test covers a logged-in user whose alerts were added through server calls before the
 * app started; the other covers a user who never logs in.
 */
package com.evvito.alerts;

import android.widget.CheckedTextView;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.mvp.delegate.RemindCallPhoneDelegate;
import com.evvito.mvp.dialog.CallTestDialog;
import com.evvito.mvp.fragment.blz.RemindCallPhoneFragment;
import com.evvito.mvp.fragment.blz.RemindFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.TestCalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CallDeliveryTest {

    /**
     * Set at the start of each test, to the logged-in id or to the empty string when no one logs
     * in.
     */
    private String uid;

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** The phone-alerts page, chosen on the alerts tab's bar. */
    private RemindCallPhoneDelegate.ViewHolder openCalls() {
        RemindFragment remind = RemindScreens.alertsTab(AppTest.startApp());
        remind.showFragment(1);
        return AppTest.page(remind, RemindCallPhoneFragment.class).getViewDelegate().viewHolder;
    }

    private JsonObject held(String kind) throws Exception {
        // Returns the first entry of the array named kind, such as outOfStock or priceWave, in the
        // remind settings the server holds for uid.
        return AppTest.held("/userSetting/getUserSettingRemind", uid).getAsJsonObject().getAsJsonArray(kind).get(0).getAsJsonObject();
    }

    @Test
    public void eachAlertIsSwitchedToACallAndATestCallIsAskedForOnceInTwoMinutes() throws Exception {
        uid = AppTest.login();
        // Three out-of-stock alerts and, below, two price-wave alerts are added before the app
        // starts, which is why the page is later expected to show three rows in rv_list4 and two
        // in rv_list2.
        for (String coin : new String[]{"Bitcoin", "Ethereum", "Litecoin"}) {
            AppTest.call("/stock/closeOrOpenSub", "{\"uid\":\"" + uid + "\",\"coinFull\":\"" + coin + "\"}");
        }
        AppTest.call("/subPriceWave/closeOrOpen", "{\"uid\":\"" + uid + "\",\"coinFull\":\"EOS\"}");
        AppTest.call("/subPriceWave/closeOrOpen", "{\"uid\":\"" + uid + "\",\"coinFull\":\"Bitcoin\"}");
        final RemindCallPhoneDelegate.ViewHolder v = openCalls();
        // every row shows, the page scrolling past the screen's bottom
        AppTest.waitFor(() -> v.rv_list4.getChildCount() == 3 && v.rv_list2.getChildCount() == 2);
        CheckedTextView liquidation = v.rv_list4.getChildAt(0).findViewById(R.id.cv_select);
        assertFalse(liquidation.isChecked());
        liquidation.performClick();
        v.rv_list2.getChildAt(0).findViewById(R.id.cv_select).performClick();
        // Both first entries must reach sendType 4 on the server, and only then is the checkbox
        // expected to stay checked.
        AppTest.waitFor(() -> held("outOfStock").get("sendType").getAsInt() == 4 && held("priceWave").get("sendType").getAsInt() == 4);
        assertTrue(liquidation.isChecked());

        // Confirming in the test dialog changes the button to its waiting text and makes the
        // server record exactly one test call for uid.
        v.tv_test.performClick();
        RemindScreens.last(CallTestDialog.class).tv_test.performClick();
        assertEquals("等候来电", v.tv_test.getText().toString());
        AppTest.waitFor(() -> TestCalls.count(uid) == 1);

        // A second tap opens no new dialog and only shows the waiting toast; after 300 ms of
        // idling the server still counts one call.
        v.tv_test.performClick();
        assertEquals(1, RemindScreens.shown(CallTestDialog.class));
        assertTrue(AppTest.toast(), AppTest.toast().startsWith("请等候"));
        AppTest.idle(300);
        assertEquals(1, TestCalls.count(uid));
    }

    @Test
    public void aLoggedOutUserCannotAskForATestCallAndHisChoiceIsPutBack() throws Exception {
        uid = "";
        final RemindCallPhoneDelegate.ViewHolder v = openCalls();
        AppTest.waitFor(() -> v.rv_list10.getChildCount() == 1);
        final CheckedTextView trader = v.rv_list10.getChildAt(0).findViewById(R.id.cv_select);
        trader.performClick();
        assertTrue(trader.isChecked());
        // The checkbox turns on locally at first and is then put back off, with the login toast
        // shown.
        AppTest.waitFor(() -> !((CheckedTextView) v.rv_list10.getChildAt(0).findViewById(R.id.cv_select)).isChecked());
        assertEquals("Please log in first", AppTest.toast());

        v.tv_test.performClick();
        // No test dialog is shown to a logged-out user.
        assertEquals(0, RemindScreens.shown(CallTestDialog.class));
    }
}
