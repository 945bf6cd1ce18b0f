/*
 * Shows a full-screen pager of wallpaper images grouped in picture sets, loading one set at a time
 * and appending it when the pager asks for more. pageInfos keeps the image count of each loaded
 * set in pager order, so a pager position can be mapped back to its set, its title and its cached
 * related info. Each page change reloads the comment topic for that image and feeds the comments
 * into the list and the danmaku overlay. Taps and drags slide the toolbar and bottom bar through
 * the shared toolbarHidden flag and animator fields. In collect mode the activity walks a given id
 * array and, on finish, returns the ids whose collect was cancelled.
 */
package com.solnoza.wallpaper.ui.detail.wallpaper;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ao;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dl7.drag.DragSlopLayout;
import com.dl7.recycler.c.d;
import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.entity.Passport;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.StorageUtil;
import com.solnoza.wallpaper.WallpaperApplication;
import com.solnoza.wallpaper.adapter.WallpaperCommentAdapter;
import com.solnoza.wallpaper.adapter.WallpaperPagerAdapter;
import com.solnoza.wallpaper.adapter.WallpaperRelateAdapter;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.api.bean.CollectInfo;
import com.solnoza.wallpaper.api.bean.InsideBannerInfo;
import com.solnoza.wallpaper.api.bean.PictureInfo;
import com.solnoza.wallpaper.api.bean.TagInfo;
import com.solnoza.wallpaper.api.bean.UserInfo;
import com.solnoza.wallpaper.api.bean.WallpaperRelateInfo;
import com.solnoza.wallpaper.api.utils.GsonHelper;
import com.solnoza.wallpaper.ui.base.BaseActivity;
import com.solnoza.wallpaper.ui.home.TagActivity;
import com.solnoza.wallpaper.ui.me.LoginActivity;
import com.solnoza.wallpaper.ui.search.SearchActivity;
import com.solnoza.wallpaper.utils.AdToggleHelper;
import com.solnoza.wallpaper.utils.AnimateHelper;
import com.solnoza.wallpaper.utils.CollectHelper;
import com.solnoza.wallpaper.utils.CyanHelper;
import com.solnoza.wallpaper.utils.DialogHelper;
import com.solnoza.wallpaper.utils.DownloadUtils;
import com.solnoza.wallpaper.utils.ImageLoader;
import com.solnoza.wallpaper.utils.PreferencesUtils;
import com.solnoza.wallpaper.utils.ScreenTool;
import com.solnoza.wallpaper.utils.StringUtils;
import com.solnoza.wallpaper.utils.ToastUtils;
import com.solnoza.wallpaper.utils.WallpaperHelper;
import com.solnoza.wallpaper.view.EmptyLayout;
import com.solnoza.wallpaper.view.PhotoViewPager;
import com.solnoza.wallpaper.view.dialog.ShareBottomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;
import pub.devrel.easypermissions.EasyPermissions;

