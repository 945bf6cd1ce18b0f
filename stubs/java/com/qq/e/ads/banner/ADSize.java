/*
 * Plain stand-in for the Tencent GDT ad SDK's ADSize (com.qq.e.ads.banner), which Maven Central
 * does not serve.
 */
package com.qq.e.ads.banner;

/**
 * Size of a banner ad.
 */
public enum ADSize {
    BANNER
}
