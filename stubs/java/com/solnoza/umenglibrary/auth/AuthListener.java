/*
 * Plain stand-in for the maker's Umeng wrapper module (com.solnoza.umenglibrary), which is not
 * published: the listener of a third-party sign-in.
 */
package com.solnoza.umenglibrary.auth;

import com.solnoza.umenglibrary.bean.AuthBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * How a third-party sign-in went.
 */
public abstract class AuthListener {

    public abstract void onLoginStart(SHARE_MEDIA platform);

    public abstract void onLoginComplete(SHARE_MEDIA platform, int code, AuthBean authBean);

    public abstract void onLoginError(SHARE_MEDIA platform, int code, Throwable throwable);

    public abstract void onLoginCancel(SHARE_MEDIA platform, int code);
}
