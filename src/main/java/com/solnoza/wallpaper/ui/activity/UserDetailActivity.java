/*
 * Shows the logged-in user's profile and routes each edit. Nickname and signature open
 * UserInfoEditActivity, gender and age use dialogs, password and phone open their own screens, and
 * logout ends the session. initData takes the UserInfo from UserManger, and initView renders it
 * through showUserInfo. Every edit is sent as a full record to ApiClient.modifyUserInfo. On
 * success, fields from the response that are positive or non-empty overwrite the local object,
 * saveUserInfo stores and broadcasts it, and the views refresh. The gender and age dialogs change
 * the shared userInfo before the request and keep the old values in previousGender and
 * previousAge, so a failure can put them back.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.event.EventBus;
import com.solnoza.wallpaper.event.model.UserInfoUpdateEvent;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.bean.AvatarModifySuccessInfo;
import com.solnoza.wallpaper.http.bean.UserModifySuccessInfo;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.image.ImageLoader;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.utils.DialogHelper;
import com.solnoza.wallpaper.view.dialog.WheelDialog;

import java.io.File;

public class UserDetailActivity extends BaseActivity {


    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_righttext)
    TextView titlelayoutRighttext;
    @BindView(R.id.titlelayout_rightbutton)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.titlelayout_title)
    TextView titlelayoutTitle;
    @BindView(R.id.titlelayout_rootview)
    View titlelayoutRootview;
    @BindView(R.id.fl_avatar)
    FrameLayout flAvatar;
    @BindView(R.id.fl_nickname)
    FrameLayout flNickname;
    @BindView(R.id.fl_gender)
    FrameLayout flGender;
    @BindView(R.id.fl_age)
    FrameLayout flAge;
    @BindView(R.id.fl_signature)
    LinearLayout flSignature;
    @BindView(R.id.fl_modify_password)
    FrameLayout flModifyPassword;
    @BindView(R.id.fl_bind_phone)
    FrameLayout flBindPhone;
    @BindView(R.id.activity_person)
    LinearLayout activityPerson;
    @BindView(R.id.login_out)
    TextView loginOut;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;

    /**
     * Taken from UserManger in initData; the dialog edits change it in place, and saveUserInfo
     * replaces it with whatever object was last saved.
     */
    UserInfo userInfo;

    /**
     * Snapshot taken right before a dialog edit; onFailure writes it back only when the failed
     * request used this very userInfo object.
     */
    int previousGender;
    int previousAge;

    com.flyco.dialog.d.a.a avatarDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    public void initData() {
        userInfo = UserManger.getInstance().getUserInfo();
    }

    @Override
    public void initView() {
        titlelayoutTitle.setText("个人信息");
        titlelayoutRightbutton.setVisibility(View.INVISIBLE);

        showUserInfo(userInfo);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.titlelayout_back, R.id.fl_avatar, R.id.fl_nickname, R.id.fl_gender,
            R.id.fl_age, R.id.fl_signature, R.id.fl_modify_password, R.id.fl_bind_phone,
            R.id.login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_back:
                finish();
                break;
            case R.id.fl_avatar:
                pickAvatar();
                break;
            case R.id.fl_nickname:
                UserInfoEditActivity.start(this, userInfo, "修改昵称");
                break;
            case R.id.fl_gender:
                showGenderDialog();
                break;
            case R.id.fl_age:
                // The wheel starts at the current age. Its index is 0-based, so the age becomes
                // index + 1; for example, index 17 saves age 18.
                DialogHelper.createAgeSelectDialog(getSupportFragmentManager(), userInfo.getAge(), new WheelDialog.WheelSelectListener() {
                    @Override
                    public void onSelected(int index, String content) {
                        // The local object changes before the request; onFailure reverts it.
                        previousGender = userInfo.getGender();
                        previousAge = userInfo.getAge();
                        userInfo.setAge(index + 1);
                        modifyUserInfo(userInfo);
                    }
                });
                break;
            case R.id.fl_signature:
                UserInfoEditActivity.start(this, userInfo, "修改个性签名");
                break;
            case R.id.fl_modify_password:
                ModifyPassWordActivity.launchModifyPassWordActivity(this);
                break;
            case R.id.fl_bind_phone:
                // 绑定手机号
                BindPhoneActivity.start(this);
                break;
            case R.id.login_out:
                // Logs out through UserManger and then closes the screen; nothing on this screen
                // is cleared first.
                UserManger.getInstance().logout();

                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 789 and 780 is handled, and it is expected to carry an edited UserInfo
        // under "userinfo"; any other result is ignored.
        if (requestCode == 789 && resultCode == 780){
            UserInfo modifiedInfo = (UserInfo) data.getSerializableExtra("userinfo");
            if (modifiedInfo != null){
                // The edited copy from the extras is sent instead of this.userInfo, so the revert
                // in onFailure does not touch it.
                modifyUserInfo(modifiedInfo);
            }
        }
    }

    /**
     * Makes the given object the screen's current userInfo and posts an update event carrying it
     * and the fixed code 556692 to other listeners.
     */
    private void saveUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // 通知用户信息已更新
        EventBus.getInstance().post(new UserInfoUpdateEvent(userInfo, 556692));
    }

    /**
     * A null userInfo leaves every view as it was.
     */
    private void showUserInfo(final UserInfo userInfo) {
        if (userInfo != null) {
            ImageLoader.loadImage(this, userInfo.getAvatar(), ivAvatar, R.drawable.mr_wodetx);
            tvNickname.setText(userInfo.getNickname());

            int gender = userInfo.getGender();
            // Gender 1 shows male; any other value, 0 included, shows female.
            tvGender.setText(gender == 1 ? "男" : "女");

            // Concatenating with "" makes setText receive text; an int passed on its own would be
            // taken as a resource id.
            tvAge.setText("" + userInfo.getAge());

            String signature = userInfo.getSignature();
            tvSignature.setText(signature == null || signature.isEmpty() ? "还没有个性签名" : signature);

            String mobile = userInfo.getMobile();
            tvBindPhone.setText(mobile == null || mobile.isEmpty() ? "绑定手机" : mobile);

            // A fotoplace value of 1 hides the change-password row; any other value shows it.
            if (userInfo.getFotoplace() == 1) {
                flModifyPassword.setVisibility(View.GONE);
            }else{
                flModifyPassword.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Created on first use and then reused; its listener reads the userInfo field at click time,
     * so it sees any object that saveUserInfo put in place later.
     */
    com.flyco.dialog.d.a.a genderDialog;

    private void showGenderDialog() {
        if (genderDialog == null) {
            genderDialog = DialogHelper.createBottomDialog(this, null, new String[]{"男", "女"}, new com.flyco.dialog.b.b() {
                @Override
                public void a(AdapterView<?> parent, View view, int position, long id) {
                    previousGender = userInfo.getGender();
                    previousAge = userInfo.getAge();
                    // Row 0 maps to gender 1 and row 1 to gender 2; any other position leaves
                    // gender as it is but still sends the request.
                    if (position == 0) {
                        userInfo.setGender(1);
                    } else if (position == 1) {
                        userInfo.setGender(2);
                    }
                    modifyUserInfo(userInfo);
                    genderDialog.dismiss();
                }
            });
        }
        genderDialog.show();

    }

    private void pickAvatar() {
    }

    private void uploadDefaultAvatar() {
        uploadAvatar("");
    }

    private void clearLocalData() {
    }

    /**
     * Uses UserManger's current user instead of this.userInfo and expects it to be non-null. On
     * success only the avatar URL changes before the user is saved and redrawn; on failure the
     * loading dialog just closes.
     */
    private void uploadAvatar(String path) {
        loadingDialog.show();
        File file = new File(path);
        final UserInfo user = UserManger.getInstance().getUserInfo();
        int userid = user.getUserid();
        String token = user.getToken();
        ApiClient.getInstance().modifyAvatar(token, "" + userid, file, new
                HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        AvatarModifySuccessInfo modifySuccessInfo = (AvatarModifySuccessInfo) o;
                        onAvatarModified(modifySuccessInfo);
                    }

                    public void onAvatarModified(final AvatarModifySuccessInfo modifySuccessInfo) {
                        loadingDialog.dismiss();
                        user.setAvatar(modifySuccessInfo.getUrl());
                        saveUserInfo(user);

                        // refresh view
                        showUserInfo(user);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        loadingDialog.dismiss();
                    }
                });

    }

    /**
     * Sends every editable field of the given object, with the numbers turned into strings, and
     * shows the loading dialog until a callback closes it.
     */
    private void modifyUserInfo(final UserInfo userInfo) {
        loadingDialog.show();

        ApiClient.getInstance().modifyUserInfo(userInfo.getToken(), "" + userInfo.getUserid()
                , userInfo.getNickname(), "" + userInfo.getGender(), userInfo.getSignature()
                , userInfo.getWechat(), userInfo.getWeibo(), userInfo.getQq()
                , "" + userInfo.getAge(), new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        UserModifySuccessInfo modifyUserInof = (UserModifySuccessInfo) o;
                        onUserModified(modifyUserInof);
                    }

                    public void onUserModified(final UserModifySuccessInfo modifyUserInof) {
                        loadingDialog.dismiss();

                        int age = modifyUserInof.getAge();
                        String avatar = modifyUserInof.getAvatar();
                        String banner = modifyUserInof.getBanner();
                        int gender = modifyUserInof.getGender();
                        String mobile = modifyUserInof.getMobile();
                        String nickname = modifyUserInof.getNickname();
                        String qq = modifyUserInof.getQq();
                        String signature = modifyUserInof.getSignature();
                        int userid = modifyUserInof.getUserid();
                        String wechat = modifyUserInof.getWechat();
                        String weibo = modifyUserInof.getWeibo();


                        // Merge rule: numbers count only when greater than 0 and strings only when
                        // non-empty. For example, a response with gender 0 keeps the local gender
                        // 2.
                        if (age > 0) {
                            userInfo.setAge(age);
                        }
                        if (avatar != null && !avatar.isEmpty()) {
                            userInfo.setAvatar(avatar);
                        }
                        if (banner != null && !banner.isEmpty()) {
                            userInfo.setBanner(banner);
                        }
                        if (gender > 0) {
                            userInfo.setGender(gender);
                        }
                        if (mobile != null && !mobile.isEmpty()) {
                            userInfo.setMobile(mobile);
                        }
                        if (nickname != null && !nickname.isEmpty()) {
                            userInfo.setNickname(nickname);
                        }
                        if (qq != null && !qq.isEmpty()) {
                            userInfo.setQq(qq);
                        }
                        if (signature != null && !signature.isEmpty()) {
                            userInfo.setSignature(signature);
                        }
                        if (userid > 0) {
                            userInfo.setUserid(userid);
                        }
                        if (wechat != null && !wechat.isEmpty()) {
                            userInfo.setWechat(wechat);
                        }
                        if (weibo != null && !weibo.isEmpty()) {
                            userInfo.setWeibo(weibo);
                        }


                        // After an edit from onActivityResult, this makes the edited copy the
                        // screen's userInfo.
                        saveUserInfo(userInfo);

                        // refresh view
                        showUserInfo(userInfo);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        loadingDialog.dismiss();
                        // A failure restores the dialog-edited values, is logged and shown.
                        if (userInfo == UserDetailActivity.this.userInfo) {
                            userInfo.setGender(previousGender);
                            userInfo.setAge(previousAge);
                        }
                        Log.e("modifyUserInfo", "onFailure: errorMsg=" + errorMsg);
                        Toast.makeText(UserDetailActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        // Redraws from the field, so any restored gender and age appear on screen
                        // again.
                        showUserInfo(UserDetailActivity.this.userInfo);
                    }
                });
    }


}
