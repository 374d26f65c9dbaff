/*
 * Test support for the account, Mine-tab and Square tests. It starts the app like AppTest.startApp
 * but keeps the main screen's controller, so a test can bring the main screen back to the front
 * after another screen closed (its tabs redraw in onResume); it opens the Mine tab as the bottom
 * bar does, finds a screen's fragments, and talks to the stand-in server for the steps a test
 * takes outside the app (registering someone else, reading what the server holds).
 */
package com.evvito.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.fragment.blz.MineFragment;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

public final class Screens {

    private Screens() {
    }

    /** Starts the app from its launcher and keeps the main screen's controller. */
    public static ActivityController<MainActivity> startMain() {
        Intent launch = AppTest.app().getPackageManager().getLaunchIntentForPackage(AppTest.app().getPackageName());
        Activity welcome = AppTest.open(launch);
        final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppTest.startedBy(welcome)).setup();
        // The main screen's delayed start-up messages (tabs at 100 ms, its event helper at 500 ms)
        // run however slowly the machine goes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppTest.waitFor(() -> main.get().getViewDelegate().getFragmentList().get(0) != null);
        return main;
    }

    /** The main screen comes back to the front after the screen on top of it closed. */
    public static void backTo(ActivityController<MainActivity> main) {
        main.pause().resume();
        AppTest.idle(300);
    }

    /** Shows the Mine tab (4) as the bottom bar does. */
    public static MineFragment mine(MainActivity main) {
        main.showFragment(4);
        AppTest.idle(200);
        return (MineFragment) main.getViewDelegate().getFragmentList().get(4);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + host.getSupportFragmentManager().getFragments());
    }

    /** The child fragment of that class whose view exists, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T childOf(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return (T) f;
            }
        }
        return null;
    }

    /** Taps the text button on the right of a screen's title bar (e.g. "save"). */
    public static void clickTitleText(Activity screen) {
        screen.findViewById(R.id.toolbar_subtitle).performClick();
        AppTest.idle(100);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(final String text) {
        AppTest.waitFor(() -> text.equals(toast()));
    }

    /** Registers someone with the stand-in server (SMS code, then register); returns the user. */
    public static JsonObject register(String phone, String password, String inviteCode) throws IOException {
        AppTest.call("/user/sendIdentifyingCode", "{\"phone\":\"" + phone + "\"}");
        return AppTest.call("/user/register", "{\"phone\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"code\":\"" + StubServer.lastCode(phone) + "\",\"inviteCode\":\"" + inviteCode + "\"}").getAsJsonObject("data");
    }

    public static JsonObject inviteInfo(String uid) throws IOException {
        return AppTest.call("/user/getUserInviteInfo", "{\"uid\":\"" + uid + "\"}").getAsJsonObject("data");
    }
}
