/*
 * Shows one live wallpaper: it plays a preview video, switches its sound, shares and collects it,
 * and downloads the full video so it can be set as the wallpaper. setupContent reads the launch
 * extras. initData then requests details from the server into info, builds the downloader without
 * starting it, and points the player at the preview URL through the proxy cache. A tap on the
 * download row checks storage permission, then either starts the download or, once the file
 * exists, hands its path to VideoWallpaper. Download progress travels as CountEvent posts on the
 * default EventBus, and onMessage turns them into label text, stored paths and a server record,
 * using the isDownloading and isDownloaded flags that startDownload also reads.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.jiujie.base.APP;
import com.jiujie.base.jk.DownloadFileListen;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.SharePHelper;
import com.jiujie.base.util.appupdate.DownloadFileUtil;
import com.jiujie.base.util.glide.GlideUtil;
import com.jiujie.base.widget.RotateImageView;
import com.solnoza.wallpaper.MyApplication;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.StorageUtil;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.httpnew.bean.LiveWallpagerDetailData;
import com.solnoza.wallpaper.service.VideoWallpaper;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.ui.dialog.ShareDialog;
import com.solnoza.wallpaper.utils.FileUtils;
import com.solnoza.wallpaper.utils.NetWorkUtils;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.utils.UmengStatisUtils;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The methods b, e_ and a(Exception) implement the three listener interfaces, and prepareVideo
 * registers this activity with the player through its prepared, completion and error listener
 * setters.
 */
public class LiveWallpaperDetailActivity extends MyBaseActivity implements com.devbrackets.android.exomedia.a.b, com.devbrackets.android.exomedia.a.c, com.devbrackets.android.exomedia.a.d {

    private ShareDialog shareDialog;

    private String thumbUrl;
    private String subVideoUrl;
    private String videoUrl;
    private String title;
    private String size;

    /**
     * Sent with the detail request; 3 is the only value for which setupContent reads keyWord from
     * the intent.
     */
    private int jumpType = 0;
    /**
     * Server id taken from the "id" extra, 0 when the extra is absent, and sent with the detail
     * request.
     */
    private int wallpaperId = 0;
    /**
     * Mirrors the saved voice switch: loadVoiceState refreshes it from storage and the voice
     * button flips it.
     */
    private boolean isVoiceOn = false;
    /**
     * Makes the play statistic fire only on the first tap that starts playback, not on every
     * resume of play.
     */
    private boolean hasStartedPlay = false;
    /**
     * Becomes true when details report iscollect "1" or a collect call succeeds, and false after a
     * cancel succeeds; it decides whether a tap on the collect row collects or cancels.
     */
    private boolean isCollected;

    @BindView(R.id.title_layout)
    RelativeLayout titleLyout;
    @BindView(R.id.activity_live_wallpaper_title_tv)
    TextView liveWallpaperTitleTv;
    @BindView(R.id.activity_live_wallpaper_back_iv)
    ImageView liveWallpaperBackIv;
    @BindView(R.id.activity_live_wallpaper_setting_iv)
    ImageView liveWallpaperSettingIv;
    @BindView(R.id.activity_live_wallpaper_play_iv)
    ImageView liveWallpaperPlayIv;
    @BindView(R.id.activity_live_wallpaper_click_bg_rl)
    RelativeLayout liveWallpaperClickRl;
    @BindView(R.id.video_view)
    VideoView videoView;

    @BindView(R.id.activity_live_wallpaper_default_iv)
    ImageView liveWallpaperDefaultIv;
    @BindView(R.id.activity_live_wallpaper_cover_bg_iv)
    ImageView liveWallpaperCoverBgIv;

    @BindView(R.id.activity_live_wallpaper_loading_riv)
    RotateImageView liveWallpaperLoadingRiv;

