/*
 * Runs a five-second countdown splash that shows a start-up banner and then opens InterestActivity
 * on first launch or MainActivity otherwise. initView starts the countdown and picks a random
 * banner from those cached by PreferencesUtils; initData shows it, then fetches a fresh list and
 * caches it for later launches. The countdown handler, the skip button and the navigated flag
 * together make goNext navigate once.
 */
package com.solnoza.wallpaper.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.api.bean.BannerInfo;
import com.solnoza.wallpaper.ui.MainActivity;
import com.solnoza.wallpaper.ui.base.BaseActivity;
import com.solnoza.wallpaper.ui.me.InterestActivity;
import com.solnoza.wallpaper.utils.BannerHelper;
import com.solnoza.wallpaper.utils.ImageLoader;
import com.solnoza.wallpaper.utils.PreferencesUtils;
import com.solnoza.wallpaper.view.SimpleButton;

import java.util.List;
import java.util.Random;

public class SplashActivity extends BaseActivity {

    private static final int countdownMsg = 101;
    /**
     * Preference flag that reads true until the first launch has gone through goNext.
     */
    private static final String firstKeyName = "FirstKey";

    @BindView(R.id.iv_splash_logo)
    ImageView mIvSplashLogo;
    @BindView(R.id.sb_skip)
    SimpleButton mSbSkip;

    /**
     * Set by goNext so the countdown and the skip button cannot both navigate.
     */
    private boolean navigated = false;
    private int countdownSeconds = 5;
    private BannerInfo banner;//开屏Banner信息

    @Override
    protected int getLayoutId() {
        // Fullscreen is set here, as a side effect of supplying the layout id.
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // The countdown starts at once, before any banner is chosen or loaded.
        mHandler.sendEmptyMessage(countdownMsg);
        List<BannerInfo> infoList = PreferencesUtils.getBannerInfo(this);
        if (infoList != null && infoList.size() > 0) {
            // Picks a random index in [0, size); for a list of 3, nextInt(3) yields 0, 1 or 2.
            banner = infoList.get(new Random().nextInt(infoList.size()));
        }
    }

    @Override
    protected void initData() {
        if (banner != null) {
            ImageLoader.loadFitCenter(this, banner.getImageUrl(), mIvSplashLogo, R.mipmap.bg_splsh);
        }
        ApiService.getStartupLogo(new OnRequestListener() {
            @Override
            public void onResponse(Object result) {
                onBannersLoaded((List<BannerInfo>) result);
            }

            public void onBannersLoaded(List<BannerInfo> bannerInfoList) {
                // A fresh list replaces the image only when no cached banner was picked; otherwise
                // it is just stored for the next launch.
                if (banner == null && !bannerInfoList.isEmpty()) {//第一次启动
                    banner = bannerInfoList.get(0);
                    ImageLoader.loadFitCenter(SplashActivity.this, banner.getImageUrl(), mIvSplashLogo, R.mipmap.bg_splsh);
                }
                PreferencesUtils.putBannerInfo(SplashActivity.this, bannerInfoList);
            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so goNext cannot run after the activity is destroyed.
        mHandler.removeMessages(countdownMsg);
        super.onDestroy();
    }

    private void goNext() {
        if (!navigated) {
            navigated = true;
            // finish runs before the next activity starts, and overridePendingTransition then sets
            // the animation for this switch.
            finish();
            if (PreferencesUtils.getBoolean(SplashActivity.this, firstKeyName, true)) {
                // The flag is written false before InterestActivity starts, so only the first pass
                // through here opens it.
                PreferencesUtils.putBoolean(SplashActivity.this, firstKeyName, false);
                InterestActivity.start(SplashActivity.this, true);
            } else {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
            overridePendingTransition(R.anim.hold, R.anim.zoom_in_exit);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == countdownMsg) {
                // Each tick shows the current count and then decrements it, so the text runs from
                // 5s down to 0s about a second apart. The tick that shows 0s drives the count to
                // -1 and calls goNext instead of scheduling another tick.
                mSbSkip.setText("跳过" + countdownSeconds + "s");
                countdownSeconds--;
                if (countdownSeconds < 0) {
                    goNext();
                } else {
                    sendEmptyMessageDelayed(countdownMsg, 1000);
                }
            }
        }
    };

    @OnClick({R.id.iv_splash_logo, R.id.sb_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_splash_logo:
                if (banner != null) {
                    // Banner clicks do nothing until a banner has been picked from the cache or
                    // from the first fresh response.
                    BannerHelper.handleBannerClick(this, banner);
                }
                break;
            case R.id.sb_skip:
                goNext();
                break;
        }
    }
}
