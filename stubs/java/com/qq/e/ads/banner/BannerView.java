/*
 * Plain stand-in for the Tencent GDT ad SDK's BannerView (com.qq.e.ads.banner), which Maven
 * Central does not serve. No ad is ever served: the view stays empty.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The place of a banner ad.
 */
public class BannerView extends FrameLayout {

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    /**
     * Loads an ad: there is none, so nothing is shown.
     */
    public void loadAD() {
    }
}
