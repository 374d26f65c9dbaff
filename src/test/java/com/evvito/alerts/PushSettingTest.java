/*
 * Checks the push settings screen reached from the Mine tab and the alert messages page of the
 * alerts tab. The first test logs in, opens push settings, answers the one-time notification hint,
 * then picks each of the three delivery rows, checking which icon shows ic_select and which flags
 * the server holds. It then reopens the screen to see the choice reloaded and no second hint. The
 * second test, with no login, scrolls the messages page to one message and checks that the detail
 * screen shows its title, content and time.
 */
package com.evvito.alerts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.account.Screens;
import com.evvito.mvp.activity.blz.PushInfoActivity;
import com.evvito.mvp.activity.blz.PushSettingActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.BaseFragentPullDelegate;
import com.evvito.mvp.delegate.PushInfoDelegate;
import com.evvito.mvp.delegate.PushSettingDelegate;
import com.evvito.mvp.fragment.blz.CurrencyChangeFragment;
import com.evvito.mvp.fragment.blz.RemindFragment;
import com.evvito.utils.UserSet;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushSettingTest {

    private String uid;

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    private static boolean chosen(ImageView icon) {
        // A row counts as chosen when its icon was created from ic_select, which tells the chosen
        // row from the others without reading any text.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_select;
    }

    /** Push settings, opened from its row on the Mine tab. */
    private PushSettingActivity openFromMine(MainActivity main) {
        Screens.mine(main).getViewDelegate().viewHolder.lin_push.performClick();
        // AppTest.next returns the screen main started; the cast holds because the lin_push row
        // opens push settings.
        return (PushSettingActivity) AppTest.next(main);
    }

    private JsonObject held() throws Exception {
        return AppTest.held("/userSetting/selectAllUserSendSetting", uid).getAsJsonObject();
    }

    @Test
    public void pushDeliveryIsChosenFromMineAndTheNotificationHintShowsOnce() throws Exception {
        uid = AppTest.login();
        MainActivity main = AppTest.startApp();
        PushSettingActivity push = openFromMine(main);
        // The hint is the latest AlertDialog; its positive button opens the system notification
        // settings for the app and sets the UserSet flag checked below.
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hint.isShowing());
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.idle(100);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, AppTest.startedBy(push).getAction());
        assertTrue(UserSet.getinstance().isToastPushSetting());

        final PushSettingDelegate.ViewHolder v = push.getViewDelegate().viewHolder;
        // Before any click, the plain push row is the chosen one.
        AppTest.waitFor(() -> chosen(v.iv_push));
        v.lin_nightpush.performClick();
        AppTest.waitFor(() -> chosen(v.iv_nightpush) && !chosen(v.iv_push));
        // The night row sets wxNightPush; the no-push row then leaves wxPush true and wxNightPush
        // false on the server.
        assertTrue(held().get("wxNightPush").getAsBoolean());
        v.lin_nopush.performClick();
        AppTest.waitFor(() -> chosen(v.iv_nopush) && !chosen(v.iv_nightpush));
        assertTrue(held().get("wxPush").getAsBoolean());
        assertFalse(held().get("wxNightPush").getAsBoolean());

        push.finish();
        final PushSettingDelegate.ViewHolder again = openFromMine(main).getViewDelegate().viewHolder;
        AppTest.waitFor(() -> chosen(again.iv_nopush));
        // The latest AlertDialog being the same object as before means reopening the screen showed
        // no new hint.
        assertEquals("the hint is not shown twice", hint, ShadowAlertDialog.getLatestAlertDialog());
        again.lin_push.performClick();
        AppTest.waitFor(() -> chosen(again.iv_push));
        // Picking lin_push again clears both flags, so each of the three rows leaves a different
        // pair of flags on the server.
        assertFalse(held().get("wxPush").getAsBoolean() || held().get("wxNightPush").getAsBoolean());
    }

    @Test
    public void aMessageOnTheAlertsTabOpensInFull() throws Exception {
        MainActivity main = AppTest.startApp();
        RemindFragment remind = RemindScreens.alertsTab(main);
        // Page 2 of the alerts tab holds the messages list.
        remind.showFragment(2);
        CurrencyChangeFragment messages = AppTest.page(remind, CurrencyChangeFragment.class);
        RecyclerView list = ((BaseFragentPullDelegate) messages.getViewDelegate()).viewHolder.pull_recycleview;
        // waitRow scrolls the list until the message text shows; the row's click then opens
        // PushInfoActivity.
        RemindScreens.waitRow(list, "Binance BTC/USDT traded above 6500.").performClick();
        PushInfoActivity info = (PushInfoActivity) AppTest.next(main);
        final PushInfoDelegate.ViewHolder v = info.getViewDelegate().viewHolder;
        AppTest.waitFor(() -> "BTC passed 6500 USDT".equals(v.tv_title.getText().toString()));
        // The content is compared after trim, so whitespace around the text in the view does not
        // count.
        assertEquals("Binance BTC/USDT traded above 6500.", v.tv_content.getText().toString().trim());
        assertTrue(v.tv_time.getText().length() > 0);
    }
}
