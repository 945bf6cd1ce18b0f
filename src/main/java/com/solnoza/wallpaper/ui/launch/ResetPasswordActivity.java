/*
 * Shows a change-password form with old, new and repeated new password fields. Each field's
 * TextWatcher sets its own validity flag from the text length, then recomputes whether the save
 * button is enabled from all three flags. On tap the handler checks for empty fields and for a
 * matching confirmation, then sends the old and new password through HttpManager's updatePassword.
 * A success result shows a toast and closes the screen; a failure shows the server message.
 * ButterKnife.bind must run first in setupContent, because the watchers and button are reached
 * through the bound fields.
 */
package com.solnoza.wallpaper.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.util.UIHelper;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.utils.ToastUtil;

public class ResetPasswordActivity extends MyBaseActivity {


    /**
     * All three start false and change only in their field's onTextChanged, so the button stays
     * disabled until every field has been edited into range.
     */
    private boolean oldPasswordValid, newPasswordValid, confirmPasswordValid;

    @BindView(R.id.rp_ed_old_password)
    EditText mEdOldPassword;//！/旧密码
    @BindView(R.id.rp_ed_new_password)
    EditText mEdNewPassword;//！/新密码
    @BindView(R.id.rp_ed_password_ensure)
    EditText mEdPasswordEnsure;//！/密码确认
    @BindView(R.id.rp_btn_ensure)
    TextView mBtnEnsure;//！/保存按钮

    /**
     * No extras are passed; the screen needs nothing from the caller.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ResetPasswordActivity.class));
    }

    @Override
    protected void setupContent() {
        ButterKnife.bind(this);
        initTitle();
        // Matches the initial all-false flags; only the watchers below ever re-enable it.
        mBtnEnsure.setEnabled(false);
        mEdOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Valid means 6 to 16 characters inclusive: 5 gives false, 6 true, 16 true, 17
                // false.
                oldPasswordValid = !TextUtils.isEmpty(s) && s.length() >= 6 && s.length() <= 16 ? true : false;
                // Recomputed on every change from all three flags, so shortening any one field
                // below 6 disables the button again.
                if (oldPasswordValid && newPasswordValid && confirmPasswordValid) {
                    mBtnEnsure.setEnabled(true);
                } else {
                    mBtnEnsure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same 6-to-16 length rule as the old password field.
                newPasswordValid = !TextUtils.isEmpty(s) && s.length() >= 6 && s.length() <= 16 ? true : false;
                if (oldPasswordValid && newPasswordValid && confirmPasswordValid) {
                    mBtnEnsure.setEnabled(true);
                } else {
                    mBtnEnsure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdPasswordEnsure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked while typing; whether it matches the new password is
                // checked on click.
                confirmPasswordValid = !TextUtils.isEmpty(s) && s.length() >= 6 && s.length() <= 16 ? true : false;
                if (oldPasswordValid && newPasswordValid && confirmPasswordValid) {
                    mBtnEnsure.setEnabled(true);
                } else {
                    mBtnEnsure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //！/初始化标题
    private void initTitle() {
        mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
        mTitle.setTitleText("修改密码");
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @OnClick({R.id.rp_btn_ensure})
    public void onClick(View view) {
        // Only the save button is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.rp_btn_ensure://！/保存按钮
                //！/信息校验
                if (TextUtils.isEmpty(mEdOldPassword.getText())) {
                    UIHelper.showToastShort(mActivity, "请先输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(mEdNewPassword.getText())) {
                    UIHelper.showToastShort(mActivity, "请先输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(mEdPasswordEnsure.getText())) {
                    UIHelper.showToastShort(mActivity, "请先确认密码");
                    return;
                }
                // Exact string comparison of confirmation and new password; for example "abc123"
                // and "abc1234" are rejected here even though both pass the length rule.
                if (!mEdPasswordEnsure.getText().toString().equals(mEdNewPassword.getText().toString())) {
                    UIHelper.showToastShort(mActivity, "两次输入的密码不同，请检查");
                    return;
                }
                // Only the old and new password are sent; the confirmation is used solely for the
                // local comparison above.
                HttpManager.buildBaseParams().updatePassword(mEdOldPassword.getText().toString()
                        , mEdNewPassword.getText().toString()
                        , new HttpCallback(mActivity, true) {
                    @Override
                    public void onSucceed(Object response) {
                        // The response is cast to BaseData, but handleChangeSuccess does not read
                        // it; reaching onSucceed alone triggers the toast and finish.
                        handleChangeSuccess((BaseData) response);
                    }

                    private void handleChangeSuccess(BaseData data) {
                        //！/修改成功
                        ToastUtil.showToastInShort("密码修改成功");
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        // The screen stays open with the typed fields intact, and the server
                        // message is appended after the colon.
                        ToastUtil.showToastInShort("密码修改失败 ：" + msg);
                    }
                });
                break;
        }
    }
}
