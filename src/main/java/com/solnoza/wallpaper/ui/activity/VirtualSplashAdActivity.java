/*
 * Shows a full-screen splash ad in its own activity and closes once the ad is dismissed or none
 * can be shown. start launches it with no extras. initView hands the ad container, the skip button
 * and a listener to AdManager, which loads and shows the ad.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qq.e.ads.splash.SplashADListener;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.ad.AdManager;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.LogUtil;

public class VirtualSplashAdActivity extends BaseActivity {

    @BindView(R.id.virtualsplashad_skipbtn)
    TextView virtualsplashadSkipbtn;
    @BindView(R.id.virtualsplashad_adcontainer)
    FrameLayout virtualsplashadAdcontainer;
    @BindView(R.id.virtualsplashad_rootview)
    FrameLayout virtualsplashadRootview;

    public static void start(Context context) {
        Intent starter = new Intent(context, VirtualSplashAdActivity.class);
        context.startActivity(starter);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_virtual_splash_ad;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The activity closes itself in onADDismissed and onNoAD. The other callbacks only log.
        AdManager.getInstance().showSplashAd(this, virtualsplashadAdcontainer, virtualsplashadSkipbtn, new SplashADListener() {
            @Override
            public void onADDismissed() {
                LogUtil.e("onADDismissed");
                VirtualSplashAdActivity.this.finish();
            }

            @Override
            public void onNoAD(int adError) {
                // Logs the ad error code before closing, so a failed load does not keep an empty
                // screen open.
                LogUtil.e("adError:" + adError);
                VirtualSplashAdActivity.this.finish();
            }

            @Override
            public void onADPresent() {
                LogUtil.e("onADPresent");
            }

            @Override
            public void onADClicked() {
                LogUtil.e("onADClicked");
            }

            @Override
            public void onADTick(long l) {
                // Only the event name is logged; the remaining-time value l is neither shown nor
                // used here.
                LogUtil.e("onADTick");
            }
        });
    }

    @Override
    public void loadData() {

    }
}
