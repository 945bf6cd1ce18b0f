/*
 * Centered login dialog offering three social logins, phone login and registration. Social taps
 * show a waiting dialog and pass this dialog as the ResultCallback to UserManger. onSuccess then
 * closes both dialogs, while onFailure hides the waiting dialog and shows the message as a toast.
 * The dialog subscribes to EventBus while shown, so a UserMessage posted in that time also closes
 * it. waitingDialog is created in initUI, so clicks and callbacks depend on initUI having run.
 */
package com.solnoza.wallpaper.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.dialog.BaseDialog;
import com.jiujie.base.jk.ICallbackSimple;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.event.bus.UserMessage;
import com.solnoza.wallpaper.http.callback.ResultCallback;
import com.solnoza.wallpaper.httpnew.bean.UserInfo;
import com.solnoza.wallpaper.ui.launch.LoginPhoneActivity;
import com.solnoza.wallpaper.ui.launch.RegisterActivity;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录的弹框
 */
public class LoginDialog extends BaseDialog implements ResultCallback {

    private final Activity activity;
    private Dialog waitingDialog;

    public LoginDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    //创建弹框
    public void showDialog() {
        create(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0);
    }

    @Override
    protected void initUI(View view) {
        ButterKnife.bind(this, view);
        // Built once per UI setup and reused for every login attempt.
        waitingDialog = UIHelper.getWaitingDialog(activity);
    }

    @Override
    public void show() {
        super.show();
        // Registering here and unregistering in dismiss ties the subscription to the dialog being
        // shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the dismiss below runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserMessage message) {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login;
    }

    @OnClick({R.id.dl_weixin, R.id.dl_qq, R.id.dl_sina, R.id.dl_phone, R.id.dl_register, R.id.dl_btn_close})
    public void onClick(View v) {
        switch (v.getId()) {
            //微信
            case R.id.dl_weixin:
                waitingDialog.show();
                UserManger.getInstance().login_WX(activity, this);
                break;
            //QQ
            case R.id.dl_qq:
                waitingDialog.show();
                UserManger.getInstance().login_QQ(activity, this);
                break;
            //新浪
            case R.id.dl_sina:
                waitingDialog.show();
                UserManger.getInstance().login_Sina(activity, this);
                break;
            //手机号登录
            case R.id.dl_phone:
                // Phone login runs in its own activity and shows no waiting dialog; its success
                // callback closes this dialog.
                LoginPhoneActivity.start(activity, new ICallbackSimple<Object>() {
                    @Override
                    public void onSucceed(Object info) {
                        LoginDialog.this.dismiss();
                    }
                });
                break;
            //注册
            case R.id.dl_register:
                // Opens the registration screen but leaves this dialog open.
                RegisterActivity.start(activity);
                break;
            case R.id.dl_btn_close:
                dismiss();
                break;
        }
    }

    //登录成功
    @Override
    public void onSuccess(Object result) {
        // The result is cast to UserInfo, and any other type throws ClassCastException here.
        handleLoginSuccess((UserInfo) result);
    }

    //登录失败
    @Override
    public void onFailure(int code, String info) {
        // Hides the waiting dialog and shows info as given; the login dialog stays open for
        // another attempt.
        waitingDialog.dismiss();
        UIHelper.showToastShort(activity,info);
    }


    //登录成功
    public void handleLoginSuccess(UserInfo info) {
        // The info argument is not read; the method closes the login dialog and then its waiting
        // dialog.
        dismiss();
        waitingDialog.dismiss();
    }

}
