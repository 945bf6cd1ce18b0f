/*
 * Holds the app's login state through a lazily created singleton that owns one Loginer and
 * subscribes to EventBus when it is constructed. The login methods forward to the Loginer,
 * setUserInfo writes through to UIUtil, and logout clears the stored user and posts a logout
 * message. init checks a saved token with the server and logs out when the check fails.
 */
package com.solnoza.wallpaper.user;

import android.app.Activity;

import com.solnoza.wallpaper.event.EventBusHelper;
import com.solnoza.wallpaper.event.EventMessage;
import com.solnoza.wallpaper.event.bus.StringTagMessage;
import com.solnoza.wallpaper.event.bus.UserMessage;
import com.solnoza.wallpaper.event.bus.UserTagMessage;
import com.solnoza.wallpaper.http.callback.ResultCallback;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.httpnew.bean.UserInfo;
import com.solnoza.wallpaper.utils.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserManger {
    private static UserManger instance;
    private final String USERINFO_KEY = "com.solnoza.wallpaper.USERINFO_KEY";
    private Loginer loginer;

    private UserManger() {
        EventBus.getDefault().register(this);
        loginer = new Loginer();
    }

    public static UserManger getInstance() {
        if (instance == null) {
            instance = new UserManger();
        }
        return instance;
    }

    /**
     * A successful check leaves the state as it is; only a failure triggers logout.
     */
    public void init() {
        //初始化自动登录
        if (UIUtil.isLogin()) {
            HttpManager.buildBaseParams().checkToken(new HttpCallback<BaseData>() {
                @Override
                public void onSucceed(BaseData data) {

                }

                @Override
                public void onFail(String reason) {
                    UserManger.getInstance().logout();
                }
            });
        }
    }

    /**
     * After this call the instance stays in instance but no longer receives events.
     */
    public void destory() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. The code decides which subclass the event is cast to, so a message
     * posted with one of these codes must be of the matching class or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        int code = event.getCode();
        //用户登录成功
        if (code == 556671) {
            UserInfo user = ((UserMessage) event).getUserInfo();
            setUserInfo(user);
        }
        //退出登陆
        if (code == 556672) {
            // logout posts this same code, so a logout clears the user twice: once directly and
            // again here.
            setUserInfo(null);
        }
        //更新用户
        if (code == 556692) {
            UserInfo info = ((UserTagMessage)event).getUserInfo();
            setUserInfo(info);
        }
    }


    public void setUserInfo(UserInfo userInfo) {
        UIUtil.setUserInfo(userInfo);
    }

    public void logout() {
        setUserInfo(null);
        //通知用户退出登陆
        EventBusHelper.getInstance().post(new StringTagMessage("", 556672));
    }

    public void login_QQ(Activity activity, ResultCallback<UserInfo> listener) {
        loginer.loginByQQ(activity, listener);
    }

    public void login_WX(Activity activity, ResultCallback<UserInfo> listener) {
        loginer.loginByWX(activity, listener);
    }

    public void login_Sina(Activity activity, ResultCallback<UserInfo> listener) {
        loginer.loginBySina(activity, listener);
    }

    public void login(String account, String pwd, ResultCallback<UserInfo> listener) {
        loginer.loginByNet(account, pwd, listener);
    }


}
