/*
 * Static helpers that build share content for the Umeng share SDK, fall back to the system share
 * chooser, open a QQ group link and run third-party OAuth login. Every SDK share call registers
 * the single static umShareListener, which reports the outcome by toast and uses _isNoApp to tell
 * a missing target app from other errors. doLogin fetches the platform profile through UMShareAPI
 * and turns its fields into server parameters. It then posts them through _loginOAuth to
 * ApiService and stores the returned user info in preferences before notifying the caller's
 * LoginListener.
 */
package com.solnoza.wallpaper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.api.bean.UserInfo;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UmengHelper {

    /**
     * Base link for a shared picture; it ends in "?" so the query string is appended directly.
     */
    private static String ShareClientURL = "http://api.fairy-share.example/shared/picture?";
    /**
     * Landing page used whenever a share has no picture-specific link.
     */
    private static String mShareUrl = "http://api.fairy-share.example/shared";

    /**
     * Compared with the first run of digits found in a share error message.
     */
    private static final String ERR_NO_APP = "2008";

    /**
     * Throwing here blocks instances even when the constructor is reached by reflection.
     */
    private UmengHelper() {
        throw new AssertionError();
    }


    /**
     * Shares a link card rather than the file: the card points at the landing page and uses the
     * local image only as its thumbnail.
     */
    public static void doShareImage(Activity activity, SHARE_MEDIA media, String filePath) {
        UMImage image = new UMImage(activity, filePath);
        UMWeb web = new UMWeb(mShareUrl);
        web.setTitle("壁纸精灵");
        web.setThumb(image);  //缩略图
        web.setDescription("每次开启，都有惊喜...我在统一壁纸发现了一张超赞的美图，快点我...");
        new ShareAction(activity).setPlatform(media).setCallback(umShareListener)
                .withMedia(web).share();
    }

    /**
     * With a positive picId the share becomes a link card to that picture's page; otherwise the
     * bare image is shared with no link.
     */
    public static void doShareImage(Activity activity, SHARE_MEDIA media, String filePath, int picId, int markId) {

        UMImage image = new UMImage(activity, filePath);
        if (picId > 0) {
            // For picId 12 and markId 3 this gives the base link followed by "id=12&num=3".
            String shareUrl = ShareClientURL + "id=" + picId + "&num=" + markId; // id=1&num=2
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle("壁纸精灵");
            web.setThumb(image);  //缩略图
            web.setDescription("每次开启，都有惊喜...我在统一壁纸发现了一张超赞的美图，快点我...");
            new ShareAction(activity).setPlatform(media).setCallback(umShareListener)
                    .withMedia(web).share();
        } else {
            // A picId of zero or below takes this branch, so markId is not used.
            new ShareAction(activity).setPlatform(media).setCallback(umShareListener)
                    .withMedia(image).share();
        }
    }


    /**
     * Same link card as the three-argument doShareImage, but the thumbnail is the bundled logo
     * resource and the description is the caller's text.
     */
    public static void doShare(Activity activity, SHARE_MEDIA media, String text) {
        UMImage image = new UMImage(activity, R.mipmap.fairylogo);
        UMWeb web = new UMWeb(mShareUrl);
        web.setTitle("壁纸精灵");
        web.setThumb(image);  //缩略图
        web.setDescription(text);
        new ShareAction(activity).setPlatform(media).setCallback(umShareListener)
                .withMedia(web).share();
    }

    /**
     * Uses the system chooser instead of the Umeng SDK, so any installed app that accepts plain
     * text can receive the landing-page link.
     */
    public static void shareOther(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "壁纸精灵");
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // chooser.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        shareIntent.putExtra(Intent.EXTRA_TEXT, "每次开启，都有惊喜...我在统一壁纸发现了一张超赞的美图，快点我..." + mShareUrl);
        try {
            // Any exception, such as no activity being found, is caught and shown as a toast
            // instead of crashing.
            context.startActivity(Intent.createChooser(shareIntent, "壁纸精灵"));
        } catch (Exception e) {
            Toast.makeText(context, "没有找到分享软件", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true once the link has been handed to an app that can open it; returns false, after
     * a toast, when startActivity throws.
     */
    public static boolean joinQQGroup(Context context) {
        Intent i = new Intent();
        i.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));
        try {
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            ToastUtil.showToastInShort("未安装QQ或安装的版本不支持");
        }
        return false;
    }

    /**
     * Every failure path (empty uid, server failure, failed save, SDK error or cancel) ends in
     * onFailed, and all listener calls allow a null listener.
     */
    public static void doLogin(final Activity activity, final SHARE_MEDIA platform, final LoginListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.e("UmengHelper", "onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                Log.e("UmengHelper", "onComplete");
                // The user id comes from the "uid" key for SINA and from "openid" for any other
                // platform; an empty result is treated as failed authorisation.
                String uid = media == SHARE_MEDIA.SINA ? data.get("uid") : data.get("openid");
                Log.w("UmengHelper", "onComplete " + uid);
                if (!TextUtils.isEmpty(uid)) {
                    final String expiration = data.get("expiration");
                    final String accessToken = data.get("accessToken");
                    final String usName = data.get("name");
                    final String logo = data.get("iconurl");
                    final String os = data.get("gender");
                    // Gender text maps to 1 for 男, 2 for 女 and 0 for anything else, including a
                    // missing value.
                    int osIndex = 0;
                    if ("男".equals(os)) {
                        osIndex = 1;
                    } else if ("女".equals(os)) {
                        osIndex = 2;
                    }
                    // The platform passed on is doLogin's own argument, not the callback's media;
                    // the push registration ID is sent so the server can link this device to the
                    // account.
                    _loginOAuth(platform, accessToken, uid, expiration, usName, osIndex, logo, PushAgent.getInstance(activity).getRegistrationId()
                            , new OnRequestListener<UserInfo>() {
                                @Override
                                public void onResponse(UserInfo userInfo) {
                                    // Marks the account as a third-party login before it is
                                    // stored.
                                    userInfo.setOAuthLogin(true);
                                    // Success is reported only if the user info was also saved to
                                    // preferences; a failed save turns a server success into
                                    // onFailed.
                                    if (PreferencesUtils.putUserInfo(activity, userInfo)) {
                                        ToastUtil.showToastInShort("登录成功");
                                        if (listener != null) {
                                            listener.onSucceed();
                                        }
                                    } else {
                                        ToastUtil.showToastInShort("登录失败");
                                        if (listener != null) {
                                            listener.onFailed();
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(String message, int errCode) {
                                    ToastUtil.showToastInShort(message);
                                    if (listener != null) {
                                        listener.onFailed();
                                    }

                                }
                            });
                } else {
                    Log.e("UmengHelper", "授权失败...");
                    ToastUtil.showToastInShort("授权失败...");
                    if (listener != null) {
                        listener.onFailed();
                    }
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                ToastUtil.showToastInShort("授权失败，请重试");
                if (listener != null) {
                    listener.onFailed();
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                Log.e("UmengHelper", "onCancel");
                ToastUtil.showToastInShort("授权取消");
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * Converts the SDK platform to the server's name for it: QQ gives "qq", WEIXIN gives "weixin",
     * SINA gives "sina". Any other platform leaves p null, which is passed on as is. The eighth
     * argument to loginOAuth is always null here.
     */
    private static void _loginOAuth(SHARE_MEDIA platform, String accessToken, String uid, String expiration
            , String usName, int usSex, String logo, String registrationId, OnRequestListener<UserInfo> listener) {
        String p = null;
        if (platform == SHARE_MEDIA.QQ) {
            p = "qq";
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            p = "weixin";
        } else if (platform == SHARE_MEDIA.SINA) {
            p = "sina";
        }
        ApiService.loginOAuth(p, accessToken, uid, expiration, usName, usSex, logo, null, registrationId, listener);
    }

    /**
     * Only the first number in the message counts: "错误码2008" matches, but "5: 2008" gives "5" and
     * does not match. A null or empty message returns false.
     */
    private static boolean _isNoApp(String message) {
        boolean isNoApp = false;
        if (!TextUtils.isEmpty(message)) {
            String errCode = _getNumbers(message);
            if (!TextUtils.isEmpty(errCode) && ERR_NO_APP.equals(errCode)) {
                isNoApp = true;
            }
        }
        return isNoApp;
    }

    /**
     * Returns the first run of consecutive digits, or an empty string when the text has none.
     */
    private static String _getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    /**
     * One shared instance serves every SDK share call in this class, so all of them give the same
     * toasts.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("UmengHelper", "分享成功啦");
            Logger.d("分享成功啦");
            ToastUtil.showToastInShort(platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.e(t.toString(), new Object[0]);
            // getMessage may be null; _isNoApp returns false in that case, so the generic failure
            // toast is shown.
            if (_isNoApp(t.getMessage())) {
                ToastUtil.showToastInShort(platform + " 分享失败啦，没有相关应用");
            } else {
                ToastUtil.showToastInShort(platform + " 分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("UmengHelper", "分享取消了");
            Logger.d("分享取消了");
            ToastUtil.showToastInShort(platform + " 分享取消了");
        }
    };

    /**
     * 登录监听
     */
    public interface LoginListener {

        /**
         * 登录成功
         */
        void onSucceed();

        /**
         * 登录失败
         */
        void onFailed();
    }
}
