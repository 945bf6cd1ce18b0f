/*
 * Full-screen preview of one local wallpaper, opened through start with a source tag and a file
 * path. For the tag "wallpaper" it loads the image through GlideUtil, and the confirm button
 * applies it with WallpaperUtil. For "liveWallpaper" it plays the file in a VideoView, and the
 * confirm button passes the path to VideoWallpaper. The sound setting is kept in SharePHelper
 * under one key: onResume reads it into soundOn before setting up the video, and the sound button
 * toggles and saves it.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.jiujie.base.util.SharePHelper;
import com.jiujie.base.util.glide.GlideUtil;
import com.jiujie.base.widget.JJSimpleButton;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.service.VideoWallpaper;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.utils.UmengStatisUtils;
import com.solnoza.wallpaper.utils.WallpaperUtil;

public class LocalWallpaperBigPicActivity extends MyBaseActivity implements com.devbrackets.android.exomedia.a.b,
        com.devbrackets.android.exomedia.a.c, com.devbrackets.android.exomedia.a.d {

    /**
     * Both values come from the start extras; whoJump is compared with equals without a null
     * check, so start must always supply it.
     */
    private String whoJump, currentPath;

    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.local_wallpager_big_pic_back_iv)
    ImageView loacalWallpagerBigPicBackIv;
    @BindView(R.id.local_wallpager_big_pic_iv)
    ImageView loacalWallpagerBigPicIv;
    @BindView(R.id.local_wallpager_big_pic_sound_iv)
    ImageView loacalWallpagerBigPicSoundIv;
    @BindView(R.id.local_wallpager_big_pic_confirm_btn)
    JJSimpleButton loacalWallpagerBigPicConfirmBtn;
    Thread thread;
    /**
     * Mirrors the saved sound setting; onResume overwrites it from SharePHelper.
     */
    private boolean soundOn = false;
    private VideoWallpaper videoWallpaper;


    /**
     * The extras "whoJump" and "path" are read back in setupContent; only "wallpaper" and
     * "liveWallpaper" choose a preview.
     */
    public static void start(Context cntext, String whoJump, String path) {
        Intent intent = new Intent(cntext, LocalWallpaperBigPicActivity.class);
        intent.putExtra("whoJump", whoJump);
        intent.putExtra("path", path);
        cntext.startActivity(intent);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 259, success is judged by VideoWallpaper.isWallpaperOfPackage rather
        // than by resultCode. On success the path is saved under livewallpaper_now_setting and the
        // screen closes.
        if (requestCode == 259) {
            if (VideoWallpaper.isWallpaperOfPackage(LocalWallpaperBigPicActivity.this, getPackageName())) {
                finish();
                UIHelper.showToastShort(this, "设置成功，回桌面看看");
                UIHelper.showLog("当前设置的动态壁纸桌面地址===========" + currentPath);
                LiveSharePUtils.getInstance(this).saveObject("livewallpaper_now_setting", currentPath);
            }
        }
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_wallpaper_big_pic;
    }

    @Override
    protected void setupContent() {
        ButterKnife.bind(this);
        // Created before the intent is read, so the confirm button can use it for either tag.
        videoWallpaper = new VideoWallpaper();
        Intent intent = getIntent();
        if (intent != null) {
            whoJump = intent.getStringExtra("whoJump");
            currentPath = intent.getStringExtra("path");
            if (whoJump.equals("wallpaper")) {
                loacalWallpagerBigPicIv.setVisibility(View.VISIBLE);
                loacalWallpagerBigPicSoundIv.setVisibility(View.GONE);
                GlideUtil.instance().setDefaultImage(LocalWallpaperBigPicActivity.this, currentPath, loacalWallpagerBigPicIv, UIUtil.getDefaultId());
            } else if (whoJump.equals("liveWallpaper")) {
                videoView.setVisibility(View.VISIBLE);
                loacalWallpagerBigPicSoundIv.setVisibility(View.VISIBLE);
                // onResume calls setupVideoView again for this tag, after loading the saved sound
                // state.
                setupVideoView();
            }
        }
    }

    @OnClick({R.id.local_wallpager_big_pic_back_iv, R.id.local_wallpager_big_pic_confirm_btn, R.id.local_wallpager_big_pic_sound_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.local_wallpager_big_pic_back_iv:
                this.finish();
                break;
            case R.id.local_wallpager_big_pic_sound_iv:
                // Toggles soundOn, swaps the icon, passes 1.0 or 0.0 to videoView.a and saves the
                // new state so later visits start with it.
                if (!soundOn) {//设置有声音
                    loacalWallpagerBigPicSoundIv.setImageResource(R.drawable.shengyin_hd);
                    videoView.a(1.0F);
                    soundOn = true;
                } else {//设置无声音
                    loacalWallpagerBigPicSoundIv.setImageResource(R.drawable.shengyingb_hd);
                    videoView.a(0.0F);
                    soundOn = false;
                }
                SharePHelper.instance(this).saveObject("livewallpaper_set_video_detail_voice", soundOn);
                break;
            case R.id.local_wallpager_big_pic_confirm_btn:
                // The same tag that chose the preview decides how the wallpaper is applied.
                if (whoJump.equals("wallpaper")) {
                    UmengStatisUtils.statisLocalWallpaper_set();
                    WallpaperUtil.setWallPaper(mActivity, currentPath);
                } else if (whoJump.equals("liveWallpaper")) {
                    UIHelper.showLog("mCurrentImageUrl=====" + currentPath);
                    videoWallpaper.setLiveWallpaper(LocalWallpaperBigPicActivity.this, currentPath);
                }
                break;
        }
    }

    /**
     * 设置VideoView
     */
    public void setupVideoView() {
        UIHelper.showLog("mCurrentImageUrl======" + currentPath);
        //初始化videoView
        videoView.setVideoPath(currentPath);
        //调整全屏，以填充满屏幕
        videoView.setScaleType(ScaleType.CENTER_CROP);

        // soundOn decides whether 1.0 or 0.0 is passed to videoView.a.
        if (soundOn) {//表示当前设置有声音
            videoView.a(1.0F);
        } else {//表示当前设置无声音
            videoView.a(0.0F);
        }
        // This activity registers itself as the prepared, completion and error listener through
        // the interfaces it implements.
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
    }

    @Override
    public void b() {
        // videoView.e runs 30 ms later through the view's message queue instead of at once.
        videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoView.e();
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
        UIHelper.showLog("Exception======" + e.toString());
        return false;
    }

    @Override
    protected void onPause() {
        // videoView.f runs before the base onPause, while videoView.g and videoView.a run after
        // the base onStop and onDestroy.
        videoView.f();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.g();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.a();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Object object = SharePHelper.instance(this).readObject("livewallpaper_set_video_detail_voice");
        // On the first visit nothing is saved yet, so sound starts off and false is stored, making
        // the key present from then on.
        if (object == null) {//默认无声音
            loacalWallpagerBigPicSoundIv.setImageResource(R.drawable.shengyingb_hd);
            soundOn = false;
            SharePHelper.instance(this).saveObject("livewallpaper_set_video_detail_voice", soundOn);
        } else {
            // The stored object is cast to boolean, so the key must only ever hold a Boolean.
            boolean is = (boolean) SharePHelper.instance(this).readObject("livewallpaper_set_video_detail_voice");
            if (is) {//表示当前设置有声音
                loacalWallpagerBigPicSoundIv.setImageResource(R.drawable.shengyin_hd);
                soundOn = true;
            } else {
                loacalWallpagerBigPicSoundIv.setImageResource(R.drawable.shengyingb_hd);
                soundOn = false;
            }
        }
        // The video is set up only for live wallpapers with a non-empty path, using the soundOn
        // value just read.
        if (whoJump.equals("liveWallpaper") && currentPath != null && !currentPath.equals("")) {
            setupVideoView();
        }
    }
}
