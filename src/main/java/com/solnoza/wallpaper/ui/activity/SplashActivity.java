/*
 * Runs the splash screen. When ads are disabled it shows a static image and waits one second;
 * otherwise AdManager shows a splash ad in the container, with the skip button as its countdown
 * label. Every exit path (timer, ad dismissed, or no ad) ends in goToNextPage, which picks the
 * next screen from the cached preference and finishes this one. Back presses are ignored, so the
 * user cannot leave before that routing happens.
 */
package com.solnoza.wallpaper.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qq.e.ads.splash.SplashADListener;
import com.solnoza.wallpaper.MainActivity;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.ad.AdManager;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.LogHelper;
import com.solnoza.wallpaper.utils.MyAcacheManager;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_skipbtn)
    TextView splashSkipbtn;
    @BindView(R.id.splash_adcontainer)
    FrameLayout splashAdcontainer;
    @BindView(R.id.splash_rootview)
    LinearLayout splashRootview;
    @BindView(R.id.splash_top_image)
    View topNoAdImage;


    /**
     * 全屏显示
     */
    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        // No-ad path: the static top image replaces the ad and the skip button is hidden.
        if (!AdManager.getInstance().isAdShowEnabled()) {
            topNoAdImage.setVisibility(View.VISIBLE);
            splashSkipbtn.setVisibility(View.GONE);
            // The hidden button is used only to post the one-second delayed routing.
            splashSkipbtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToNextPage();
                }
            }, 1000);
        } else {
            topNoAdImage.setVisibility(View.GONE);
            AdManager.getInstance().showSplashAd(
                    this,
                    splashAdcontainer, splashSkipbtn,
                    new SplashADListener() {
                        @Override
                        public void onADDismissed() {
                            // Dismissal and no-ad both route onward, so a failed ad never leaves
                            // the user stuck on the splash.
                            goToNextPage();
                            LogHelper.logInfo("onADDismissed");
                        }

                        @Override
                        public void onNoAD(int errorcode) {
                            goToNextPage();
                            LogHelper.logInfo("onNoAD");
                        }

                        @Override
                        public void onADPresent() {
                            LogHelper.logInfo("onADPresent");
                        }

                        @Override
                        public void onADClicked() {
                            LogHelper.logInfo("onADClicked");
                        }

                        @Override
                        public void onADTick(long l) {
                            // Treats l as milliseconds and truncates it: 4500 becomes 4, giving
                            // "跳过4秒".
                            String skipInfo = "跳过" + (int) (l / 1000) + "秒";
                            LogHelper.logInfo(skipInfo);
                            splashSkipbtn.setText(skipInfo);
                        }
                    }
            );
        }
    }

    @Override
    public void initListener() {

    }

    //禁用返回键
    @Override
    public void onBackPressed() {

    }

    // 进入下一个页面：未选择偏好时进入选择页，否则进入主页
    private void goToNextPage() {
        // A missing cache instance or an empty KEY_CHOSEBEHAVIOR value sends the user to the
        // preference chooser; only a stored choice leads to the main page.
        MyAcacheManager instance = MyAcacheManager.getInstance();
        if (instance != null) {
            String choseType = instance.getString(MyAcacheManager.KEY_CHOSEBEHAVIOR);
            if (TextUtils.isEmpty(choseType)) {
                ChoseBehaviorActivity.start(this, true);
            } else {
                MainActivity.start(this);
            }
        } else {
            ChoseBehaviorActivity.start(this, true);
        }
        // Finishing removes the splash from the back stack whichever screen was opened.
        finish();
    }
}
