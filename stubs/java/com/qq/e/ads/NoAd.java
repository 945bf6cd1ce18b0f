/*
 * Part of the plain stand-in for the Tencent GDT ad SDK (com.qq.e), which Maven Central does not
 * serve: the "no ad" answer every loader gives.
 */
package com.qq.e.ads;

/**
 * No ad SDK is present, so no ad is ever served.
 */
public final class NoAd {

    /** Error code this stand-in reports with "no ad". */
    public static final int CODE = 1;
    public static final String MESSAGE = "没有广告";

    private NoAd() {
    }
}
