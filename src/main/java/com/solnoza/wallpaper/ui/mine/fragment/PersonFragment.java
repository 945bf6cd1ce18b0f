/*
 * Renders the personal center screen. When logged in, it shows the user's avatar, banner, name,
 * sex icon, the activity, following and fan counts, and two unread dots; otherwise it shows a
 * logged-out placeholder. initUI binds the views, then initData fills them from the locally stored
 * user and asks the server for fresh counts. The counts are fetched again on every resume. Server
 * counts are written back into the stored UserInfo and saved before the views change. Bus events
 * switch the display between a given user and the placeholder, and tapping an entry opens its
 * screen, most of them only after login.
 */
package com.solnoza.wallpaper.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.util.glide.GlideUtil;
import com.jiujie.base.widget.ScrollViewCanListen;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.event.EventMessage;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.event.bus.UserMessage;
import com.solnoza.wallpaper.event.bus.UserTagMessage;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.PersonCenterData;
import com.solnoza.wallpaper.httpnew.bean.PersonCenterInfo;
import com.solnoza.wallpaper.httpnew.bean.UserInfo;
import com.solnoza.wallpaper.livewallpapers.MyDownloadActivityNew;
import com.solnoza.wallpaper.livewallpapers.PaperSettingActivity;
import com.solnoza.wallpaper.ui.base.MyBaseFragment;
import com.solnoza.wallpaper.ui.circle.activity.PersonCircleActivity;
import com.solnoza.wallpaper.ui.mine.activity.MessageListActivity;
import com.solnoza.wallpaper.ui.mine.activity.MyCollectActivity;
import com.solnoza.wallpaper.ui.mine.activity.MyFocusActivity;
import com.solnoza.wallpaper.ui.mine.activity.MyTopicListActivity;
import com.solnoza.wallpaper.ui.mine.activity.PersonDynamicListActivity;
import com.solnoza.wallpaper.ui.mine.activity.PersonFansActivity;
import com.solnoza.wallpaper.ui.mine.activity.SettingActivity;
import com.solnoza.wallpaper.ui.mine.activity.UserDetailActivity;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.utils.UmengStatisUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonFragment extends MyBaseFragment {

    /**
     * Set in onPause and cleared in onResume, so no count request is made while the fragment is
     * paused.
     */
    private boolean isPaused;

    /**
     * Each annotated view is assigned when initUI binds the layout; before that every one of them
     * is null.
     */
    @BindView(R.id.fp_header_bg)
    ImageView headerBgImage;
    @BindView(R.id.fp_userIcon)
    ImageView userIcon;
    @BindView(R.id.fp_userName)
    TextView userName;
    @BindView(R.id.fp_dongtai_num)
    TextView dongTaiNum;
    @BindView(R.id.fp_attention_num)
    TextView attentionNum;
    @BindView(R.id.fp_fensi_num)
    TextView fenSiNum;
    @BindView(R.id.fp_unRead_topic)
    View unReadTopic;
    @BindView(R.id.fp_unRead_msg)
    View unReadMsg;
    @BindView(R.id.fp_btn_person_circle)
    View personCircle;
    @BindView(R.id.fp_scrollView)
    ScrollViewCanListen scrollView;
    @BindView(R.id.fp_userSex)
    ImageView userSex;

    @Override
    protected void initUI() {
        // Binding has to come first, because the post below and every later view access need these
        // fields set.
        ButterKnife.bind(this, mView);
        // Hands the personal-circle button view to other bus subscribers.
        EventBus.getDefault().post(new EventPayloads.ViewHolderEvent(personCircle));
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_person;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Counts are fetched again every time the screen resumes, not only on first load.
        refreshCounts();
    }

    @Override
    public void initData() {
        // Uses the stored user at once, so the screen is filled before the network reply arrives.
        if (UIUtil.isLogin()) {
            showUserInfo(UIUtil.getUserInfo());
        } else {
            showUserInfo(null);
        }
        refreshCounts();
    }

    private void refreshCounts() {
        if (!UIUtil.isLogin())
            return;
        // A null unReadMsg means the views are not bound yet, so a reply would have nothing to
        // write to.
        if (isPaused || unReadMsg == null)
            return;
        //加载用户的未读消息数,动态数,关注数,粉丝数
        HttpManager.buildBaseParams().getPersonCenter(new HttpCallback() {
            @Override
            public void onSucceed(Object data) {
                onCountsLoaded((PersonCenterData) data);
            }

            public void onCountsLoaded(PersonCenterData data) {
                if (data != null) {
                    PersonCenterInfo record = data.getInfo();
                    // Login is checked again because the user may have logged out between the
                    // request and its reply.
                    if (record != null && UIUtil.isLogin()) {
                        UserInfo userInfo = UIUtil.getUserInfo();
                        userInfo.setTopic_dot(record.getTopic_dot());
                        userInfo.setMsg_dot(record.getMsg_dot());
                        userInfo.setDynamic(record.getDynamic());
                        userInfo.setFocus(record.getFocus());
                        userInfo.setFans(record.getFans());
                        userInfo.setC_msg_dot(record.getC_msg_dot());
                        userInfo.setCp_msg_dot(record.getCp_msg_dot());
                        // The stored user is saved before the views change, so the new counts and
                        // dots persist beyond this screen. The two extra dot values are stored but
                        // not shown here.
                        UIUtil.saveUserInfo();

                        // Counts print as plain decimal integers; for example, 12 becomes "12".
                        dongTaiNum.setText(String.format("%d", userInfo.getDynamic()));
                        attentionNum.setText(String.format("%d", userInfo.getFocus()));
                        fenSiNum.setText(String.format("%d", userInfo.getFans()));
                        unReadTopic.setVisibility(userInfo.getTopic_dot() > 0 ? View.VISIBLE : View.GONE);
                        unReadMsg.setVisibility(userInfo.getMsg_dot() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }

            // A failed request leaves the counts on screen as they were.
            @Override
            public void onFail(String result) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        // Code 556671 carries a UserMessage and 556692 a UserTagMessage, and in both cases the
        // carried user is shown. Code 556672 switches to the logged-out placeholder. The casts
        // rely on each code arriving only with its matching class.
        if (event != null) {
            int code = event.getCode();
            if (code == 556671) {
                showUserInfo(((UserMessage) event).getUserInfo());
            }
            if (code == 556672) {
                showUserInfo(null);
            }
            if (code == 556692) {
                showUserInfo(((UserTagMessage) event).getUserInfo());
            }
        }
    }

    /**
     * With a user, loads the avatar and banner through GlideUtil with default drawables as
     * fallbacks and fills every text. With null, resets every view to the logged-out state,
     * including the "点击登录" prompt and zero counts.
     */
    private void showUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            GlideUtil.instance().setCircleImage(mActivity, userInfo.getAvatar(), userIcon, R.drawable.mr_wodetx);
            GlideUtil.instance().setDefaultImage(mActivity, userInfo.getBanner(), headerBgImage, R.drawable.wode_beijing);

            userName.setText(userInfo.getNickname());

            dongTaiNum.setText(String.format("%d", userInfo.getDynamic()));
            attentionNum.setText(String.format("%d", userInfo.getFocus()));
            fenSiNum.setText(String.format("%d", userInfo.getFans()));
            unReadTopic.setVisibility(userInfo.getTopic_dot() > 0 ? View.VISIBLE : View.GONE);
            unReadMsg.setVisibility(userInfo.getMsg_dot() > 0 ? View.VISIBLE : View.GONE);

            // The sex icon is visible only while a user is shown; the null branch hides it again.
            userSex.setVisibility(View.VISIBLE);
            UIUtil.setUserSexIcon(userSex, userInfo.getSex());
        } else {
            userSex.setVisibility(View.GONE);
            userIcon.setImageResource(R.drawable.mr_wodetx);
            headerBgImage.setImageResource(R.drawable.wode_beijing);
            userName.setText("点击登录");
            dongTaiNum.setText("0");
            attentionNum.setText("0");
            fenSiNum.setText("0");
            unReadTopic.setVisibility(View.GONE);
            unReadMsg.setVisibility(View.GONE);

        }
    }


    @OnClick({R.id.fp_btn_person_circle, R.id.fp_user_layout, R.id.fp_dongtai_layout,
            R.id.fp_attention_layout, R.id.fp_fensi_layout,
            R.id.fp_item_topic, R.id.fp_item_collect, R.id.fp_item_msg})
    public void onNeedLoginClick(View view) {
        // Every entry listed above is gated: without a login the user is sent to the login screen
        // and nothing else opens.
        if (!UIUtil.isLogin()) {
            UIUtil.toLogin(mActivity);
            return;
        }
        // Each branch records a statistics event before starting its screen. The circle, dynamic
        // list and fan list are started with the current uid.
        switch (view.getId()) {
            case R.id.fp_btn_person_circle://点击个人主页
                UmengStatisUtils.statisUserCentrePersonCircle();
                PersonCircleActivity.start(mActivity, UIUtil.getUid(), UIUtil.getNickName());
                break;

            case R.id.fp_user_layout://点击用户头像或昵称
                UmengStatisUtils.statisUserCentre_image();
                UserDetailActivity.start(mActivity);
                break;

            case R.id.fp_dongtai_layout://点击动态
                UmengStatisUtils.statisUserCentre_DongTai();
                PersonDynamicListActivity.start(mActivity, UIUtil.getUid());
                break;

            case R.id.fp_attention_layout://点击关注
                UmengStatisUtils.statisUserCentre_focus();
                MyFocusActivity.launch(mActivity);
                break;

            case R.id.fp_fensi_layout://点击粉丝
                UmengStatisUtils.statisUserCentre_Fans();
                PersonFansActivity.start(mActivity, UIUtil.getUid());
                break;

            case R.id.fp_item_topic://点击话题
                UmengStatisUtils.statisUserCentre_Topic();
                MyTopicListActivity.launch(mActivity);
                break;

            case R.id.fp_item_collect://点击收藏
                UmengStatisUtils.statisUserCentre_collection();
                MyCollectActivity.launch(mActivity);
                break;

            case R.id.fp_item_msg://点击消息
                UmengStatisUtils.statisUserCentre_Msg();
                MessageListActivity.launch(mActivity);
                break;
        }
    }

    @OnClick({R.id.fp_item_setting, R.id.fp_item_download, R.id.fp_item_paper_setting})
    public void onNoNeedLoginClick(View view) {
        // These entries open without a login check. The live wallpaper setting is the only branch
        // that records no statistics event.
        switch (view.getId()) {
            case R.id.fp_item_download://点击下载
                UmengStatisUtils.statisUserCentre_download();
                MyDownloadActivityNew.start(mActivity);
                break;

            case R.id.fp_item_paper_setting://桌面动态壁纸
                PaperSettingActivity.start(mActivity);
                break;

            case R.id.fp_item_setting://点击设置
                UmengStatisUtils.statisUserCentre_Setting();
                SettingActivity.start(mActivity);
                break;
        }
    }
}
