/*
 * Plain stand-in for the maker's Umeng wrapper module (com.solnoza.umenglibrary), which is not
 * published: third-party sign-in, sharing and event reports. No share or sign-in SDK is present:
 * sign-in reports an error, sharing reports it was not done, events are dropped.
 */
package com.solnoza.umenglibrary;

import android.app.Activity;

import com.solnoza.umenglibrary.auth.AuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Sign-in with QQ, WeChat or Weibo, sharing to QQ, WeChat or WeChat Moments, analytics events.
 */
public class ShareLoginHelper {

    private static final ShareLoginHelper INSTANCE = new ShareLoginHelper();

    private ShareLoginHelper() {
    }

    public static ShareLoginHelper getInstance() {
        return INSTANCE;
    }

    public void loginQQ(Activity activity, AuthListener listener) {
        loginUnavailable(SHARE_MEDIA.QQ, listener);
    }

    public void loginWX(Activity activity, AuthListener listener) {
        loginUnavailable(SHARE_MEDIA.WEIXIN, listener);
    }

    public void loginSina(Activity activity, AuthListener listener) {
        loginUnavailable(SHARE_MEDIA.SINA, listener);
    }

    public void shareToQQ(Activity activity, ShareModel model, UMShareListener listener) {
        shareUnavailable(SHARE_MEDIA.QQ, listener);
    }

    public void shareToWeixin(Activity activity, ShareModel model, UMShareListener listener) {
        shareUnavailable(SHARE_MEDIA.WEIXIN, listener);
    }

    public void shareToWeixinCircle(Activity activity, ShareModel model, UMShareListener listener) {
        shareUnavailable(SHARE_MEDIA.WEIXIN_CIRCLE, listener);
    }

    /**
     * An analytics event (event id, key, value): dropped, no analytics SDK is present.
     */
    public void onEvent(String eventId, String key, String value) {
    }

    private static void loginUnavailable(SHARE_MEDIA platform, AuthListener listener) {
        if (listener != null) {
            listener.onLoginError(platform, 0, new UnsupportedOperationException("第三方登录不可用"));
        }
    }

    private static void shareUnavailable(SHARE_MEDIA platform, UMShareListener listener) {
        if (listener != null) {
            listener.onError(platform, new UnsupportedOperationException("分享功能不可用"));
        }
    }
}
