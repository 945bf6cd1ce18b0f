/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: Glide 3 cache helper
 * (clear the memory cache, clear the disk cache, the disk cache folder).
 */
package com.jiujie.base.util.glide;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;

public class GlideCacheUtil {

    private static GlideCacheUtil instance;
    private final Context context;

    private GlideCacheUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GlideCacheUtil getInstance(Context context) {
        if (instance == null) {
            instance = new GlideCacheUtil(context);
        }
        return instance;
    }

    /** 清除图片内存缓存（主线程） */
    public void clearCacheMemory() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }

    /** 清除图片磁盘缓存（在后台线程执行） */
    public void cleanCatchDisk() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }, "GlideCacheUtil").start();
    }

    /** Glide 的磁盘缓存目录 */
    public File getCacheFile() {
        return Glide.getPhotoCacheDir(context);
    }
}
