/*
 * Static helpers that write info and error messages to Android logcat under one shared tag,
 * printing a null message as the text "null".
 */
package com.solnoza.wallpaper.http;

import android.util.Log;

/**
 * 调试日志。
 */
public class LogHelper {

    private static final String TAG = "Wallpaper";

    public static void logInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
