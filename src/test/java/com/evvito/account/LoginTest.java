/*
 * Drives the account screens the way a user does. Each test first sets up accounts directly on the
 * test server through AppTest, then opens the login and register screen from the logged-out Mine
 * tab, types into the form's views and taps its buttons. It then checks toasts, the stored login,
 * the screens started next and what the server now holds. Replies arrive asynchronously, so after
 * a tap each step waits for its visible result before the next tap. The server rule gives each
 * test its own server, but the watch-list cache outlives a test and is emptied after each one.
 */
package com.evvito.account;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.entity.bean.blz.QuotesOptionalBean;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.activity.blz.FindPassWordActivity;
import com.evvito.mvp.activity.blz.LoginRegisteredActivity;
import com.evvito.mvp.activity.blz.SetNewPasswordActivity;
import com.evvito.mvp.activity.blz.SuccessActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.LoginDelegate;
import com.evvito.mvp.delegate.RegisteredDelegate;
import com.evvito.mvp.delegate.SetNewPasswordDelegate;
import com.evvito.mvp.delegate.VerificationCodeDelegate;
import com.evvito.mvp.fragment.blz.LoginFragment;
import com.evvito.mvp.fragment.blz.MineFragment;
import com.evvito.mvp.fragment.blz.RegisteredFragment;
import com.evvito.utils.QuotesOptionalUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

