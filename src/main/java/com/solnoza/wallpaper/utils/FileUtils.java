/*
 * Static helpers for plain files: listing a directory's files, existence and delete checks that
 * return false for an empty or null path, telling the media scanner about a path, and copying one
 * file to another. copyFile reports an IOException by printing it and returning false.
 */
package com.solnoza.wallpaper.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /** 目录下的文件（不含子目录）；目录不存在时为空数组 */
    public static File[] getFileList(String dir) {
        File[] files = new File(dir).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile();
            }
        });
        return files == null ? new File[0] : files;
    }

    /** 文件是否存在 */
    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** 删除文件 */
    public static boolean deleteFile(String path) {
        // File.delete also removes an empty directory, and returns false for a non-empty directory
        // or a missing path.
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    /** 通知媒体库这个文件已新增或删除 */
    public static void updataMedia(Context context, String path) {
        // Both the mime type and the callback are null, so the type comes from the file and the
        // caller is not told when the scan finishes.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /** 复制文件，目标目录不存在时创建；成功返回true */
    public static boolean copyFile(String src, String dst) {
        File srcFile = new File(src);
        if (!srcFile.isFile()) {
            return false;
        }
        File dstFile = new File(dst);
        File parent = dstFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcFile);
            // An existing dst is overwritten from the start.
            out = new FileOutputStream(dstFile);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
