/*
 * Reads facts about the running app from the package manager and hands an APK to the system
 * installer. The channel lookup and installNormal use the application context from MyApplication.
 * The version methods take the caller's context and share getPackageInfo, which turns a failed
 * lookup into null so they can fall back to "" or 0.
 */
package com.solnoza.wallpaper.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.solnoza.wallpaper.MyApplication;
import com.solnoza.wallpaper.StorageUtil;

import java.io.File;

/**
 * 应用包信息: channel, version, APK install.
 */
public class PackageUtils {

    /** Manifest meta-data that names the distribution channel. */
    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";

    /**
     * 渠道号: the channel from the application's manifest meta-data, "" when the manifest names
     * none.
     */
    public static String getAppMetaData() {
        Context context = MyApplication.getAppContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all.
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object channel = metaData.get(CHANNEL_META_KEY);
                if (channel != null) {
                    // Manifest meta-data may be stored as a number, so the value is read as Object
                    // and converted; an integer channel 1001 becomes "1001".
                    return String.valueOf(channel);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** 本应用的PackageInfo，找不到时为null */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic fields, which is all the version methods need.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 版本名，取不到时为"" */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName may be absent from the manifest, hence the second null check.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** 版本号，取不到时为0 */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is the int field, and 0 stands for a package that could not be looked up.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 安装APK: opens the system installer on the file. Returns false when the file cannot be
     * handed to the installer.
     */
    public static boolean installNormal(File apkFile) {
        Context context = MyApplication.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The intent goes to StorageUtil along with the file, and it returns the Uri to hand out;
        // null stops here before any activity starts.
        Uri uri = StorageUtil.getFileUri(context, intent, apkFile);
        if (uri == null) {
            return false;
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the application context is not an activity and has no task to start into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
