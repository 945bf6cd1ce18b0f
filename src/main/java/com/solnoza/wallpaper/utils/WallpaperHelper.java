/*
 * Static helpers for wallpaper images: working out display heights from "W*H" size strings,
 * filling in sizes for a list off the main thread, scaling a bitmap to the screen and applying it
 * as the home wallpaper, and registering saved files with the media scanner. setWallpaper calls
 * toConformBitmap on devices matching a manufacturer check. uploadAvatar compresses into a folder
 * under getDownloadPath before uploading. Results reach callers through listener callbacks or
 * through an RxJava Subscriber on the main thread.
 */
package com.solnoza.wallpaper.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.api.bean.AvatarInfo;
import com.solnoza.wallpaper.api.bean.WallpaperInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public final class WallpaperHelper {

    private WallpaperHelper() {
        throw new AssertionError();
    }

    /**
     * 解析图片规格
     *
     * @param pixel      规格总体，例如(1200*900)
     * @param viewWidth  ImageView宽度
     * @return           经过计算的高度值
     */
    public static int calcPhotoHeight(String pixel, int viewWidth) {
        // -1 is returned when the string has no "*" or either side is not an integer.
        int height = -1;
        int distance = -1;
        // Only the first "*" splits the string; everything after it must parse as one integer.
        int indexCheck = pixel.indexOf("*");
        if (indexCheck != -1) {
            try {
                int width = Integer.parseInt(pixel.substring(0, indexCheck));
                distance = indexCheck + 1;
                int oldHeight = Integer.parseInt(pixel.substring(distance));
                // Keeps the aspect ratio: "1200*900" with viewWidth 600 gives 900 * (600 / 1200) =
                // 450.
                height = (int) (oldHeight * (viewWidth * 1.0f / width));
            } catch (NumberFormatException ex) {
                Logger.e(ex.toString(), new Object[0]);
            }
        }
        return height;
    }

    /**
     * 计算图片规格
     *
     * @param context   上下文
     * @param datas     原始数据
     * @param subscriber 数据回调
     */
    public static void calcPhotoPixel(Context context, List<WallpaperInfo> datas, Subscriber<List<WallpaperInfo>> subscriber) {
        // Each item's size lookup runs on the io scheduler, and toList gathers the kept items into
        // a single list delivered on the main thread. An empty input still produces one empty
        // list.
        Observable.from(datas)
                .subscribeOn(Schedulers.io())
                .filter(new Func1<WallpaperInfo, Boolean>() {
                    @Override
                    public Boolean call(WallpaperInfo wallpaperInfo) {
                        try {
                            // Writes the size string into the item in place, so the caller's own
                            // objects are changed as well as the list that is emitted.
                            String pixel = ImageLoader.calePhotoSize(context, wallpaperInfo.getImageUrl());
                            wallpaperInfo.setPixel(pixel);
                            return true;
                        }catch (Exception e){
                            e.printStackTrace();
                            // An item whose size lookup throws is dropped from the emitted list
                            // instead of failing the stream.
                            return false;
                        }
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Scales the image to the screen and sets it as the home screen's wallpaper. Whenever the
     * input bitmap is usable, it is recycled afterwards, so callers must not use it again.
     */
    public static void setWallpaper(Context context, Bitmap blurImage, final WallpaperListener listener) {
        int[] deviceInfo = ScreenTool.getDeviceInfo(context);
        int deviceWidth = deviceInfo[0];
        // The navigation bar height is added so the image also covers the area behind it.
        int deviceHeight = deviceInfo[1] + NavUtils.getNavigationBarHeight(context);

        if (null != blurImage && !blurImage.isRecycled()) {
            Bitmap sourceImage = blurImage;
            // When the size already matches, sourceImage stays the same object as blurImage.
            if (deviceWidth != blurImage.getWidth() || deviceHeight != blurImage.getHeight()) {
                // X and Y are scaled separately, so the aspect ratio can change: a 540x1023 bitmap
                // on a 1080x2046 target scales by 2.0 on both axes.
                float scaleX = deviceWidth / (float) blurImage.getWidth();
                float scaleY = deviceHeight / (float) blurImage.getHeight();

                Matrix matrix = new Matrix();
                matrix.postScale(scaleX, scaleY);
                sourceImage = Bitmap.createBitmap(blurImage, 0, 0, blurImage.getWidth(), blurImage.getHeight(), matrix, true);
            }

            // 适配三星手机
            if (Build.MANUFACTURER.contains("samsung")) {
                // Replaces the scaled image with a copy three times as wide, built by
                // toConformBitmap.
                sourceImage = toConformBitmap(sourceImage);
            }

            final WallpaperManager manager = WallpaperManager.getInstance(context);
            // Asks the wallpaper service to size the wallpaper to the screen, matching the scaled
            // bitmap.
            manager.suggestDesiredDimensions(deviceWidth, deviceHeight);
            try {
                // From API 24 setBitmap(bitmap) sets the lock screen too: only the home screen is set.
                if (Build.VERSION.SDK_INT >= 24) {
                    manager.setBitmap(sourceImage, null, true, WallpaperManager.FLAG_SYSTEM);
                } else {
                    manager.setBitmap(sourceImage);
                }
                // The listener runs before finally recycles the bitmaps, so it must not keep them.
                if (listener != null)
                    listener.onSucceed();
            } catch (IOException e) {
                e.printStackTrace();
                if (listener != null)
                    listener.onError(e);
            } finally {
                // blurImage is recycled first; if sourceImage is the same object, the check below
                // sees it already recycled and skips it.
                if (null != blurImage && !blurImage.isRecycled()) {
                    blurImage.recycle();
                }
                if (sourceImage != null && !sourceImage.isRecycled()) {
                    sourceImage.recycle();
                }
            }
        } else {
            // A null or already recycled bitmap sets nothing and is reported through onError.
            if (listener != null)
                listener.onError(new Throwable("Bitmap is recycled!"));
        }
    }

    /**
     * 将图片横向平铺三份
     */
    public static Bitmap toConformBitmap(Bitmap background) {
        Bitmap bitmap = null;
        if (background != null) {
            int w = background.getWidth();
            int h = background.getHeight();
            // The result has no alpha channel; a 1080x2046 input gives a 3240x2046 output. The
            // input bitmap is not recycled here.
            bitmap = Bitmap.createBitmap(w * 3, h, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);

            // Draws the source at x = 0, w and 2w, so the three copies sit side by side without
            // overlap.
            canvas.drawBitmap(background, 0.0f, 0.0f, null);
            canvas.drawBitmap(background, w, 0.0f, null);
            canvas.drawBitmap(background, w + w, 0.0f, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        }
        return bitmap;
    }

    public static void scanPhotos(String filePath, Context context) {
        // From KitKat on, the file is scanned directly; older versions get the scan request as a
        // broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] paths = new String[]{filePath};
            MediaScannerConnection.scanFile(context, paths, null, null);
        } else {
            final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            final Uri uri = Uri.fromFile(new File(filePath));
            intent.setData(uri);
            context.sendBroadcast(intent);
        }
    }

    /**
     * EXACTLY and AT_MOST return the spec size; UNSPECIFIED returns 0.
     */
    public static int measureSize(int measureSpec) {
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        int result = 0;
        // With no default branch, any other mode also leaves the result at 0.
        switch (specMode) {
            case View.MeasureSpec.UNSPECIFIED://布局时被调用，可变大小
                break;
            case View.MeasureSpec.EXACTLY://明确大小 width 或者 height
                result = specSize;
                break;
            case View.MeasureSpec.AT_MOST://可变大小
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * 获取壁纸下载目录，不存在时创建
     */
    public static String getDownloadPath() {
        // The base folder sits at the root of external storage; mkdirs also creates any missing
        // parent folders.
        String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xunrui";
        File file = new File(sdCardPath);
        if (!file.exists())
            file.mkdirs();

        String downloadPath = sdCardPath + File.separator + "wallpaper";
        File downloadFile = new File(downloadPath);
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }
        return downloadFile.getAbsolutePath();
    }

    /**
     * 上传头像至服务器
     */
    public static void uploadAvatar(final File file, final int userId, final String token, final com.solnoza.wallpaper.a.a listener) {
        // Compressed copies go into a "compress" folder under the download path.
        String outDirectory = getDownloadPath() + File.separator + "compress/";
        // Each compressed file path that is emitted is uploaded on its own. A compression error
        // skips the upload and sends the error message to the listener's b.
        BitmapUtils.compressBatch(file.getAbsolutePath(), outDirectory, new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToastInShort("图片压缩失败");
                if (listener != null) {
                    listener.b(e.getMessage());
                }
            }

            @Override
            public void onNext(String newFile) {
                // The compressed copy is deleted after the upload on both success and failure, so
                // only the original file remains.
                final File tempFile = new File(newFile);
                ApiService.uploadAvatar(userId, token, tempFile, new OnRequestListener<AvatarInfo>() {
                    @Override
                    public void onResponse(AvatarInfo avatarInfo) {
                        ToastUtil.showToastInShort("头像更换成功");
                        if (tempFile.exists())
                            tempFile.delete();
                        if (listener != null) {
                            // On success, the URL returned by the server is passed to the
                            // listener's a.
                            listener.a(avatarInfo.getUrl());
                        }

                    }

                    @Override
                    public void onFailure(String message, int errCode) {
                        ToastUtil.showToastInShort(message);
                        Logger.e(message + " - " + errCode, new Object[0]);

                        if (tempFile.exists())
                            tempFile.delete();
                        if (listener != null) {
                            listener.b(message);
                        }
                    }
                });
            }
        });
    }


    /**
     * Wallpaper监听
     */
    public interface WallpaperListener {
        void onSucceed();

        void onError(Throwable e);
    }
}