@SuppressWarnings("deprecation")
public class WallpaperDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Shared by the bar slide animations and by the postDelayed before the first page jump, where
     * it counts milliseconds.
     */
    private static final int ANIMATION_DURATION = 300;
    /**
     * Only this many comments are shown inline; when the topic returns more, the all-comments link
     * is shown instead of a longer list.
     */
    private static final int MAX_PREVIEW_COUNT = 3;

    /**
     * KEY_WALLPAPER_ID carries a single int for normal launches but an int array in collect mode,
     * so initViews reads it by type depending on whether KEY_COLLECT_INDEX is present.
     */
    private static final String KEY_WALLPAPER_ID = "WallpaperIdKey";
    /**
     * Preference key, not an intent extra: the pull-up tip shows while it reads true, which is the
     * default, and it is written false on the first show.
     */
    private static final String KEY_SHOW_POPUP_DETAIL = "ShowPopupDetail";
    /**
     * Preference key remembering whether the danmaku overlay is on; a missing value counts as on.
     */
    private static final String KEY_DANMAKU = "DanmakuKey";
    private static final String KEY_COLLECT_INDEX = "CollectIndexKey";
    private static final String KEY_WALLPAPER_TYPE = "WallpaperType";
    private static final String KEY_PAGER_INDEX = "WallpaperPagerIndex";
    private static final String KEY_WALLPAPER_TYPE_DATA = "WallpaperTypeData";

    @BindView(R.id.drag_layout) DragSlopLayout mDragLayout;
    @BindView(R.id.ll_toolbar) LinearLayout mLlToolbar;
    @BindView(R.id.iv_return) ImageView mIvReturn;
    @BindView(R.id.iv_search) ImageView mIvSearch;
    @BindView(R.id.view_pager) PhotoViewPager mViewPager;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.iv_dot) ImageView mIvDot;
    @BindView(R.id.sv_danmaku) DanmakuView mDanmakuView;
    @BindView(R.id.iv_open_danmaku) ImageView mIvOpenDanmaku;
    @BindView(R.id.tv_live_play) TextView mTvLivePlay;
    @BindView(R.id.iv_live_play) ImageView mIvLivePlay;
    @BindView(R.id.rv_relate_list) RecyclerView mRvRelateList;
    @BindView(R.id.rv_comment_list) RecyclerView mRvCommentList;
    @BindView(R.id.tv_comment_empty) View mTvCommentEmpty;
    @BindView(R.id.tv_all_comment) TextView mTvAllComment;
    @BindView(R.id.tag_layout) TagLayout mTagLayout;
    @BindView(R.id.empty_layout) EmptyLayout mEmptyLayout;

    @BindView(R.id.btn_set_wallpaper) TextView mBtnSetWallpaper;
    @BindView(R.id.btn_download) TextView mBtnDownload;
    @BindView(R.id.btn_collect) View mBtnCollect;
    @BindView(R.id.btn_share) TextView mBtnShare;
    @BindView(R.id.btn_comment) TextView mBtnComment;
    @BindView(R.id.iv_collect) ImageView mIvCollect;
    @BindView(R.id.iv_banner) ImageView mIvBanner;
    @BindView(R.id.banner_container) FrameLayout mBannerContainer;
    @BindView(R.id.banner_container_ad) ImageView bannerContainerAd;
    @BindView(R.id.fl_bottom_bar) LinearLayout mFlBottomBar;

    private WallpaperPagerAdapter pagerAdapter;
    private WallpaperRelateAdapter relateAdapter;
    private WallpaperCommentAdapter commentAdapter;

    /**
     * Sent with every picture list request and passed on when a related item is opened; it stays 0
     * when the intent carries no type.
     */
    private int wallpaperType = 0;
    private String typeData;
    /**
     * Created on the first download tap that finds a banner open, then reused; while neither
     * download banner is open it stays null and downloads start directly.
     */
    DownloadPop downloadPop;
    private boolean isInitialized = false;
    /**
     * Absolute pager position to jump to once the first set is shown; 0 when the intent gives
     * none.
     */
    private int initialPagerIndex = 0;

    // For collect mode
    private int collectIndex;
    /**
     * In collect mode initViews moves collectIndex past the opened id, so from then on it names
     * the next entry of wallpaperIds to fetch.
     */
    private int[] wallpaperIds;
    private boolean isCollectMode;
    /**
     * Holds, mapped to true, the ids whose collect was cancelled during this visit; collecting an
     * id again removes its entry, and finish returns the remaining keys.
     */
    private SparseBooleanArray collectedIds;

    private String commentText;
    /**
     * Worker for setting the wallpaper; each new request interrupts the previous worker before
     * replacing it.
     */
    private Thread wallpaperThread;
    private Dialog commentDialog;

    /**
     * Set id opened first; the picture callbacks compare against it to decide between replacing
     * the pager contents and appending to them.
     */
    private int initialWallpaperId;
    /**
     * Set id of the visible page; collect, share and the collect icon state all use it, and
     * onPageSelected changes it when the pager crosses into another set.
     */
    private int currentWallpaperId;
    /**
     * Id of the set to fetch on the next load-more; it is 0 until the first related info supplies
     * it.
     */
    private int nextWallpaperId;

    /**
     * Flipped by every photo tap; while true, drag gestures leave the bottom bar alone.
     */
    private boolean toolbarHidden = false;
    private boolean bottomBarDragged = false;
    private Animator toolbarAnimator;
    private Animator bottomBarAnimator;

    private boolean isDownloading = false;
    /**
     * Guards that drop repeat taps while a collect or comment request is running; each completion
     * and failure path clears them again.
     */
    boolean isCollecting = false;
    boolean isCommenting = false;

    /**
     * Banner shown inside the page, loaded in loadData and handed to the click handler.
     */
    private InsideBannerInfo insideBanner;

    /**
     * Pager position of the current page, used to pick the image URL for comments, sharing,
     * downloading and setting the wallpaper.
     */
    private int pageIndex = 0;
    private int pageSize = 1;
    /**
     * Index of the furthest set reached by the page walk in onPageSelected; passing it shows the
     * banner ad again.
     */
    private int maxReachedPage = 0;
    /**
     * One entry per loaded set, appended in the same order as its image URLs are appended to the
     * pager.
     */
    private List<PageInfo> pageInfos = new ArrayList<>();
    /**
     * Related items and tags per set id, kept so that moving back to an earlier set can restore
     * them without another request.
     */
    private SparseArray<WallpaperRelateInfo> relateInfos = new SparseArray<>();

    /**
     * Comment topic of the current image; -1 until a topic load succeeds, and submitting or
     * listing comments uses whatever value it holds.
     */
    private long topicId = -1;
    private UserInfo userInfo;
    private String shareName;
    private BaseDanmakuParser danmakuParser;
    private DanmakuContext danmakuContext;
    private int participationSum = 0;

    /**
     * Opens the detail for one set filtered by type. The context is cast to Activity for the
     * transition, so any other context fails after the start call.
     */
    public static void startDetailByType(Context context, int wallpaperId, int type) {
        Intent intent = new Intent(context, WallpaperDetailActivity.class);
        intent.putExtra(KEY_WALLPAPER_ID, wallpaperId);
        intent.putExtra(KEY_WALLPAPER_TYPE, type);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.zoom_in_entry, R.anim.hold);
    }

    /**
     * Opens the detail at a given pager position; the type extra is absent, so it is read as 0.
     */
    public static void startDetailByPagerIndex(Context context, int wallpaperId, int pagerIndex) {
        Intent intent = new Intent(context, WallpaperDetailActivity.class);
        intent.putExtra(KEY_WALLPAPER_ID, wallpaperId);
        intent.putExtra(KEY_PAGER_INDEX, pagerIndex);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.zoom_in_entry, R.anim.hold);
    }

    /**
     * Like startDetailByType, but also passes typeData, which goes out with every picture list
     * request.
     */
    public static void startDetailWithTypeData(Context context, int wallpaperId, int type, String typeData) {
        Intent intent = new Intent(context, WallpaperDetailActivity.class);

        intent.putExtra(KEY_WALLPAPER_ID, wallpaperId);
        intent.putExtra(KEY_WALLPAPER_TYPE, type);
        intent.putExtra(KEY_WALLPAPER_TYPE_DATA, typeData);

        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.zoom_in_entry, R.anim.hold);
    }

    /**
     * Collect-mode launch: the whole id array travels under the id key, and the activity is
     * started for result so the caller receives the cancelled ids set in finish.
     */
    public static void startDetailForCollect(Activity activity, int[] wallpaperIds, int collectIndex) {
        Intent intent = new Intent(activity, WallpaperDetailActivity.class);
        intent.putExtra(KEY_WALLPAPER_ID, wallpaperIds);
        intent.putExtra(KEY_COLLECT_INDEX, collectIndex);
        activity.startActivityForResult(intent, 12352);
        activity.overridePendingTransition(R.anim.zoom_in_entry, R.anim.hold);
    }

    @Override
    protected int getLayoutId() {
        // Full-screen mode is set on the window here, as a side effect of asking for the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_wallpaper_detail;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initViews() {
        // A collect index of -1 marks a normal launch with a single id.
        collectIndex = getIntent().getIntExtra(KEY_COLLECT_INDEX, -1);
        wallpaperType = getIntent().getIntExtra(KEY_WALLPAPER_TYPE, 0);
        typeData = getIntent().getStringExtra(KEY_WALLPAPER_TYPE_DATA);
        initialPagerIndex = getIntent().getIntExtra(KEY_PAGER_INDEX, 0);

        // In collect mode the opened id comes from the array and collectIndex then points one past
        // it. Example: ids {4,7,9} with index 1 open 7 and leave collectIndex at 2, so 9 is
        // fetched next and load-more is turned off after it.
        if (collectIndex == -1) {
            initialWallpaperId = getIntent().getIntExtra(KEY_WALLPAPER_ID, -1);
        } else {
            wallpaperIds = getIntent().getIntArrayExtra(KEY_WALLPAPER_ID);
            initialWallpaperId = wallpaperIds[collectIndex];
            isCollectMode = true;
            collectedIds = new SparseBooleanArray();
            collectIndex++;
        }

        currentWallpaperId = initialWallpaperId;

        pagerAdapter = new WallpaperPagerAdapter(this);
        mViewPager.setAdapter(pagerAdapter);
        // Load-more always fetches nextWallpaperId, which onExtraInfo keeps up to date.
        pagerAdapter.setOnLoadMoreListener(new WallpaperPagerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPictures(nextWallpaperId);
            }
        });
        // Each tap toggles both bars together; the running animator is stopped first so the new
        // slide starts from the current translation and two slides never fight over the view.
        pagerAdapter.setOnPhotoTapListener(new WallpaperPagerAdapter.OnPhotoTapListener() {
            @Override
            public void onPhotoTap() {
                toolbarHidden = !toolbarHidden;

                if (toolbarHidden) {
                    AnimateHelper.stopAnimator(toolbarAnimator);
                    // Moving the toolbar up by its bottom edge places it fully above the screen.
                    toolbarAnimator = AnimateHelper.doMoveVertical(mLlToolbar,
                            (int) mLlToolbar.getTranslationY(), -mLlToolbar.getBottom(), ANIMATION_DURATION);

                    // The bottom bar is only animated when it is not already at its hidden offset,
                    // since a drag may have hidden it before the tap.
                    if (mFlBottomBar.getTranslationY() != mFlBottomBar.getHeight()) {
                        AnimateHelper.stopAnimator(bottomBarAnimator);
                        bottomBarAnimator = AnimateHelper.doMoveVertical(mFlBottomBar,
                                (int) mFlBottomBar.getTranslationY(), mFlBottomBar.getHeight(), ANIMATION_DURATION);
                    }
                } else {
                    AnimateHelper.stopAnimator(toolbarAnimator);
                    toolbarAnimator = AnimateHelper.doMoveVertical(mLlToolbar,
                            (int)mLlToolbar.getTranslationY(), 0, ANIMATION_DURATION);

                    ao.A(mLlToolbar)
                            .d(0f)
                            .a(300L)
                            .e();

                    // As on the hide path, the bottom bar is only animated when a drag has left it
                    // away from its shown offset.
                    if (mFlBottomBar.getTranslationY() != 0) {
                        AnimateHelper.stopAnimator(bottomBarAnimator);
                        bottomBarAnimator = AnimateHelper.doMoveVertical(mFlBottomBar,
                                (int) mFlBottomBar.getTranslationY(), 0, ANIMATION_DURATION);
                    }
                }
            }
        });
        // Maps the selected position to its set by adding up the image counts in pageInfos.
        // Example: sets of 5 and 3 images and position 6; the first set ends at sum 5, 6 is not
        // below it, so temp becomes 1; the second brings sum to 8 and matches, giving total 6 - (8
        // - 3 - 1) = 2 and the title "(2/3)".
        mViewPager.a(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndex = position;

                int temp = 0, sum = 0;
                for (PageInfo pageInfo : pageInfos) {
                    sum += pageInfo.imageCount;
                    // The ad check comes before the position test, so it fires once for each set
                    // index passed that lies beyond every index reached before.
                    if (temp > maxReachedPage) {
                        maxReachedPage = temp;
                        if (AdToggleHelper.isShowAd()) {
                            showBannerAd();
                        }
                    }
                    if (position >= sum) {
                        temp++;
                    } else {
                        // Related items, tags and the collect icon only change when the page
                        // crosses into another set; the related list and tags stay as they were if
                        // that set has no cached info yet.
                        if (currentWallpaperId != pageInfo.pageId) {
                            // 切换到该组的相关推荐、标签及收藏状态
                            currentWallpaperId = pageInfo.pageId;
                            WallpaperRelateInfo info = relateInfos.get(currentWallpaperId);
                            if (info != null) {
                                relateAdapter.a(info.getRelated());
                                mTagLayout.setTags(info.getTag());
                            }
                            mIvCollect.setSelected(CollectHelper.isInMyCollect(currentWallpaperId));
                        }

                        // sum - imageCount is the first position of this set, so subtracting one
                        // less than that gives a 1-based index within the set.
                        int total = position - (sum - pageInfo.imageCount - 1);
                        String title = pageInfo.title + "(" + total + "/" + pageInfo.imageCount + ")";
                        mTvTitle.setText(title);
                        shareName = pageInfo.title + total;

                        break;
                    }
                }

                // Runs for every selection, not only when the set changes, because comment topics
                // are kept per image URL.
                loadTopic();
            }
        });
        mDragLayout.a(mViewPager);
        // Dragging up hides the bottom bar and dragging down brings it back. Nothing happens while
        // a bar animation runs or while a tap has hidden the toolbar, so a drag cannot undo the
        // tap state.
        mDragLayout.setDragPositionListener(new DragSlopLayout.b() {
            @Override
            public void a(int position, float ratio, boolean isMovingUp) {
                if (!AnimateHelper.isRunning(bottomBarAnimator) && !toolbarHidden) {
                    if (isMovingUp && mFlBottomBar.getTranslationY() != mFlBottomBar.getHeight()) {
                        if (!bottomBarDragged) {
                            bottomBarDragged = true;
                        }

                        bottomBarAnimator = AnimateHelper.doMoveVertical(mFlBottomBar,
                                (int) mFlBottomBar.getTranslationY(), mFlBottomBar.getHeight(), ANIMATION_DURATION);
                    } else if (!isMovingUp && mFlBottomBar.getTranslationY() != 0) {
                        bottomBarAnimator = AnimateHelper.doMoveVertical(mFlBottomBar,
                                (int) mFlBottomBar.getTranslationY(), 0, ANIMATION_DURATION);
                    }
                }
            }
        });

        // Relate adapter
        relateAdapter = new WallpaperRelateAdapter(this);
        d.c(this, mRvRelateList, relateAdapter);
        // A related item opens a new detail with the same type, and this one finishes, so the back
        // stack does not grow; in collect mode finish still sets the result.
        relateAdapter.a(new com.dl7.recycler.d.b() {
            @Override
            public void a(View view, int position) {
                startDetailByType(WallpaperDetailActivity.this,
                        relateAdapter.m().get(position).getPictureId(), wallpaperType);
                finish();
            }
        });

        // Comment adapter
        commentAdapter = new WallpaperCommentAdapter(this);
        d.a(this, mRvCommentList, true, commentAdapter);

        // Init danmaku
        initDanmaku();

        // Init collect view
        mIvCollect.setSelected(CollectHelper.isInMyCollect(initialWallpaperId));

        // Init tag layout
        mTagLayout.setTagClickListener(new TagView.b() {
            @Override
            public void onTagClick(int position, String text, int color) {
                TagActivity.start(WallpaperDetailActivity.this, new TagInfo(text));
            }
        });

        // Shows the banner ad right away; onPageSelected shows it again each time the user reaches
        // a set further on.
        if (AdToggleHelper.isShowAd()) {
            showBannerAd();
        }
    }

    /**
     * Also the retry target when loading the first set fails, so a retry restarts the first set
     * and reloads the inside banner.
     */
    @Override
    protected void loadData() {
        showLoading();

        // Load Pictures
        loadPictures(initialWallpaperId);

        // Load inside banner
        insideBanner = AdToggleHelper.getInsideBanner("0974130259");
        if (insideBanner == null || !insideBanner.getIs_open().equals("true")) {
            mIvBanner.setVisibility(View.GONE);
        } else {
            ImageLoader.loadCenterCrop(this, insideBanner.getAdpicture(), mIvBanner, R.mipmap.bg_kongtai);
        }
    }

    /**
     * Shows the ad container only when this banner's open flag reads "true", and stores the banner
     * in the view tag so onViewClicked can use it later.
     */
    private void showBannerAd() {
        InsideBannerInfo itemBanner = AdToggleHelper.getInsideBanner("0972158304");

        if (itemBanner != null && itemBanner.getIs_open().equals("true")) {
            int width = ScreenTool.getScreenWidth(this);
            int height = 720 * width / 100;
            ImageLoader.loadFitOverride(this, itemBanner.getAdpicture(), bannerContainerAd,
                    R.drawable.guanggao, width, height);
            bannerContainerAd.setTag(itemBanner);
            mBannerContainer.setVisibility(View.VISIBLE);
        } else {
            mBannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches one picture set. The response for initialWallpaperId replaces the pager contents and
     * the title; any other set is appended. The extra info that comes with it supplies related
     * items, tags and the next id, which drives the following load.
     */
    private void loadPictures(final int pictureId) {
        ApiService.getPictureList(pictureId, wallpaperType, typeData, new OnRequestListener<PictureInfo>() {

            @Override
            public void onResponse(PictureInfo data) {
                handlePictureInfo(data);
            }

            @Override
            public void onFailure(String msg, int code) {
                com.orhanobut.logger.e.b(msg + " - " + code);
                // Only a failure of the first set shows the error screen with retry; failures of
                // later sets are only logged.
                if (initialWallpaperId == pictureId) {
                    showNetError(new EmptyLayout.RetryListener() {
                        @Override
                        public void onRetry() {
                            loadData();
                        }
                    });
                }
            }

            public void handlePictureInfo(PictureInfo pictureInfo) {
                com.orhanobut.logger.e.e(pictureInfo.toString());

                // A PageInfo is appended for every set that loads, giving onPageSelected the
                // counts it needs to map positions back to sets.
                PageInfo pageInfo = new PageInfo(pictureInfo.getTitle(),
                        pictureInfo.getImageUrls().size(), pictureInfo.getId());
                pageInfos.add(pageInfo);

                if (initialWallpaperId == pictureId) {
                    pagerAdapter.setImageUrls(pictureInfo.getImageUrls());
                    String title = pictureInfo.getTitle() + "(1/" +
                            pictureInfo.getImageUrls().size() + ")";
                    mTvTitle.setText(title);

                    hideLoading();

                    // The jump waits ANIMATION_DURATION ms and then scrolls smoothly to
                    // initialPagerIndex.
                    mViewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(initialPagerIndex, true);
                        }
                    }, ANIMATION_DURATION);
                } else {
                    pagerAdapter.addImageUrls(pictureInfo.getImageUrls());

                    // When the pager reports a count of 2 and a different next id is already
                    // known, the next set is fetched at once without waiting for load-more;
                    // onExtraInfo makes the same check.
                    if (pagerAdapter.getCount() == 2 && nextWallpaperId != pictureId) {
                        loadPictures(nextWallpaperId);
                    }
                }

                // Reloads the comment topic of the current page after each set arrives, appended
                // ones included.
                loadTopic();

                showPopupTip();
            }

            @Override
            public void onExtraInfo(Object obj) {
                // The extra payload is turned into JSON and back to map it onto
                // WallpaperRelateInfo; a null result skips the related info and the next-id step.
                WallpaperRelateInfo info = GsonHelper.convertEntity(
                        GsonHelper.object2JsonStr(obj), WallpaperRelateInfo.class);

                if (info != null) {
                    if (initialWallpaperId == pictureId) {
                        relateAdapter.a(info.getRelated());
                        mTagLayout.setTags(info.getTag());
                    }
                    // Cached under the set id so onPageSelected can restore it when the pager
                    // comes back to this set.
                    relateInfos.put(pictureId, info);

                    // The next id comes from the collect array in collect mode and from the server
                    // otherwise; when neither has one, load-more is turned off so the pager stops
                    // asking.
                    if (isCollectMode) {
                        if (collectIndex < wallpaperIds.length) {
                            nextWallpaperId = wallpaperIds[collectIndex++];
                        } else {
                            pagerAdapter.setLoadMoreEnabled(false);
                        }
                    } else if (info.getNext() != null) {
                        nextWallpaperId = info.getNext().getId();
                    } else {
                        pagerAdapter.setLoadMoreEnabled(false);
                    }

                    if (pagerAdapter.getCount() == 2 && nextWallpaperId != pictureId) {
                        loadPictures(nextWallpaperId);
                    }
                }
            }
        });
    }

    /**
     * Clears the list and shows the empty state before the request, so comments of the previous
     * image never stay on screen; a failed load leaves the empty state in place. The topic is
     * keyed by the current image URL and uses the title text, counter included.
     */
    private void loadTopic() {
        commentAdapter.n();
        mRvCommentList.setVisibility(View.GONE);
        mTvCommentEmpty.setVisibility(View.VISIBLE);
        mTvAllComment.setVisibility(View.GONE);
        CyanHelper.LoadTopic(this, pagerAdapter.getImageUrl(pageIndex), mTvTitle.getText().toString(),
                new CyanRequestListener<TopicLoadResp>() {
                    @Override
                    public void onRequestSucceeded(TopicLoadResp resp) {
                        handleTopicLoad(resp);
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {
                    }

                    public void handleTopicLoad(TopicLoadResp resp) {
                        topicId = resp.topic_id;
                        participationSum = resp.participation_sum;
                        // Comments are requested only when the topic reports participants; with a
                        // sum of 0 the empty state stays.
                        if (participationSum != 0) {
                            loadTopicComments();
                        }
                    }
                });
    }
    private void loadTopicComments() {
        CyanHelper.getTopicComments(this, topicId, 10,
                new CyanRequestListener<TopicCommentsResp>() {
                    @Override
                    public void onRequestSucceeded(TopicCommentsResp resp) {
                        handleTopicComments(resp);
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {
                    }

                    public void handleTopicComments(TopicCommentsResp resp) {
                        // Display with max size limited
                        if (resp.comments.size() > MAX_PREVIEW_COUNT) {
                            commentAdapter.a(resp.comments.subList(0, MAX_PREVIEW_COUNT));
                            mTvAllComment.setVisibility(View.VISIBLE);
                        } else {
                            commentAdapter.a(resp.comments);
                            mTvAllComment.setVisibility(View.GONE);
                        }

                        // The empty state is only replaced when at least one comment came back.
                        if (resp.comments.size() > 0) {
                            mTvCommentEmpty.setVisibility(View.GONE);
                            mRvCommentList.setVisibility(View.VISIBLE);
                        }

                        // Display danmaku
                        for (int i=0,size=resp.comments.size(); i<size; i++) {
                            addDanmaku(resp.comments.get(i).content, i);
                        }
                    }
                });
    }

    /**
     * On success the new comment is built locally from the text and the cached userInfo instead of
     * reloading the topic. The dialog is dismissed and the guard cleared only after that.
     */
    private void submitComment(final String content) {
        CyanHelper.submitComment(this, topicId, content, new CyanRequestListener<SubmitResp>() {
            @Override
            public void onRequestSucceeded(SubmitResp resp) {
                handleSubmitResult(resp);
            }

            @Override
            public void onRequestFailed(CyanException e) {
                ToastUtils.showToast("发送失败");
                isCommenting = false;
            }

            public void handleSubmitResult(SubmitResp resp) {
                Comment comment = new Comment();
                comment.content = content;
                comment.create_time = System.currentTimeMillis();

                Passport passport = new Passport();
                passport.img_url = userInfo.getAvatar();
                passport.nickname = userInfo.getNickname();
                comment.passport = passport;

                commentAdapter.a(comment);

                // Swaps the empty state for the list when this is the first comment of the topic.
                if (mTvCommentEmpty.getVisibility() == View.VISIBLE) {
                    mTvCommentEmpty.setVisibility(View.GONE);
                    mRvCommentList.setVisibility(View.VISIBLE);
                }

                // Past three items the list is cut back and the all-comments link is shown, which
                // keeps the inline limit used by loadTopicComments.
                if (commentAdapter.getItemCount() > 3) {
                    commentAdapter.d(3);
                    mTvAllComment.setVisibility(View.VISIBLE);
                }

                commentDialog.dismiss();
                ToastUtils.showToast("发送成功");

                isCommenting = false;

                // Index 0 schedules the new comment 500 ms ahead of the overlay's current time.
                addDanmaku(comment.content, 0);
            }
        });
    }

    /**
     * 评论弹窗
     */
    private void showCommentDialog() {
        // Commenting needs a signed-in user: the cached one is used first, then the application's;
        // with neither, the login screen opens and no dialog is built.
        if (userInfo == null) {
            userInfo = WallpaperApplication.getUserInfo();
            if (userInfo == null) {
                LoginActivity.start(this);
                return;
            }
        }

        commentDialog = new Dialog(this, R.style.CommentDialog);
        commentDialog.setContentView(R.layout.dialog_comment_float);
        Window window = commentDialog.getWindow();
        final TagView sendTag = (TagView) window.findViewById(R.id.tag_send_comment);
        final EditText editText = (EditText) window.findViewById(R.id.et_comment);
        android.view.WindowManager m = getWindowManager();
        WindowManager.LayoutParams attributes = window.getAttributes();
        Display d = m.getDefaultDisplay();
        // The dialog spans the whole display width and sits at the bottom, and the keyboard is
        // forced open with it.
        attributes.width = (int) (d.getWidth() * 1.0);
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        commentDialog.show();

        Window dialogWindow = commentDialog.getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Back closes the dialog; returning false leaves the key event unconsumed.
        commentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    commentDialog.dismiss();
                }
                return false;
            }
        });

        // The text is trimmed and kept in commentText so the login callback can submit it later.
        // Without an access token for the comment service, the app user is logged in to it first
        // and the submit follows on success.
        sendTag.setTagClickListener(new TagView.b() {
            @Override
            public void onTagClick(int position, String text, int color) {
                if (!isCommenting) {
                    isCommenting = true;
                    commentText = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(commentText)) {
                        ToastUtils.showToast("请输入评论");
                        isCommenting = false;
                    } else {
                        ToastUtils.showToast("评论中...");
                        if (CyanHelper.getAccessToken(WallpaperDetailActivity.this) == null) {
                            CyanHelper.login(WallpaperDetailActivity.this,
                                    String.valueOf(userInfo.getUser_id()), userInfo.getNickname(), userInfo.getAvatar(), new CallBack() {
                                @Override
                                public void success() {
                                    submitComment(commentText);
                                }

                                @Override
                                public void error(CyanException e) {
                                    ToastUtils.showToast("发送失败");
                                    isCommenting = false;
                                }
                            });
                        } else {
                            submitComment(commentText);
                        }
                    }
                }
            }
        });
    }

    /**
     * 收藏或取消收藏
     */
    private void toggleCollect() {
        // The icon's selected state decides between cancelling and adding; both requests act on
        // currentWallpaperId and clear the guard on success or failure.
        if (userInfo == null) {
            userInfo = WallpaperApplication.getUserInfo();
            if (userInfo == null) {
                LoginActivity.start(this);
                return;
            }
        }

        if (!isCollecting) {
            isCollecting = true;
            if (mIvCollect.isSelected()) {
                ApiService.cancelWallpaperCollect(userInfo.getUser_id(), userInfo.getToken(),
                        currentWallpaperId, new OnRequestListener<String>() {
                            @Override
                            public void onResponse(String data) {
                                handleCancelCollect(data);
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                ToastUtils.showToast(msg);
                                isCollecting = false;
                            }

                            public void handleCancelCollect(String data) {
                                mIvCollect.setSelected(false);
                                CollectHelper.removeCollect(currentWallpaperId);
                                isCollecting = false;
                                ToastUtils.showToast("取消成功");

                                // In collect mode a cancellation is recorded so finish can report
                                // it to the caller.
                                if (isCollectMode) {
                                    collectedIds.put(currentWallpaperId, true);
                                }
                            }
                        });
            } else {
                ApiService.doWallpaperCollect(userInfo.getUser_id(), userInfo.getToken(),
                        currentWallpaperId, new OnRequestListener<String>() {
                            @Override
                            public void onResponse(String data) {
                                handleDoCollect(data);
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                ToastUtils.showToast(msg);
                                isCollecting = false;
                            }

                            public void handleDoCollect(String data) {
                                mIvCollect.setSelected(true);
                                AnimateHelper.doHeartBeat(mIvCollect, 500);
                                CollectHelper.addCollect(currentWallpaperId);
                                ToastUtils.showToast("收藏成功");
                                isCollecting = false;

                                // Collecting again removes any recorded cancellation for this id,
                                // so finish no longer reports it.
                                if (isCollectMode) {
                                    collectedIds.put(currentWallpaperId, false);
                                    collectedIds.delete(currentWallpaperId);
                                }
                            }
                        });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is only read again when none is cached, for example after returning from the
        // login screen. A CollectInfo built from currentWallpaperId that matches an entry in the
        // returned list marks the icon selected; this path never clears it.
        if (userInfo == null) {
            userInfo = WallpaperApplication.getUserInfo();
            if (userInfo != null) {
                ApiService.getMyWallpaperCollect(userInfo.getUser_id(), userInfo.getToken(), 1, new OnRequestListener<List<CollectInfo>>() {
                    @Override
                    public void onResponse(List<CollectInfo> data) {
                        handleCollectList(data);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                    }

                    public void handleCollectList(List<CollectInfo> data) {
                        CollectInfo info = new CollectInfo(currentWallpaperId);
                        if (data.contains(info)) {
                            mIvCollect.setSelected(true);
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置壁纸
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void setWallpaper() {
        if (wallpaperThread != null) {
            wallpaperThread.interrupt();
        }
        ToastUtils.showToast("壁纸设置中，稍等...");
        // Loads the current page's image as a Bitmap; devices whose manufacturer string contains
        // the checked value go through the system chooser, all others set the bitmap directly on a
        // worker thread.
        Glide.with(this).load(pagerAdapter.getImageUrl(pageIndex)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (resource == null) {
                    ToastUtils.showToast("设置失败，请重试");
                } else {
                    if (Build.MANUFACTURER.contains("HUAWEI")) {
                        setWallpaperViaChooser(resource);
                    } else {
                        setWallpaperBitmap(resource);
                    }
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                ToastUtils.showToast("图片获取失败，请重试");
            }
        });
    }

    /**
     * A recycled bitmap is reported as already set. Otherwise the helper runs on a new thread, and
     * its results are posted back with runOnUiThread before any toast is shown.
     */
    private void setWallpaperBitmap(final Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            ToastUtils.showToast("壁纸已设置");
        } else {
            if (wallpaperThread != null) {
                wallpaperThread.interrupt();
            }
            wallpaperThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    WallpaperHelper.setWallpaper(WallpaperDetailActivity.this, bitmap, new WallpaperHelper.WallpaperListener() {
                        @Override
                        public void onError(Throwable throwable) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast("设置失败，请重试");
                                }
                            });
                        }

                        @Override
                        public void onSucceed() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast("设置成功");
                                }
                            });
                        }
                    });
                }
            });
            wallpaperThread.start();
        }
    }

    private void setWallpaperViaChooser(final Bitmap bitmap) {
        if (wallpaperThread != null) {
            wallpaperThread.interrupt();
        }
        // Writes the bitmap as a PNG named after the current time into the temp download
        // directory, then offers it through an ACTION_ATTACH_DATA chooser with read permission
        // granted.
        wallpaperThread = new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                try {
                    File dir = new File(DownloadUtils.sTmpDir);
                    // A file standing where the directory should be is deleted and replaced by the
                    // directory.
                    if (!dir.exists() || !dir.isDirectory()) {
                        dir.delete();
                        dir.mkdirs();
                    }
                    file = new File(dir, System.currentTimeMillis() + ".png");
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    OutputStream stream = new FileOutputStream(file.getAbsolutePath());
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();

                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(StorageUtil.getFileUri(WallpaperDetailActivity.this, intent, file), "image/*");
                    startActivityForResult(Intent.createChooser(intent, "设置为壁纸"), 3987);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If writing fails partway but the file exists, it is decoded again and set
                    // directly; if decoding returns null, nothing is set.
                    if (file != null && file.exists()) {
                        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (decoded != null) {
                            setWallpaperBitmap(decoded);
                        }
                    }

                }
            }
        });
        wallpaperThread.start();
    }

    /**
     * 初始化弹幕
     */
    private void initDanmaku() {
        // The overlay's on/off state is stored as the button's selected state, read from
        // preferences with on as the default.
        mIvOpenDanmaku.setSelected(PreferencesUtils.getBoolean(this, KEY_DANMAKU, true));

        danmakuContext = DanmakuContext.a();
        if (danmakuParser == null) {
            // The parser always yields an empty set; every danmaku reaches the view through
            // addDanmaku.
            danmakuParser = new BaseDanmakuParser() {
                @Override
                protected IDanmakus parse() {
                    return createDanmakus();
                }

                protected Danmakus createDanmakus() {
                    return new Danmakus();
                }
            };
        }

        mDanmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void a() {
                // When the preference is off, the same calls as the off branch of toggleDanmaku
                // run once the view calls back.
                mDanmakuView.e();
                if (!mIvOpenDanmaku.isSelected()) {
                    mDanmakuView.l();
                    mDanmakuView.g();
                }
            }

            @Override
            public void b() { }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }
        });
        mDanmakuView.a(true);
        mDanmakuView.a(danmakuParser, danmakuContext);
    }

    /**
     * Flips the overlay and saves the new state, so the choice carries over to later visits.
     */
    private void toggleDanmaku() {
        mIvOpenDanmaku.setSelected(!mIvOpenDanmaku.isSelected());
        if (mIvOpenDanmaku.isSelected()) {
            mDanmakuView.h();
            mDanmakuView.k();

            PreferencesUtils.putBoolean(this, KEY_DANMAKU, true);
        } else {
            mDanmakuView.l();
            mDanmakuView.g();

            PreferencesUtils.putBoolean(this, KEY_DANMAKU, false);
        }
    }

    /**
     * Adds one comment to the overlay, doing nothing when the context's factory returns null.
     * Start time is the view's current time plus (index + 1) * 500, so index 2 starts 1500 later.
     */
    private void addDanmaku(String content, int index) {
        BaseDanmaku danmaku = danmakuContext.v.a(1);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        danmaku.m = content;
        danmaku.x = 5;
        danmaku.I = false;
        danmaku.y = 0;
        danmaku.v = 25 * (danmakuParser.c().g() - 0.6f);
        danmaku.q = com.dl7.tag.b.b.a()[0];
        danmaku.u = 0;
        danmaku.d(mDanmakuView.getCurrentTime() + (index + 1) * 500);

        mDanmakuView.a(danmaku);
    }

    /**
     * The tip shows only once: the preference is written false right after the first show, so
     * later set loads skip it.
     */
    private void showPopupTip() {
        if (PreferencesUtils.getBoolean(this, KEY_SHOW_POPUP_DETAIL, true)) {
            DialogHelper.createPopup(this , R.layout.layout_popup, "上拉内容更精彩~")
                    .c(mBtnSetWallpaper)
                    .b(ContextCompat.getColor(this, R.color.popup_color))
                    .a(Gravity.TOP)
                    .a(new com.flyco.a.h.d())
                    .b(new com.flyco.a.i.a())
                    .a(5000L)
                    .show();
            PreferencesUtils.putBoolean(this, KEY_SHOW_POPUP_DETAIL, false);
        }
    }

    @OnClick({2131624221, 2131624212, 2131624224, 2131624225, 2131624227, 2131624228, 2131624133, 2131624229,
            2131624215, 2131624216, 2131624214, 2131624220, 2131624219})
    public void onClick(View view) {
        // Dispatches by view id across the toolbar, comment area and bottom bar buttons.
        switch (view.getId()) {
            case R.id.iv_search:
                SearchActivity.start(this, null);
                break;
            case R.id.iv_open_danmaku:
                toggleDanmaku();
                break;
            case R.id.iv_banner:
                AdToggleHelper.handleBannerClick(this, insideBanner);
                break;
            case R.id.tv_all_comment:
                com.orhanobut.logger.e.e(commentAdapter.getItemCount() + " - " + commentAdapter.m().size());
                // The full comment screen only opens once at least one comment is listed.
                if (commentAdapter.getItemCount() > 0) {
                    WallpaperCommentActivity.start(this, topicId);
                }
                break;
            case R.id.tv_comment_empty:
            case R.id.btn_comment:
                showCommentDialog();
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_download:
                showDownloadPop();
                break;
            case R.id.btn_collect:
                toggleCollect();
                break;
            case R.id.btn_share:
                // Sharing and setting the wallpaper both need an image URL for the current page;
                // without one the tap does nothing.
                if (pagerAdapter.getImageUrl(pageIndex) != null) {
                    new ShareBottomDialog(this, pagerAdapter.getImageUrl(pageIndex),
                            currentWallpaperId, pageIndex).show();
                }
                break;
            case R.id.btn_set_wallpaper:
                if (pagerAdapter.getImageUrl(pageIndex) != null) {
                    requestWallpaperPermission();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Tear-down: animators are removed, the wallpaper worker is interrupted, the share API is
        // released, the comment service is logged out so the next comment logs in again, and the
        // danmaku resources are released before super.
        AnimateHelper.deleteAnimator(toolbarAnimator);
        AnimateHelper.deleteAnimator(bottomBarAnimator);

        if (wallpaperThread != null) {
            wallpaperThread.interrupt();
            wallpaperThread = null;
        }

        UMShareAPI.get(this).release();

        CyanHelper.logout(this);

        // Destroy danmaku
        danmakuParser.h();
        mDanmakuView.i();

        super.onDestroy();
    }

    @Override
    public void finish() {
        // In collect mode the result always holds the cancelled ids, even when the array is empty.
        // Example: cancel 7 and 9, then collect 9 again, and the caller gets {7}, because
        // collecting again deleted the entry for 9.
        if (isCollectMode) {
            int[] ids = new int[collectedIds.size()];
            for (int i = 0; i < ids.length; i++) {
                if (collectedIds.valueAt(i)) {
                    ids[i] = collectedIds.keyAt(i);
                    com.orhanobut.logger.e.b(ids[i] + "");
                }
            }

            Intent intent = new Intent();
            intent.putExtra("CollectKey", ids);
            setResult(RESULT_OK, intent);
        }

        super.finish();
        // The exit transition mirrors the zoom-in used by the start methods.
        overridePendingTransition(R.anim.hold, R.anim.zoom_out_exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share API so its callbacks complete after a share screen
        // returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One loaded picture set: its title, the number of pages it adds to the pager, and its set id,
     * which is used for related info and collect state.
     */
    public static class PageInfo {
        public String title;
        public int imageCount;
        public int pageId;

        public PageInfo(String title, int imageCount, int pageId) {
            this.title = title;
            this.imageCount = imageCount;
            this.pageId = pageId;
        }
    }

    @OnClick(R.id.banner_container_ad)
    public void onViewClicked() {
        // Uses the banner that showBannerAd stored in the view tag.
        AdToggleHelper.handleBannerClick(this, (InsideBannerInfo) bannerContainerAd.getTag());
    }

    private void requestWallpaperPermission() {
        // RxPermissions emits a single Boolean that is true only when all three permissions are
        // granted; the wallpaper is set only in that case.
        new RxPermissions(this).request(Manifest.permission.SET_WALLPAPER,
                Manifest.permission.SET_WALLPAPER_HINTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .g(new rx.c.c() {
                    @Override
                    public void call(Object o) {
                        handlePermissionResult((Boolean) o);
                    }

                    public void handlePermissionResult(Boolean granted) {
                        if (granted) {
                            setWallpaper();
                        } else {
                            ToastUtils.showToast("需要设置壁纸权限");
                        }
                    }
                });
    }

    @Override
    public void a(int requestCode, List<String> perms) {
        com.orhanobut.logger.e.e(perms.toString());
    }

    @Override
    public void b(int requestCode, List<String> perms) {
        com.orhanobut.logger.e.b(perms.toString());
    }

    private void showDownloadPop() {
        // Neither download banner open means the download starts straight away and no popup is
        // built, so the check runs again on the next tap. Otherwise the popup is built once with
        // the banners open at that moment and then reused.
        if (downloadPop == null) {
            InsideBannerInfo useless1 = AdToggleHelper.getInsideBanner("0955499121");
            InsideBannerInfo useless2 = AdToggleHelper.getInsideBanner("0969640145");

            boolean first = useless1 != null && useless1.getIs_open().equals("true");
            boolean second = useless2 != null && useless2.getIs_open().equals("true");
            if (!first && !second) {
                downloadPhoto();
                return;
            }

            downloadPop = new DownloadPop(this, first ? useless1 : null, second ? useless2 : null);
            downloadPop.a(true)
                    .c(mBtnDownload)
                    .a(Gravity.TOP)
                    .a((com.flyco.a.a) null)
                    .b((com.flyco.a.a) null)
                    .a(0f, 0f)
                    .b(false);
        }
        downloadPop.show();
    }
    /**
     * Acts only when the current page has a URL, with the file name cut from that URL; the
     * listener reports either a finished download or a deletion.
     */
    private void downloadPhoto() {
        if (pagerAdapter.getImageUrl(pageIndex) != null) {
            DownloadUtils.downloadOrDeletePhoto(WallpaperDetailActivity.this,
                    pagerAdapter.getImageUrl(pageIndex), StringUtils.clipFileName(pagerAdapter.getImageUrl(pageIndex)),
                    new DownloadUtils.OnCompletedListener() {
                        @Override
                        public void onCompleted(String path) {
                            ToastUtils.showToast("图片下载成功");
                        }

                        @Override
                        public void onDeleted(String path) {
                            ToastUtils.showToast("图片删除成功");
                        }
                    });
        }
    }

    /**
     * Download pop
     */
    class DownloadPop extends com.flyco.dialog.d.c.a.b<DownloadPop> {
        @BindView(R.id.tv_item_1)
        TextView mTvItem1;
        @BindView(R.id.tv_item_2)
        TextView mTvItem2;
        @BindView(R.id.tv_item_3)
        TextView mTvItem3;

        /**
         * Banners chosen in showDownloadPop; a null one hides its row in the popup.
         */
        private final InsideBannerInfo itemBanner1;
        private final InsideBannerInfo itemBanner2;

        public DownloadPop(Context context, InsideBannerInfo banner1, InsideBannerInfo banner2) {
            super(context);
            this.itemBanner1 = banner1;
            this.itemBanner2 = banner2;
        }

        @Override
        public View f() {
            // Inflates the popup layout and binds its three rows with ButterKnife.
            View view = View.inflate(d, R.layout.dialog_detail_download, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void b() {
            if (itemBanner1 == null) {
                mTvItem1.setVisibility(View.GONE);
            } else {
                mTvItem1.setText(itemBanner1.getAdtitle());
                mTvItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdToggleHelper.handleBannerClick(d, itemBanner1);
                        dismiss();
                    }
                });
            }

            if (itemBanner2 == null) {
                mTvItem2.setVisibility(View.GONE);
            } else {
                mTvItem2.setText(itemBanner2.getAdtitle());
                mTvItem2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdToggleHelper.handleBannerClick(d, itemBanner2);
                        dismiss();
                    }
                });
            }

            mTvItem3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadPhoto();
                    dismiss();
                }
            });
        }
    }
}
