/*
 * Background service that downloads an APK from a URL, name and folder passed as intent extras,
 * and mirrors the download in a notification. Each start request creates a download task whose
 * listener calls updateNotification, keyed by the task ID, on progress and completion. On error
 * the listener edits the stored builder directly. The builder map is the shared state: the first
 * update for an ID posts a notification, later updates change the same builder, and a finished
 * file turns it into a tap-to-install notification.
 */
package com.solnoza.wallpaper.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.StorageUtil;
import com.solnoza.wallpaper.http.LogHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述： 下载服务
 */

public class ApkDownloadService extends Service {

    /**
     * Builders keyed by download task ID, which is also used as the notification ID. An entry
     * exists once the first update for that task has been posted.
     */
    Map<Integer, android.support.v4.app.NotificationCompat.Builder> notificationBuilders = new HashMap<>();

    /**
     * Fetched lazily on the first updateNotification call.
     */
    NotificationManager notificationManager;

    FileDownloader downloader;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloader = new FileDownloader();
        LogHelper.logInfo("创建ApkDownloadService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogHelper.logInfo("onStartCommand");
        // The system can redeliver a null intent when it restarts the service, and no download is
        // started in that case.
        if (intent != null) {
            startDownload(intent.getStringExtra("apkUrl"), intent.getStringExtra("apkName"), intent.getStringExtra("apkPath"));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class ApkDownloadListener extends FileDownloadLargeFileListener {
        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            LogHelper.logInfo("connected");
        }

        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            LogHelper.logInfo("pending");
        }

        @Override
        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            // An unknown total size is skipped rather than divided by.
            if (totalBytes <= 0) {
                return;
            }
            // Long arithmetic keeps large files from overflowing before the division. For example,
            // 512 of 2048 bytes gives 51200 / 2048 = 25.
            int progress = (int) (soFarBytes * 100 / totalBytes);
            updateNotification(progress, task.getId(), null);
        }

        @Override
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            LogHelper.logInfo("paused");
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            LogHelper.logInfo("completed:" + task.getTargetFilePath());
            // If no progress was ever reported, this first call creates the builder. The next call
            // then takes the update branch that adds the install action.
            if (!notificationBuilders.containsKey(task.getId())) {
                updateNotification(100, task.getId(), null);
            }
            updateNotification(100, task.getId(), new File(task.getTargetFilePath()));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            LogHelper.logInfo("error:" + e.toString());
            // Removing the builder means a later update for this ID starts a new notification.
            // notificationManager is already set here, because a stored builder implies that
            // updateNotification has run.
            android.support.v4.app.NotificationCompat.Builder builder = notificationBuilders.remove(task.getId());
            if (builder != null) {
                builder.setOngoing(false);
                builder.setProgress(0, 0, false);
                builder.setContentTitle("下载失败");
                notificationManager.notify(task.getId(), builder.build());
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            LogHelper.logInfo("warn");
        }
    }

    private void startDownload(String downloadUrl, String apkName, String path) {
        // The target is path/apkName.apk, so apkName comes without an extension. For example,
        // folder /sdcard/dl and name game give /sdcard/dl/game.apk.
        downloader.create(downloadUrl).setPath((path + File.separator + apkName) + ".apk").setListener(new ApkDownloadListener()).start();
    }

    private void updateNotification(int progress, int id, File apkFile) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        // This is the first update for the task, so a new notification showing the given
        // percentage is built and posted.
        if (!notificationBuilders.containsKey(id)) {

            android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.logo_fairy);
            builder.setAutoCancel(false);
            builder.setOngoing(true);
            builder.setShowWhen(false);
            builder.setOngoing(true);
            builder.setAutoCancel(true);
            builder.setTicker("开始下载");
            builder.setContentTitle("下载中..." + progress + "%");
            builder.setProgress(100, progress, false);
            Notification notification = builder.build();
            notificationBuilders.put(id, builder);
            notificationManager.notify(id, notification);
        } else {
            android.support.v4.app.NotificationCompat.Builder builder = notificationBuilders.get(id);

            // A null file means a progress update; a file means the download finished.
            if (apkFile == null) {
                builder.setContentTitle("下载中..." + progress + "%");
                builder.setProgress(100, progress, false);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = StorageUtil.getFileUri(this, intent, apkFile);
                // Without a usable URI, the notification only points the user at the file's path
                // for a manual install.
                if (uri == null) {
                    builder.setContentTitle("安装失败");
                    builder.setContentText("请到" + apkFile.getAbsolutePath() + "自行安装");
                } else {
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");

                    // Tapping the notification fires the view intent with the package archive MIME
                    // type, which opens the APK for installation.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
                    builder.setContentIntent(pendingIntent);
                    builder.setTicker(apkFile.getName().replace(".apk", "") + "下载完成");
                    builder.setContentTitle("下载完成");
                    builder.setContentText("点击安装" + apkFile.getName().replace(".apk", ""));
                }
            }

            Notification notification = builder.build();
            notificationManager.notify(id, notification);
        }
    }
}
