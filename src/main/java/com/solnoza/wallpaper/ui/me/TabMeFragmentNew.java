/*
 * Shows the "me" tab: a header with avatar and nickname or a login prompt, rows that open other
 * screens, and a cache row that clears images and confirms with a toast. The whole ll_login area,
 * not the avatar or nickname alone, leads to the profile or login screen. The header is drawn once
 * in initData and again on every UserChangeEvent, with the subscription held from onCreate to
 * onDestroy. onResume refreshes the cache label and the feedback and follow dots whenever the tab
 * becomes visible again.
 */
package com.solnoza.wallpaper.ui.me;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.labelview.LabelView;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.WallpaperApplication;
import com.solnoza.wallpaper.api.bean.UserInfo;
import com.solnoza.wallpaper.event.user.UserChangeEvent;
import com.solnoza.wallpaper.ui.base.BaseFragment;
import com.solnoza.wallpaper.ui.circle.HomepageActivity;
import com.solnoza.wallpaper.ui.me.collect.CollectActivity;
import com.solnoza.wallpaper.ui.me.collect.FollowActivity;
import com.solnoza.wallpaper.utils.ImageLoader;
import com.solnoza.wallpaper.utils.PreferencesUtils;
import com.solnoza.wallpaper.utils.TagFollowHelper;
import com.solnoza.wallpaper.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabMeFragmentNew extends BaseFragment {
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.ll_me_post)
    LinearLayout mLlMePost;
    @BindView(R.id.ll_me_collect)
    LinearLayout mLlMeCollect;
    @BindView(R.id.ll_me_follow)
    LinearLayout mLlMeFollow;
    @BindView(R.id.ll_me_download)
    LinearLayout mLlMeDownload;
    @BindView(R.id.ll_me_like)
    LinearLayout mLlMeLike;
    @BindView(R.id.ll_me_clean)
    FrameLayout mLlMeClean;
    @BindView(R.id.ll_me_advise)
    LinearLayout mLlMeAdvise;
    @BindView(R.id.ll_me_about)
    LinearLayout mLlMeAbout;
    @BindView(R.id.iv_remind)
    ImageView mIvRemind;
    @BindView(R.id.label_cache)
    LabelView mLabelCache;
    @BindView(R.id.iv_remind_dot)
    ImageView mIvRemindDot;
    @BindView(R.id.iv_follow_dot)
    ImageView mIvFollowDot;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;

    /**
     * User last drawn in the header; null while logged out.
     */
    private UserInfo userInfo;

    @Override
    @LayoutRes
    protected int getLayoutId() {
        return R.layout.fragment_tab_me_new;
    }

    @Override
    protected void initViews() {

    }


    @Override
    protected void initData() {
        // First header fill; later login or logout changes come through onEventMainThread.
        refreshUserInfo(WallpaperApplication.isLoggedIn());
    }


    /**
     * Single click handler keyed on view id. Only the post and login rows check the login state;
     * the other rows open their screens either way.
     */
    @OnClick({R.id.iv_remind, R.id.ll_me_post, R.id.ll_me_collect, R.id.ll_me_follow, R.id.ll_me_download, R.id.ll_me_like, R.id.ll_me_clean,
            R.id.ll_me_advise, R.id.ll_me_about, R.id.ll_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_remind:
                FeedbackActivity.start(context);
                break;
            case R.id.ll_me_post:
                if (WallpaperApplication.isLoggedIn()) {
                    // Needs a logged-in user because the homepage opened is looked up by the
                    // current user's id.
                    HomepageActivity.start(context, WallpaperApplication.getUserInfo().getUser_id());
                } else {
                    LoginActivity.start(this);
                }

                break;
            case R.id.ll_me_collect:
                CollectActivity.start(context);
                break;
            case R.id.ll_me_follow:
                FollowActivity.start(context, 0);
                break;
            case R.id.ll_me_download:
                DownloadActivity.start(context);
                break;
            case R.id.ll_me_like:
                InterestActivity.start(context,false);
                break;
            case R.id.ll_me_clean:
                // The label is set to 0M and a toast confirms the cleanup without measuring the
                // cache again; onResume reads the real size later.
                ImageLoader.clearImageAllCache(context);
                mLabelCache.setText("0M");
                ToastUtils.showToast("清理完毕");
                break;
            case R.id.ll_me_advise:
                AdviseActivity.start(context);
                break;
            case R.id.ll_me_about:
                AboutActivity.start(context);
                break;
            case R.id.ll_login:
                // Logged-in users go to PersonActivity and others to LoginActivity; both receive
                // the fragment itself rather than the context.
                if (WallpaperApplication.isLoggedIn()) {
                    PersonActivity.start(this);
                } else {
                    LoginActivity.start(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Callers pass isLoggedIn() as success, so the stored user is read only while logged in.
     * Logged out, the avatar falls back to the fairylogo image and the nickname to a login prompt.
     */
    private void refreshUserInfo(boolean success) {
        // 将数据加载到界面中
        if (success) {
            userInfo = WallpaperApplication.getUserInfo();
            String headPhotoUrl = userInfo.getAvatar();
            // equals is called on the avatar itself, so a logged-in user's avatar must be
            // non-null. A match with this fixed address loads with fairylogo as placeholder; any
            // other address uses bg_kongtai.
            if (headPhotoUrl.equals("http://static.example/api-1/Public/upload/default.png")){
                ImageLoader.loadCenterCrop(context,"",mIvAvatar,R.mipmap.fairylogo);
            }else {
                ImageLoader.loadCenterCrop(context, headPhotoUrl, mIvAvatar, R.mipmap.bg_kongtai);
            }
            mTvNickname.setText(userInfo.getNickname());
        } else {
            userInfo = null;
            mIvAvatar.setImageResource(R.mipmap.fairylogo);
            mTvNickname.setText("请登录");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 更新缓存
        mLabelCache.setText(ImageLoader.getCacheSize());
        // 有反馈的更新
        mIvRemindDot.setVisibility(PreferencesUtils.getFeedbackUpdate(context) ? View.VISIBLE : View.GONE);
        // 关注更新
        mIvFollowDot.setVisibility(TagFollowHelper.isFollowUpdated() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips registration when already registered, since EventBus throws on a second register
        // call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so events stop before the fragment is torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread so it can touch views; the event's contents are unused and the
     * login state is read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserChangeEvent userChangeEvent) {
        refreshUserInfo(WallpaperApplication.isLoggedIn());
    }

}