    @BindView(R.id.activity_live_wallpaper_share_iv)
    ImageView liveWallpaperShareIv;
    @BindView(R.id.activity_live_wallpaper_collect_iv)
    ImageView liveWallpaperCollectIv;
    @BindView(R.id.activity_live_wallpaper_collect_ll)
    LinearLayout liveWallpaperCollectLl;
    @BindView(R.id.activity_live_wallpaper_download_rl)
    RelativeLayout liveWallpaperDownloadRl;
    @BindView(R.id.activity_live_wallpaper_download_left_tv)
    TextView liveWallpaperDownloadLeftTv;
    @BindView(R.id.activity_live_wallpaper_voice_ll)
    LinearLayout liveWallpaperVoiceLl;
    @BindView(R.id.activity_live_wallpaper_voice_iv)
    ImageView liveWallpaperVoiceIv;

    private DownloadFileUtil downloadFileUtil;//用于下载视频的辅助类
    private boolean isDownloading;//是否正在下载
    /**
     * True when the final file already exists at startup or after the 100 event; it turns the
     * download row from downloading into setting the wallpaper.
     */
    private boolean isDownloaded;

    /**
     * Null until the detail request succeeds; share, collect, download and wallpaper setting
     * return early or do nothing while it is null.
     */
    private LiveWallpagerDetailData.InfoBean info;

    private com.solnoza.wallpaper.service.VideoWallpaper videoWallpaper;
    private com.danikula.videocache.i proxyCache;
    private String keyWord = "";//关键词



    /**
     * Always the final file name plus ".ls", so a partial download never sits under the name that
     * setupContent and startDownload test for.
     */
    private String tempFileName;//下载的临时文件名

    /**
     * Its a(...) result is the file name used under LIVE_DIR wherever this class builds a video
     * path, so all those places agree on one path for a given URL.
     */
    private com.danikula.videocache.a.f fileNameGenerator;
    /**
     * Forwards with a null keyword, so startWithJumpType leaves the keyWord extra out.
     */
    public static void start(Context context, int id, String thumb, String videoUrl, String subVideoUrl, String title, String size, int jumpType) {
        startWithJumpType(context, id, jumpType, thumb, videoUrl, subVideoUrl, title, size, null);
    }

    /**
     * Packs the arguments into extras that setupContent reads back; keyWord is added only when it
     * is non-empty, and the detail statistic is counted on every launch.
     */
    public static void startWithJumpType(Context context, int id, int jumpType, String thumb, String videoUrl, String subVideoUrl, String title, String size, String keyWord) {
        Intent intent = new Intent(context, LiveWallpaperDetailActivity.class);
        intent.putExtra("jumpType", jumpType);
        intent.putExtra("id", id);
        intent.putExtra("thumb", thumb);
        intent.putExtra("subVideoUrl", subVideoUrl);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("title", title);
        intent.putExtra("size", size);
        if (!TextUtils.isEmpty(keyWord)) {
            intent.putExtra("keyWord", keyWord);
        }
        context.startActivity(intent);
        UmengStatisUtils.statisVideo_Wallpaper_Detail_Total();
    }

    /**
     * 显示分享框
     */
    private void showShareDialog() {
        // Share content comes from the loaded details rather than the launch extras, so nothing is
        // shown before info arrives.
        if (info != null) {
            shareDialog = new ShareDialog(mActivity, info.getThumb(), info.getTitle(), info.getShareDes(), info.getShareUrl());
            shareDialog.show();
        }
    }

