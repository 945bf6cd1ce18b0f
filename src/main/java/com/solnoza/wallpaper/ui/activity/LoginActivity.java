/*
 * Login screen offering phone-and-password sign-in plus QQ, WX and Sina buttons, each handled by
 * UserManger. The activity is itself the HttpCallback passed to each of these UserManger login
 * calls. Each path therefore ends in onSuccess, which dismisses the loading dialog and closes the
 * screen, or in onFailure, which dismisses it and shows the error. The user can also show or hide
 * the password by tapping the icon at the right end of the password field.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.utils.ToastUtil;

public class LoginActivity extends BaseActivity implements View.OnTouchListener,HttpCallback {

    @BindView(R.id.login_account)
    EditText loginAccount;
    @BindView(R.id.login_psw)
    EditText loginPsw;
    @BindView(R.id.login_login_button)
    TextView loginLoginButton;
    @BindView(R.id.login_regist)
    TextView loginRegist;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    @BindView(R.id.login_wx)
    ImageView loginWx;
    @BindView(R.id.login_sina)
    ImageView loginSina;
    @BindView(R.id.login_userimage)
    ImageView loginUserimage;
    @BindView(R.id.login_rootview)
    LinearLayout loginRootview;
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
    @BindView(R.id.login_lostpsw)
    TextView loginLostpsw;

    public static void start(Context pContext) {
        Intent  intent=new Intent(pContext,LoginActivity.class);
        pContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Restyles the title bar for the dark login background: white back icon and title, a
        // hidden right button, a #3C414C bar, and the status bar set to login_bg.
        titlelayoutBack.setImageResource(R.drawable.fanhui_bai);
        titlelayoutTitle.setTextColor(Color.parseColor("#ffffff"));
        titlelayoutTitle.setText("登录");
        titlelayoutRightbutton.setVisibility(View.INVISIBLE);
        titlelayoutRootview.setBackgroundColor(Color.parseColor("#3C414C"));
        statusBar.statusBarColor(R.color.login_bg).init();

        // The field starts as exactly TYPE_CLASS_TEXT plus the password variation, which is one of
        // the two exact values onTouch compares against. Any other combination would make tapping
        // the icon do nothing.
        loginPsw.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        loginPsw.setOnTouchListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult","resultCode: " + resultCode + ", resultCode: "+resultCode);
        // Only a result with request code 11101 and result code 0 dismisses the loading dialog
        // here; other results are just logged.
        if(requestCode == 11101 && resultCode == 0){
            if(null != loadingDialog){
                loadingDialog.dismiss();
            }
        }
    }

    @OnClick({R.id.titlelayout_back, R.id.login_regist, R.id.login_lostpsw, R.id.login_login_button,
            R.id.login_qq, R.id.login_wx, R.id.login_sina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_regist:
                RegistActivity.start(this);
                break;
            case R.id.login_lostpsw:
                LostPswActivity.start(this);
                break;
            case R.id.login_login_button:
                login2();
                break;
            case R.id.login_qq:
                loginQQ();
                break;
            case R.id.login_wx:
                loginWX();
                break;
            case R.id.login_sina:
                loginSina();
                break;
            case R.id.titlelayout_back:
                finish();
                break;
        }
    }

    /**
     * An empty phone or password stops with a toast before the loading dialog is shown. Otherwise
     * the dialog stays up until onSuccess or onFailure dismisses it.
     */
    private void login2(){
        String phone = loginAccount.getText().toString();
        String psw = loginPsw.getText().toString();
        if (null == phone || phone.isEmpty()){
            ToastUtil.showToastInShort("请填写手机号码");
            return;
        }
        if (null == psw || psw.isEmpty()){
            ToastUtil.showToastInShort("请填写密码");
            return;
        }
        loadingDialog.show();
        UserManger.getInstance().login(phone,psw,this);
    }

    /**
     * Only the QQ path shows the loading dialog before calling UserManger; the WX and Sina paths
     * call straight through.
     */
    private void loginQQ(){
        loadingDialog.show();
        UserManger.getInstance().login_QQ(this,this);
    }

    private void loginWX(){
        UserManger.getInstance().login_WX(this,this);
    }

    private void loginSina(){
        UserManger.getInstance().login_Sina(this,this);
    }

    public void onLoginSuccess(UserInfo userInfo){
        loadingDialog.dismiss();
        finish();
    }

    @Override
    public void onSuccess(Object pO) {
        onLoginSuccess((UserInfo) pO);
    }

    /**
     * Dismisses the dialog and adds the error text to the toast. The form stays filled in for a
     * retry.
     */
    @Override
    public void onFailure(int pI, String pS) {
        loadingDialog.dismiss();
        ToastUtil.showToastInShort("登录失败："+pS);
    }

    /**
     * Toggles password visibility when a touch ends over the right-hand compound drawable, which
     * is index 2 of getCompoundDrawables; with no drawable set, the touch is ignored. Any x past
     * width minus right padding minus drawable width counts as a hit. For example, with a width of
     * 600, padding of 20 and a 48-pixel icon, any x above 532 hits. Selected is cleared while the
     * text is visible and set while it is hidden. Returning false lets the EditText still take the
     * touch for focus and cursor placement.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int Drawable_Right = 2;
        Drawable drawable = loginPsw.getCompoundDrawables()[Drawable_Right];
        if(drawable == null)
            return false;
        if(event.getAction() == MotionEvent.ACTION_UP){
            // 点击右侧图标时切换密码的显示与隐藏
            if(event.getX() > loginPsw.getWidth() - loginPsw.getPaddingRight() - drawable.getIntrinsicWidth()){
                int inputType = loginPsw.getInputType();
                if(inputType == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)){
                    loginPsw.setSelected(false);
                    loginPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }else
                if(inputType == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)){
                    loginPsw.setSelected(true);
                    loginPsw.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
            }
        }
        return false;
    }
}
