/*
 * Registers a new account. The user types an account, requests a verification code for it, enters
 * the code and a password, and submits. Both actions read and trim the fields at click time and
 * check for blanks before calling ApiClient, so nothing is sent while a required field is empty. A
 * successful registration closes the screen, while sending the code only shows a toast. initView
 * restyles the shared title bar and the status bar in dark colours for this screen.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.solnoza.wallpaper.utils.PackageUtils;
import com.solnoza.wallpaper.utils.ToastUtil;

public class RegistActivity extends BaseActivity {


    public static void start(Context c) {
        Intent intent = new Intent(c, RegistActivity.class);
        c.startActivity(intent);
    }

    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_title)
    TextView titlelayoutTitle;
    @BindView(R.id.titlelayout_righttext)
    TextView titlelayoutRighttext;
    @BindView(R.id.titlelayout_rightbutton)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.titlelayout_rootview)
    View titlelayoutRootview;
    @BindView(R.id.regist_rootview)
    LinearLayout registRootview;
    @BindView(R.id.regist_userimage)
    ImageView registUserimage;
    @BindView(R.id.regist_account)
    EditText registAccount;
    @BindView(R.id.regist_verfi)
    EditText registVerfi;
    @BindView(R.id.regist_verfi_button)
    TextView registVerfiButton;
    @BindView(R.id.regist_psw)
    EditText registPsw;
    @BindView(R.id.regist_regist_button)
    TextView registRegistButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titlelayoutBack.setImageResource(R.drawable.fanhui_bai);
        titlelayoutTitle.setTextColor(Color.parseColor("#ffffff"));
        titlelayoutTitle.setText("注册");
        titlelayoutRightbutton.setVisibility(View.INVISIBLE);
        titlelayoutRootview.setBackgroundColor(Color.parseColor("#3C414C"));
        StatusBarHelper.setStatusBarColor(R.color.login_bg).apply();

        // The send-code button's selected state follows focus on the code field, so its selected
        // appearance tracks that field.
        registVerfi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                registVerfiButton.setSelected(hasFocus);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.titlelayout_back, R.id.regist_verfi_button, R.id.regist_regist_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_back:
                finish();
                break;
            case R.id.regist_verfi_button:
                sendVerifyCode();
                break;
            case R.id.regist_regist_button:
                submitRegistration();
                break;
        }
    }

    //提交注册
    private void submitRegistration() {
        String account = registAccount.getText().toString().trim();
        String code = registVerfi.getText().toString().trim();
        String psw = registPsw.getText().toString().trim();

        // Checks run in field order and only the first empty field is reported. For example, an
        // empty account plus an empty password shows only the account toast.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToastInShort("请填写账号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToastInShort("请填写验证码");
        } else if (TextUtils.isEmpty(psw)) {
            ToastUtil.showToastInShort("请填写密码");
        } else {
            // cid is whatever PackageUtils.getAppMetaData returns, and it is sent along with the
            // registration.
            String cid = PackageUtils.getAppMetaData();
            // The trimmed password is passed twice, as the second and third arguments.
            ApiClient.getInstance().register(account, psw, psw, code, cid, new HttpCallback() {
                @Override
                public void onSuccess(Object obj) {
                    // The reply is cast to SplshpictureInfo but its contents are unused. Success
                    // only shows a toast and closes the screen.
                    handleSuccess((SplshpictureInfo) obj);
                }

                public void handleSuccess(SplshpictureInfo loginInfo) {
                    ToastUtil.showToastInShort("注册成功");
                    finish();
                }

                @Override
                public void onFailure(int status, String msg) {
                    // The server message is shown as is, and the fields keep their values so the
                    // user can correct them and submit again.
                    ToastUtil.showToastInShort(msg);
                }
            });
        }
    }

    //发送验证码
    private void sendVerifyCode() {
        String account = registAccount.getText().toString().trim();
        // Only the account is needed to request a code, and it is sent trimmed.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToastInShort("请填写手机号码");
        } else {
            // Dismissed in both callbacks, so the dialog closes whether the request succeeds or
            // fails.
            loadingDialog.show();
            ApiClient.getInstance().sendVerifyCode(account, new HttpCallback() {
                @Override
                public void onSuccess(Object obj) {
                    handleSuccess((SplshpictureInfo) obj);
                }

                public void handleSuccess(SplshpictureInfo loginInfo) {
                    loadingDialog.dismiss();
                    ToastUtil.showToastInShort("验证码已发送");
                }

                @Override
                public void onFailure(int status, String msg) {
                    loadingDialog.dismiss();
                    ToastUtil.showToastInShort("验证码获取失败：" + msg);
                }
            });
        }
    }
}
