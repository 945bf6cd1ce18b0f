/*
 * Plain stand-in for the Tencent GDT ad SDK's NativeADDataRef (com.qq.e.ads.nativ), which Maven
 * Central does not serve. No ad is ever served, so no such object is made.
 */
package com.qq.e.ads.nativ;

import android.view.View;

/**
 * One native ad: its texts and images, and the reports of its exposure and clicks.
 */
public interface NativeADDataRef {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    int getAPPScore();

    void onExposured(View view);

    void onClicked(View view);
}
