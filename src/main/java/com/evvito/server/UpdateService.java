/*
 * Downloads a new app package and offers it for installing. Started through
 * UpdateService.Builder.create(url)...build(context): the file at url is saved in the store dir
 * (a folder of the app's external files, or of its own files when there is no external storage)
 * on a worker thread, while a notification with the given icon shows the progress. On success the
 * installer is opened for the file (and the notification, when tapped, opens it again); on failure
 * the notification says so. The two notification flags are the defaults (sound, vibration,
 * lights: Notification.DEFAULT_*, -1 for all) of the success and failure notices. A start while a
 * download is running is ignored. The installer reaches the file through the FileProvider whose
 * authority is the package name + ".updatefileprovider" (paths in res/xml/update_file_paths).
 */
package com.evvito.server;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.evvito.R;
import com.evvito.entity.bean.AppVersion;
import com.evvito.server.listener.UpdateProgressListener;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The service runs one download at a time. onStartCommand reads the extras that Builder.build
 * packs, chooses the target file and hands a NotificationProgress listener to a worker thread.
 * That thread calls download, then success or error, and then stops the service. The downloading
 * flag is shared between the main thread and that worker. NotificationProgress posts every notice
 * under one id, so each start, update and result replaces the one before. installIntent decides
 * how the installer is given the file.
 */
public class UpdateService extends Service {

    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 0x5550;

