/*
 * Shows one user's profile page: a header with banner, avatar, signature, counts and follow or
 * edit buttons, above a three-column grid of photo thumbnails loaded page by page from
 * getPersonCircle. initData, refresh and loadMore each request a page with a PageLoadCallback
 * whose mode (0, 1 or 2) the base list class handles, and each response comes back through
 * analysisData to parseInfo. parseInfo fills the header once per userInfo, collects full picture
 * URLs into picList and returns the thumbnails for dataList. Event-bus handlers keep the follow
 * state in step or clear userInfo and refresh so the header is rebound. On the viewer's own
 * profile, tapping the banner opens the inherited photo picker and uploads the chosen image as the
 * new banner.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.MyItemDecoration;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.event.EventMessage;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.PersonCircleData;
import com.solnoza.wallpaper.httpnew.bean.UploadImageData;
import com.solnoza.wallpaper.ui.adapter.PersonCircleAdapter;
import com.solnoza.wallpaper.ui.base.BaseListActivity;
import com.solnoza.wallpaper.ui.base.GetPhotoListActivity;
import com.solnoza.wallpaper.ui.common.BigPhotoActivity;
import com.solnoza.wallpaper.ui.dialog.ShareDialog;
import com.solnoza.wallpaper.ui.mine.activity.PersonAttentionActivity;
import com.solnoza.wallpaper.ui.mine.activity.PersonDynamicListActivity;
import com.solnoza.wallpaper.ui.mine.activity.PersonFansActivity;
import com.solnoza.wallpaper.ui.mine.activity.UserDetailActivity;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonCircleActivity extends GetPhotoListActivity<PersonCircleData, String> {

    @BindView(R.id.hpc_header_bg)
    ImageView headerBgImage;
    @BindView(R.id.hpc_userIcon)
    ImageView userIcon;
    @BindView(R.id.hpc_userSex)
    ImageView userSex;
    @BindView(R.id.hpc_userID)
    TextView userIDTv;
    @BindView(R.id.hpc_userName)
    TextView userName;
    @BindView(R.id.hpc_desc)
    TextView desc;
    @BindView(R.id.hpc_btn_attention)
    TextView btnAttention;
    @BindView(R.id.hpc_btn_write)
    View btnWrite;
    @BindView(R.id.hpc_data_num)
    TextView dataNum;
    @BindView(R.id.hpc_attention_num)
    TextView attentionNum;
    @BindView(R.id.hpc_fensi_num)
    TextView fenSiNum;
    @BindView(R.id.hpc_photo_num)
    TextView photoNum;
    @BindView(R.id.hpc_tag)
    TextView tag;

    private int userId;
    private String nickName;

    /**
     * Does nothing for a userId of 0. That is also the default setupContent reads when the extra
     * is missing, so the page is only opened with a real id.
     */
    public static void start(Activity activity, int userId, String nickName) {
        if (userId != 0) {
            activity.startActivity(new Intent(activity, PersonCircleActivity.class).putExtra("userId", userId).putExtra("nickName", nickName));
        }
    }

    /**
     * Returning true lets the title bar sit over the header. The four getters below give dark
     * icons for the opaque title state and white ones for the transparent state.
     */
    @Override
    public boolean isTitleContentOverLap() {
        return true;
    }

    @Override
    public int getOpaqueLeftButtonImage() {
        return R.drawable.fanhui_hei;
    }

    @Override
    public int getTransparentLeftButtonImage() {
        return R.drawable.fanhui_bai;
    }

    @Override
    public int getOpaqueRightButtonImage() {
        return R.drawable.fenxiang;
    }

    @Override
    public int getTransparentRightButtonImage() {
        return R.drawable.fenxiang_bai;
    }

    /**
     * The type value 1 goes with a column count of 3, which setupContent also passes to the item
     * decoration so the spacing matches the grid.
     */
    @Override
    public int getRecycleViewType() {
        return 1;
    }

    @Override
    public int getRecycleViewGridNum() {
        return 3;
    }

    @Override
    protected void setupContent() {
        Intent intent = getIntent();
        userId = intent.getIntExtra("userId", 0);
        nickName = intent.getStringExtra("nickName");
        // The 3dp gap is converted to pixels for the 3-column grid. Position 0 is the header added
        // in getAdapter, so it is excluded from spacing.
        MyItemDecoration myItemDecoration = new MyItemDecoration(UIHelper.dip2px(mActivity, 3.0F), getRecycleViewGridNum(), true);
        myItemDecoration.addForceNoSpacingPosition(0);
        RecyclerView recyclerView = recyclerViewUtil.getRecyclerView();
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.addItemDecoration(myItemDecoration);

        // The title starts with the white back and share icons, the same ones
        // getTransparentLeftButtonImage and getTransparentRightButtonImage return.
        mTitle.setLeftButtonBack(R.drawable.fanhui_bai);
        mTitle.setRightButtonImage(R.drawable.fenxiang_bai);
        mTitle.setRightButtonClick(new DebouncedClickListener() {
            @Override
            public void onClick1(View v) {
                showShareDialog();
            }
        });

        // The own-profile layout needs both a login and a matching uid, so a logged-out viewer
        // always gets the other-user layout. tag, btnWrite and btnAttention are header views bound
        // in createHeaderView, so they must already be bound when this runs.
        if (UIUtil.isLogin() && userId == UIUtil.getUid()) {
            mTitle.setTitleText("我的主页");
            tag.setText("我的相册");
            btnWrite.setVisibility(View.VISIBLE);
            btnAttention.setVisibility(View.GONE);
        } else {
            mTitle.setTitleText("TA的主页");
            tag.setText("TA的相册");
            btnWrite.setVisibility(View.GONE);
            btnAttention.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // initData and refresh both restart at page 1 and differ only in the callback mode.
        // loadMore increments page before requesting, so the first load-more asks for page 2.
        page = 1;
        HttpManager.buildBaseParams().getPersonCircle(page, size, userId, new BaseListActivity.PageLoadCallback(0));
    }

    @Override
    public void refresh() {
        page = 1;
        HttpManager.buildBaseParams().getPersonCircle(page, size, userId, new BaseListActivity.PageLoadCallback(1));
    }

    @Override
    public void loadMore() {
        page++;
        HttpManager.buildBaseParams().getPersonCircle(page, size, userId, new BaseListActivity.PageLoadCallback(2));
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The adapter gets dataList (thumbnails) and picList (full URLs). A tap reports an Integer
        // position, which is passed with picList to BigPhotoActivity.open.
        PersonCircleAdapter mPersonCircleAdapter = new PersonCircleAdapter(mActivity, dataList, picList, new OnListener() {
            @Override
            public void onListen(Object data) {
                Integer integer = (Integer) data;
                BigPhotoActivity.open(mActivity, integer, picList);
            }
        });
        mPersonCircleAdapter.addHeaderView(createHeaderView());
        return mPersonCircleAdapter;

    }

    /**
     * 创建头部
     */
    private View createHeaderView() {
        // ButterKnife.bind with the header as source binds every @BindView field and the @OnClick
        // handler, because all those ids live in the header layout rather than the activity
        // layout.
        View headerView = getLayoutInflater().inflate(R.layout.header_person_circle, null);
        ButterKnife.bind(this, headerView);
        return headerView;
    }

    /**
     * 绑定头部到控件上
     */
    private void bindHeaderInfo() {
        // Does nothing until the first response has set userInfo. An is_focus of 1 shows the
        // followed state, and any other value shows the follow button. Counts are prefixed with ""
        // so setText gets a String and not the int overload, which would treat the number as a
        // resource id.
        if (userInfo != null) {
            GlideUtil.instance().setDefaultImage(mActivity, userInfo.getBanner(), headerBgImage, R.drawable.wode_beijing);
            GlideUtil.instance().setCircleImage(mActivity, userInfo.getAvatar(), userIcon, R.drawable.mr_wodetx);
            UIUtil.setUserSexIcon(userSex, userInfo.getSex());
            userIDTv.setText("UID:" + userId);
            userName.setText(userInfo.getNickname());
            if (TextUtils.isEmpty(userInfo.getSignature())) {
                desc.setText("还没有个性签名~");
            } else {
                desc.setText(userInfo.getSignature());
            }
            btnAttention.setSelected(userInfo.getIs_focus() == 1);
            btnAttention.setText(userInfo.getIs_focus() == 1 ? "已关注" : "关注");
            dataNum.setText("" + userInfo.getTotal());
            attentionNum.setText("" + userInfo.getFocus());
            fenSiNum.setText("" + userInfo.getFans());
            photoNum.setVisibility(View.GONE);
        }
    }

    /**
     * A banner tap only does something on the viewer's own profile while logged in. The edit
     * button sends a logged-out user to login. The follow, dynamic, following and fans entries
     * pass this page's userId.
     */
    @OnClick({R.id.hpc_header_bg, R.id.hpc_btn_write, R.id.hpc_btn_attention, R.id.hpc_item_dongtai, R.id.hpc_item_guanzhu, R.id.hpc_item_fensi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hpc_header_bg: //头部背景
                if (UIUtil.isLogin() && userId == UIUtil.getUid()) {
                    showSourceDialog();
                }
                break;
            case R.id.hpc_btn_write://编辑资料（我的主页）
                if (UIUtil.isLogin()) {
                    UserDetailActivity.start(mActivity);
                } else {
                    UIUtil.toLogin(mActivity);
                }
                break;
            case R.id.hpc_btn_attention://关注（TA的主页）
                UIUtil.onBtnAttentionClick(mActivity, userId, btnAttention, null);
                break;
            case R.id.hpc_item_dongtai: //动态
                PersonDynamicListActivity.start(mActivity, userId);
                break;
            case R.id.hpc_item_guanzhu://关注
                PersonAttentionActivity.start(mActivity, userId);
                break;
            case R.id.hpc_item_fensi://粉丝
                PersonFansActivity.start(mActivity, userId);
                break;
        }
    }

    //显示分享
    private void showShareDialog() {
        // Nothing is shared before userInfo has loaded. The share image is the first thumbnail, or
        // null when the grid is empty.
        if (userInfo != null) {
            String url = null;
            if (dataList.size() > 0) {
                url = dataList.get(0);
            }
            new ShareDialog(mActivity, url, userInfo.getNickname() + "的主页", userInfo.getShareDes(), userInfo.getShareUrl()).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventPayloads.SelectStateEvent event) {
        // The local userId shadows the field. Events for other users, or events that arrive before
        // the header has loaded, are ignored. Example: with 10 fans, an active event makes it 11
        // and shows "已关注", and an inactive one makes it 9 and shows "关注".
        int userId = event.getId();
        if (this.userId == userId && userInfo != null) {
            boolean isSelect = event.getActive();
            userInfo.setFans(userInfo.getFans() + (isSelect ? 1 : -1));
            fenSiNum.setText("" + userInfo.getFans());
            userInfo.setIs_focus(isSelect ? 1 : 0);
            btnAttention.setSelected(userInfo.getIs_focus() == 1);
            btnAttention.setText(userInfo.getIs_focus() == 1 ? "已关注" : "关注");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        // Each of the three codes does the same thing. It clears userInfo so that parseInfo's null
        // check rebinds the header from the refreshed response.
        int code = eventMessage.getCode();
        if (code == 556671) {
            userInfo = null;
            refresh();
        }
        if (code == 556672) {
            userInfo = null;
            refresh();
        }
        if (code == 556692) {
            userInfo = null;
            refresh();
        }
    }

    /**
     * The header is bound only while this is null, so later pages keep the first response's info.
     * picList holds the full-size URLs that run alongside the thumbnails in dataList.
     */
    private PersonCircleData.InfoBean userInfo;
    private List<String> picList = new ArrayList<>();

    protected List<String> parseInfo(PersonCircleData result) {
        // Returns null when the response or its info is missing. Otherwise it returns the
        // thumbnails for the base class to show.
        if (result != null) {
            PersonCircleData.InfoBean info = result.getInfo();
            if (info != null) {
                if (userInfo == null) {
                    userInfo = info;
                    bindHeaderInfo();
                }
                List<String> piclist = info.getPiclist();
                // An empty dataList marks the first page, so picList is reset only then and later
                // pages append. Example: page 1 brings 18 URLs into an empty picList, and page 2
                // adds its URLs after them.
                if (dataList.size() == 0) {
                    picList.clear();
                }
                if (piclist != null) {
                    picList.addAll(piclist);
                }
                return info.getThumbs();
            }
        }
        return null;
    }

    //----------change banner代码开始-----------
    @Override
    protected boolean isCropEnabled() {
        return true;
    }

    @Override
    protected float getCropAspectRatio() {
        return 1f / 2;
    }

    @Override
    public int getMaxSize() {
        return 307200; /*banner图片压缩*/
    }

    @Override
    protected void onPhotosSelected(boolean isCamera, List photos) {
        // Only the first selected photo is uploaded. On success it updates the cached user's
        // banner, reloads the header image and sends the user-info update notice. The guard skips
        // all of this once the activity is finishing.
        if (photos != null && photos.size() > 0) {
            String photo = (String) photos.get(0);
            HttpManager.buildBaseParams().uploadBanner(photo, new HttpCallback<UploadImageData>(mActivity, true) {
                @Override
                public void onSucceed(UploadImageData data) {
                    if (mActivity != null && !mActivity.isFinishing() && headerBgImage != null) {
                        UIHelper.showToastShort(mActivity, "修改成功");
                        UIUtil.getUserInfo().setBanner(data.getInfo().getUrl());
                        GlideUtil.instance().setDefaultImage(mActivity, data.getInfo().getUrl(), headerBgImage, R.drawable.wode_beijing);
                        UIUtil.noticeUpdateUserInfo();
                    }
                }

                @Override
                public void onFail(String error) {
                    UIHelper.showToastShort(mActivity, error);
                }
            });
        }
    }

    //----------change banner代码结束-----------

    @Override
    protected List analysisData(PersonCircleData data) {
        // Casts the data and hands it to parseInfo, which does all the parsing for this page.
        return parseInfo((PersonCircleData) data);
    }
}
