/*
 * Shows the signed-in user's profile and lets the user change the avatar, nickname, sex, age and
 * signature. setupContent binds the views, reads the cached UserInfo from UIUtil and draws it.
 * onViewClicked sends each row to an editor screen, a dialog or another activity, and their
 * results go to updateUserInfo. A new avatar comes through GetPhotoActivity's picker into
 * onPhotosSelected and then uploadUserImage. After a successful request saveUserInfo stores the
 * object and calls UIUtil.noticeUpdateUserInfo. onUserDataChange redraws the screen when a
 * UserTagMessage is delivered. The userInfo field is the shared state that every edit path reads
 * and changes.
 */
package com.solnoza.wallpaper.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.jk.OnItemClickListen;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.event.bus.UserTagMessage;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.httpnew.bean.UploadImageData;
import com.solnoza.wallpaper.httpnew.bean.UserInfo;
import com.solnoza.wallpaper.ui.base.GetPhotoActivity;
import com.solnoza.wallpaper.ui.dialog.MyBottomListDialog;
import com.solnoza.wallpaper.ui.launch.BindPhoneActivity;
import com.solnoza.wallpaper.ui.launch.ResetPasswordActivity;
import com.solnoza.wallpaper.ui.launch.UserDataEditActivity;
import com.solnoza.wallpaper.utils.DialogHelper;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.view.dialog.WheelDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description  : 用户资料界面
 */

public class UserDetailActivity extends GetPhotoActivity {

    /**
     * Starts the screen with no extras; everything it shows comes from UIUtil.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UserDetailActivity.class));
    }

    @Override
    protected void setupContent() {
        // Binding has to happen first because showUserInfo writes to the bound view fields, and
        // those are null until this call.
        ButterKnife.bind(this);
        // This cached object is what the edit actions change and send. It is replaced by
        // saveUserInfo and by onUserDataChange.
        userInfo = UIUtil.getUserInfo();
        mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
        mTitle.setTitleText("个人信息");
        // If UIUtil has no user, showUserInfo returns at once and the layout keeps its default
        // text.
        showUserInfo(userInfo);
    }

    /**
     * Left empty because setupContent already loads and shows the data.
     */
    @Override
    public void initData() {
    }

