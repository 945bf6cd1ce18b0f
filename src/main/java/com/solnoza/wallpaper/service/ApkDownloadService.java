package com.solnoza.wallpaper.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.aa;

import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.h;
import com.liulishuo.filedownloader.w;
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

    Map<Integer, android.support.v4.app.NotificationCompat.Builder> notificationBuilders = new HashMap<>();

    NotificationManager notificationManager;

    w downloader;

    @aa
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloader = new w();
        LogHelper.logInfo("创建ApkDownloadService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogHelper.logInfo("onStartCommand");
        startDownload(intent.getStringExtra("apkUrl"), intent.getStringExtra("apkName"), intent.getStringExtra("apkPath"));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class ApkDownloadListener extends h {
        @Override
        protected void a(a_2 task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
            super.a(task, etag, isContinue, soFarBytes, totalBytes);
            LogHelper.logInfo("connected");
        }

        @Override
        protected void a(a_2 task, long soFarBytes, long totalBytes) {
            LogHelper.logInfo("pending");
        }

        @Override
        protected void b(a_2 task, long soFarBytes, long totalBytes) {
            int progress = (int) (soFarBytes * 100 / totalBytes);
            updateNotification(progress, task.k(), null);
        }

        @Override
        protected void c(a_2 task, long soFarBytes, long totalBytes) {
            LogHelper.logInfo("paused");
        }

        @Override
        protected void c(a_2 task) {
            LogHelper.logInfo("completed:" + task.p());
            updateNotification(100, task.k(), new File(task.p()));
        }

        @Override
        protected void a(a_2 task, Throwable e) {
            LogHelper.logInfo("error:" + e.toString());
        }

        @Override
        protected void d(a_2 task) {
            LogHelper.logInfo("warn");
        }
    }

    private void startDownload(String downloadUrl, String apkName, String path) {
        downloader.a(downloadUrl).a((path + File.separator + apkName) + ".apk").a(new ApkDownloadListener()).h();
    }

    private void updateNotification(int progress, int id, File apkFile) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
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

            if (apkFile == null) {
                builder.setContentTitle("下载中..." + progress + "%");
                builder.setProgress(100, progress, false);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = StorageUtil.getFileUri(this, intent, apkFile);
                if (uri == null) {
                    builder.setContentTitle("安装失败");
                    builder.setContentText("请到" + apkFile.getAbsolutePath() + "自行安装");
                } else {
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");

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
