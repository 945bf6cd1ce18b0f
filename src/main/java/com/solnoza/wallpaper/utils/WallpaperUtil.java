package com.solnoza.wallpaper.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.solnoza.wallpaper.StorageUtil;
import com.solnoza.wallpaper.ui.activity.SetWallpaperActivity;

import java.io.File;

/**
 * 设置静态壁纸 from a local file path or an image url. The image (an url is fetched through
 * Glide's cache) is copied into the temporary folder on a background thread, and
 * SetWallpaperActivity opens on the copy, where the user picks home screen, lock screen or both.
 * That screen deletes the copy when it closes, so the caller's file is never touched.
 */
public class WallpaperUtil {

    public static void setWallPaper(final Context context, final String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToastInShort("设置失败，请重试");
            return;
        }
        final Context appContext = context.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String copy = null;
                try {
                    File file = path.startsWith("/") ? new File(path)
                            : Glide.with(appContext).load(path)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    String temp = StorageUtil.tmpDir + System.currentTimeMillis() + "tempWallpaper";
                    if (FileUtils.copyFile(file.getAbsolutePath(), temp)) {
                        copy = temp;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String tempPath = copy;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tempPath == null) {
                            ToastUtil.showToastInShort("设置失败，请重试");
                        } else {
                            SetWallpaperActivity.start(context, tempPath);
                        }
                    }
                });
            }
        }).start();
    }
}
