/*
 * S2 Update: an install older than the stand-in's version record is offered the update at start;
 * "later" is remembered; "update" asks for storage and downloads the package through
 * UpdateService; an install older than the record's minVersion must update (no way around the
 * dialog, and a download dialog while it runs).
 */
package com.evvito.start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evvito.AppTest;
import com.evvito.mvp.activity.main.MainActivity;
import com.evvito.mvp.dialog.UpdateDialog;
import com.evvito.server.UpdateService;
import com.fivefivelike.mybaselibrary.view.dialog.NetConnectDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import androidx.test.platform.app.InstrumentationRegistry;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test sets the installed version, starts the app, and drives the update dialog through its
 * visible texts with AppTest.clickText.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Both storage permissions are granted or refused together; the refusal below answers with two
     * results in this order.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private MainActivity main;

    @Rule
    public final AppTest.Server server = new AppTest.Server();

    /** Starts the app installed as the given version and returns the update dialog it shows. */
    private Dialog offered(String installedVersion) {
        // The version name is changed in the shadow package manager before the start, so the
        // start-up check compares it with the server's record; "0.9" gets the optional offer and
        // "0.4" the mandatory one.
        PackageInfo info = shadowOf(AppTest.app().getPackageManager()).getInternalMutablePackageInfo(AppTest.app().getPackageName());
        info.versionName = installedVersion;
        main = AppTest.startApp();
        // The dialog must be both an UpdateDialog and showing, because other dialogs can be the
        // latest one while the app starts.
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps "Update", then confirms the download over mobile data (the test device has no Wi-Fi). */
    private void update(Dialog dialog) {
        AppTest.clickText(dialog.getWindow().getDecorView(), "Update");
        // The second click goes to the dialog that the first click showed, the mobile-data
        // confirmation, so the two clicks must happen in this order.
        AppTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
    }

    @Test
    public void laterIsRememberedAndTheUpdateIsNotOfferedAgain() {
        Dialog dialog = offered("0.9");
        // The texts come in view order: title, message, then the two buttons.
        assertEquals(Arrays.asList("New version 1.0", "A newer version of the app is ready. Update now?", "Later", "Update"),
                AppTest.texts(dialog.getWindow().getDecorView()));
        AppTest.clickText(dialog.getWindow().getDecorView(), "Later");
        assertFalse(dialog.isShowing());

        // back on the main screen later: the version is checked again, and not offered
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause followed by resume brings the main screen back, which runs the version check
        // again.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        AppTest.idle(2000);
        // Counts UpdateDialogs over every dialog shown in the test, so a second offer would raise
        // the count to 2.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).count());
    }

    @Test
    public void updateDownloadsThePackageFromTheServerThroughUpdateService() throws Exception {
        // Permissions are granted before the tap, so no permission screen comes between the tap
        // and the download.
        shadowOf(AppTest.app()).grantPermissions(STORAGE);
        update(offered("0.9"));

        Intent service = shadowOf(AppTest.app()).getNextStartedService();
        // Other services can be started first (the keep-alive one is started at launch), so they
        // are skipped until UpdateService appears.
        while (!UpdateService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(AppTest.app()).getNextStartedService();
        }
        String address = AppTest.base() + "/download/app.apk";
        assertEquals(address, service.getStringExtra("url"));
        // Robolectric records started services without running them, so the service is built from
        // the recorded intent and given one start command by hand.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        final Intent[] install = new Intent[1];
        AppTest.waitFor(() -> (install[0] = shadowOf(AppTest.app()).getNextStartedActivity()) != null);
        // When the download finishes, an install screen is asked for: a VIEW intent with the
        // package-archive type.
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());

        // The file name carries the record's version, 1.0; its bytes must equal a fresh download
        // from the same address.
        File saved = new File(AppTest.app().getExternalFilesDir("update"), "update-1.0.apk");
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(address).build()).execute().body().bytes();
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aMandatoryUpdateCannotBeDismissedAndShowsTheDownload() {
        Dialog dialog = offered("0.4");
        assertTrue(AppTest.texts(dialog.getWindow().getDecorView()).containsAll(
                Arrays.asList("This update is needed to keep using the app.", "Exit")));
        // Back is pressed on the dialog itself, and the mandatory dialog must stay open.
        dialog.onBackPressed();
        assertTrue("back does not close it", dialog.isShowing());

        // storage refused: the notice shows, and tapping it closes the app
        update(dialog);
        // Without the grant, the Update tap leads to a screen that asks for the permissions; the
        // request's code and permission list are taken from it.
        Activity ask = AppTest.next(main);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // Refuses both permissions, in the same order as the request.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppTest.idle(500);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Storage permission is needed to download the update.", "OK"),
                AppTest.texts(notice.getWindow().getDecorView()));
        AppTest.clickText(notice.getWindow().getDecorView(), "OK");
        // Confirming the refusal notice finishes the main screen, so the app cannot be used
        // without updating.
        assertTrue(main.isFinishing());

        // storage allowed: the download dialog stays up while UpdateService downloads
        shadowOf(AppTest.app()).grantPermissions(STORAGE);
        // A new start with storage granted checks that the mandatory case shows its download
        // dialog rather than returning to the main screen.
        update(offered("0.4"));
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof NetConnectDialog && download.isShowing());
        assertEquals(Arrays.asList("Downloading the update…"), AppTest.texts(download.getWindow().getDecorView()));
    }
}
