/*
 * Covers the Mine tab for a logged-in user: editing the profile from the header, the settings
 * screen and logging out, the member header, cache cleaning and the web pages. Tests log in
 * through AppTest and can give the user paid days on the test server. They start the app through
 * Screens.startMain and keep its controller in a field, so that after a child screen closes
 * Screens.backTo can bring the main screen back and let its tabs redraw. Results are checked on
 * views, toasts, the stored login and the intents that each tap starts.
 */
package com.evvito.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.blankj.utilcode.util.CacheUtils;
import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.entity.bean.blz.UserLoginInfo;
import com.evvito.mvp.activity.blz.ChangeBriefActivity;
import com.evvito.mvp.activity.blz.ChangeNickActivity;
import com.evvito.mvp.activity.blz.UserDataActivity;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.activity.main.WebActivityActivity;
import com.evvito.mvp.activity.user.KlineSetActivity;
import com.evvito.mvp.activity.user.SettingActivity;
import com.evvito.mvp.delegate.SettingDelegate;
import com.evvito.mvp.delegate.blz.MineDelegate;
import com.evvito.mvp.fragment.blz.MineFragment;
import com.evvito.utils.UserSet;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import stubserver.TestMembership;

import static com.evvito.AppTest.app;
import static com.evvito.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Set by each test; opened and Screens.backTo reach the main screen through it.
     */
    private ActivityController<MainActivity> main;

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** A logged-in user with 30 paid days, on the Mine tab once the app has read the days. */
    private MineFragment mineOfAMember() throws Exception {
        TestMembership.setVipDays(AppTest.login(), 30);
        main = Screens.startMain();
        // The app reads the paid days from the server after start-up, so the header is checked
        // only once the VIP flag is set.
        AppTest.waitFor(UserLoginInfo::isVip);
        return Screens.mine(main.get());
    }

    /**
     * Taps a row and returns the started screen's class name and its "url" extra joined by a
     * space, e.g. "…WebActivityActivity <base>/web/about.html", so one comparison checks both.
     */
    private String opened(View row) {
        row.performClick();
        Intent intent = AppTest.startedBy(main.get());
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("url");
    }

    @Test
    public void editTheProfileFromTheMineHeader() throws Exception {
        AppTest.login();
        main = Screens.startMain();
        MineFragment mine = Screens.mine(main.get());
        // When logged in, the header opens the profile screen instead of the login screen.
        mine.getViewDelegate().viewHolder.lin_login.performClick();
        final UserDataActivity data = (UserDataActivity) AppTest.next(main.get());

        data.getViewDelegate().viewHolder.lin_header.performClick();
        // The avatar row shows a list dialog, and its item 1 starts the album picker.
        ListView choices = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, 1, 1);
        assertEquals(AlbumActivity.class.getName(), AppTest.startedBy(data).getComponent().getClassName());
        // The album screen (an outside library) hands back the picture the user picked.
        AlbumFile picked = new AlbumFile();
        picked.setPath("/sdcard/DCIM/me.png");
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        // sResult is the callback the app passed when it started the album screen; calling it
        // delivers the pick as that screen would.
        AlbumActivity.sResult.onAction(result);
        // The avatar is saved asynchronously, after which the stored login carries the picked
        // path.
        AppTest.waitFor(() -> "/sdcard/DCIM/me.png".equals(UserLoginInfo.getLoginInfo().getAvatar()));

        data.getViewDelegate().viewHolder.lin_nick.performClick();
        final ChangeNickActivity nick = (ChangeNickActivity) AppTest.next(data);
        // An empty nickname is refused with the input toast and a three-letter one with the hint
        // toast; "Satoshi" is saved and closes the screen.
        nick.getViewDelegate().viewHolder.et_input.setText("");
        Screens.clickTitleText(nick);
        assertEquals(app().getString(R.string.str_toast_input_nike_name), AppTest.toast());
        nick.getViewDelegate().viewHolder.et_input.setText("Sat");
        Screens.clickTitleText(nick);
        assertEquals(app().getString(R.string.str_hint_nike_name), AppTest.toast());
        nick.getViewDelegate().viewHolder.et_input.setText("Satoshi");
        Screens.clickTitleText(nick);
        AppTest.waitFor(nick::isFinishing);

        data.getViewDelegate().viewHolder.lin_brief.performClick();
        final ChangeBriefActivity brief = (ChangeBriefActivity) AppTest.next(data);
        brief.getViewDelegate().viewHolder.et_input.setText("Watching BTC");
        Screens.clickTitleText(brief);
        AppTest.waitFor(brief::isFinishing);

        // The Mine tab redraws on resume, so it shows the new nickname and brief only after
        // backTo.
        Screens.backTo(main);
        assertTrue(texts(mine.getView()).contains("Satoshi"));
        assertTrue(texts(mine.getView()).contains("Watching BTC"));
        assertEquals("Satoshi", UserLoginInfo.getLoginInfo().getNickName());
        assertEquals("/sdcard/DCIM/me.png", UserLoginInfo.getLoginInfo().getAvatar());
    }

    @Test
    public void settingsAndLogOutClearTheLoginAndTheMembership() throws Exception {
        MineFragment mine = mineOfAMember();
        mine.getViewDelegate().viewHolder.lin_setting.performClick();
        final SettingActivity settings = (SettingActivity) AppTest.next(main.get());
        SettingDelegate.ViewHolder rows = settings.getViewDelegate().viewHolder;
        // "V1.0" is the version text shown on the settings screen.
        assertTrue(texts(settings.getWindow().getDecorView()).contains("V1.0"));

        // The setting is read first, so the check holds from either starting state: the switch
        // must flip it.
        boolean ticker = UserSet.getinstance().isShowShortLine();
        rows.switchButton.performClick();
        assertEquals(!ticker, UserSet.getinstance().isShowShortLine());
        rows.lin_show_price_rate.performClick();
        assertEquals(KlineSetActivity.class.getName(), AppTest.startedBy(settings).getComponent().getClassName());
        // The update check finds nothing newer and says so in a toast.
        rows.lin_updata.performClick();
        AppTest.waitForToast(app().getString(R.string.str_update_none));

        assertEquals(View.VISIBLE, rows.lin_logout.getVisibility());
        // Logging out takes effect at once: the screen is finishing and both the login and VIP
        // flags are cleared before the click returns.
        rows.lin_logout.performClick();
        assertTrue(settings.isFinishing());
        assertFalse(UserLoginInfo.isLoginNoToast());
        assertFalse(UserLoginInfo.isVip());

        // Back on the Mine tab, the header shows the logged-out name and hides both VIP views; a
        // settings screen opened now hides its logout row.
        Screens.backTo(main);
        MineDelegate.ViewHolder header = mine.getViewDelegate().viewHolder;
        assertEquals(app().getString(R.string.str_nologin), header.tv_name.getText().toString());
        assertEquals(View.GONE, header.iv_vip.getVisibility());
        assertEquals(View.GONE, header.tv_vip_time.getVisibility());
        header.lin_setting.performClick();
        SettingActivity loggedOut = (SettingActivity) AppTest.next(main.get());
        assertEquals(View.GONE, loggedOut.getViewDelegate().viewHolder.lin_logout.getVisibility());
    }

    @Test
    public void mineTabShowsTheMemberAndClearsTheCacheAndOpensItsPages() throws Exception {
        // 3000 characters are put in the cache so that its size shows in kilobytes.
        CacheUtils.getInstance().put("probe", new String(new char[3000]).replace('\0', 'x'));
        final MineFragment mine = mineOfAMember();
        final MineDelegate.ViewHolder header = mine.getViewDelegate().viewHolder;
        assertEquals(UserLoginInfo.getLoginInfo().getNickName(), header.tv_name.getText().toString());
        assertEquals(View.VISIBLE, header.iv_vip.getVisibility());
        // 30L makes the product a long: 30·24·60·60·1000 = 2,592,000,000 ms, above the int limit
        // of 2,147,483,647. The expected label is today plus 30 days in yyyy-MM-dd, followed by
        // the maturity text.
        String expiry = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000));
        assertEquals(expiry + app().getString(R.string.str_maturity), header.tv_vip_time.getText().toString());

        // The label expected after cleaning, with the size "0B".
        final String empty = app().getString(R.string.str_have_cache, "0B");
        // The size label is filled in later, so the test waits for it to show kilobytes before
        // cleaning.
        AppTest.waitFor(() -> header.tv_cache_num.getText().toString().endsWith("KB cached"));
        header.lin_clean_cache.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.str_is_clean_cache), shadowMessage(confirm));
        // Confirming clears the cache, shows the toast, resets the label to 0B and leaves the row
        // tappable again.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.waitForToast("Cache cleared");
        AppTest.waitFor(() -> empty.equals(header.tv_cache_num.getText().toString()));
        assertTrue(header.lin_clean_cache.isEnabled());

        // Feedback and About both open the web screen, with addresses built on the server's base
        // address.
        assertEquals(WebActivityActivity.class.getName() + " " + AppTest.base() + "/modules/serviceMessage.html#/feedback",
                opened(header.lin_feedback));
        assertEquals(WebActivityActivity.class.getName() + " " + AppTest.base() + "/web/about.html", opened(header.lin_about_us));
        AppTest.served(AppTest.base() + "/web/about.html");
    }

    /**
     * android.app.AlertDialog has no getter for its message, so the message is read from
     * Robolectric's shadow.
     */
    private static String shadowMessage(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }
}
