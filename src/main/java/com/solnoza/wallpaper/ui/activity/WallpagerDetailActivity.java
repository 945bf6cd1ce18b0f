/*
 * Shows one wallpaper record's pictures in a full-screen pager, with tags, a favorite state and
 * actions to download, favorite, set as wallpaper, comment and share. The id, type and filter
 * extras from the launching intent drive a detail request. Its pictures go into the pager adapter,
 * and each new pager position is mapped back to its record. When the user nears the end of the
 * pager, the adapter asks for more, and the record named by the current record's next id is
 * fetched and appended. Page changes swap the current record, title, tags and favorite button.
 * Finishing reports a changed favorite state to the caller through a result.
 */
package com.solnoza.wallpaper.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qq.e.ads.banner.BannerView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solnoza.umenglibrary.ShareConfig;
import com.solnoza.umenglibrary.ShareManager;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.StorageConfig;
import com.solnoza.wallpaper.StorageUtil;
import com.solnoza.wallpaper.ad.SplashAdManager;
import com.solnoza.wallpaper.adapter.WallpaperPagerAdapter;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.LogUtil;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.http.bean.AdToggleInfo;
import com.solnoza.wallpaper.http.bean.WallpaperDetailInfo;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.utils.DownloadUtils;
import com.solnoza.wallpaper.utils.StringUtils;
import com.solnoza.wallpaper.utils.SystemUtils;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.utils.UmengStatisUtils;
import com.solnoza.wallpaper.utils.WallpaperHelper;
import com.solnoza.wallpaper.view.PhotoViewPager;
import com.solnoza.wallpaper.view.dialog.ShareBottomDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as its own pager listener, share-result listener and share-dialog item listener, so those
 * callbacks land in the methods below.
 */
