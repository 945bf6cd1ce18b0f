package com.solnoza.wallpaper.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.solnoza.wallpaper.MyApplication;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BooleanInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告管理: splash, banner and native ads of the GDT SDK, shown only while the server's ad switch
 * ("about/adtoggle") is on.
 * The switch is fetched once per process, when the manager is first used, and kept in the
 * preferences, so a launch shows ads according to the answer of an earlier launch; until a first
 * answer has come, no ads are shown.
 */
public class AdManager {

    private static final String PREF_NAME = "ad_manager";
    private static final String KEY_AD_SHOW = "ad_show_enabled";

    // GDT ids of the app and its ad places. The account's ids are not in the sources.
    private static final String APP_ID = "";
    private static final String SPLASH_POS_ID = "";
    private static final String BANNER_POS_ID = "";
    private static final String NATIVE_POS_ID = "";

    /** Milliseconds the splash ad may take to arrive; 0 lets the SDK use its default. */
    private static final int SPLASH_FETCH_DELAY = 0;
    private static final int NATIVE_AD_COUNT = 10;

    private static AdManager instance;

    private final SharedPreferences preferences;
    private final List<NativeADDataRef> nativeAds = new ArrayList<>();
    private boolean nativeAdsLoading;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private AdManager() {
        preferences = MyApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        fetchAdToggle();
    }

    private void fetchAdToggle() {
        HttpManager.buildBaseParams().checkNetwork(new HttpCallback<BooleanInfoData>() {
            @Override
            public void onSucceed(BooleanInfoData data) {
                preferences.edit().putBoolean(KEY_AD_SHOW, data != null && data.isInfo()).apply();
            }

            @Override
            public void onFail(String msg) {
                // The last known switch stays in force.
            }
        });
    }

    /** 广告开关: the last answer of the server, false while none has come. */
    public boolean isAdShowEnabled() {
        return preferences.getBoolean(KEY_AD_SHOW, false);
    }

    /**
     * Loads the splash ad into the container; the SDK drives the skip view and reports to the
     * listener (onNoAD when there is none, onADDismissed when it is over). While ads are off, no
     * ad is loaded and the listener gets onADDismissed at once.
     */
    public void showSplashAd(Activity activity, ViewGroup adContainer, View skipView, SplashADListener listener) {
        if (!isAdShowEnabled()) {
            listener.onADDismissed();
            return;
        }
        new SplashAD(activity, adContainer, skipView, APP_ID, SPLASH_POS_ID, listener, SPLASH_FETCH_DELAY);
    }

    /** A banner for the activity, or null while ads are off. The caller adds it and calls loadAD. */
    public BannerView createBanner(Activity activity) {
        if (!isAdShowEnabled()) {
            return null;
        }
        return new BannerView(activity, ADSize.BANNER, APP_ID, BANNER_POS_ID);
    }

    /**
     * The native ads loaded so far (a copy; empty while ads are off or none have arrived). While
     * ads are on and none are held, a load is started, whose ads serve the next call.
     */
    public List<NativeADDataRef> getNativeAds() {
        if (isAdShowEnabled() && nativeAds.isEmpty() && !nativeAdsLoading) {
            loadNativeAds();
        }
        return new ArrayList<>(nativeAds);
    }

    private void loadNativeAds() {
        nativeAdsLoading = true;
        NativeAD nativeAD = new NativeAD(MyApplication.getAppContext(), APP_ID, NATIVE_POS_ID, new NativeAD.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                nativeAdsLoading = false;
                if (list != null) {
                    nativeAds.addAll(list);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                nativeAdsLoading = false;
            }

            @Override
            public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
            }

            @Override
            public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
            }
        });
        nativeAD.loadAD(NATIVE_AD_COUNT);
    }
}