    /**
     * 准备原视频的下载
     */
    public void downloadVideo() {
        // Only builds the downloader; nothing is fetched until startDownload calls start(). The
        // temp file sits in LIVE_DIR beside the final file, e.g. final name N becomes N.ls while
        // downloading.
        String fileName = fileNameGenerator.a(videoUrl);
        tempFileName = fileName + ".ls";
        downloadFileUtil = new DownloadFileUtil(videoUrl, StorageUtil.LIVE_DIR, tempFileName, new DownloadFileListen() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onStart(long totalSize) {

            }

            @Override
            public void onFinish(String file) {
                // Callbacks can arrive after the screen has closed; returning here keeps rename,
                // stored paths and events from running for a finished activity.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                File tempFile = new File(file);
                if (!tempFile.exists()) {
                    return;
                }
                File finalFile = new File(StorageUtil.LIVE_DIR, fileName);
                // The rename turns the finished temp file into its final name; only after it
                // succeeds is the 100 event posted that completes the flow in onMessage.
                boolean renameState = tempFile.renameTo(finalFile);
                if (renameState) {
                    if (info != null) {
                        LiveSharePUtils.getInstance(mActivity).putThumb(finalFile.getAbsolutePath(), info.getThumb());
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventPayloads.CountEvent(100));
                } else {
                    // When the rename fails, the partial file is dropped and the row goes back to
                    // its download text so a later tap can retry.
                    tempFile.delete();
                    isDownloading = false;
                    liveWallpaperDownloadLeftTv.setText("下载高清");
                    UIHelper.showToastShort(mActivity, "下载失败");
                }
            }

            @Override
            public void onFail(String msg) {
                // Removes the partial temp file so a later attempt starts from an empty file.
                File tempFile = new File(StorageUtil.LIVE_DIR, tempFileName);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                // Back to the first state, so a tap starts the download again.
                isDownloading = false;
                liveWallpaperDownloadLeftTv.setText("下载高清");
                UIHelper.showToastShort(mActivity, "下载失败");
            }

            @Override
            public void onLoading(long total, int progress) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                // Progress 100 is left to onFinish, so the completion event goes out only after
                // the rename has succeeded.
                if (progress < 100) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventPayloads.CountEvent(progress));
                }
                UIHelper.showLog("=======刷新下载进度");
            }
        });
    }

    /**
     * Needs proxyCache from setupContent. The player gets the proxy URL for the short preview, not
     * the full video. loadVoiceState also sets the voice icon, and its result picks 1.0F or 0.0F
     * for videoView.a.
     */
    public void prepareVideo() {
        liveWallpaperPlayIv.setVisibility(View.VISIBLE);

        String proxyUrl = proxyCache.a(subVideoUrl);
        videoView.setVideoPath(proxyUrl);
        boolean b = loadVoiceState();
        if (b) {
            videoView.a(1.0F);
        } else {
            videoView.a(0.0F);
        }
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
    }

    @Override
    public int getLayoutId() {
        return com.solnoza.wallpaper.R.layout.activity_live_wallpaper_detail;
    }

    private void loadDetail() {
        // The detail request completes later; on success info is filled, and the collect icon
        // changes only when iscollect equals "1", otherwise the default icon and isCollected false
        // stay.
        HttpManager.buildBaseParams().getLiveWallpaperDetail(wallpaperId, jumpType, keyWord, new HttpCallback(mActivity, true) {
            @Override
            public void onSucceed(Object data) {
                bindDetail((LiveWallpagerDetailData) data);
            }

            public void bindDetail(LiveWallpagerDetailData data) {
                LiveWallpaperDetailActivity.this.setLoadingEnd();
                // Once info is set, onResume prepares the player again, and share, collect and
                // download can proceed.
                info = data.getInfo();
                UIHelper.showLog("infoId====" + info.getId());
                if (info.getIscollect().equals("1")) {
                    liveWallpaperCollectIv.setImageResource(com.solnoza.wallpaper.R.drawable.yishoucang);
                    isCollected = true;
                }
            }

            @Override
            public void onFail(String msg) {
                LiveWallpaperDetailActivity.this.setLoadingFail();
            }
        });
    }

    @Override
    public void initData() {
        // The detail request is asynchronous, so downloadVideo and prepareVideo run before info is
        // known and rely only on the launch extras and fields from setupContent.
        loadDetail();
        downloadVideo();
        prepareVideo();
    }

    @OnClick({com.solnoza.wallpaper.R.id.activity_live_wallpaper_back_iv, com.solnoza.wallpaper.R.id.activity_live_wallpaper_setting_iv, com.solnoza.wallpaper.R.id.activity_live_wallpaper_download_rl, com.solnoza.wallpaper.R.id.activity_live_wallpaper_share_iv, com.solnoza.wallpaper.R.id.activity_live_wallpaper_collect_ll, com.solnoza.wallpaper.R.id.activity_live_wallpaper_voice_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.solnoza.wallpaper.R.id.activity_live_wallpaper_back_iv:
                finish();
                break;
            case com.solnoza.wallpaper.R.id.activity_live_wallpaper_setting_iv:
                PaperSettingActivity.start(this);
                UmengStatisUtils.statisVideo_Wallpaper_Detail_Setting();
                break;
            case com.solnoza.wallpaper.R.id.activity_live_wallpaper_share_iv:
                UmengStatisUtils.statisVideo_Wallpaper_Detail_Share();
                showShareDialog();
                break;
            case com.solnoza.wallpaper.R.id.activity_live_wallpaper_collect_ll:
                // The same row both collects and cancels, chosen by the current isCollected flag.
                if (isCollected) {
                    cancelCollect();
                } else {
                    collect();
                }
                break;
            case com.solnoza.wallpaper.R.id.activity_live_wallpaper_download_rl:
                checkPermissionThenDownload();
                break;
            case com.solnoza.wallpaper.R.id.activity_live_wallpaper_voice_ll:
                // Flips the voice state, passes 1.0F or 0.0F to videoView.a, and saves the new
                // value so loadVoiceState restores it on the next visit.
                if (!isVoiceOn) {
                    liveWallpaperVoiceIv.setImageResource(com.solnoza.wallpaper.R.drawable.shengyin);
                    videoView.a(1.0F);
                    UmengStatisUtils.statisVideo_Wallpaper_Detail_Voice_Open();
                    isVoiceOn = true;
                } else {
                    liveWallpaperVoiceIv.setImageResource(com.solnoza.wallpaper.R.drawable.shengyin_g);
                    videoView.a(0.0F);
                    UmengStatisUtils.statisVideo_Wallpaper_Detail_Voice_Close();
                    isVoiceOn = false;
                }
                SharePHelper.instance(this).saveObject("livewallpaper_set_video_detail_voice", isVoiceOn);
                break;
        }
    }

    @Override
    protected void setupContent() {
        // Views must be bound first because the player and image views are used right below.
        ButterKnife.bind(this);

        videoWallpaper = new VideoWallpaper();
        proxyCache = MyApplication.getProxy(this);
        fileNameGenerator = new com.danikula.videocache.a.f();
        Intent intent = getIntent();
        if (intent != null) {
            jumpType = intent.getIntExtra("jumpType", 0);
            wallpaperId = intent.getIntExtra("id", 0);
            thumbUrl = intent.getStringExtra("thumb");
            subVideoUrl = intent.getStringExtra("subVideoUrl");
            videoUrl = intent.getStringExtra("videoUrl");
            title = intent.getStringExtra("title");
            size = intent.getStringExtra("size");
            // Only jumpType 3 carries a keyword; for any other type keyWord stays the empty string
            // it was given.
            if (jumpType == 3) {
                keyWord = intent.getStringExtra("keyWord");
            }
            videoView.setPreviewImage(Uri.parse(thumbUrl));
            GlideUtil.instance().setDefaultImage(this, thumbUrl, liveWallpaperDefaultIv, UIUtil.getDefaultId());
            GlideUtil.instance().setSimpleBlur(this, thumbUrl, liveWallpaperCoverBgIv, UIUtil.getDefaultId(), 12, 4);
            liveWallpaperTitleTv.setText(title);
            // If the full video already exists under its final name, the row offers setting the
            // wallpaper straight away instead of downloading.
            if (FileUtils.isFileExist(StorageUtil.LIVE_DIR + fileNameGenerator.a(videoUrl))) {
                liveWallpaperDownloadLeftTv.setText("设为桌面");
                isDownloaded = true;
            } else {
                liveWallpaperDownloadLeftTv.setText("下载高清");
                isDownloaded = false;
            }
        }
        setViewHeight(titleLyout, APP.getTitleHeight() + APP.getStatusBarHeight());
        liveWallpaperClickRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the video area switches on videoView.d(): when true, f() is called and
                // the play icon shown; otherwise e() is called, the play icon hidden and the still
                // image hidden 500 ms later.
                if (videoView.d()) {
                    liveWallpaperPlayIv.setVisibility(View.VISIBLE);
                    videoView.f();
                } else {
                    if (!hasStartedPlay) {
                        UIHelper.showLog("点开详情页面播放");
                        UmengStatisUtils.statisVideo_Wallpaper_Detail_Play();
                        hasStartedPlay = true;
                    }
                    liveWallpaperPlayIv.setVisibility(View.GONE);
                    liveWallpaperDefaultIv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            liveWallpaperDefaultIv.setVisibility(View.GONE);
                        }
                    }, 500);
                    videoView.e();
                }
            }
        });
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The temp file is removed only when no download is running, so leaving the screen
        // mid-download keeps the partial file for the running transfer.
        videoView.f();

        //删除下载的临时文件（下载中的不删）
        File cacheFile = new File(StorageUtil.LIVE_DIR, tempFileName);
        if (!isDownloading && cacheFile.exists()) {
            cacheFile.delete();
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Shows the play icon and still image again so the screen returns to its look before play.
        videoView.g();
        liveWallpaperPlayIv.setVisibility(View.VISIBLE);
        liveWallpaperDefaultIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.a();
    }

    /**
     * When nothing is stored yet, voice defaults to off and that default is saved, so later reads
     * find a Boolean. The icon and isVoiceOn are set either way, and the state is returned.
     */
    public boolean loadVoiceState() {
        //读取声音开关状态
        if (SharePHelper.instance(this).readObject("livewallpaper_set_video_detail_voice") == null) {
            liveWallpaperVoiceIv.setImageResource(com.solnoza.wallpaper.R.drawable.shengyin_g);
            isVoiceOn = false;
            SharePHelper.instance(this).saveObject("livewallpaper_set_video_detail_voice", false);
        } else {
            boolean open = (Boolean) SharePHelper.instance(this).readObject("livewallpaper_set_video_detail_voice");
            if (open) {
                liveWallpaperVoiceIv.setImageResource(com.solnoza.wallpaper.R.drawable.shengyin);
                isVoiceOn = true;
            } else {
                liveWallpaperVoiceIv.setImageResource(com.solnoza.wallpaper.R.drawable.shengyin_g);
                isVoiceOn = false;
            }
        }
        return isVoiceOn;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the voice state again and, once details exist, prepares the player again with the
        // preview source.
        loadVoiceState();
        if (info != null) {
            prepareVideo();
        }
    }

    @Override
    public void b() {
        // Ends the loading state 30 ms later, through a post on the video view.
        videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLoadingEnd();
            }
        }, 30);
    }

    @Override
    public void e_() {
        videoView.h();
    }

    @Override
    public boolean a(Exception e) {
        setLoadingFail();
        return false;
    }

    /**
     * Checks three states in order: a running download only shows a toast; a present file is
     * stored under livewallpaper_set_video and set as the wallpaper; otherwise a download starts
     * after the network check, provided the downloader and info both exist.
     */
    private void startDownload() {
        if (isDownloading) {
            UIHelper.showToastShort(LiveWallpaperDetailActivity.this, "下载中...");
        } else if (isDownloaded) {//已经下载
            if (info == null) {
                UIHelper.showToastShort(mActivity, "还没获取到数据，请稍候");
                return;
            }
            LiveSharePUtils.getInstance(LiveWallpaperDetailActivity.this).saveObject("livewallpaper_set_video", StorageUtil.LIVE_DIR + fileNameGenerator.a(info.getVedio()));
            UIHelper.showLog(StorageUtil.LIVE_DIR + fileNameGenerator.a(info.getVedio()));
            videoWallpaper.setLiveWallpaper(this, StorageUtil.LIVE_DIR + fileNameGenerator.a(info.getVedio()));
        } else {
            if (downloadFileUtil == null || info == null) {
                UIHelper.showToastShort(mActivity, "还没获取到数据，请稍候");
                return;
            }
            String networkTypeName = NetWorkUtils.getNetworkTypeName(this);
            // Network names "wap", "2g" and "eg" ask for confirmation showing the video size;
            // "wifi" starts at once; any other name is refused with a toast.
            if (networkTypeName.equals("wap") || networkTypeName.equals("2g") || networkTypeName.equals("eg")) {
                UIUtil.showEnsureDialog(mActivity, "当前视频大小：" + info.getSize() + "，您处于非wifi环境中，是否继续？", new OnListener() {
                    @Override
                    public void onListen(Object bool) {
                        // The confirm listener starts the download whatever value it receives.
                        // Setting isDownloading before start() makes further taps only show the
                        // downloading toast.
                        isDownloading = true;
                        liveWallpaperDownloadLeftTv.setText("下载中 0%");
                        downloadFileUtil.start();
                    }
                });
            } else if (networkTypeName.equals("wifi")) {
                isDownloading = true;
                liveWallpaperDownloadLeftTv.setText("下载中 0%");
                downloadFileUtil.start();
            } else {
                UIHelper.showToastShort(LiveWallpaperDetailActivity.this, "网络错误...下载失败");
            }
        }
    }

    private void checkPermissionThenDownload() {
        // Requests write storage permission; when result.b is true the download flow runs,
        // otherwise a message built with result.a is only logged.
        com.tbruyelle.rxpermissions.c.a(this).d("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handlePermission((com.tbruyelle.rxpermissions.b) o);
            }

            public void handlePermission(com.tbruyelle.rxpermissions.b result) {
                if (result.b) {
                    startDownload();
                } else {
                    Log.e("requestPermission", "无" + result.a + "权限，请在系统权限管理中给予壁纸精灵相应权限！");
                }
            }
        });
    }

    /**
     * 收藏
     */
    public void collect() {
        // Login is checked first and sends the user to log in; then info must exist because its id
        // keys the request. The icon and flag change only after the server call succeeds.
        if (!UIUtil.isLogin()) {
            ToastUtil.showToastInLong("请先登录");
            UIUtil.toLogin(mActivity);
            return;
        }
        if (info == null) {
            UIHelper.showToastShort(mActivity, "还没获取到数据，请稍候");
            return;
        }
        HttpManager.buildBaseParams().collectLiveWallpaper(info.getId(), new HttpCallback() {
            @Override
            public void onSucceed(Object data) {
                onCollected((BaseData) data);
            }

            public void onCollected(BaseData baseData) {
                isCollected = true;
                liveWallpaperCollectIv.setImageResource(com.solnoza.wallpaper.R.drawable.yishoucang);

                UIHelper.showToastShort(LiveWallpaperDetailActivity.this, "收藏成功");
                UmengStatisUtils.statisVideo_Wallpaper_Detail_Collect();
            }

            @Override
            public void onFail(String msg) {
                UIHelper.showToastShort(LiveWallpaperDetailActivity.this, "收藏失败");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventPayloads.CountEvent event) {
        // Runs on the main thread. Count 100 is posted only by onFinish after the rename; any
        // other count comes from onLoading and only updates the label, e.g. count 42 shows "下载中
        // 42%".
        if (event.getCount() == 100) {
            // Stores the final path under "videoUrl", passes it to FileUtils.updataMedia and maps
            // the path to its thumbnail, then clears the downloading flag.
            LiveSharePUtils.getInstance(LiveWallpaperDetailActivity.this).saveObject("videoUrl", StorageUtil.LIVE_DIR + fileNameGenerator.a(info.getVedio()));
            liveWallpaperDownloadLeftTv.setText("设为桌面");
            isDownloaded = true;
            isDownloading = false;
            FileUtils.updataMedia(mActivity, StorageUtil.LIVE_DIR + fileNameGenerator.a(info.getVedio()));

            LiveSharePUtils.getInstance(LiveWallpaperDetailActivity.this).saveObject(StorageUtil.LIVE_DIR + fileNameGenerator.a(info.getVedio()), info.getThumb());//保存缩略图

            // When this app's wallpaper is not the active one, the new file is set right away;
            // otherwise only a completion toast is shown.
            if (!VideoWallpaper.isWallpaperOfPackage(this, getPackageName())) {//没在使用中
                videoWallpaper.setLiveWallpaper(this, StorageUtil.LIVE_DIR + fileNameGenerator.a(info.getVedio()));
            } else {
                UIHelper.showToastShort(LiveWallpaperDetailActivity.this, "下载完成");
            }

            UIHelper.showLog("友盟统计下载=========");
            UmengStatisUtils.statisVideo_Wallpaper_Detail_Download();
            UIHelper.showLog("友盟统计下载=========");

            // Reports the finished download to the server; success and failure are only logged.
            HttpManager.buildBaseParams().recordLiveWallpaperDownload(info.getId(), new HttpCallback() {
                @Override
                public void onSucceed(Object data) {
                    recorded((BaseData) data);
                }

                public void recorded(BaseData baseData) {
                    UIHelper.showLog("onSucceed=========" + baseData.getMsg());
                }

                @Override
                public void onFail(String msg) {
                    UIHelper.showLog("onFail=========" + msg);
                }
            });
        } else {
            liveWallpaperDownloadLeftTv.setText("下载中 " + event.getCount() + "%");
        }
    }


    /**
     * 取消收藏
     */
    public void cancelCollect() {
        // Same login gate as collect; the request is keyed by info's id, and the icon returns to
        // its default only after the server call succeeds.
        if (!UIUtil.isLogin()) {
            ToastUtil.showToastInLong("请先登录");
            UIUtil.toLogin(mActivity);
            return;
        }
        HttpManager.buildBaseParams().cancelCollectLiveWallpaper(info.getId(), new HttpCallback() {
            @Override
            public void onSucceed(Object data) {
                onCancelled((BaseData) data);
            }

            public void onCancelled(BaseData baseData) {
                isCollected = false;
                liveWallpaperCollectIv.setImageResource(com.solnoza.wallpaper.R.drawable.shoucang);
                UIHelper.showToastShort(LiveWallpaperDetailActivity.this, "取消收藏");
                UmengStatisUtils.statisVideo_Wallpaper_Detail_Collect_Cancel();
            }

            @Override
            public void onFail(String msg) {
                UIHelper.showToastShort(LiveWallpaperDetailActivity.this, "操作失败");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 259, when this package's wallpaper is now active and details exist, a
        // success toast is shown and the current path is saved under livewallpaper_now_setting.
        if (requestCode == 259
                && VideoWallpaper.isWallpaperOfPackage(this, getPackageName())) {
            if (info != null) {
                UIHelper.showLog("回调成功");
                UIHelper.showToastShort(this, "设置成功，回桌面看看");
                UIHelper.showLog("当前设置的动态壁纸地址===========" + StorageUtil.LIVE_DIR + fileNameGenerator.a(info.getVedio()));
                LiveSharePUtils.getInstance(this).saveObject("livewallpaper_now_setting", StorageUtil.LIVE_DIR + fileNameGenerator.a(info.getVedio()));
            }
        }
    }
}
