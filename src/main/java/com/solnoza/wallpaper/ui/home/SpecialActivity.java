/*
 * Shows the pictures of the SpecialInfo passed in through start, under a header holding its
 * banner, title, description and a follow button. initView reads the extra and builds the adapter
 * and header, then initData loads page 1. Later pages come from loadNextPage, which runs from the
 * callback registered on the adapter; both loaders share page and totalPages with addPictures.
 * Follow taps call the follow API and copy the confirmed state into SpecialFollowHelper, and
 * finish reports back to the caller through the activity result when the special is not followed.
 * UMShareAPI receives activity results for sharing and is released on destroy.
 */
package com.solnoza.wallpaper.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.WallpaperApplication;
import com.solnoza.wallpaper.adapter.GridAdapterWrapper;
import com.solnoza.wallpaper.adapter.PictureListAdapter;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.api.bean.SearchWallpaperInfo;
import com.solnoza.wallpaper.api.bean.SpecialInfo;
import com.solnoza.wallpaper.ui.base.BaseActivity;
import com.solnoza.wallpaper.ui.me.LoginActivity;
import com.solnoza.wallpaper.utils.DefIconFactory;
import com.solnoza.wallpaper.utils.ImageLoader;
import com.solnoza.wallpaper.utils.SpecialFollowHelper;
import com.solnoza.wallpaper.utils.ToastUtils;
import com.solnoza.wallpaper.view.EmptyLayout;
import com.solnoza.wallpaper.view.SimpleButton;
import com.solnoza.wallpaper.view.dialog.ShareBottomDialog;

import java.util.List;

public class SpecialActivity extends BaseActivity {
    /**
     * Extra key shared by start and initView for the parcelable SpecialInfo.
     */
    private static final String specialKeyName = "SpecialKey";

