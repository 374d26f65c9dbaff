/*
 * Test support for the alert-screen tests of this folder: opens the alerts tab's category page as
 * the bottom bar does, clicks list rows by the text they show, hands a picker's result back to the
 * screen that started it, and brings a screen back to the front when the one above it closes.
 */
package com.evvito.alerts2;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvito.AppTest;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.delegate.BaseActivityPullDelegate;
import com.evvito.mvp.fragment.blz.RemindChooseFragment;
import com.evvito.mvp.fragment.blz.RemindFragment;
import com.fivefivelike.mybaselibrary.base.BaseDataBindActivity;

import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

final class Screens {

    private Screens() {
    }

    /** Tab 3 of the bottom bar, then its first page (the alert categories) once it has loaded. */
    static RemindChooseFragment alertsTab(MainActivity main) {
        main.showFragment(3);
        final RemindFragment remind = (RemindFragment) main.getViewDelegate().getFragmentList().get(3);
        final RemindChooseFragment[] found = new RemindChooseFragment[1];
        AppTest.waitFor(() -> {
            for (Fragment f : remind.getChildFragmentManager().getFragments()) {
                if (f instanceof RemindChooseFragment && f.getView() != null) {
                    found[0] = (RemindChooseFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The list of a screen built on the alert screens' pull-list delegate. */
    static RecyclerView list(Activity screen) {
        return ((BaseActivityPullDelegate) ((BaseDataBindActivity<?, ?>) screen).getViewDelegate()).viewHolder.pull_recycleview;
    }

    /** Clicks the row of the list that shows text, as a tap on the row does. */
    static void clickRow(RecyclerView list, String text) {
        waitRow(list, text).performClick();
        AppTest.idle(100);
    }

    /** The row of the list showing text (exactly, as one of its texts), or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (AppTest.texts(child).contains(text)) {
                return child;
            }
        }
        return null;
    }

    /** Waits until some row of the list shows text, scrolling the list through as a user would. */
    static View waitRow(final RecyclerView list, final String text) {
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
        return row(list, text);
    }

    /** Opens the screen `from` started for a result; `picked` closes it, and its result goes back to `from`. */
    static Activity pick(Activity from, Picker picked) throws Exception {
        Intent request = AppTest.startedBy(from);
        assertNotNull(from.getClass().getSimpleName() + " started nothing", request);
        Activity picker = AppTest.open(request);
        picked.on(picker);
        AppTest.waitFor(picker::isFinishing);
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppTest.idle(200);
        return picker;
    }

    interface Picker {
        void on(Activity picker) throws Exception;
    }

    /** `top` closes and `below` comes to the front again (its onResume runs). */
    static void back(Activity top, Activity below) {
        top.finish();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() ->
                InstrumentationRegistry.getInstrumentation().callActivityOnResume(below));
        AppTest.idle(200);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
