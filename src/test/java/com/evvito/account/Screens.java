/*
 * Test support for the account, Mine-tab and Square tests. It starts the app like AppTest.startApp
 * but keeps the main screen's controller, so a test can bring the main screen back to the front
 * after another screen closed (its tabs redraw in onResume); it opens the Mine tab as the bottom
 * bar does, finds a screen's fragments, taps a title bar's text button, and reads a user's invite
 * record from the stand-in server.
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

import java.io.IOException;
import java.time.Duration;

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

    /** Shows the Mine tab (4) as the bottom bar does, once its view exists. */
    public static MineFragment mine(MainActivity main) {
        main.showFragment(4);
        AppTest.idle(200);
        final MineFragment mine = (MineFragment) main.getViewDelegate().getFragmentList().get(4);
        AppTest.waitFor(() -> mine.getView() != null);
        return mine;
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

    /** Taps the text button on the right of a screen's title bar (e.g. "save"). */
    public static void clickTitleText(Activity screen) {
        screen.findViewById(R.id.toolbar_subtitle).performClick();
        AppTest.idle(100);
    }

    /** The user's invite record as the server holds it (own code, bound code, invite count). */
    public static JsonObject inviteInfo(String uid) throws IOException {
        return AppTest.held("/user/getUserInviteInfo", uid).getAsJsonObject();
    }
}
