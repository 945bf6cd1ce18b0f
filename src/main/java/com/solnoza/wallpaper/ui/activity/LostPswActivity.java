/*
 * Password reset screen: the user requests a verification code for a phone number, then submits
 * the number, the code and a new password. After a code is sent, a Timer fires every second on a
 * background thread and posts to a Handler. The Handler decrements countdown and writes the
 * remaining seconds into the code button. The button's text also gates new requests:
 * requestVerifyCode sends only while the button reads 获取验证码, and that text is restored when the
 * countdown reaches zero. stopCountdown cancels the timer, both before each restart and when the
 * activity is destroyed.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.http.bean.SplshpictureInfo;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.utils.StringUtils;
import com.solnoza.wallpaper.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LostPswActivity extends BaseActivity  {


    @BindView(R.id.lostpsw_account)
    EditText lostpswAccount;
    @BindView(R.id.lostpsw_psw)
    EditText lostpswPsw;
    @BindView(R.id.lostpsw_verfi)
    EditText lostpswVerfi;
    @BindView(R.id.lostpsw_verfi_button)
    TextView lostpswVerfiButton;
    @BindView(R.id.lostpsw_lostpsw_button)
    TextView lostpswLostpswButton;
    @BindView(R.id.lostpsw_userimage)
    ImageView lostpswUserimage;
    @BindView(R.id.lostpsw_rootview)
    LinearLayout lostpswRootview;
    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_title)
    TextView titlelayoutTitle;
    @BindView(R.id.titlelayout_rightbutton)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.titlelayout_rootview)
    View titlelayoutRootview;
    @BindView(R.id.titlelayout_righttext)
    TextView titlelayoutRighttext;

    /**
     * Both fields are null whenever no countdown is running; stopCountdown resets them.
     */
    Timer timer;
    TimerTask timerTask;

    /**
     * Seconds left before a new code may be requested. It is set back to 60 at each start.
     */
    int countdown = 60;

    /**
     * Built when the activity is created on the main thread, so messages sent from the timer
     * thread are handled there, where the button may be updated. Example: the first tick arrives
     * at once and turns 60 into 59, showing 重新获取(59). The 60th tick reaches 0, stops the timer and
     * restores 获取验证码.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdown--;
            if (countdown == 0){
                stopCountdown();
                lostpswVerfiButton.setText("获取验证码");
            }else {
                lostpswVerfiButton.setText(String.format("重新获取(%s)",countdown));
            }
        }
    };

    public static void start(Context pContext) {
        Intent intent=new Intent(pContext,LostPswActivity.class);
        pContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lost_psw;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        titlelayoutBack.setImageResource(R.drawable.fanhui_bai);
        titlelayoutTitle.setTextColor(Color.parseColor("#ffffff"));
        titlelayoutTitle.setText("找回密码");
        titlelayoutRightbutton.setVisibility(View.INVISIBLE);
        titlelayoutRootview.setBackgroundColor(Color.parseColor("#3C414C"));
        statusBar.statusBarColor(R.color.login_bg).init();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the timer from posting to the handler after the screen is gone.
        stopCountdown();
    }

    @OnClick({R.id.titlelayout_back,R.id.lostpsw_verfi_button, R.id.lostpsw_lostpsw_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lostpsw_verfi_button:
                requestVerifyCode();
                break;
            case R.id.lostpsw_lostpsw_button:

                resetPassword();
                break;
            case R.id.titlelayout_back:
                finish();
                break;
        }
    }

    /**
     * 获取验证码，并开始倒计时
     */
    private void requestVerifyCode(){
        String title = lostpswVerfiButton.getText().toString();
        // While the button shows the countdown text, taps do nothing, which blocks repeat requests
        // until the countdown ends.
        if (title.equals("获取验证码")){
            String phone = lostpswAccount.getText().toString();
            if (StringUtils.isMobileNum(phone)){
                ApiClient.getInstance().sendVerifyCode(phone, new HttpCallback() {
                    @Override
                    public void onSuccess(Object pO) {
                        handleSendResult((SplshpictureInfo) pO);
                    }

                    @Override
                    public void onFailure(int pI, String pS) {
                        ToastUtil.showToastInShort("验证码发送失败："+pS);
                    }

                    public void handleSendResult(SplshpictureInfo result){
                        ToastUtil.showToastInShort("验证码发送成功");
                        // The countdown starts only after the server confirms the send. A failure
                        // leaves the button text unchanged, so the user can try again at once.
                        startCountdown();
                    }
                });


            }else{
                ToastUtil.showToastInShort("请输入正常的手机号码");
            }
        }

    }

    /**
     * 重置密码
     */
    private void resetPassword(){
        String phone = lostpswAccount.getText().toString();
        boolean isPhoneOk = StringUtils.isMobileNum(phone);

        String verifyCode = lostpswVerfi.getText().toString();

        String psw = lostpswPsw.getText().toString();

        // Checks run in the order phone, code, password, and the first failure returns with its
        // toast. The code only has to be non-empty. The password needs at least 6 characters, so
        // 12345 is refused and 123456 passes.
        if (!isPhoneOk){
            ToastUtil.showToastInShort("请输入正确的手机号码");
            return;
        }
        if (null == verifyCode || verifyCode.isEmpty()){
            ToastUtil.showToastInShort("请输入验证码");
            return;
        }
        if (psw.length() < 6){
            ToastUtil.showToastInShort("密码长度小于6位");
            return;
        }
        // Arguments go in the order password, phone, code. On success the screen closes; on
        // failure the form stays filled in.
        ApiClient.getInstance().resetPassword(psw,phone,verifyCode,new HttpCallback(){

            @Override
            public void onSuccess(Object pO) {
                handleResetResult((UserInfo) pO);
            }

            @Override
            public void onFailure(int pI, String pS) {
                ToastUtil.showToastInShort("密码重置失败："+pS);
            }

            public void handleResetResult(UserInfo pUserinfo){
                ToastUtil.showToastInShort("密码重置成功!");
                finish();
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountdown(){
        // Stopping first means at most one timer is alive when a new countdown starts.
        stopCountdown();
        countdown = 60;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
        // No initial delay and a 1000 ms period, so the button changes at once and then once per
        // second.
        timer.schedule(timerTask,0,1000);
    }

    /**
     * 结束倒计时
     */
    private void stopCountdown(){
        // Both cancels are guarded, so a call with nothing running, such as from onDestroy, does
        // nothing.
        if (null != timer){
            timer.cancel();
            timer = null;
        }
        if (null != timerTask){
            timerTask.cancel();
            timerTask = null;
        }
    }
}
