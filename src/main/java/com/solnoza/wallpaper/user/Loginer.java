/*
 * Runs a login and reports the result to one caller. A password login goes straight to
 * HttpManager.login, while QQ, WX and Sina logins go through ShareLoginHelper, which calls back
 * onLoginComplete; that method sends the platform's auth data to HttpManager.oauthLogin. Both
 * server paths end in onSuccess, which tags the user with the login type, stores it through
 * UserManger and posts a UserMessage before calling the listener. listener and loginType are
 * shared fields set by each start method, so starting a new login before the previous one answers
 * replaces them.
 */
package com.solnoza.wallpaper.user;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solnoza.umenglibrary.ShareLoginHelper;
import com.solnoza.umenglibrary.BeanMapper;
import com.solnoza.umenglibrary.auth.AuthListener;
import com.solnoza.umenglibrary.bean.AuthBean;
import com.solnoza.wallpaper.MyApplication;
import com.solnoza.wallpaper.event.EventBusHelper;
import com.solnoza.wallpaper.event.bus.UserMessage;
import com.solnoza.wallpaper.http.LogHelper;
import com.solnoza.wallpaper.http.bean.OauthInfo;
import com.solnoza.wallpaper.http.callback.ResultCallback;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.UserInfo;
import com.solnoza.wallpaper.httpnew.bean.UserInfoData;

class Loginer extends AuthListener implements ResultCallback<UserInfo> {
    private final String TAG = "Loginer";
    ResultCallback<UserInfo> listener;
    /**
     * Selects the tag that onSuccess writes into the user info; each start method sets it before
     * its request.
     */
    private int loginType;

    /**
     * 0正常1qq2wx3sina
     */
    public void loginByNet(String account, String pwd, ResultCallback<UserInfo> listener) {
        this.listener = listener;

        HttpManager.buildBaseParams().login(account, pwd, new HttpCallback<UserInfoData>() {
            @Override
            public void onSucceed(UserInfoData data) {
                // Set only once the server answers, unlike the third-party methods, which set it
                // up front.
                loginType=0;
                Loginer.this.onSuccess(data.getInfo());
            }

            @Override
            public void onFail(String reason) {
                // Server failures carry no code, so 0 is passed.
                Loginer.this.onFailure(0,reason);
            }
        });
    }

    public void loginByQQ(Activity activity, ResultCallback<UserInfo> listener) {
        this.loginType = 1;
        this.listener = listener;
        //第三方登陆.
        ShareLoginHelper.getInstance().loginQQ(activity, this);
    }

    public void loginByWX(Activity activity, ResultCallback<UserInfo> listener) {
        this.loginType = 2;
        this.listener = listener;
        //第三方登陆.
        ShareLoginHelper.getInstance().loginWX(activity, this);
    }

    public void loginBySina(Activity activity, ResultCallback<UserInfo> listener) {
        this.loginType = 3;
        this.listener = listener;
        //第三方登陆.
        ShareLoginHelper.getInstance().loginSina(activity, this);
    }

    @Override
    public void onSuccess(UserInfo info) {
        if (info != null) {
            // A loginType of 0 leaves the info's own login type unchanged; a null info skips
            // tagging but is still stored and forwarded.
            if (loginType == 1) {
                info.setLoginType(1);
            } else if (loginType == 2) {
                info.setLoginType(2);
            } else if (loginType == 3) {
                info.setLoginType(3);
            }
        }
        UserManger.getInstance().setUserInfo(info);
        //通知用户登录
        EventBusHelper.getInstance().post(new UserMessage(info, 556671));
        listener.onSuccess(info);
    }

    @Override
    public void onFailure(int code, String error) {
        listener.onFailure(code, error);
    }

    @Override
    public void onLoginStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onLoginComplete(SHARE_MEDIA platform, int code, AuthBean authBean) {
        LogHelper.e("authBean=" + authBean.toString());
        //获取登陆用户信息.
        String type = "";
        // A platform other than these three leaves type at its initial value.
        if (platform == SHARE_MEDIA.WEIXIN) {
            type = "weixin";
        }
        if (platform == SHARE_MEDIA.QQ) {
            type = "qq";
        }
        if (platform == SHARE_MEDIA.SINA) {
            type = "sina";
        }

        OauthInfo oauthInfo = new OauthInfo();
        oauthInfo.setToken(authBean.getAccess_token());
        oauthInfo.setOpenid(authBean.getUid());
        oauthInfo.setNickname(authBean.getNickName());
        oauthInfo.setExpires_in(authBean.getExpires_in());
        oauthInfo.setType(type);
        oauthInfo.setGender(authBean.getGender());
        // The registration id is read from the application context, so this callback does not need
        // the activity that started the login.
        oauthInfo.setRegistration(BeanMapper.getRegistrationId(MyApplication.getContext()));
        oauthInfo.setAvatar(authBean.getUserPhotoUrl());

        HttpManager.buildBaseParams().oauthLogin(oauthInfo, new HttpCallback<UserInfoData>() {
            @Override
            public void onSucceed(UserInfoData data) {
                Loginer.this.onSuccess(data.getInfo());
            }

            @Override
            public void onFail(String reason) {
                Loginer.this.onFailure(0,reason);
            }
        });
    }

    @Override
    public void onLoginError(SHARE_MEDIA platform, int code, Throwable throwable) {
        // SDK errors and cancellations skip onFailure and go to the listener directly, keeping the
        // SDK's code.
        listener.onFailure(code,throwable.getMessage());
    }

    @Override
    public void onLoginCancel(SHARE_MEDIA platform, int code) {
        listener.onFailure(code,"登录取消");
    }
}
