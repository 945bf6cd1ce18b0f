/*
 * A lazily created singleton that starts the APK download service. It passes the URL, name and
 * path as intent extras keyed "apkUrl", "apkName" and "apkPath", which the service must read back
 * under the same keys.
 */
package com.solnoza.wallpaper.utils;

import android.content.Context;
import android.content.Intent;

import com.solnoza.wallpaper.service.ApkDownloadService;

public class ApkDownloader {

    private static ApkDownloader instance;
    private ApkDownloader(){
    }

    public static ApkDownloader getInstance() {
        if (instance == null) {
            instance = new ApkDownloader();
        }
        return instance;
    }

    public void startDownload(Context context, String apkUrl, String apkName, String apkPath){
        Intent intent = new Intent(context, ApkDownloadService.class);
        intent.putExtra("apkUrl", apkUrl);
        intent.putExtra("apkName", apkName);
        intent.putExtra("apkPath", apkPath);
        context.startService(intent);
    }

}
