/*
 * Downscales an image file and writes it as a JPEG. compressBatch runs compress inside an RxJava
 * chain and rethrows its IOException unchecked, so the failure reaches the subscriber's onError.
 * compress reads only the bounds first, picks a power-of-two sample size, then decodes, saves and
 * recycles the bitmap.
 */
package com.solnoza.wallpaper.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 图片压缩
 */
public class BitmapUtils {

    // 压缩后长边不超过的像素数
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality on the 0 to 100 scale that Bitmap.compress takes.
     */
    private static final int QUALITY = 80;

    /**
     * 在后台线程把 srcPath 的图片缩小并存为 JPEG 放到 outDirectory，主线程里把新文件路径交给 subscriber。
     */
    public static void compressBatch(String srcPath, final String outDirectory, Subscriber<String> subscriber) {
        Observable.just(srcPath)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String path) {
                        try {
                            return compress(path, outDirectory);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private static String compress(String srcPath, String outDirectory) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        // Doubles sampleSize until the long side divided by it is at most MAX_SIDE. For a
        // 4000x3000 image, 4000>1280 and 4000>2560 but 4000<=5120, so sampleSize is 4 and the
        // decode is about 1000x750. On an unreadable file the bounds are -1, the loop stays at 1
        // and the null decode below throws.
        while (Math.max(options.outWidth, options.outHeight) > MAX_SIDE * sampleSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("无法读取图片：" + srcPath);
        }
        File dir = new File(outDirectory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File outFile = new File(dir, System.currentTimeMillis() + ".jpg");
        OutputStream os = new FileOutputStream(outFile);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                throw new IOException("无法保存图片：" + outFile);
            }
        } finally {
            // The stream is closed and the bitmap recycled on both paths, so the bitmap's memory
            // is freed even when compress throws.
            os.close();
            bitmap.recycle();
        }
        return outFile.getAbsolutePath();
    }
}
