/*
 * Saves a user object as one JSON string under a fixed key in a private preferences file.
 */
package com.solnoza.wallpaper.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.solnoza.wallpaper.api.bean.UserInfo;

/**
 * 旧版登录用户的本地保存
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "wallpaper_preferences";
    private static final String KEY_USER_INFO = "UserInfo";

    /**
     * 以 JSON 保存用户，写入成功返回 true
     */
    public static boolean putUserInfo(Context context, UserInfo userInfo) {
        // commit writes synchronously and reports success, so on the main thread it blocks until
        // the disk write ends.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER_INFO, new Gson().toJson(userInfo))
                .commit();
    }
}