    /**
     * Set on the main thread in onStartCommand and cleared on the worker thread; volatile so the
     * next start sees the clear.
     */
    private volatile boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while a download runs is dropped, not queued.
        if (intent == null || downloading) {
            return START_NOT_STICKY;
        }
        downloading = true;
        final String url = intent.getStringExtra("url");
        final String versionName = intent.getStringExtra("versionName");
        // getExternalFilesDir gives null when external storage is unavailable, so the same folder
        // name is used under internal storage instead.
        File dir = getExternalFilesDir(intent.getStringExtra("storeDir"));
        if (dir == null) {
            dir = new File(getFilesDir(), intent.getStringExtra("storeDir"));
        }
        // A version "2.1.0" gives "update-2.1.0.apk"; without a version every download writes
        // "update.apk" and replaces the previous one.
        final File file = new File(dir, "update" + (versionName == null ? "" : "-" + versionName) + ".apk");
        // The flags default to 0, so unless the Builder set them the result notices use no sound,
        // vibration or lights.
        final UpdateProgressListener listener = new NotificationProgress(
                intent.getIntExtra("icoResId", android.R.drawable.stat_sys_download),
                intent.getIntExtra("successFlag", 0),
                intent.getIntExtra("errorFlag", 0),
                versionName, file);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = download(url, file, listener);
                // Cleared before the result is shown, so a start made after the failure or install
                // notice begins a new download.
                downloading = false;
                if (ok) {
                    listener.success();
                } else {
                    listener.error();
                }
                // The result notice and the installer outlive the service, since the notification
                // is not tied to a foreground service.
                stopSelf();
            }
        }, "UpdateService").start();
        // Not sticky: if the process is killed mid-download, the system does not restart the
        // service and the download is not resumed.
        return START_NOT_STICKY;
    }

    /**
     * Saves the file at url as file, reporting the percentage done whenever it changes (when the
     * server gives no length, only the start is reported). True when the whole file was saved.
     */
    private boolean download(String url, File file, UpdateProgressListener listener) {
        // The indeterminate notice appears before connecting, so a failed connection still shows a
        // notice that error then replaces.
        listener.start();
        HttpURLConnection connection = null;
        try {
            File dir = file.getParentFile();
            // The folder can't be created, so nothing can be written.
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 15 s to connect and 30 s of silence during a read; going past either throws and ends
            // in false.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status but 200 fails, including a redirect that HttpURLConnection did not
            // follow.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength is -1 when the server sends no length.
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Example: 4,200,000 of 8,400,000 bytes gives 420,000,000 / 8,400,000 =
                        // 50; the product is computed in long, so large files don't overflow.
                        int percent = (int) (done * 100 / total);
                        // Notifying only on a change caps the updates at 101, however many reads
                        // there are.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            listener.update(percent);
                        }
                    }
                }
                // With a known length, a body cut short counts as failure; without one, whatever
                // arrived is taken as the whole file.
                return total <= 0 || done == total;
            } finally {
                out.close();
                in.close();
            }
        } catch (Exception e) {
            // Malformed or null urls, I/O errors and timeouts all end here as a plain failure.
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Shows the download in the status bar: progress while it runs, then the result.
     */
    private class NotificationProgress implements UpdateProgressListener {
        private final NotificationManager manager;
        private final int icoResId;
        private final int successFlag;
        private final int errorFlag;
        private final String title;
        private final File file;

        NotificationProgress(int icoResId, int successFlag, int errorFlag, String versionName, File file) {
            this.icoResId = icoResId;
            this.successFlag = successFlag;
            this.errorFlag = errorFlag;
            this.file = file;
            // Example: version "2.1.0" gives the notice title followed by " 2.1.0".
            this.title = versionName == null ? CommonUtils.getString(R.string.str_update_notice_title)
                    : CommonUtils.getString(R.string.str_update_notice_title) + " " + versionName;
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels are required from Android O; low importance keeps the frequent progress
                // notices silent.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        CommonUtils.getString(R.string.str_update_notice_title), NotificationManager.IMPORTANCE_LOW));
            }
        }

        private NotificationCompat.Builder builder() {
            return new NotificationCompat.Builder(UpdateService.this, CHANNEL_ID)
                    .setSmallIcon(icoResId)
                    .setContentTitle(title);
        }

        @Override
        public void start() {
            // Ongoing so the notice can't be swiped away while the download runs; the bar stays
            // indeterminate until the first percentage.
            manager.notify(NOTIFICATION_ID, builder()
                    .setContentText(CommonUtils.getString(R.string.str_in_download))
                    .setProgress(100, 0, true)
                    .setOngoing(true)
                    .build());
        }

        @Override
        public void update(int i) {
            // Same id as start, so this redraws the one notice with the new percentage.
            manager.notify(NOTIFICATION_ID, builder()
                    .setContentText(i + "%")
                    .setProgress(100, i, false)
                    .setOngoing(true)
                    .build());
        }

        @Override
        public void success() {
            // One intent serves both the notice's tap and the immediate launch below.
            Intent install = installIntent(file);
            // Auto-cancel removes the notice once tapped.
            manager.notify(NOTIFICATION_ID, builder()
                    .setContentText(CommonUtils.getString(R.string.str_update_notice_done))
                    .setDefaults(successFlag)
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(UpdateService.this, 0, install,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .build());
            // Launching from a service needs FLAG_ACTIVITY_NEW_TASK, which installIntent adds.
            startActivity(install);
        }

        @Override
        public void error() {
            // No content intent, so tapping the failure notice only dismisses it.
            manager.notify(NOTIFICATION_ID, builder()
                    .setContentText(CommonUtils.getString(R.string.str_update_notice_failed))
                    .setDefaults(errorFlag)
                    .setAutoCancel(true)
                    .build());
        }
    }

    private Intent installIntent(File file) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".updatefileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Collects the download's settings and starts the service with them (build).
     */
    public static class Builder {
        private final String url;
        /**
         * Folder name under the app's files directory; the service resolves it.
         */
        private String storeDir = "update";
        private int icoResId = android.R.drawable.stat_sys_download;
        private int downloadSuccessNotificationFlag;
        private int downloadErrorNotificationFlag;
        /**
         * Only its system version is used: it names the file and the notice title.
         */
        private AppVersion appVersion;

        private Builder(String url) {
            this.url = url;
        }

        public static Builder create(String url) {
            return new Builder(url);
        }

        public Builder setStoreDir(String storeDir) {
            this.storeDir = storeDir;
            return this;
        }

        public Builder setIcoResId(int icoResId) {
            this.icoResId = icoResId;
            return this;
        }

        public Builder setDownloadSuccessNotificationFlag(int flag) {
            this.downloadSuccessNotificationFlag = flag;
            return this;
        }

        public Builder setDownloadErrorNotificationFlag(int flag) {
            this.downloadErrorNotificationFlag = flag;
            return this;
        }

        public Builder setAppVersion(AppVersion appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public void build(Context context) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra("url", url);
            intent.putExtra("storeDir", storeDir);
            intent.putExtra("icoResId", icoResId);
            intent.putExtra("successFlag", downloadSuccessNotificationFlag);
            intent.putExtra("errorFlag", downloadErrorNotificationFlag);
            if (appVersion != null) {
                intent.putExtra("versionName", appVersion.getSystemVersion());
            }
            // Calling build again while a download runs has no effect, because onStartCommand
            // ignores that start.
            context.startService(intent);
        }
    }
}
