/*
 * Shows a splash ad with a five-second countdown, then opens MainActivity. initData asks for
 * location, storage and phone-state permissions when AdToggleHelper.isShowAd is true and reaches
 * loadAd either way. loadAd starts the countdown, shows the cached inside banner if it is open,
 * and requests a fresh one. The countdown handler and the skip view both end in goToMain, which
 * the skipped flag lets run once, while the resumed flag set in onResume and cleared in onPause
 * decides what resumeNavigate does.
 */
package com.solnoza.wallpaper.ui.home;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.api.bean.BannerInfo;
import com.solnoza.wallpaper.api.bean.InsideBannerInfo;
import com.solnoza.wallpaper.ui.MainActivity;
import com.solnoza.wallpaper.ui.base.BaseActivity;
import com.solnoza.wallpaper.ui.me.InterestActivity;
import com.solnoza.wallpaper.utils.AdToggleHelper;
import com.solnoza.wallpaper.utils.ImageLoader;
import com.solnoza.wallpaper.utils.PreferencesUtils;

import retrofit2.Call;

/**
 * 开屏广告
 */
public class SplashAdActivity extends BaseActivity {

    private static final String firstKeyName = "FirstKey";
    private static final String changeSplashAdKeyName = "ChangeSplashAdKey";
    //用于倒计时
    private static final int countdownMsg = 101;
    private static final int adTickMsg = 102;
    private static final String skipTextFormat = "点击跳过 %d";

    @BindView(R.id.splash_container)
    FrameLayout container;

    @BindView(R.id.app_logo)
    View mAppLogo;

    @BindView(R.id.splash_holder)
    ImageView splashHolder;

    @BindView(R.id.skip_view)
    TextView skipView;

    /**
     * Public, and shared by onPause, onResume and resumeNavigate.
     */
    public boolean resumed = false;
    private BannerInfo banner;//开屏Banner信息
    private boolean skipped = false;//标记，是否已经跳转到下一页。防止重复跳转
    private boolean adLoaded;
    private int countdownSeconds = 5;
    private Call adCall;//获取广告的请求
    private InsideBannerInfo insideBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_ad;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        checkPermissionsThenLoad();
    }

    @Override
    protected void onDestroy() {
        // Cancels the banner request if one was started; adCall is null when loadAd never ran.
        if (adCall != null) {
            adCall.cancel();
        }
        // Passing null removes every pending message and callback of this handler.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 请求权限
     */
    private void checkPermissionsThenLoad() {
        if (AdToggleHelper.isShowAd()) {
            com.tbruyelle.rxpermissions.c rxPermissions = new com.tbruyelle.rxpermissions.c(this);
            rxPermissions.c(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE)
                    .g(new rx.c.c() {
                        @Override
                        public void call(Object o) {
                            onPermissionResult((Boolean) o);
                        }

                        // Any permission outcome leads to loadAd, because the Boolean result is
                        // never inspected.
                        public void onPermissionResult(Boolean success) {
                            loadAd();
                        }
                    });
        } else {
            loadAd();
        }
    }

    private void loadAd() {
        // The countdown starts before any ad image is known, so it runs even when none is shown.
        mHandler.sendEmptyMessage(countdownMsg);
        //**************************** 内部广告开始 **************************//
        insideBanner = PreferencesUtils.getInsideBannerInfo(this);
        // is_open must be exactly the text "true"; only then is the cached image shown and made
        // clickable.
        if (insideBanner != null && insideBanner.getIs_open().equals("true")) {
            ImageLoader.loadFitCenter(SplashAdActivity.this, insideBanner.getAdpicture(),
                    splashHolder);
            splashHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdToggleHelper.handleBannerClick(SplashAdActivity.this, insideBanner);
                }
            });
        }
        // adCall keeps the returned request so onDestroy can cancel it.
        adCall = ApiService.getInsideBanner("0998423105", new OnRequestListener() {
            @Override
            public void onResponse(Object result) {
                onInsideBannerLoaded((InsideBannerInfo) result);
            }

            // A fresh banner is displayed only when none was cached; it is stored either way, so a
            // changed ad appears from the next launch.
            public void onInsideBannerLoaded(InsideBannerInfo bannerInfo) {
                if (insideBanner == null) {//第一次启动
                    insideBanner = bannerInfo;
                    if (bannerInfo != null && bannerInfo.getIs_open().equals("true")) {
                        ImageLoader.loadFitCenter(SplashAdActivity.this, bannerInfo.getAdpicture(),
                                splashHolder);
                    }
                }
                // bannerInfo is passed on to be stored even when it is null.
                PreferencesUtils.putInsideBannerInfo(SplashAdActivity.this, bannerInfo);
            }

            @Override
            public void onFailure(String msg, int code) {
                // Failure is only logged, and the countdown keeps running.
                com.orhanobut.logger.e.b(msg, new Object[0]);
            }
        });
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });
        //**************************** 内部广告结束 **************************//
    }

    private void goToMain() {
        // skipped makes later calls, from the countdown or a second tap, do nothing.
        if (!skipped) {
            skipped = true;
            // Clearing the handler keeps further ticks from reaching goToMain.
            mHandler.removeCallbacksAndMessages(null);
            finish();
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.hold, R.anim.zoom_in_exit);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ticks that arrive after goToMain has run are dropped.
            if (skipped) {
                return;
            }
            if (msg.what == countdownMsg) {
                // Shows 5s down to 0s a second apart; the tick that drops the count to -1 calls
                // goToMain.
                skipView.setText("跳过" + countdownSeconds + "s");
                countdownSeconds--;
                if (countdownSeconds < 0) {
                    goToMain();
                } else {
                    sendEmptyMessageDelayed(countdownMsg, 1000);
                }
            }
        }
    };

    /**
     * When resumed is already true, it opens InterestActivity on first launch (writing the flag
     * false first) or MainActivity otherwise, then finishes; when it is false, it only sets
     * resumed.
     */
    private void resumeNavigate() {
        if (resumed) {
            if (PreferencesUtils.getBoolean(SplashAdActivity.this, firstKeyName, true)) {
                PreferencesUtils.putBoolean(SplashAdActivity.this, firstKeyName, false);
                InterestActivity.start(SplashAdActivity.this, true);
            } else {
                startActivity(new Intent(SplashAdActivity.this, MainActivity.class));
            }
            finish();
        } else {
            resumed = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause, so the next onResume sees false and only sets the flag again.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls resumeNavigate only when resumed is still true on entry; either way the flag ends
        // true.
        if (resumed) {
            //从其他页面返回时直接进入下一页
            resumeNavigate();
        }
        resumed = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for BACK and HOME consumes them instead of passing them to the base
        // class; all other keys go to super.onKeyDown.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME
                || super.onKeyDown(keyCode, event);
    }

}
