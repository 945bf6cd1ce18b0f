/*
 * Stores login data in the "user_cache" preferences file through SharePHelper's object save and
 * read calls. This covers the user info, the account, the password and a remember-password flag.
 * Both instance methods fill one shared static field, so whichever is called first creates the
 * cache.
 */
package com.solnoza.wallpaper.utils;

import android.content.Context;

import com.jiujie.base.APP;
import com.jiujie.base.util.SharePHelper;
import com.solnoza.wallpaper.httpnew.bean.UserInfo;

public class CacheUtil extends SharePHelper {
    private static  CacheUtil cacheUtil;

    private CacheUtil(Context context) {
        super(context, "user_cache");
    }

    public static CacheUtil instance(Context contex) {
        if (cacheUtil == null)
            cacheUtil = new CacheUtil(contex.getApplicationContext());
        return cacheUtil;
    }

    public static CacheUtil instance() {
        if (cacheUtil == null)
            cacheUtil = new CacheUtil(APP.getContext());
        return cacheUtil;
    }

    public void setUserInfo(UserInfo userInfo) {
        saveObject("UserInfo", userInfo);
    }

    public UserInfo getUserInfo() {
        return (UserInfo) readObject("UserInfo");
    }

    public void saveUserAccount(String account) {
        saveObject("userAccount", account);
    }

    public void saveUserPassword(String password) {
        saveObject("userPassword", password);
    }

    public String readUserAccount() {
        return (String) readObject("userAccount");
    }

    public String readUserPassword() {
        return (String) readObject("userPassword");
    }
    /**
     * Returns true when the flag has never been written.
     */
    public boolean isRememberPassword() {
        return getSp().getBoolean("rememberPassword",true);
    }

    public void setRememberPassword(boolean rememberPassword) {
         getSp().edit().putBoolean("rememberPassword",rememberPassword).apply();
    }

    //登出
    public void logoff() {
        // Logging off clears only these two keys. The saved account, password and remember flag
        // stay in place.
        remove("UserInfo");
        remove("LoginInfoData");
    }
}