public class WallpagerDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        OnItemClickListener, UMShareListener,
        ShareBottomDialog.ShareItemListener {
    /**
     * Intent extra key for the wallpaper id; every start method sets it, and initIntentData closes
     * the screen when it is missing or empty.
     */
    private static final String KEY_WALLPAPER_ID = "WallpagerDetailActivity.KEY_WALLPAPER_ID";
    /**
     * Result code set in finish when the favorite state of the shown record differs from what the
     * caller is told to expect; the extra "wallpaperinfo" then carries that record.
     */
    public static final int RESULT_WALLPAPER_CHANGED = 99881;
    private String wallpaperId;

    @BindView(R.id.wallpager_detail_adlayout)
    FrameLayout wallpagerDetailAdlayout;
    @BindView(R.id.wallpager_detail_back)
    ImageView wallpagerDetailBack;
    @BindView(R.id.wallpager_detail_back_invisible)
    ImageView wallpagerDetailBackInvisible;
    @BindView(R.id.wallpager_detail_title)
    TextView wallpagerDetailTitle;
    @BindView(R.id.wallpager_detail_titlelayout)
    LinearLayout wallpagerDetailTitlelayout;
    @BindView(R.id.wallpager_detail_viewpager)
    PhotoViewPager wallpagerDetailViewpager;
    @BindView(R.id.wallpager_detail_falllayout)
    FrameLayout wallpagerDetailFalllayout;
    @BindView(R.id.wallpager_detail_contentlayout)
    FrameLayout wallpagerDetailContentlayout;
    @BindView(R.id.wallpager_detail_download)
    TextView wallpagerDetailDownload;
    @BindView(R.id.wallpager_detail_collection)
    TextView wallpagerDetailCollection;
    @BindView(R.id.wallpager_detail_settingwallpaper)
    TextView wallpagerDetailSettingwallpaper;
    @BindView(R.id.wallpager_detail_settinglayout)
    LinearLayout wallpagerDetailSettinglayout;
    @BindView(R.id.wallpager_detail_bottomlayout)
    LinearLayout wallpagerDetailBottomlayout;
    @BindView(R.id.wallpager_detail_share)
    TextView wallpagerDetailShare;
    @BindView(R.id.wallpager_detail_comment)
    TextView wallpagerDetailComment;

    /**
     * Full screen height in pixels, filled by updateViewPagerHeight and used by toggleControls to
     * put the bottom bar back at the screen's lower edge.
     */
    private int screenHeight = 0;
    WallpaperPagerAdapter pagerAdapter;

    int initialPosition;
    /**
     * Maps each pager position to the record that owns that picture; filled by cacheInfo so a
     * record with N pictures takes N consecutive positions.
     */
    Map<Integer, WallpaperDetailInfo> infoByPosition = new HashMap<>();

    float pageOffset = 0;
    TagFlowLayout tagFlowLayout;
    float offset;
    float touchStartX = 0;
    /**
     * URL of the picture on the current page; download, set-wallpaper and share all act on it, and
     * it starts as the first picture of the first record.
     */
    String pictureUrl;
    String wallpaperType = "0";
    /**
     * Record for the page now shown; it starts as the first fetched record and is replaced in
     * onPageSelected when the user scrolls into pages of another record.
     */
    private WallpaperDetailInfo detailInfo;
    private String tagId;
    private String singleMode;

    /**
     * Opens the detail screen on a given pager page; position is read back as initialPosition and
     * selected once the first record's pictures are in the adapter.
     */
    public static void startForPosition(Context context, String warllpaerId, int position, String type) {
        Intent intent = new Intent(context, WallpagerDetailActivity.class);
        intent.putExtra(KEY_WALLPAPER_ID, warllpaerId);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 根据类别开启壁纸详情界面
     */
    public static void startByType(Context context, String warllpaerId, String type) {
        // Same as startForPosition without a position, so the pager opens on page 0.
        Intent intent = new Intent(context, WallpagerDetailActivity.class);
        intent.putExtra(KEY_WALLPAPER_ID, warllpaerId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 根据标签开启壁纸详情界面
     */
    public static void startWithTag(Context context, String warllpaerId, String type, String tagId, String singleMode) {
        // Adds the "tagid" and "single" extras, which initIntentData reads and every detail
        // request forwards to the API.
        Intent intent = new Intent(context, WallpagerDetailActivity.class);
        intent.putExtra(KEY_WALLPAPER_ID, warllpaerId);
        intent.putExtra("type", type);
        intent.putExtra("tagid", tagId);
        intent.putExtra("single", singleMode);
        context.startActivity(intent);
    }

    private String typeData = "";

    /**
     * Adds the "type_data" extra, which every detail request forwards to the API alongside the
     * type.
     */
    public static void startWithTypeData(Context context, String warllpaerId, String type, String typedata) {
        Intent intent = new Intent(context, WallpagerDetailActivity.class);
        intent.putExtra(KEY_WALLPAPER_ID, warllpaerId);
        intent.putExtra("type", type);
        intent.putExtra("type_data", typedata);
        context.startActivity(intent);
    }

    /**
     * Started for a result so the caller can receive RESULT_WALLPAPER_CHANGED from finish.
     */
    public static void startForResult(Activity activity, String warllpaerId, int requestCode, String type) {
        Intent intent = new Intent(activity, WallpagerDetailActivity.class);
        intent.putExtra(KEY_WALLPAPER_ID, warllpaerId);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallpager_detail;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initIntentData() {
        // getStringExtra gives null for absent extras, so tag, single and type data may be null
        // here and are passed on to the API as they are; type overwrites its "0" default the same
        // way.
        wallpaperId = getIntent().getStringExtra(KEY_WALLPAPER_ID);
        initialPosition = getIntent().getIntExtra("position", 0);
        wallpaperType = getIntent().getStringExtra("type");
        tagId = getIntent().getStringExtra("tagid");
        singleMode = getIntent().getStringExtra("single");
        typeData = getIntent().getStringExtra("type_data");
        LogUtil.e("type_data="+typeData);
        // Without an id no detail can be fetched, so the screen shows a toast and finishes.
        if (wallpaperId == null || TextUtils.isEmpty(wallpaperId)) {
            ToastUtil.showToastInShort("无法获取壁纸信息，请重试！");
            finish();
        }
    }

    @Override
    public void initViews() {
        statusBarHelper
                .c(false)
                .f();
        // Sizes the pager to the full screen height before the adapter is set, so pages fill the
        // screen.
        updateViewPagerHeight();
        initTagLayout();
        wallpagerDetailViewpager.addOnPageChangeListener(this);
        pagerAdapter = new WallpaperPagerAdapter(this);
        wallpagerDetailViewpager.setAdapter(pagerAdapter);
        // Asks for the record after the current one, using the next id of detailInfo; this relies
        // on the first fetch having set detailInfo before the adapter can ask for more.
        pagerAdapter.setOnLoadMoreListener(new WallpaperPagerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextDetail(detailInfo.getNext() + "");
            }
        });
        pagerAdapter.setOnPhotoClickListener(new WallpaperPagerAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick() {
                // A tap on a picture shows or hides the title and bottom bars.
                toggleControls();
            }
        });
    }


    /**
     * Adds an ad banner to its container and loads it once the first record is shown; the closing
     * toggleControls slides the bars away when the title sits at Y 0.
     */
    private void loadBannerAd() {
        BannerView bannerView = SplashAdManager.getInstance().createBannerView(this);
        wallpagerDetailAdlayout.addView(bannerView);
        bannerView.loadAD();
        wallpagerDetailAdlayout.setVisibility(View.VISIBLE);
        toggleControls();
    }

    @Override
    public void initData() {
        // First load uses the id from the intent; later records come through loadNextDetail.
        fetchDetail(wallpaperId);
    }

    private void fetchDetail(String id) {
        String userId = "";
        String authToken = "";
        // Logged-out users send an empty user id and token; logged-in users send theirs so the
        // response can carry their favorite state.
        if (UserManger.getInstance().isLogin()) {
            userId = UserManger.getInstance().getUserInfo().getUserid() + "";
            authToken = UserManger.getInstance().getUserInfo().getToken();
        }
        // The loading dialog is dismissed on success, including a null record, and on failure.
        this.loadingDialog.show();
        ApiClient.getInstance().getWallpaperDetail(userId, authToken, id,wallpaperType,typeData,tagId,singleMode, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleDetail((WallpaperDetailInfo)o);
            }

            public void handleDetail(WallpaperDetailInfo info) {
                if (info != null) {
                    detailInfo = info;
                    setTags(info.getTags());
                    // The first picture is the one shown first, so download, share and
                    // set-wallpaper act on it until a page change updates pictureUrl.
                    pictureUrl = info.getPictureurls().get(0).getUrl();
                    List<String> mPictureList = new ArrayList<>();
                    for (int i = 0; i < info.getPictureurls().size(); i++) {
                        mPictureList.add(info.getPictureurls().get(i).getUrl());
                    }
                    // Must run before setUrls: cacheInfo uses the adapter's current count as the
                    // first position, which is 0 here, so a 3-picture record takes positions 0 to
                    // 2.
                    cacheInfo(info);
                    pagerAdapter.setUrls(mPictureList);
                    // Title shows the record title and "(1/N)", with N its picture count;
                    // onPageSelected rewrites the index on each page change.
                    setTitleText(info.getTitle() + "(1/" + info.getPictureurls().size() + ")");
                    updateCollectionState();
                    wallpagerDetailTitlelayout.setVisibility(View.VISIBLE);
                    wallpagerDetailBottomlayout.setVisibility(View.VISIBLE);
                    // The banner load also calls toggleControls.
                    loadBannerAd();
                    // Jumps to the requested page without animation; this works only after
                    // setUrls, since the position must already exist in the adapter.
                    wallpagerDetailViewpager.setCurrentItem(initialPosition, false);
                }
                // Reached for both a record and a null result, so the dialog never stays up after
                // a response.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                loadingDialog.dismiss();
            }
        });

    }
    /**
     * Fetches a following record with the same filters as the first; no dialog is shown and
     * failures are ignored, so paging just stops growing.
     */
    private void loadNextDetail(String id){
        String userId = "";
        String authToken = "";
        if (UserManger.getInstance().isLogin()) {
            userId = UserManger.getInstance().getUserInfo().getUserid() + "";
            authToken = UserManger.getInstance().getUserInfo().getToken();
        }
        // Does not change detailInfo; the new record becomes current only when onPageSelected
        // meets one of its positions.
        ApiClient.getInstance().getWallpaperDetail(userId, authToken, id,wallpaperType,typeData,tagId,singleMode, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleDetail((WallpaperDetailInfo) o);
            }

            public void handleDetail(WallpaperDetailInfo info) {
                if (info != null) {
                    List<String> mPictureList = new ArrayList<>();
                    for (int i = 0; i < info.getPictureurls().size(); i++) {
                        mPictureList.add(info.getPictureurls().get(i).getUrl());
                    }
                    // Again called before the adapter grows: if 3 pictures are already loaded and
                    // this record has 2, they map to positions 3 and 4, matching where addUrls
                    // appends them.
                    cacheInfo(info);
                    pagerAdapter.addUrls(mPictureList);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
            }
        });
    }
    /**
     * One handler for all bottom-bar and back buttons; each action except back also records a
     * statistics event.
     */
    @OnClick({R.id.wallpager_detail_back, R.id.wallpager_detail_download, R.id.wallpager_detail_collection, R.id.wallpager_detail_settingwallpaper, R.id.wallpager_detail_comment, R.id.wallpager_detail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wallpager_detail_back:
                finish();
                break;
            case R.id.wallpager_detail_download:
                downloadPhoto(pictureUrl);
                UmengStatisUtils.statisWallpaper_download();
                break;
            case R.id.wallpager_detail_collection:
                UmengStatisUtils.statisWallpaper_collection();
                // Favorite toggles on the current record's flag: 1 removes the favorite, anything
                // else adds it.
                if (detailInfo.getIscollect()==1) {
                    cancelCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.wallpager_detail_settingwallpaper:
                UmengStatisUtils.statisWallpaper_set();
                setAsWallpaper();
                break;
            case R.id.wallpager_detail_comment:
                UmengStatisUtils.statisWallpaper_recomment();
                WallpaperCommentActivity.start(this,detailInfo.getId()+"");
                break;
            case R.id.wallpager_detail_share:
                UmengStatisUtils.statisWallpaper_share();
                showShareDialog();
                break;
        }
    }

    /**
     * Stores the screen height for toggleControls and stretches the pager to it.
     */
    private void updateViewPagerHeight() {
        screenHeight = SystemUtils.getScreenHeight(this);
        wallpagerDetailViewpager.getLayoutParams().height = screenHeight;
    }

    /**
     * Inflates the tag panel at full screen height into its container and binds the shared tag
     * adapter, whose list setTags refills.
     */
    private void initTagLayout() {
        int height = SystemUtils.getScreenHeight(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        View tagView = getLayoutInflater().inflate(R.layout.layout_wallpaperdetail_underlayout, null);
        tagView.setLayoutParams(layoutParams);
        wallpagerDetailFalllayout.addView(tagView);
        tagFlowLayout = (TagFlowLayout) tagView.findViewById(R.id.flowlayout);
        tagFlowLayout.setAdapter(tagAdapter);
        // Returning true consumes every tag click.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String clickTag = (String) tagAdapter.getItem(position);
                return true;
            }
        });
    }

    /**
     * 设置标题
     */
    private void setTitleText(String title) {
        wallpagerDetailTitle.setText(title);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Looks up the record for the new page; when records change, it replaces detailInfo and its
     * tags, then finds the page's URL in that record to set pictureUrl and the title index.
     */
    @Override
    public void onPageSelected(int position) {
        WallpaperDetailInfo info = getDetailInfo(position);
        if (info != null) {
            // Ids are compared with != here and concatenated with "" elsewhere, so they are
            // treated as primitive numbers.
            if(info.getId() != detailInfo.getId()){
                detailInfo = info;
                setTags(detailInfo.getTags());
            }
            // Finds which of the record's pictures this page shows; for a record at positions 3 to
            // 4, position 4 matches index 1 and the title becomes "(2/2)".
            String url = pagerAdapter.getUrl(position);
            List<WallpaperDetailInfo.PictureurlsBean> pictures = info.getPictureurls();
            int index = 0;
            for (int i = 0; i < pictures.size(); i++) {
                if (url.equals(pictures.get(i).getUrl())) {
                    pictureUrl = pictures.get(i).getUrl();
                    index = i;
                    break;
                }
            }
            // If no URL matches, index stays 0 and the title shows 1.
            setTitleText(info.getTitle() + "(" + (index + 1) + "/" + pictures.size() + ")");
            updateCollectionState();
        }else{
            // Positions with no cached record only toggle the bars.
            toggleControls();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * Gives the new record's pictures the positions that follow those already in the adapter; a
     * record with no pictures adds no positions.
     */
    private void cacheInfo(WallpaperDetailInfo info) {
        int posIndex = pagerAdapter.getCount();
        for (int i = 0; i < info.getPictureurls().size(); i++) {
            infoByPosition.put(posIndex + i, info);
        }
    }

    /**
     * Returns null for positions not yet cached, which onPageSelected treats as "no record".
     */
    private WallpaperDetailInfo getDetailInfo(int position) {
        return infoByPosition.get(position);
    }

    /**
     * The adapter below keeps this exact list, so setTags must change it in place rather than
     * replace it.
     */
    List<String> tagList = new ArrayList<>();
    /**
     * Builds one text view per tag with padding, a rounded stroked background and a color picked
     * at random from the palette for both text and border.
     */
    TagAdapter tagAdapter = new TagAdapter<String>(tagList) {
        String[] colors = {"#FE7C2F", "#ED9F00", "#1BD289", "#FF00FF", "#0078FF", "#FB1C73", "#23B80A"};

        @Override
        public View getView(FlowLayout parent, int position, String wallpaperTag) {
            //生成随机颜色下标
            int random = new Random().nextInt(0 + colors.length);
            int m = (0 + random) % (colors.length - 0 + 1);
            TextView tv = new TextView(WallpagerDetailActivity.this);
            tv.setText(wallpaperTag);
            tv.setTextSize(16f);
            tv.setBackgroundResource(R.drawable.shape_red_corren_stoke);
            tv.setPadding(15, 8, 15, 8);
            // The background is mutated before its stroke color changes, so the change stays on
            // this view and not on others sharing the same drawable resource.
            tv.setTextColor(Color.parseColor(colors[m]));
            ((GradientDrawable) tv.getBackground().mutate()).setStroke(2, Color.parseColor(colors[m]));
            return tv;
        }
    };

    /**
     * Replaces the tag list in place and tells the layout to rebuild its views; the tags list must
     * not be null.
     */
    private void setTags(List<String> tags) {
        tagList.clear();
        tagList.addAll(tags);
        tagAdapter.notifyDataChanged();
    }

    /**
     * Loads the current picture as a bitmap, then chooses the route: for one manufacturer it goes
     * through the system chooser, for all others through WallpaperHelper.
     */
    private void setAsWallpaper() {
        ToastUtil.showToastInShort("壁纸设置中，稍等...");
        Glide.with(this)
                .load(pictureUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (bitmap == null) {
                            ToastUtil.showToastInShort("设置失败，请重试");
                        } else {
                            // This branch hands the bitmap to the chooser route, which saves a
                            // file and opens the attach-data chooser.
                            if (Build.MANUFACTURER.contains("HUAWEI")) {
                                setWallpaperViaChooser(bitmap);
                            } else
                                setWallpaperWithHelper(bitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        ToastUtil.showToastInShort("图片获取失败，请重试");
                    }
                });
    }

    /**
     * Writes the bitmap as a PNG at quality 100 into the picture folder; the name starts with the
     * calling thread's CPU time in milliseconds, and any file already at that name is deleted
     * first.
     */
    public String saveTempWallpaper(Bitmap bitmap) {
        File f = new File(StorageConfig.PICTURE_DIR,
                SystemClock.currentThreadTimeMillis() + "tempWallpaper" + ".png");
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The path is returned even when writing failed, since errors are only printed.
        return f.getAbsolutePath();
    }

    /**
     * 下载图片到文件夹
     */
    private void downloadPhoto(String url) {
        // The saved file name is derived from the URL; the false flag passed on is interpreted by
        // DownloadUtils.
        String fileName = StringUtils.clipFileName(url);
        DownloadUtils.downloadOrDeletePhoto(this, url, fileName, false);
    }

    /**
     * 切换显示状态
     */
    private void toggleControls() {
        // The title bar at Y 0 means the bars are shown: the title slides up by its measured
        // height and the bottom bar down by its own, together over 200 ms.
        if (wallpagerDetailTitlelayout.getY() == 0.0f) {
            ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(
                    wallpagerDetailTitlelayout,
                    "Y",
                    wallpagerDetailTitlelayout.getY(),
                    -wallpagerDetailTitlelayout.getMeasuredHeight());

            ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(
                    wallpagerDetailBottomlayout,
                    "Y",
                    wallpagerDetailBottomlayout.getY(),
                    wallpagerDetailBottomlayout.getY() + wallpagerDetailBottomlayout.getMeasuredHeight());
            final AnimatorSet set = new AnimatorSet();
            set.setDuration(200);
            set.playTogether(titleAnimator, bottomAnimator);
            set.start();
        } else {
            ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(
                    wallpagerDetailTitlelayout,
                    "Y",
                    wallpagerDetailTitlelayout.getY(),
                    0);

            // Showing again puts the bottom bar at screen height minus its height; with a 1920 px
            // screen and a 120 px bar it lands at Y 1800.
            ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(
                    wallpagerDetailBottomlayout,
                    "Y",
                    wallpagerDetailBottomlayout.getY(),
                    screenHeight - wallpagerDetailBottomlayout.getMeasuredHeight());
            final AnimatorSet set = new AnimatorSet();
            set.setDuration(200);
            set.playTogether(titleAnimator, bottomAnimator);
            set.start();
        }
    }

    /**
     * 更新收藏状态
     */
    private void updateCollectionState() {
        // The button's selected state mirrors the flag, selected only when the flag is 1.
        if (detailInfo.getIscollect() == 1) {
            wallpagerDetailCollection.setSelected(true);
        } else {
            wallpagerDetailCollection.setSelected(false);
        }
    }

    /**
     * Removing a favorite needs a logged-in user; without one it shows a toast and opens the login
     * screen.
     */
    private void cancelCollect(){
        UserInfo userInfo = UserManger.getInstance().getUserInfo();
        if (userInfo == null) {
            ToastUtil.showToastInLong("还没有登录");
            LoginActivity.start(this);
        }else{
            ApiClient.getInstance().removeCollection(userInfo.getUserid() + "", userInfo.getToken(), detailInfo.getId() + "", new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleToggleResult((AdToggleInfo)o);
                }

                public void handleToggleResult(AdToggleInfo info) {
                    ToastUtil.showToastInShort("取消收藏");
                    // Clears the flag on whatever detailInfo holds when the response arrives, then
                    // refreshes the button.
                    detailInfo.setIscollect(0);
                    updateCollectionState();
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    ToastUtil.showToastInShort("操作失败:" + message);
                }
            });
        }
    }

    private void addCollect() {
        UserInfo userInfo = UserManger.getInstance().getUserInfo();
        if (userInfo == null) {
            ToastUtil.showToastInLong("还没有登录");
            LoginActivity.start(this);
        }else {
            // Keeps the record that was favorited, so the flag lands on it even if the user pages
            // to another record before the response arrives.
            final WallpaperDetailInfo target = detailInfo;
            ApiClient.getInstance().addCollection(userInfo.getUserid() + "", userInfo.getToken(), detailInfo.getId() + "", new HttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleToggleResult((AdToggleInfo)o);
                }

                public void handleToggleResult(AdToggleInfo info) {
                    ToastUtil.showToastInShort("收藏成功");
                    target.setIscollect(1);
                    updateCollectionState();
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    ToastUtil.showToastInShort("收藏失败:" + message);
                }
            });
        }
    }

    /**
     * Before closing, tells a caller that started this screen for a result about favorite changes;
     * if no record was loaded, nothing is set.
     */
    @Override
    public void finish() {
        // 详情未加载时直接关闭
        if (detailInfo != null) {
            String id = detailInfo.getId() + "";
            // Current record is the launch wallpaper and is not a favorite: the caller gets the
            // record with RESULT_WALLPAPER_CHANGED.
            if (wallpaperId.equals(id) && detailInfo.getIscollect() == 0) {
                Intent intent = new Intent();
                intent.putExtra("wallpaperinfo", detailInfo);
                setResult(RESULT_WALLPAPER_CHANGED, intent);
            }

            // Current record is another wallpaper and is a favorite: the caller also gets it; in
            // the other two cases no result is set here.
            if (!wallpaperId.equals(id) && detailInfo.getIscollect() == 1) {
                Intent intent = new Intent();
                intent.putExtra("wallpaperinfo", detailInfo);
                setResult(RESULT_WALLPAPER_CHANGED, intent);
            }
        }
        super.finish();
    }
    ShareBottomDialog shareDialog;
    private void showShareDialog() {
        // The dialog is created once and reused, with this activity receiving its item clicks.
        if (shareDialog == null) {
            shareDialog = new ShareBottomDialog(this);
            shareDialog.setShareItemListener(this);
        }
        shareDialog.show();
    }

    @Override
    public void onShareItemClick(int type) {
        // Shares the current record's share link, title and description, with the current page's
        // picture as the image.
        ShareConfig shareConfig = new ShareConfig.ShareConfigBuilder(this)
                    .setContent(detailInfo.getShareUrl(),detailInfo.getTitle(),pictureUrl,detailInfo.getShareDes())
                    .build();
         // Item types 0, 1 and 3 pick the first, second and third platform; any other type shares
         // nothing.
         switch (type) {
            case 0:
                ShareManager.getInstance().shareToFirstPlatform(this,shareConfig,this);
                break;
            case 1:
                ShareManager.getInstance().shareToSecondPlatform(this,shareConfig,this);
                break;
            case 3:
                ShareManager.getInstance().shareToThirdPlatform(this,shareConfig,this);
                break;
        }
    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showToastInShort("分享成功");
    }

    /**
     * Any share error shows a toast with the error's message.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToastInShort("分享失败 ："+throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.showToastInShort("分享取消");
    }

    /**
     * Latest background thread used to set a wallpaper; starting another interrupts this one
     * first.
     */
    Thread wallpaperThread;

    /**
     * 使用WallpaperHelper进行设置壁纸
     */
    private void setWallpaperWithHelper(final Bitmap bitmap) {
        // A recycled bitmap cannot be used, so this returns at once with a toast.
        if (bitmap.isRecycled()) {
            ToastUtil.showToastInShort("壁纸已设置");
            return;
        }

        // Interrupting the earlier thread only sets its interrupt flag; whether it stops depends
        // on what that thread is running.
        if (wallpaperThread != null) {
            wallpaperThread.interrupt();
        }
        wallpaperThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs the helper off the UI thread; its callbacks post their toasts back with
                // runOnUiThread, since toasts are shown from the UI thread.
                WallpaperHelper.setWallpaper(WallpagerDetailActivity.this, bitmap, new WallpaperHelper.WallpaperListener() {
                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToastInShort("设置失败，请重试");
                            }
                        });
                    }

                    @Override
                    public void onSucceed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToastInShort("设置成功");
                            }
                        });
                    }
                });
            }
        });
        wallpaperThread.start();

    }

    /**
     * Saves the bitmap as a PNG on a background thread and opens a chooser so the user can pick a
     * system app to set it.
     */
    private void setWallpaperViaChooser(final Bitmap bitmap) {
        if (wallpaperThread != null) {
            wallpaperThread.interrupt();
        }
        wallpaperThread = new Thread(new Runnable() {
            @Override
            public void run() {
                File f = null;
                FileOutputStream out = null;
                try {
                    File pathFile = new File(StorageConfig.PICTURE_DIR);
                    // A non-directory entry at the folder path is deleted before the folder is
                    // created, so the file can be written inside it.
                    if (!pathFile.exists() || !pathFile.isDirectory()) {
                        pathFile.delete();
                        pathFile.mkdirs();
                    }
                    f = new File(pathFile, System.currentTimeMillis() + ".png");
                    if (!f.exists()) {
                        f.createNewFile();
                    }
                    out = new FileOutputStream(f.getAbsolutePath());

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    // The attach-data action with image type and a read grant lets the chosen app
                    // open the file through the URI from StorageUtil.
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(StorageUtil.getFileUri(WallpagerDetailActivity.this, intent, f), "image/*");
                    // The chooser is started for a result with request code 3987.
                    startActivityForResult(Intent.createChooser(intent, "设置为壁纸"), 3987);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If writing failed but a file exists, it is decoded and handed to
                    // setWallpaperWithHelper, which starts its own thread.
                    if (f != null && f.exists()) {
                        Bitmap saved = BitmapFactory.decodeFile(f.getAbsolutePath());
                        if (saved != null) {
                            setWallpaperWithHelper(saved);
                        }
                    }
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        wallpaperThread.start();

    }

}
