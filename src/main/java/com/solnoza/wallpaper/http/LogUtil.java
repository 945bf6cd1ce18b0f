/*
 * Writes error messages to logcat under the shared tag; a null message prints as "null".
 */
package com.solnoza.wallpaper.http;

import android.util.Log;

/**
 * 错误日志。
 */
public class LogUtil {

    private static final String TAG = "Wallpaper";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
