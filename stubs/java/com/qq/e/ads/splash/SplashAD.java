/*
 * Plain stand-in for the Tencent GDT ad SDK's SplashAD (com.qq.e.ads.splash), which Maven Central
 * does not serve. No ad is ever served: the listener hears "no ad" at once.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.NoAd;

/**
 * Loads a splash ad into the container as soon as it is made.
 */
public class SplashAD {

    public SplashAD(Activity activity, ViewGroup adContainer, View skipView, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        if (listener != null) {
            listener.onNoAD(NoAd.CODE);
        }
    }
}
