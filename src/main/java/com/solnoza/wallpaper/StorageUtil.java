package com.solnoza.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 存储目录与调试开关。
 * All folders sit under the external storage at Download/wallpaperfairy/, the place the "my
 * downloads" screen names to the user. Every folder path ends with a separator, because callers
 * append file names to it directly (LIVE_DIR + name, tmpDir + name).
 */
public class StorageUtil {

    /** Debug builds send plain POSTs, release builds form POSTs (see WallpaperHttpApi). */
    public static boolean debug = false;

    /** Authority of the FileProvider declared in the manifest. */
    private static final String FILE_PROVIDER_AUTHORITY = "com.solnoza.wallpaper.fileprovider";

    private static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Download" + File.separator + "wallpaperfairy" + File.separator;

    /** 下载的壁纸图片 */
    public static final String downloadPicDir = ROOT_DIR + "downloadPic" + File.separator;

    /** 下载的圈子图片 */
    public static final String circlePicDir = ROOT_DIR + "circlePic" + File.separator;

    /** 下载的动态壁纸视频; the detail screen downloads here and "my downloads" lists this folder. */
    public static final String LIVE_DIR = ROOT_DIR + "liveWallpaper" + File.separator;
    public static final String liveWallpaperDir = LIVE_DIR;

    /** 临时文件（安装包等） */
    public static final String tmpDir = ROOT_DIR + "tmp" + File.separator;
    public static final String TMP_DIR = tmpDir;

    /**
     * Uri under which another app (the installer) may read the file: a FileProvider content uri
     * from Android N on, with read permission granted on the intent; a file uri before that.
     * Returns null when the provider cannot serve the file.
     */
    public static Uri getFileUri(Context context, Intent intent, File file) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                return uri;
            }
            return Uri.fromFile(file);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
