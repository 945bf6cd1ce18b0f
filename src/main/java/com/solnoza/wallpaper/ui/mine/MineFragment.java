/*
 * Builds the profile tab: a header with avatar and nickname, a cache-size label, and entries that
 * open account, content, feedback and about screens. The header is filled from the stored user in
 * initView and later from user events. A null user shows the default avatar and a login prompt.
 * Entries tied to the user's own content check login first and send users who are not logged in to
 * the login screen. Every click except the message entry also logs a statistics event. The cache
 * label is read again on each resume and set to zero after clearing.
 */
package com.solnoza.wallpaper.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.labelview.LabelView;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.event.BaseEvent;
import com.solnoza.wallpaper.event.type.UserInfoEvent;
import com.solnoza.wallpaper.event.type.UserInfoUpdateEvent;
import com.solnoza.wallpaper.base.BaseFragment;
import com.solnoza.wallpaper.image.ImageLoader;
import com.solnoza.wallpaper.ui.activity.AboutActivity;
import com.solnoza.wallpaper.ui.activity.ChoseBehaviorActivity;
import com.solnoza.wallpaper.ui.activity.FeedbackActivity;
import com.solnoza.wallpaper.ui.activity.HelperActivity;
import com.solnoza.wallpaper.ui.activity.LoginActivity;
import com.solnoza.wallpaper.ui.activity.MessageActivity;
import com.solnoza.wallpaper.ui.activity.MyCollectionActivity;
import com.solnoza.wallpaper.ui.activity.MyDownloadActivity;
import com.solnoza.wallpaper.ui.activity.MyFocusActivity;
import com.solnoza.wallpaper.ui.activity.MyHomeActivity;
import com.solnoza.wallpaper.ui.activity.UserDetailActivity;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.utils.SystemUtils;
import com.solnoza.wallpaper.utils.UmengStatisUtils;

/**
 * 我的界面
 */

public class MineFragment extends BaseFragment {

