/*
 * Finds the pixel size of an image behind an url. The file comes through Glide's download cache,
 * and only the image header is read to get its width and height.
 */
package com.solnoza.wallpaper.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 图片规格
 */
public class ImageLoader {

    /**
     * 取图片（经 Glide 缓存下载）的原始宽高，返回 "宽*高"，例如 "1200*900"。须在后台线程调用。
     */
    public static String calePhotoSize(Context context, String url) throws Exception {
        // get() blocks until the download ends, so callers must stay off the main thread; a failed
        // download surfaces as the thrown exception.
        File file = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options.outWidth + "*" + options.outHeight;
    }
}
