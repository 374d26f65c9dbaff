/*
 * Test support for the alert tests of this folder: opens tab 3 (RemindFragment) as the bottom bar
 * does and finds its child pages, finds list rows by the text they show, reads the dialog shown
 * last, brings a screen back to the front when the one above it closes, and reads what the
 * stand-in server holds for a user.
 */
package com.evvito.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvito.AppTest;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.BaseActivityPullDelegate;
import com.evvito.mvp.fragment.blz.RemindFragment;
import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.google.gson.JsonElement;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import androidx.test.platform.app.InstrumentationRegistry;

final class RemindScreens {

    private RemindScreens() {
    }

    /** Tab 3 of the bottom bar, once its three pages exist. */
    static RemindFragment alertsTab(MainActivity main) {
        main.showFragment(3);
        final RemindFragment remind = (RemindFragment) main.getViewDelegate().getFragmentList().get(3);
        AppTest.waitFor(() -> remind.getChildFragmentManager().getFragments().size() >= 3);
        return remind;
    }

    /** The page of the alerts tab of that class, once its view exists. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(final RemindFragment remind, final Class<T> type) {
        final Object[] found = new Object[1];
        AppTest.waitFor(() -> {
            for (Fragment f : remind.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    static RecyclerView list(Activity a) {
        return ((BaseActivityPullDelegate) ((BaseDataBindActivity<?, ?>) a).getViewDelegate()).viewHolder.pull_recycleview;
    }

    /** The row of the list that shows text as one of its texts, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTest.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static View waitRow(final RecyclerView list, final String text) {
        try {
            AppTest.waitFor(() -> row(list, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no row shows " + text + " in " + AppTest.texts(list), e);
        }
        return row(list, text);
    }

    /** How many dialogs of that class have been shown. */
    static int shown(Class<? extends Dialog> type) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += type.isInstance(d) ? 1 : 0;
        }
        return n;
    }

    /** The dialog of that class shown last. */
    @SuppressWarnings("unchecked")
    static <T extends Dialog> T last(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(d) ? (T) d : found;
        }
        return found;
    }

    /** `top` closes and `below` comes to the front again (its onResume runs). */
    static void back(Activity top, final Activity below) {
        top.finish();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() ->
                InstrumentationRegistry.getInstrumentation().callActivityOnResume(below));
        AppTest.idle(200);
    }

    /** What the server answers the user at path (the reply's data). */
    static JsonElement held(String path, String uid) throws IOException {
        return AppTest.call(path, "{\"uid\":\"" + uid + "\"}").get("data");
    }

    /** The user's row of a list the server answers, found by a field's value. */
    static com.google.gson.JsonObject heldRow(JsonElement list, String field, String value) {
        for (JsonElement e : list.getAsJsonArray()) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + field + " " + value + " in " + list);
    }
}
