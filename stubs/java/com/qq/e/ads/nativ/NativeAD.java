/*
 * Plain stand-in for the Tencent GDT ad SDK's NativeAD (com.qq.e.ads.nativ), which Maven Central
 * does not serve. No ad is ever served: a load reports "no ad" to the listener.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.NoAd;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Loader of native ads.
 */
public class NativeAD {

    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for count ads: the listener hears onNoAD.
     */
    public void loadAD(int count) {
        if (listener != null) {
            listener.onNoAD(new AdError(NoAd.CODE, NoAd.MESSAGE));
        }
    }

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> list);

        void onNoAD(AdError adError);

        void onADStatusChanged(NativeADDataRef nativeADDataRef);

        void onADError(NativeADDataRef nativeADDataRef, AdError adError);
    }
}