    /**
     * Runs on the main thread because it writes to views. It redraws from UIUtil and refreshes the
     * cached userInfo field when UIUtil has a user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDataChange(UserTagMessage message) {
        UserInfo latest = UIUtil.getUserInfo();
        // The cached object is kept when UIUtil returns null, so the edit actions still have an
        // object to read.
        if (latest != null) {
            userInfo = latest;
        }
        // showUserInfo ignores null, so in that case the screen keeps the values it already shows.
        showUserInfo(latest);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    /**
     * These fields are package-private so that UserDetailActivityBinder, in the same package, can
     * assign them.
     */
    @BindView(R.id.ud_account)
    TextView tvAccount;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.tv_age)
    TextView tvAge;

    @BindView(R.id.tv_signature)
    TextView tvSignature;

    @BindView(R.id.fl_modify_password)
    View flModifyPassword;

    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;


    /**
     * Every edit action reads and changes this object. It is only replaced by saveUserInfo and by
     * onUserDataChange.
     */
    private UserInfo userInfo;

    /**
     * The binder attaches a debouncing listener to each of these seven rows, and every one of them
     * lands here.
     */
    @OnClick({R.id.fl_avatar, R.id.fl_nickname, R.id.fl_gender,
            R.id.fl_age, R.id.fl_signature, R.id.fl_bind_phone,
            R.id.fl_modify_password})
    public void onViewClicked(View view) {
        // Any id not listed below does nothing.
        switch (view.getId()) {
            case R.id.fl_avatar: {
                //头像
                showSourceDialog();
            }
            break;
            // Mode 0 opens the editor with the current nickname. The editor passes back a
            // UserInfo, and a null result means no request is sent.
            case R.id.fl_nickname: {
                //昵称
                UserDataEditActivity.start(mActivity, 0, userInfo.getNickname(), new OnListener() {
                    @Override
                    public void onListen(Object value) {
                        applyUserInfo((UserInfo) value);
                    }

                    // The parameter hides the field, so the object returned by the editor is the
                    // one sent, not the cached field.
                    private void applyUserInfo(UserInfo userInfo) {
                        if (userInfo != null) {
                            updateUserInfo(userInfo);
                        }
                    }
                });

            }
            break;
            case R.id.fl_gender: {
                //性别
                showGenderDialog();
            }
            break;
            // The current age decides which wheel entry is selected first. The selected position
            // maps to the age as position + 1, so position 0 gives age 1 and position 17 gives age
            // 18. The cached object is changed in place before the request is sent.
            case R.id.fl_age: {
                //年龄
                DialogHelper.createAgeSelectDialog(getSupportFragmentManager(), userInfo.getAge(), new WheelDialog.OnSelectListener2() {
                    @Override
                    public void onSelected(int position, String data) {
                        userInfo.setAge(position + 1);
                        updateUserInfo(userInfo);
                    }
                });
            }
            break;
            // Mode 1 opens the same editor with the current signature, and it handles the returned
            // object the same way as the nickname path.
            case R.id.fl_signature: {
                //个性签名
                UserDataEditActivity.start(mActivity, 1, userInfo.getSignature(), new OnListener() {
                    @Override
                    public void onListen(Object value) {
                        applyUserInfo((UserInfo) value);
                    }

                    private void applyUserInfo(UserInfo userInfo) {
                        if (userInfo != null) {
                            updateUserInfo(userInfo);
                        }
                    }
                });
            }
            break;
            // Binding a phone and resetting the password each open their own screen; this screen
            // only starts them.
            case R.id.fl_bind_phone: {
                //绑定手机
                BindPhoneActivity.start(mActivity);
            }
            break;
            case R.id.fl_modify_password:
                ResetPasswordActivity.start(mActivity);
                break;
        }
    }

    /**
     * Replaces the cached object before notifying UIUtil, so later edits start from the saved
     * values.
     */
    private void saveUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        UIUtil.noticeUpdateUserInfo();
    }

    /**
     * A null user leaves every view unchanged.
     */
    private void showUserInfo(UserInfo userInfo) {
        if (userInfo == null) return;
        tvAccount.setText(userInfo.getUsername());
        GlideUtil.instance().setCircleImage(this, userInfo.getAvatar(), ivAvatar, R.drawable.mr_wodetx);
        tvNickname.setText(userInfo.getNickname());
        tvSex.setText(UIUtil.getUserSexName(userInfo.getSex()));
        // The age is an int, so concatenating it with an empty string turns it into text.
        tvAge.setText(userInfo.getAge() + "");
        String signature = userInfo.getSignature();
        // A null or empty signature shows a placeholder prompt instead of a blank.
        tvSignature.setText((signature == null || signature.isEmpty()) ? "还没有个性签名" : signature);
        String phone = userInfo.getMobile();
        // Only a bind value of exactly 1 shows the phone number; any other value shows the bind
        // prompt.
        tvBindPhone.setText(userInfo.getBind() != 1 ? "绑定手机" : phone);
        // The change-password row appears only for users who log in by phone.
        flModifyPassword.setVisibility(userInfo.isPhoneLogin() ? View.VISIBLE : View.GONE);
    }

    /**
     * The dialog is built on first use and then reused. Its listener reads the userInfo field when
     * it is clicked, so it always changes whichever object is cached at that moment.
     */
    private MyBottomListDialog bottomListDialog2;

    private void showGenderDialog() {
        if (bottomListDialog2 == null) {
            bottomListDialog2 = new MyBottomListDialog(mActivity);
            bottomListDialog2.showItemArray(new String[]{"男", "女"});
            bottomListDialog2.setOnItemClickListener(new OnItemClickListen() {
                @Override
                public void click(int position) {
                    // Position 0 sets sex to 1 and position 1 sets it to 2. Any other position
                    // leaves sex as it is but still sends an update.
                    if (position == 0) {
                        userInfo.setSex(1);
                    } else if (position == 1) {
                        userInfo.setSex(2);
                    }
                    updateUserInfo(userInfo);
                }
            });
        }
        bottomListDialog2.show();
    }

    @Override
    protected boolean isCropEnabled() {
        // Turns on cropping for the picked photo before onPhotosSelected receives it.
        return true;
    }

    @Override
    public int getMaxSize() {
        // Returns 307200 (300 × 1024) as the size limit for GetPhotoActivity.
        return 300 * 1024;
    }

    @Override
    protected void onPhotosSelected(boolean cropped, List<String> imageUrls) {

        // Only the first path is uploaded; a null or empty list does nothing.
        if (imageUrls != null && imageUrls.size() > 0) {
            uploadUserImage(imageUrls.get(0));
        }
    }

    private void uploadUserImage(String imageUrl) {
        UIHelper.showLog("upDateUserImage imagerUrl:" + imageUrl);
        HttpManager.buildBaseParams().uploadAvatar(imageUrl, new HttpCallback(mActivity, true) {
            @Override
            public void onSucceed(Object data) {
                handleUploadSuccess((UploadImageData) data);
            }

            private void handleUploadSuccess(UploadImageData data) {
                UIHelper.showLog("upDateUserImage onSucceed:" + data);
                // A null response or a missing info part leaves the stored icon and the screen
                // unchanged.
                if (data != null && data.getInfo() != null) {
                    // The new URL is written into UIUtil's user first. That user is then read
                    // back, so the cached field becomes UIUtil's object rather than the old one.
                    UIUtil.setUserIcon(data.getInfo().getUrl());
                    saveUserInfo(UIUtil.getUserInfo());
                    showUserInfo(UIUtil.getUserInfo());
                }
            }

            @Override
            public void onFail(String errMsg) {
                // On failure the error is logged and shown as a toast, and the stored icon stays
                // as it was.
                UIHelper.showLog("upDateUserImage onFail:" + errMsg);
                UIHelper.showToastShort(UserDetailActivity.this.mActivity, errMsg);
            }
        });
    }


    /**
     * Sends the whole UserInfo, not just the changed field. On success the same object is saved
     * and drawn; on failure only a toast appears, and the cached field keeps whatever values the
     * caller already set on it.
     */
    private void updateUserInfo(final UserInfo info) {
        HttpManager.buildBaseParams().updateUserInfo(info, new HttpCallback(mActivity, true) {
            @Override
            public void onSucceed(Object data) {
                handleUpdateSuccess((BaseData) data);
            }

            private void handleUpdateSuccess(BaseData data) {
                // The object is saved before it is drawn, so the cache and the screen match
                // afterwards.
                saveUserInfo(info);
                showUserInfo(info);
            }

            @Override
            public void onFail(String errMsg) {
                UIHelper.showToastShort(UserDetailActivity.this.mActivity, errMsg);
            }
        });
    }
}
