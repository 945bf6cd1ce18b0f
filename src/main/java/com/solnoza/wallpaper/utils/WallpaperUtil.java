package com.solnoza.wallpaper.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 设置静态壁纸 from a local file path or an image url. The image is read (an url is fetched
 * through Glide's cache) and applied by WallpaperHelper on a background thread; the outcome is
 * told with a toast.
 */
public class WallpaperUtil {

    public static void setWallPaper(Context context, final String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToastInShort("设置失败，请重试");
            return;
        }
        final Context appContext = context.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    File file = path.startsWith("/") ? new File(path)
                            : Glide.with(appContext).load(path)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    bitmap = decode(appContext, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    showResult(mainHandler, "设置失败，请重试");
                    return;
                }
                WallpaperHelper.setWallpaper(appContext, bitmap, new WallpaperHelper.WallpaperListener() {
                    @Override
                    public void onSucceed() {
                        showResult(mainHandler, "设置成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        showResult(mainHandler, "设置失败，请重试");
                    }
                });
            }
        }).start();
    }

    /** Decodes the file, halving its size while it stays at least as large as the screen. */
    private static Bitmap decode(Context context, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int[] screen = ScreenTool.getDeviceInfo(context);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= screen[0]
                && options.outHeight / (sampleSize * 2) >= screen[1]) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    private static void showResult(Handler handler, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToastInShort(message);
            }
        });
    }
}
