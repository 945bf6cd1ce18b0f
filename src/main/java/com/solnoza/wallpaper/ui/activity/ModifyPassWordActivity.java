/*
 * Lets the stored user change their password. initView restyles the shared title bar for this
 * screen. A click on the submit view runs submitPasswordChange, which checks the three fields
 * locally before anything is sent. Only input that passes every check reaches
 * ApiClient.modifyPassword, with a progress dialog shown for the request; the callback dismisses
 * the dialog on both outcomes and closes the screen only on success.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.utils.ToastUtil;

public class ModifyPassWordActivity extends BaseActivity {

    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_title)
    TextView titlelayoutTitle;
    @BindView(R.id.titlelayout_rightbutton)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.titlelayout_righttext)
    TextView titlelayoutRighttext;
    @BindView(R.id.titlelayout_rootview)
    View titlelayoutRootview;
    @BindView(R.id.old_psw)
    EditText oldPsw;
    @BindView(R.id.new_psw1)
    EditText newPsw1;
    @BindView(R.id.new_psw2)
    EditText newPsw2;
    @BindView(R.id.requset)
    TextView requset;

    public static void launchModifyPassWordActivity(Context context){
        context.startActivity(new Intent(context,ModifyPassWordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pass_word;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titlelayoutBack.setImageResource(R.drawable.fanhui_bai);
        titlelayoutTitle.setTextColor(Color.parseColor("#ffffff"));
        titlelayoutTitle.setText("修改密码");
        titlelayoutRightbutton.setVisibility(View.INVISIBLE);
        titlelayoutRootview.setBackgroundColor(Color.parseColor("#3C414C"));
        statusBarHelper.statusBarColor(R.color.login_bg).init();
    }

    @Override
    public void loadData() {

    }


    /**
     * One handler serves both bound views: back closes the screen and the submit view starts the
     * password change.
     */
    @OnClick({R.id.titlelayout_back, R.id.requset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_back:
                finish();
                break;
            case R.id.requset:
                submitPasswordChange();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: first the old password's
     * length, then both new entries' lengths, then whether the two new entries match. For example,
     * old "abc123" with new "abcdef" and "abcdeg" passes the first two checks and stops at the
     * match check.
     */
    private void submitPasswordChange() {
        String oldpw = oldPsw.getText().toString();
        String newpw1 = newPsw1.getText().toString();
        String newpw2 = newPsw2.getText().toString();

        // Any old password shorter than 6 characters, the empty one included, is rejected here.
        if (oldpw.isEmpty() || oldpw.length() < 6) {
            ToastUtil.showToastInShort("旧密码小于6位数");
            return;
        }
        if (newpw1.isEmpty() || newpw2.isEmpty() || newpw1.length() < 6 || newpw2.length() < 6) {
            ToastUtil.showToastInShort("新密码大于等于6位数");
            return;
        }

        if (!newpw1.equals(newpw2)) {
            ToastUtil.showToastInShort("新密码两次输入不一样");
            return;
        }

        // The dialog is shown only after validation, so every early return leaves it hidden; both
        // callback paths dismiss it.
        progressDialog.show();
        // A stored user is required here, since its token and id are read directly.
        UserInfo userInfo = UserManger.getInstance().getUserInfo();

        // Both new entries are sent, although they are already known to be equal.
        ApiClient.getInstance().modifyPassword(userInfo.getToken(), userInfo.getUserid() + "", oldpw, newpw1, newpw2, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                onPasswordChangeSuccess((UserInfo) data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                progressDialog.dismiss();
                ToastUtil.showToastInShort("密码修改失败 ："+msg);
            }

            public void onPasswordChangeSuccess(UserInfo data){
                progressDialog.dismiss();
                ToastUtil.showToastInShort("密码修改成功");
                // finish runs only on success, so after a failure the fields keep their input for
                // another try.
                finish();
            }
        });
    }
}