import static com.evvito.AppTest.app;
import static com.evvito.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Set by openLogin, which both fills it and reads the main activity through it.
     */
    private ActivityController<MainActivity> main;

    /**
     * Applied by JUnit around each test method.
     */
    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** The watch-list cache is a process-wide singleton: leave it empty for the next test. */
    @After
    public void tearDown() {
        QuotesOptionalUtil.getinstance().delAllOptional();
    }

    /** Mine tab (logged out) → its header → the login / register screen. */
    private LoginRegisteredActivity openLogin() {
        main = Screens.startMain();
        MineFragment mine = Screens.mine(main.get());
        // The header must show the logged-out text, because only then does its tap lead to the
        // login screen rather than the profile screen.
        assertTrue(texts(mine.getView()).contains(app().getString(R.string.str_nologin)));
        mine.getViewDelegate().viewHolder.lin_login.performClick();
        // AppTest.next returns the activity the main screen started, here the login and register
        // host.
        return (LoginRegisteredActivity) AppTest.next(main.get());
    }

    private static void logIn(LoginDelegate.ViewHolder form, String phone, String password) {
        form.et_phone.setText(phone);
        form.et_pass.setText(password);
        form.tv_login.performClick();
    }

    /**
     * Replaces the sixth character with the next digit, wrapping 9 to 0, so the result is a
     * different six-character code: "482019" becomes "482010". The code must have at least six
     * characters with a digit in the sixth place, and anything after that place is dropped.
     */
    private static String wrongCode(String code) {
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }

    @Test
    public void logInFromTheMineTabReplacingTheWatchList() throws Exception {
        String phone = AppTest.newPhone();
        // Registers through the server directly and keeps the new account's id to compare with the
        // login the app stores.
        String uid = AppTest.register(phone, "secret1", "").get("id").getAsString();
        // The account's server-side watch list holds only BTC on Okex.
        AppTest.call("/focus/settings/add", "{\"uid\":\"" + uid + "\",\"coinName\":\"Bitcoin\",\"symbol\":\"BTC\","
                + "\"exch\":\"Okex\",\"market\":\"USDT\",\"only_key\":\"Okex_BTC_USDT\"}");
        final LoginRegisteredActivity host = openLogin();
        // A local ETH entry added while logged out; after login it must be gone, replaced by the
        // server's list.
        QuotesOptionalUtil.getinstance().addOptional("Ethereum", "ETH", "Binance", "USDT", "Binance_ETH_USDT");
        LoginDelegate.ViewHolder form = Screens.fragment(host, LoginFragment.class).getViewDelegate().viewHolder;

        // A wrong password gives only a toast: nobody is logged in and no screen is started.
        logIn(form, phone, "secret9");
        AppTest.waitForToast("Wrong phone number or password");
        assertFalse(UserLoginInfo.isLoginNoToast());
        assertNull(AppTest.startedBy(host));

        logIn(form, phone, "secret1");
        // A successful login closes the host screen.
        AppTest.waitFor(host::isFinishing);
        assertEquals(uid, UserLoginInfo.getUserId());
        assertEquals(phone, UserLoginInfo.getLoginInfo().getPhone());
        List<QuotesOptionalBean> watched = QuotesOptionalUtil.getinstance().getOptional();
        assertEquals(1, watched.size());
        assertEquals("Okex_BTC_USDT", watched.get(0).getOnlyKey());

        // The host then starts the main screen again, whose Mine tab shows the default name "User"
        // plus the phone's last four digits, e.g. "User0042" for a phone ending in 0042.
        MainActivity again = (MainActivity) AppTest.next(host);
        MineFragment mine = Screens.mine(again);
        assertTrue(texts(mine.getView()).contains("User" + phone.substring(phone.length() - 4)));
    }

    @Test
    public void aPhoneTheOlderAppKnowsIsOfferedItsSettings() throws Exception {
        // Unlike the other tests' fresh numbers, this fixed phone is one the older app knows, so
        // the login is followed by the import offer.
        String phone = "13800000000";
        String uid = AppTest.register(phone, "secret1", "").get("id").getAsString();
        final LoginRegisteredActivity host = openLogin();
        logIn(Screens.fragment(host, LoginFragment.class).getViewDelegate().viewHolder, phone, "secret1");

        // The offer dialog appears after the login reply, and the host stays open until the user
        // answers it.
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(offer.getWindow().getDecorView()).toString(),
                texts(offer.getWindow().getDecorView()).contains("The older app holds 2 price alerts for this phone. Import them?"));
        assertFalse(host.isFinishing());
        // Accepting imports the settings, after which the host finishes and starts the main
        // screen.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.waitFor(host::isFinishing);
        assertEquals(MainActivity.class.getName(), AppTest.startedBy(host).getComponent().getClassName());
        // The server now lists both imported alerts under the new account's id.
        assertEquals(2, AppTest.call("/priceRemind/listSettingPriceRemind", "{\"uid\":\"" + uid + "\"}").getAsJsonArray("data").size());
    }

    @Test
    public void registerWithTheSmsCodeAndAnInviteCode() throws Exception {
        // Registered directly so that its inviteCode and id can be read from the server's reply.
        JsonObject inviter = AppTest.register(AppTest.newPhone(), "secret1", "");
        String phone = AppTest.newPhone();
        final LoginRegisteredActivity host = openLogin();
        // The host's "Register" text switches it to the register form.
        AppTest.clickText(host.getWindow().getDecorView(), "Register");
        final RegisteredDelegate.ViewHolder form = Screens.fragment(host, RegisteredFragment.class).getViewDelegate().viewHolder;

        form.et_phone.setText(phone);
        String label = form.tv_get_code.getText().toString();
        form.tv_get_code.performClick();
        // The button is disabled at once; its countdown text comes from a timer thread just after.
        AppTest.waitFor(() -> !form.tv_get_code.isEnabled() && !label.equals(form.tv_get_code.getText().toString()));
        // Reads the code the server issued for this phone, as a user would read it from the SMS.
        String code = StubServer.lastCode(phone);
        form.et_pass.setText("secret1");
        form.et_invite_code.setText(inviter.get("inviteCode").getAsString());

        // This tap leaves the consent box unticked, so registering is refused with the consent
        // toast; the second tap ticks it again.
        form.iv_select.performClick();
        form.et_code.setText(code);
        form.tv_registered.performClick();
        assertTrue(AppTest.toast().startsWith(app().getString(R.string.str_consent)));
        form.iv_select.performClick();

        // With consent given, a wrong code is refused and nobody is logged in.
        form.et_code.setText(wrongCode(code));
        form.tv_registered.performClick();
        AppTest.waitForToast("Wrong verification code");
        assertFalse(UserLoginInfo.isLoginNoToast());

        form.et_code.setText(code);
        form.tv_registered.performClick();
        AppTest.waitFor(host::isFinishing);
        assertEquals(phone, UserLoginInfo.getLoginInfo().getPhone());
        // Registration logs the new user in and shows the success screen, which then closes by
        // itself.
        final SuccessActivity done = (SuccessActivity) AppTest.next(host);
        assertTrue(texts(done.getWindow().getDecorView()).contains("Your account has been created."));
        AppTest.waitFor(done::isFinishing);
        // The inviter's count is 1 because the new account registered with the inviter's code.
        assertEquals(1, Screens.inviteInfo(inviter.get("id").getAsString()).get("inviteCount").getAsInt());
    }

    @Test
    public void findThePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        String phone = AppTest.newPhone();
        AppTest.register(phone, "secret1", "");
        final LoginRegisteredActivity host = openLogin();
        // Kept for the end of the test: the login host stays beneath the recovery screens, so this
        // same form is used again.
        LoginDelegate.ViewHolder login = Screens.fragment(host, LoginFragment.class).getViewDelegate().viewHolder;
        login.tv_forget_pass.performClick();
        final FindPassWordActivity find = (FindPassWordActivity) AppTest.next(host);
        final VerificationCodeDelegate.ViewHolder step1 = find.getViewDelegate().viewHolder;

        step1.et_phone.setText(phone);
        step1.tv_get_code.performClick();
        // Once the button is disabled the code request has been made, and lastCode is read after
        // that.
        AppTest.waitFor(() -> !step1.tv_get_code.isEnabled());
        step1.et_code.setText(wrongCode(StubServer.lastCode(phone)));
        step1.tv_next.performClick();
        AppTest.waitForToast("Wrong verification code");
        assertFalse(find.isFinishing());
        step1.et_code.setText(StubServer.lastCode(phone));
        step1.tv_next.performClick();
        AppTest.waitFor(find::isFinishing);

        final SetNewPasswordActivity step2 = (SetNewPasswordActivity) AppTest.next(find);
        SetNewPasswordDelegate.ViewHolder form = step2.getViewDelegate().viewHolder;
        form.et_input1.setText("newpass1");
        form.et_input2.setText("newpass2");
        // Mismatched passwords are refused at once, so the toast is read without waiting.
        form.tv_next.performClick();
        assertEquals(app().getString(R.string.str_password_differ), AppTest.toast());
        form.et_input2.setText("newpass1");
        form.tv_next.performClick();
        AppTest.waitFor(step2::isFinishing);
        final SuccessActivity done = (SuccessActivity) AppTest.next(step2);
        assertTrue(texts(done.getWindow().getDecorView()).contains("Password changed"));
        AppTest.waitFor(done::isFinishing);

        // After the reset the old password fails, and only the new one logs in.
        logIn(login, phone, "secret1");
        AppTest.waitForToast("Wrong phone number or password");
        logIn(login, phone, "newpass1");
        AppTest.waitFor(host::isFinishing);
        assertEquals(phone, UserLoginInfo.getLoginInfo().getPhone());
    }
}