    @BindView(R.id.header_layout)
    FrameLayout headerLayout;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.message_layout)
    FrameLayout messageLayout;
    @BindView(R.id.ll_me_post)
    LinearLayout llMePost;
    @BindView(R.id.ll_me_collect)
    LinearLayout llMeCollect;
    @BindView(R.id.ll_me_follow)
    LinearLayout llMeFollow;
    @BindView(R.id.ll_me_download)
    LinearLayout llMeDownload;
    @BindView(R.id.ll_me_clean)
    FrameLayout llMeClean;
    @BindView(R.id.ll_me_guesslike)
    FrameLayout llMeGuesslike;
    @BindView(R.id.ll_me_advise)
    LinearLayout llMeAdvise;
    @BindView(R.id.ll_me_about)
    LinearLayout llMeAbout;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_remind_dot)
    ImageView ivRemindDot;
    @BindView(R.id.iv_follow_dot)
    ImageView ivFollowDot;
    @BindView(R.id.iv_remind)
    ImageView ivRemind;
    /**
     * Shows ImageLoader's cache size text; it is updated in onResume and after clearing.
     */
    @BindView(R.id.label_cache)
    LabelView labelCache;
    @BindView(R.id.ll_me_like)
    LinearLayout llMeLike;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    protected void initView() {
        initStatusBar(); //设置状态栏和背景图
        // Fills the header from whatever user is stored at this point; null gives the logged-out
        // look.
        showUserInfo(UserManger.getInstance().getUserInfo());
    }

    @Override
    protected void initAdapter() {}

    //设置状态栏和背景图
    private void initStatusBar() {
        // Pads the message box below the status bar and makes the header taller by the same
        // amount. For a 24 px status bar and dp180 resolving to 540 px, the header becomes 564 px
        // tall. The login block then gets a bottom margin of 540 / 8 = 67 px, since integer
        // division drops the remainder.
        int statusHeight = SystemUtils.getStatusHeight(getContext());
        messageLayout.setPadding(0, statusHeight, 0, 0); //设消息框的顶部padding
        int height = (int) getResources().getDimension(R.dimen.dp180);
        headerLayout.getLayoutParams().height = height + statusHeight; //设置背景图高度
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llLogin.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, height / 8);
        llLogin.setLayoutParams(layoutParams);
    }

    /**
     * Nothing is fetched lazily; the header comes from initView and from events.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so the label picks up cache changes made while the tab was not
        // shown.
        String cacheSize = ImageLoader.getCacheSize();
        labelCache.setText(cacheSize);
    }


    @Override
    public void onEventMessage(BaseEvent event) {
        super.onEventMessage(event);
        // Each code below is paired with the event class its branch casts to, and the casts rely
        // on that pairing.
        int eventType = event.getEventType();
        // 用户信息更新
        if (eventType == 556671) {
            UserInfoEvent userInfoEvent = (UserInfoEvent) event;
            if (userInfoEvent != null) {
                showUserInfo(userInfoEvent.getUserInfo());
            }
        }
        // 退出登录
        if (eventType == 556672) {
            // Null switches the header to the default avatar and the login prompt.
            showUserInfo(null);
        }

        // 用户信息修改
        if (eventType == 556692) {
            UserInfoUpdateEvent userEvent = (UserInfoUpdateEvent) event;
            if (userEvent != null) {
                showUserInfo(userEvent.getUserInfo());
            }
        }
    }

    @OnClick({R.id.ll_login, R.id.message_layout, R.id.ll_me_post, R.id.ll_me_collect, R.id.ll_me_follow,
            R.id.ll_me_clean, R.id.ll_me_download, R.id.ll_me_advise, R.id.ll_me_about, R.id.ll_me_guesslike,R.id.ll_me_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login:
                UmengStatisUtils.statisUserCentre_image();
                // Logged-in users open their detail screen; everyone else goes to login.
                if (UserManger.getInstance().isLogin()) {
                    UserDetailActivity.start(getContext());
                } else {
                    LoginActivity.start(getContext());
                }
                break;

            case R.id.message_layout:
                MessageActivity.launchMessageActivity(getContext());
                break;

            case R.id.ll_me_post:
                UmengStatisUtils.statisUserCentre_post();
                // The post, collection and follow entries need a user and fall back to the login
                // screen without one.
                if (!UserManger.getInstance().isLogin()) {
                    LoginActivity.start(getContext());
                } else {
                    MyHomeActivity.start(getContext());
                }
                break;

            case R.id.ll_me_collect:
                UmengStatisUtils.statisUserCentre_collection();
                if (!UserManger.getInstance().isLogin()) {
                    LoginActivity.start(getContext());
                } else {
                    MyCollectionActivity.launchMyCollectionActivity(getContext());
                }
                break;

            case R.id.ll_me_follow:
                UmengStatisUtils.statisUserCentre_focus();
                if (!UserManger.getInstance().isLogin()) {
                    LoginActivity.start(getContext());
                } else {
                    MyFocusActivity.launchMyFocusActivity(getContext());
                }
                break;

            case R.id.ll_me_download:
                UmengStatisUtils.statisUserCentre_download();
                // There is no login check here; the download list opens for any user.
                MyDownloadActivity.launchMyDownloadActivity(getContext());
                break;

            case R.id.ll_me_clean:
                UmengStatisUtils.statisUserCentre_clear();
                // The label is set to the fixed text 0M right after clearing instead of reading
                // the size again; onResume reads the real size next time.
                ImageLoader.clearCache(getContext());
                labelCache.setText("0M");
                break;

            case R.id.ll_me_guesslike:
                UmengStatisUtils.statisUserCentre_behaivor();
                ChoseBehaviorActivity.start(getContext(),false);
                break;

            case R.id.ll_me_advise:
                UmengStatisUtils.statisUserCentre_feedback();
                FeedbackActivity.start(getContext());
                break;
            case R.id.ll_me_like:
                UmengStatisUtils.statisUserCentre_feedback();
                HelperActivity.start(getContext());
                break;

            case R.id.ll_me_about:
                UmengStatisUtils.statisUserCentre_about();
                AboutActivity.start(getContext());
                break;
        }
    }

    /**
     * Shared by initView, events and logout. A user fills the avatar, with mr_wodetx as
     * placeholder, and the nickname. Null passes an empty address with the same placeholder and
     * sets the nickname to the login prompt.
     */
    private void showUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            ImageLoader.display(getContext(), userInfo.getAvatar(), ivAvatar, R.drawable.mr_wodetx);
            tvNickname.setText(userInfo.getNickname());
        } else {
            ImageLoader.display(getContext(), "", ivAvatar, R.drawable.mr_wodetx);
            tvNickname.setText("点击登录");
        }

    }
}
