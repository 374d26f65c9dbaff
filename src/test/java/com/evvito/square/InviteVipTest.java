/*
 * Robolectric tests that drive the invite-friends screen and the membership offer through the
 * app's own views, and check both what is shown and what the server behind the AppTest.Server rule
 * records (Screens.inviteInfo, AppTest.held). The first test goes from the Me tab to the invite
 * screen, first logged out and then logged in, and binds a friend's code through the dialog that
 * enterCode opens. The second test registers a friend under the user's own code. It then follows
 * the membership offer from the big-transfer screen to the invite and VIP screens, and checks that
 * the user's membership days stay at zero.
 */
package com.evvito.square;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.account.Screens;
import com.evvito.alerts.RemindScreens;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.activity.VipActivity;
import com.evvito.mvp.activity.blz.RemindMonitorBigTransferActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.activity.user.InviteFriendsActivity;
import com.evvito.mvp.delegate.InviteFriendsDelegate;
import com.evvito.mvp.delegate.VipDelegate;
import com.evvito.mvp.dialog.RemindSettingDialog;
import com.evvito.mvp.dialog.VipOpenDialog;
import com.evvito.mvp.fragment.blz.MineFragment;
import com.evvito.mvp.fragment.blz.RemindChooseFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.evvito.AppTest.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InviteVipTest {

    /**
     * Each test assigns this controller, so later steps such as Screens.backTo(main) act on the
     * same main screen the test started.
     */
    private ActivityController<MainActivity> main;

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own instance of
     * this rule.
     */
    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /**
     * Only fills the code into the dialog, so the caller picks confirm or cancel; the cast assumes
     * the tap on tv_input_again shows a RemindSettingDialog at once, since the latest dialog is
     * read right after the click.
     */
    private RemindSettingDialog enterCode(InviteFriendsDelegate.ViewHolder screen, String code) {
        screen.tv_input_again.performClick();
        RemindSettingDialog dialog = (RemindSettingDialog) ShadowDialog.getLatestDialog();
        dialog.tv_edit.setText(code);
        return dialog;
    }

    @Test
    public void inviteFriendsShowsTheCodeAndTakesAFriendsCode() throws Exception {
        // The friend is registered with an empty invite code, so nobody is bound yet; the friend's
        // own code is bound further down.
        JsonObject friend = AppTest.register(AppTest.newPhone(), "secret1", "");
        main = Screens.startMain();
        MineFragment mine = Screens.mine(main.get());
        mine.getViewDelegate().viewHolder.lin_invite.performClick();
        // Logged out, the tap only shows a toast and starts no screen.
        assertEquals("Please log in first", AppTest.toast());
        assertNull(AppTest.startedBy(main.get()));

        String uid = AppTest.login();
        mine.getViewDelegate().viewHolder.lin_invite.performClick();
        InviteFriendsActivity invite = (InviteFriendsActivity) AppTest.next(main.get());
        final InviteFriendsDelegate.ViewHolder screen = invite.getViewDelegate().viewHolder;
        // The expected code comes from the server rather than a literal, so the test follows
        // whatever code the server gave this user.
        final String mine_ = Screens.inviteInfo(uid).get("inviteCode").getAsString();
        AppTest.waitFor(() -> mine_.equals(screen.tv_code.getText().toString()));
        assertEquals(mine_, screen.tv_invite_code.getText().toString());
        // Nobody has bound this user's code yet, so the count is "0" followed by the str_people
        // text.
        assertEquals("0" + app().getString(R.string.str_people), screen.tv_total_invite_num.getText().toString());
        AppTest.waitFor(() -> screen.iv_zxing.getDrawable() != null && screen.iv_invite.getDrawable() != null);
        screen.tv_Copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the server's "content" text on the clipboard, not only the code.
        assertEquals(Screens.inviteInfo(uid).get("content").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Clears earlier toasts so the count below covers only the cancel step.
        ShadowToast.reset();
        // Cancel sends nothing: even after 500 ms of idling, no toast has appeared.
        enterCode(screen, "ZZZZ").tv_cannal.performClick();
        AppTest.idle(500);
        assertEquals(0, ShadowToast.shownToastCount());
        // An empty code is rejected on the device with a "please enter" prompt.
        enterCode(screen, "").tv_determine.performClick();
        assertTrue(AppTest.toast().startsWith(app().getString(R.string.str_please_enter)));
        enterCode(screen, "ZZZZ").tv_determine.performClick();
        AppTest.waitForToast("Unknown invite code");
        // A code the server rejects leaves bindInviteCode empty on the server.
        assertEquals("", Screens.inviteInfo(uid).get("bindInviteCode").getAsString());

        final String code = friend.get("inviteCode").getAsString();
        enterCode(screen, code).tv_determine.performClick();
        // Binding the friend's code is checked on both sides: it is stored for the user, and the
        // friend's inviteCount rises from 0 to 1.
        AppTest.waitFor(() -> code.equals(Screens.inviteInfo(uid).get("bindInviteCode").getAsString()));
        assertEquals(1, Screens.inviteInfo(friend.get("id").getAsString()).get("inviteCount").getAsInt());

        mine.getViewDelegate().viewHolder.lin_invite.performClick();
        final InviteFriendsDelegate.ViewHolder again = ((InviteFriendsActivity) AppTest.next(main.get())).getViewDelegate().viewHolder;
        // With a code bound, a new invite screen hides tv_input_again as INVISIBLE, so it still
        // takes up its space.
        AppTest.waitFor(() -> again.tv_input_again.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void vipPageAndTheMembershipOfferNeverGrantMembership() throws Exception {
        String uid = AppTest.login();
        String friendPhone = AppTest.newPhone();
        // The friend uses the logged-in user's code, so the user's invite count becomes 1; the
        // offer dialog shows this count further down.
        AppTest.register(friendPhone, "secret1", UserLoginInfo.getLoginInfo().getInviteCode());
        AppTest.call("/user/login", "{\"phone\":\"" + friendPhone + "\",\"password\":\"secret1\"}");
        // The daily ETH report was offered before, so the next offer is the membership one.
        AppTest.call("/userSetting/updateUserSendSetting", "{\"uid\":\"" + uid + "\",\"sendTypeName\":\"isEthReport\",\"sendTypeValue\":2}");

        main = Screens.startMain();
        Screens.mine(main.get()).getViewDelegate().viewHolder.lin_moderator.performClick();
        VipActivity vip = (VipActivity) AppTest.next(main.get());
        VipDelegate.ViewHolder page = vip.getViewDelegate().viewHolder;
        AppTest.waitFor(() -> page.iv_piv.getDrawable() != null);
        page.lin_commit.performClick();
        // Tapping lin_commit hides that same row (GONE); whether membership was granted is only
        // checked at the end.
        assertEquals(View.GONE, page.lin_commit.getVisibility());

        AppTest.page(RemindScreens.alertsTab(main.get()), RemindChooseFragment.class).getViewDelegate().viewHolder.lin_block.performClick();
        final RemindMonitorBigTransferActivity transfers = (RemindMonitorBigTransferActivity) AppTest.next(main.get());
        // Waits until tv_num_toast has text, since tapping it before the screen has loaded is not
        // what this test covers.
        AppTest.waitFor(() -> transfers.tv_num_toast.getText().length() > 0);

        transfers.tv_num_toast.performClick();
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VipOpenDialog);
        final VipOpenDialog offer = (VipOpenDialog) ShadowDialog.getLatestDialog();
        // The expected text is str_my_invite_num formatted with "1", which is the one friend
        // registered above.
        AppTest.waitFor(() -> app().getString(R.string.str_my_invite_num, "1").equals(offer.tv_invite_num.getText().toString()));
        offer.lin_invite.performClick();
        // The invite row of the offer starts InviteFriendsActivity from the transfers screen.
        assertEquals(InviteFriendsActivity.class.getName(), AppTest.startedBy(transfers).getComponent().getClassName());

        transfers.tv_num_toast.performClick();
        // The second tap must show a new dialog, so the check rejects the first offer instance
        // still returned as the latest.
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog() instanceof VipOpenDialog);
        ((VipOpenDialog) ShadowDialog.getLatestDialog()).lin_vip.performClick();
        assertEquals(VipActivity.class.getName(), AppTest.startedBy(transfers).getComponent().getClassName());

        Screens.backTo(main);
        AppTest.idle(500);
        assertFalse(UserLoginInfo.isVip());
        // Membership is checked both in the app's login info and in the days the server holds for
        // this uid, which must be 0.
        assertEquals(0, AppTest.held("/user/getUserVipInfo", uid).getAsJsonObject().get("days").getAsInt());
    }
}