    /**
     * The context must be an Activity, because it is cast to one to start this screen for a result
     * with request code 12354; the caller then receives the intent that finish sets.
     */
    public static void start(Context context, SpecialInfo specialInfo) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra(specialKeyName, specialInfo);
        ((Activity) context).startActivityForResult(intent, 12354);
    }

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private PictureListAdapter adapter;
    private SpecialInfo specialInfo;
    /**
     * Next page number to request; loadFirstPage resets it to 1 and addPictures advances it.
     */
    private int page = 1;
    /**
     * Page count reported through onExtraInfo and parsed as a float; it stays 0 until that
     * callback runs.
     */
    private float totalPages;
    private ImageView bannerView;
    private SimpleButton followButton;
    //当发起关注请求的时候，设置为true；在服务器响应返回之前，拦截所有对于关注按钮的点击
    private boolean followPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special;
    }

    @Override
    protected void initView() {
        // If the extra is missing, initView returns before it creates the adapter and the header.
        specialInfo = getIntent().getParcelableExtra(specialKeyName);

        if (specialInfo == null) {
            return;
        }
        adapter = new PictureListAdapter(this);
        adapter.k(1);
        GridAdapterWrapper gridAdapter = new GridAdapterWrapper(adapter);
        com.dl7.recycler.c.d.a(this, mRvList, gridAdapter, 3);

        // The callback given here is the only caller of loadNextPage in this class.
        adapter.a(new com.dl7.recycler.d.e() {
            @Override
            public void a() {
                SpecialActivity.this.loadNextPage();
            }
        });
        setupHeader();

    }


    @Override
    protected void initData() {
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Resetting page lets the retry path start again from the first page, and this value is
        // the page sent in the request.
        page = 1;
        showLoading();
        ApiService.getSpecialPicture(specialInfo.getId(), page, new OnRequestListener() {
            @Override
            public void onResponse(Object result) {
                onPicturesLoaded((List<SearchWallpaperInfo>) result);
            }

            public void onPicturesLoaded(List<SearchWallpaperInfo> images) {
                addPictures(images, false);
                hideLoading();
            }

            @Override
            public void onFailure(String msg, int code) {
                // Retry goes back through initData, which calls loadFirstPage and resets page
                // again.
                showNetError(new EmptyLayout.RetryListener() {
                    @Override
                    public void onRetry() {
                        initData();
                    }
                });
            }

            @Override
            public void onExtraInfo(Object o) {
                // The extra info is turned into text and parsed, so it must be numeric; the end
                // branch runs here when page is already at or past the count.
                totalPages = Float.parseFloat(o.toString());
                if (page >= totalPages) {
                    adapter.d();
                }
            }
        });
    }


    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // Sends the page value left by the last addPictures without resetting it, and totalPages
        // keeps the value set during the first load.
        ApiService.getSpecialPicture(specialInfo.getId(), page, new OnRequestListener() {
            @Override
            public void onResponse(Object result) {
                onPicturesLoaded((List<SearchWallpaperInfo>) result);
            }

            public void onPicturesLoaded(List<SearchWallpaperInfo> images) {
                addPictures(images, true);
                adapter.c();
            }

            @Override
            public void onFailure(String msg, int code) {
                // Failure leaves page unchanged, so the next call asks for the same page again.
                adapter.e();
            }
        });
    }

    /**
     * Gives every item the same fixed "340*604" pixel string before handing the list to the
     * adapter, then either takes the end branch or advances page. The first page passes false, so
     * that load always moves page to 2. With totalPages 3, the first load leaves page at 2, the
     * next load sees 2 < 3 and moves to 3, and loading page 3 sees 3 >= 3, takes the end branch
     * and leaves page at 3. While totalPages is still 0, every next-page load takes the end
     * branch.
     */
    private void addPictures(List<SearchWallpaperInfo> currentPageData, boolean showError) {
        for (SearchWallpaperInfo searchWallpaperInfo : currentPageData) {
            searchWallpaperInfo.setPixel("340*604");
        }
        adapter.b(currentPageData);
        if (showError && page >= totalPages) {
            adapter.d();
        } else {
            page += 1;
        }
    }

    private void setupHeader() {
        // Inflated with no parent, so the root's layout attributes are not turned into layout
        // params by a container.
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_special, null);
        bannerView = (ImageView) headerView.findViewById(R.id.iv_banner);
        ImageLoader.loadCenterCrop(this, specialInfo.getBanner(), bannerView,
                DefIconFactory.provideIcon());
        followButton = (SimpleButton) headerView.findViewById(R.id.sb_follow);
        // The starting checked state comes from SpecialFollowHelper.isInMyFollow, not from a
        // request made here.
        followButton.setChecked(SpecialFollowHelper.isInMyFollow(specialInfo));

        TextView title = (TextView) headerView.findViewById(R.id.tv_title);
        TextView desc = (TextView) headerView.findViewById(R.id.tv_desc);
        title.setText(specialInfo.getTitle());
        desc.setText(specialInfo.getDescription());
        adapter.a(headerView);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });
    }


    /**
     * Requires a login first; without one, LoginActivity opens and no state changes. The button's
     * checked state picks the request, so checked means cancel and unchecked means follow.
     * followPending is set before the request and cleared in both the success and failure
     * callbacks, so a second tap while a request is outstanding returns early.
     */
    private void toggleFollow() {
        if (!WallpaperApplication.isLoggedIn()) {
            LoginActivity.start(this);
            return;
        }
        if (followPending) {//限制连续点击
            return;
        }
        followPending = true;
        int userId = WallpaperApplication.getUserInfo().getUser_id();
        String token = WallpaperApplication.getUserInfo().getToken();
        if (followButton.isChecked()) {//已经关注，此时点击是要取消关注
            ApiService.cancelFollow(userId, token, "special", specialInfo.getId(),
                    new OnRequestListener() {
                        @Override
                        public void onResponse(Object result) {
                            onFollowCancelled((String) result);
                        }

                        public void onFollowCancelled(String result) {
                            // The button and SpecialFollowHelper change only on success; on
                            // failure both keep their previous state.
                            followButton.setChecked(false);
                            SpecialFollowHelper.removeFollow(specialInfo);
                            followPending = false;
                            ToastUtils.showToast("取消关注成功");
                        }

                        @Override
                        public void onFailure(String msg, int code) {
                            ToastUtils.showToast(msg);
                            followPending = false;
                        }
                    });
        } else {//添加关注
            ApiService.doFollow(userId, token, "special", specialInfo.getId(),
                    new OnRequestListener() {
                        @Override
                        public void onResponse(Object result) {
                            onFollowAdded((String) result);
                        }

                        public void onFollowAdded(String s) {
                            followButton.setChecked(true);
                            SpecialFollowHelper.addFollow(specialInfo);
                            followPending = false;
                            ToastUtils.showToast("关注成功");
                        }

                        @Override
                        public void onFailure(String msg, int code) {
                            ToastUtils.showToast(msg);
                            followPending = false;
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the share SDK for this activity before the base teardown.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                ShareBottomDialog shareBottomDialog = new ShareBottomDialog(this, specialInfo.getBanner(), true);
                shareBottomDialog.show();
                break;
        }
    }

    @Override
    public void finish() {
        // RESULT_OK with the special under FollowSpecialKey is set only when it is not followed at
        // close time; otherwise no result is set here.
        if (!SpecialFollowHelper.isInMyFollow(specialInfo)) {//没有执行关注操作
            Intent intent = new Intent();
            intent.putExtra("FollowSpecialKey",specialInfo);
            setResult(Activity.RESULT_OK,intent);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each activity result to UMShareAPI after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
