/*
 * Plain stand-in for the Umeng Share SDK's UMImage (com.umeng.socialize.media), which Maven
 * Central does not serve: holds the image to share.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

/**
 * An image given by URL, file or drawable resource.
 */
public class UMImage {

    private final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, File file) {
        this.source = file;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }
}
