/*
 * Shows one wallpaper's pictures in a swipeable pager and appends the next wallpaper's pictures
 * whenever the adapter asks for more, so the pager holds a growing run of pictures from several
 * wallpapers. Intent extras set by the static start methods pick the wallpaper and the filters
 * sent with every request. setupContent binds the views and adapter, and initData fetches the
 * first detail. Each loaded detail is cached against the pager positions its pictures fill, which
 * onPageSelected uses to update the title counter, download URL and collection state. Tapping a
 * picture slides the title and bottom bars in or out.
 */
package com.solnoza.wallpaper.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qq.e.ads.banner.BannerView;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.ad.AdManager;
import com.solnoza.wallpaper.adapter.PhotoDetailPagerAdapter;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.http.LogHelper;
import com.solnoza.wallpaper.http.WallpaperApi;
import com.solnoza.wallpaper.http.bean.WallpaperDetailInfo;
import com.solnoza.wallpaper.http.callback.ResultCallback;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.ui.dialog.ShareDialog;
import com.solnoza.wallpaper.utils.DownloadUtils;
import com.solnoza.wallpaper.utils.StringUtils;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.utils.UmengStatisUtils;
import com.solnoza.wallpaper.utils.WallpaperUtil;
import com.solnoza.wallpaper.view.PhotoViewPager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WallpaperDetailActivity extends MyBaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Key for the wallpaper id extra; the other extras use the plain keys "position", "type",
     * "tagid", "single" and "type_data", which readIntentExtras reads back.
     */
    private static final String KEY_WALLPAPER_ID = "WallpaperDetailActivity.KEY_WALLPAPER_ID";
    
    @BindView(R.id.wallpager_detail_viewpager)
    PhotoViewPager wallpagerDetailViewpager;
    @BindView(R.id.wallpager_detail_back)
    ImageView wallpagerDetailBack;
    @BindView(R.id.wallpager_detail_title)
    TextView wallpagerDetailTitle;
    @BindView(R.id.wallpager_detail_share)
    TextView wallpagerDetailShare;
    @BindView(R.id.wallpager_detail_comment)
    TextView wallpagerDetailComment;
    @BindView(R.id.wallpager_detail_settingwallpaper)
    TextView wallpagerDetailSettingwallpaper;
    @BindView(R.id.wallpager_detail_collection)
    TextView wallpagerDetailCollection;
    @BindView(R.id.wallpager_detail_download)
    TextView wallpagerDetailDownload;
    @BindView(R.id.wallpager_detail_titlelayout)
    View wallpagerDetailTitlelayout;
    @BindView(R.id.wallpager_detail_bottomlayout)
    View wallpagerDetailBottomlayout;
    @BindView(R.id.wallpager_detail_adlayout)
    FrameLayout wallpagerDetailAdlayout;
    @BindView(R.id.wallpager_detail_back_invisible)
    ImageView wallpagerDetailBackInvisible;
    /**
     * Used by toggleBars as the bottom edge the bottom bar returns to when shown.
     */
    private int screenHeight;

    private String wallpaperId;
    private PhotoDetailPagerAdapter pagerAdapter;
    /**
     * Maps each pager position to the detail owning the picture there; one detail fills as many
     * consecutive keys as it has pictures.
     */
    private SparseArray<WallpaperDetailInfo> detailInfos = new SparseArray<>();
    /**
     * Detail of the page on screen; replaced by onPageSelected and read by the button handlers and
     * the load-more listener.
     */
    private WallpaperDetailInfo detailInfo;
    /**
     * Download URL of the picture on screen, used for download, set-as-wallpaper and sharing.
     */
    private String downloadUrl;
    /**
     * Page to open after the first load; 0 when the intent has no position extra.
     */
    private int position;
    private String single;
    private String tagId;

    /**
     * Carries a start page, which onDetailLoaded hands to setCurrentItem.
     */
    public static void startWithPosition(Context context, String id, int position, String type) {
        Intent intent = new Intent(context, WallpaperDetailActivity.class);
        intent.putExtra(KEY_WALLPAPER_ID, id);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void start(Context context, String id, String type) {
        Intent intent = new Intent(context, WallpaperDetailActivity.class);
        intent.putExtra(KEY_WALLPAPER_ID, id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The tag id and single value are forwarded with every detail request, the first and the
     * appended ones.
     */
    public static void startWithTag(Context context, String id, String type, String tagId, String single) {
        Intent intent = new Intent(context, WallpaperDetailActivity.class);
        intent.putExtra(KEY_WALLPAPER_ID, id);
        intent.putExtra("type", type);
        intent.putExtra("tagid", tagId);
        intent.putExtra("single", single);
        context.startActivity(intent);
    }

    /**
     * readIntentExtras overwrites both with getStringExtra, so they become null when the intent
     * lacks the matching extra.
     */
    private String type = "0";
    private String typeData = "";

    public static void startWithData(Context context, String id, String type, String typeData) {
        Intent intent = new Intent(context, WallpaperDetailActivity.class);
        intent.putExtra(KEY_WALLPAPER_ID, id);
        intent.putExtra("type", type);
        intent.putExtra("type_data", typeData);
        context.startActivity(intent);
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    protected void setupContent() {
        // readIntentExtras may call finish, but finish does not end this method, so the empty-id
        // check below is what keeps setupViews from running.
        readIntentExtras();
        if (TextUtils.isEmpty(wallpaperId)) {
            return;
        }
        setupViews();
    }

    @Override
    public void initData() {
        // Same guard as setupContent: without an id no request is sent.
        if (TextUtils.isEmpty(wallpaperId)) {
            return;
        }
        loadDetail(wallpaperId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallpager_detail;
    }

    private void readIntentExtras() {
        wallpaperId = getIntent().getStringExtra(KEY_WALLPAPER_ID);
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getStringExtra("type");
        tagId = getIntent().getStringExtra("tagid");
        single = getIntent().getStringExtra("single");
        typeData = getIntent().getStringExtra("type_data");
        LogHelper.logInfo("type_data=" + typeData);
        // A missing or empty id shows a toast and finishes the activity; the other fields are
        // still read and the screen height is still taken.
        if (wallpaperId == null || TextUtils.isEmpty(wallpaperId)) {
            ToastUtil.showToastInShort("无法获取壁纸信息，请重试！");
            finish();
        }

        screenHeight = UIHelper.getScreenHeight(mActivity);
    }

    private void setupViews() {
        // Binds the @BindView fields and the @OnClick handler; if the pager field is still null
        // afterwards, the activity finishes.
        ButterKnife.bind(this);

        if (wallpagerDetailViewpager == null) {
            finish();
            return;
        }
        wallpagerDetailViewpager.addOnPageChangeListener(this);
        pagerAdapter = new PhotoDetailPagerAdapter(this);
        wallpagerDetailViewpager.setAdapter(pagerAdapter);
        pagerAdapter.setLoadMoreListener(new PhotoDetailPagerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the detail whose id is the next value of the detail on screen, so
                // detailInfo must already be set by a load or page selection.
                appendDetail(detailInfo.getNext() + "");
            }
        });
        pagerAdapter.setClickListener(new PhotoDetailPagerAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick() {
                // A tap on a picture slides both bars in or out.
                toggleBars();
            }
        });
    }

    private void showAd() {
        // createBanner may return null; then nothing is added or loaded, and the ad layout keeps
        // its current visibility.
        final BannerView adView = AdManager.getInstance().createBanner(this);
        if (adView != null) {
            wallpagerDetailAdlayout.addView(adView);
            adView.loadAD();
            wallpagerDetailAdlayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadDetail(String wallpagerId) {
        // When offline, shows the failed state and a toast, and sends no request.
        if (!UIHelper.getNetWorkStatus(mActivity)) {
            setLoadingFail();
            UIHelper.showToastShort(mActivity, "请检查您的网络");
        } else {
            // Loading lasts until setLoadingEnd in onDetailLoaded or setLoadingFail in onFailure.
            setLoading();
            WallpaperApi.getInstance().getWallpaperDetail(wallpagerId, type, typeData, tagId, single, new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    onDetailLoaded((WallpaperDetailInfo) result);
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    UIUtil.hideDialog(mActivity);
                    setLoadingFail();
                    UIHelper.showToastShort(mActivity, message);
                }

                public void onDetailLoaded(WallpaperDetailInfo info) {
                    if (info != null) {
                        detailInfo = info;
                        // Reads the first picture's download URL, so a detail is expected to carry
                        // at least one picture; the counter below starts at 1 for the same reason.
                        downloadUrl = info.getPictureurls().get(0).getDownurl();
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < info.getPictureurls().size(); i++) {
                            images.add(info.getPictureurls().get(i).getUrl());
                        }
                        // Must run before setImages: cacheInfo takes the adapter's current count
                        // as its first key. For example, an empty adapter and a 4-picture detail
                        // fill keys 0 to 3.
                        cacheInfo(info);
                        pagerAdapter.setImages(images);

                        setTitleText(info.getTitle() + "(" + "1" + "/" + info.getPictureurls().size() + ")");
                        updateCollectionState();
                        wallpagerDetailTitlelayout.setVisibility(View.VISIBLE);
                        wallpagerDetailBottomlayout.setVisibility(View.VISIBLE);
                        showAd();
                        // Jumps to the requested page without a scroll animation.
                        wallpagerDetailViewpager.setCurrentItem(position, false);
                        // Posted, so the bars hide once they have been laid out: a detail loaded
                        // before the first layout leaves them no place or height yet.
                        wallpagerDetailTitlelayout.post(new Runnable() {
                            @Override
                            public void run() {
                                toggleBars();
                            }
                        });
                    }
                    // Runs for a null result too, so a successful reply always ends the loading
                    // state.
                    setLoadingEnd();
                }
            });
        }
    }

    private void appendDetail(String wallpagerId) {
        // Failures are ignored: no loading state, no toast, and the pager keeps what it already
        // holds.
        WallpaperApi.getInstance().getWallpaperDetail(wallpagerId, type, typeData, tagId, single, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onDetailAppended((WallpaperDetailInfo) result);
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }

            public void onDetailAppended(WallpaperDetailInfo info) {
                if (info != null) {
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < info.getPictureurls().size(); i++) {
                        images.add(info.getPictureurls().get(i).getUrl());
                    }
                    // Cached before addImages, so the new keys start at the old count. A 4-picture
                    // pager plus a 3-picture detail gets keys 4 to 6.
                    cacheInfo(info);
                    pagerAdapter.addImages(images);
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Looks up which detail owns the newly selected page.
        detailInfo = getInfoAt(position);
        if (detailInfo != null) {
            String image = pagerAdapter.getImage(position);
            List<WallpaperDetailInfo.PictureurlsBean> urlsBeans = detailInfo.getPictureurls();
            int index = 0;
            for (int i = 0; i < urlsBeans.size(); i++) {
                // Finds the page's image among that detail's pictures to get its place in the
                // counter and its download URL. With no match the index stays 0 and downloadUrl
                // keeps its old value. Example: pictures A, B, C cached at keys 4 to 6; selecting
                // page 5 finds B at index 1, and the title ends "(2/3)".
                if (image.equals(urlsBeans.get(i).getUrl())) {
                    index = i;
                    downloadUrl = urlsBeans.get(i).getDownurl();
                    break;
                }
            }
            setTitleText(detailInfo.getTitle() + "(" + (index + 1) + "/" + urlsBeans.size() + ")");

            updateCollectionState();
        } else {
            // With no cached detail for the page the bars are toggled instead, and detailInfo is
            // left null.
            toggleBars();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void cacheInfo(WallpaperDetailInfo wallpaper) {
        // The adapter's count before the new images are added is the first free pager position.
        int offset = pagerAdapter.getCount();
        for (int i = 0; i < wallpaper.getPictureurls().size(); i++) {
            detailInfos.put(offset + i, wallpaper);
        }
    }

    private WallpaperDetailInfo getInfoAt(int position) {
        return detailInfos.get(position);
    }

    private void downloadPhoto(String url) {
        DownloadUtils.downloadOrDeletePhoto(this, url, StringUtils.clipFileName(url), false);
    }

    private void toggleBars() {
        // A title bar Y of exactly 0 counts as both bars shown; any other Y counts as hidden.
        if (wallpagerDetailTitlelayout.getY() == 0) {
            //显示的话要隐藏起来
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(wallpagerDetailTitlelayout, "Y",
                    new float[]{wallpagerDetailTitlelayout.getY(), -wallpagerDetailTitlelayout.getMeasuredHeight()});
            // Hiding moves the title bar up to minus its measured height and the bottom bar down
            // by its own height, both out of view.
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(wallpagerDetailBottomlayout, "Y",
                    new float[]{wallpagerDetailBottomlayout.getY(), wallpagerDetailBottomlayout.getY() + wallpagerDetailBottomlayout.getMeasuredHeight()});
            AnimatorSet animatorSet = new AnimatorSet();
            // Both bars move together over 200 ms.
            animatorSet.setDuration(200);
            animatorSet.playTogether(animator1, animator2);
            animatorSet.start();
        } else {
            //隐藏的话要显示
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(wallpagerDetailTitlelayout, "Y",
                    new float[]{wallpagerDetailTitlelayout.getY(), 0});
            // Showing returns the bottom bar to screenHeight minus its height, not to its start.
            // For example, 1920 - 120 puts it at Y 1800.
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(wallpagerDetailBottomlayout, "Y",
                    new float[]{wallpagerDetailBottomlayout.getY(), screenHeight - wallpagerDetailBottomlayout.getMeasuredHeight()});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(200);
            animatorSet.playTogether(animator1, animator2);
            animatorSet.start();
        }
    }

    @OnClick({R.id.wallpager_detail_back, R.id.wallpager_detail_share, R.id.wallpager_detail_comment, R.id.wallpager_detail_settingwallpaper, R.id.wallpager_detail_collection, R.id.wallpager_detail_download, R.id.wallpager_detail_back_invisible})
    public void onViewClicked(View view) {
        // Every bound button lands here and the view id picks the action; all but the back button
        // also record a statistics event.
        switch (view.getId()) {
            case R.id.wallpager_detail_back:
                finish();
                break;
            case R.id.wallpager_detail_share:
                UmengStatisUtils.statisWallpaper_share();
                showShareDialog();
                break;
            case R.id.wallpager_detail_comment:
                UmengStatisUtils.statisWallpaper_recomment();
                // The comment screen receives the current detail's id as a string.
                WallpaperCommentActivity.start(this, detailInfo.getId() + "");
                break;
            case R.id.wallpager_detail_settingwallpaper:
                UmengStatisUtils.statisWallpaper_set();
                WallpaperUtil.setWallPaper(mActivity, downloadUrl);
                break;
            case R.id.wallpager_detail_collection:
                UmengStatisUtils.statisWallpaper_collection();
                // Toggles by the current detail's collect flag: 1 removes the collection, any
                // other value adds it.
                if (detailInfo.getIscollect() == 1) {
                    cancelCollect();
                } else {
                    collect();
                }
                break;
            case R.id.wallpager_detail_download:
                downloadPhoto(downloadUrl);
                UmengStatisUtils.statisWallpaper_download();
                break;
            case R.id.wallpager_detail_back_invisible:
                UmengStatisUtils.statisWallpaper_detail_search();
                // The hidden back button opens the search screen instead of going back.
                SearchActivity.start(this,0);
                break;
        }
    }

    private void setTitleText(String text) {
        wallpagerDetailTitle.setText(text);
    }

    private void updateCollectionState() {
        // The button's selected state mirrors whether iscollect equals 1.
        if (detailInfo.getIscollect() == 1) {
            wallpagerDetailCollection.setSelected(true);
        } else {
            wallpagerDetailCollection.setSelected(false);
        }
    }

    private void cancelCollect() {
        // When not logged in, shows a toast and opens login, and sends nothing.
        if (!UIUtil.isLogin()) {
            ToastUtil.showToastInLong("请先登录");
            UIUtil.toLogin(mActivity);
        } else {
            // Captures the detail now, so the reply updates the wallpaper that was tapped even if
            // the user pages away meanwhile; updateCollectionState then redraws from whichever
            // detail is current.
            final WallpaperDetailInfo info = detailInfo;
            HttpManager.buildBaseParams().removeCollect(info.getId(), new HttpCallback(mActivity, true) {
                @Override
                public void onSucceed(Object result) {
                    ToastUtil.showToastInShort("取消收藏");
                    info.setIscollect(0);
                    // Posts the wallpaper id and its new collected state on the default EventBus
                    // for other subscribers.
                    EventBus.getDefault().post(new EventPayloads.IndexStateEvent(info.getId(), false));
                    updateCollectionState();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtil.showToastInShort("操作失败:" + msg);
                }
            });
        }
    }

    private void collect() {
        if (!UIUtil.isLogin()) {
            ToastUtil.showToastInLong("请先登录");
            UIUtil.toLogin(mActivity);
        } else {
            // Same flow as cancelCollect, except success sets the flag to 1 and posts true.
            final WallpaperDetailInfo info = detailInfo;
            HttpManager.buildBaseParams().addCollect(info.getId(), new HttpCallback(mActivity, true) {
                @Override
                public void onSucceed(Object result) {
                    ToastUtil.showToastInShort("收藏成功");
                    info.setIscollect(1);
                    EventBus.getDefault().post(new EventPayloads.IndexStateEvent(info.getId(), true));
                    updateCollectionState();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtil.showToastInShort("收藏失败:" + msg);
                }
            });
        }
    }

    private void showShareDialog() {
        // Shares the current picture's download URL with the detail's title, share description and
        // share URL.
        ShareDialog dialog = new ShareDialog(mActivity, downloadUrl, detailInfo.getTitle(), detailInfo.getShareDes(), detailInfo.getShareUrl());
        dialog.show();
    }
}
