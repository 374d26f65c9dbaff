/*
 * Test support for the alert tests (this folder and alerts2): opens tab 3 (RemindFragment) as the
 * bottom bar does, finds list rows by the text they show, edits a row's threshold, reads the
 * dialog shown last, hands a picker's result back to the screen that started it, brings a screen
 * back to the front when the one above it closes, and finds a row of a list the stand-in server
 * holds for a user.
 */
package com.evvito.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvito.AppTest;
import com.evvito.R;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.BaseActivityPullDelegate;
import com.evvito.mvp.dialog.RemindEditDialog;
import com.evvito.mvp.fragment.blz.RemindFragment;
import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public final class RemindScreens {

    private RemindScreens() {
    }

    /** Tab 3 of the bottom bar, once its three pages exist. */
    public static RemindFragment alertsTab(MainActivity main) {
        main.showFragment(3);
        final RemindFragment remind = (RemindFragment) main.getViewDelegate().getFragmentList().get(3);
        AppTest.waitFor(() -> remind.getChildFragmentManager().getFragments().size() >= 3);
        return remind;
    }

    /** The list of a screen built on the alert screens' pull-list delegate. */
    public static RecyclerView list(Activity screen) {
        return ((BaseActivityPullDelegate) ((BaseDataBindActivity<?, ?>) screen).getViewDelegate()).viewHolder.pull_recycleview;
    }

    /** The row of the list that shows text as one of its texts, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTest.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits until some row of the list shows text, scrolling the list through as a user would. */
    public static View waitRow(final RecyclerView list, final String text) {
        try {
            AppTest.waitFor(() -> {
                if (row(list, text) != null) {
                    return true;
                }
                if (list.canScrollVertically(1)) {
                    list.scrollBy(0, list.getHeight() / 2);
                } else {
                    list.scrollToPosition(0);
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no row shows " + text + " in " + AppTest.texts(list), e);
        }
        return row(list, text);
    }

    /** Clicks the row of the list that shows text, as a tap on the row does. */
    public static void clickRow(RecyclerView list, String text) {
        waitRow(list, text).performClick();
        AppTest.idle(100);
    }

    /** Taps the edit button of the row showing text, enters value in the dialog and confirms it. */
    public static RemindEditDialog editThreshold(RecyclerView list, String text, String value) {
        waitRow(list, text).findViewById(R.id.tv_edit).performClick();
        RemindEditDialog dialog = (RemindEditDialog) ShadowDialog.getLatestDialog();
        dialog.et_threshold.setText(value);
        dialog.tv_determine.performClick();
        AppTest.idle(100);
        return dialog;
    }

    /** How many dialogs of that class have been shown. */
    public static int shown(Class<? extends Dialog> type) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += type.isInstance(d) ? 1 : 0;
        }
        return n;
    }

    /** The dialog of that class shown last. */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T last(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(d) ? (T) d : found;
        }
        return found;
    }

    /** Opens the screen `from` started for a result; `picked` closes it, and its result goes back to `from`. */
    public static Activity pick(Activity from, Picker picked) throws Exception {
        Intent request = AppTest.startedBy(from);
        assertNotNull(from.getClass().getSimpleName() + " started nothing", request);
        Activity picker = AppTest.open(request);
        picked.on(picker);
        AppTest.waitFor(picker::isFinishing);
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppTest.idle(200);
        return picker;
    }

    public interface Picker {
        void on(Activity picker) throws Exception;
    }

    /** `top` closes and `below` comes to the front again (its onResume runs). */
    public static void back(Activity top, final Activity below) {
        top.finish();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() ->
                InstrumentationRegistry.getInstrumentation().callActivityOnResume(below));
        AppTest.idle(200);
    }

    /** The row of a list the server holds (AppTest.held) whose field has that value. */
    public static JsonObject heldRow(JsonElement list, String field, String value) {
        for (JsonElement e : list.getAsJsonArray()) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + field + " " + value + " in " + list);
    }
}
