/*
 * Saves images into the app's storage folders. init ensures three directories exist.
 * downloadOrDeletePhoto requests storage write permission and, when it is granted, calls
 * _download. _download fetches the image through Glide on an IO thread, copies the cached file
 * into the circle or download folder, and reports the result on the main thread with toasts and a
 * media scan broadcast. A shared SparseBooleanArray keyed by the file name's hash code marks
 * downloads in flight, so a repeat request for the same name is ignored until the first one
 * finishes.
 */
package com.solnoza.wallpaper.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.solnoza.wallpaper.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class DownloadUtils {

    /**
     * Keys are fileName.hashCode(), so two names with equal hash codes share one in-progress flag.
     */
    private static SparseBooleanArray sDoDlPhotos = new SparseBooleanArray();


    private DownloadUtils() {
        throw new RuntimeException("DownloadUtils cannot be initialized!");
    }

    public static void init() {
        File directory = new File(StorageUtil.downloadPicDir);
        // A plain file occupying the path is deleted before the directory is created, so the path
        // ends up as a directory.
        if (!directory.exists() || !directory.isDirectory()) {
            directory.delete();
            directory.mkdirs();
        }
        directory = new File(StorageUtil.circlePicDir);
        if (!directory.exists() || !directory.isDirectory()) {
            directory.delete();
            directory.mkdirs();
        }
        directory = new File(StorageUtil.tmpDir);
        if (!directory.exists() || !directory.isDirectory()) {
            directory.delete();
            directory.mkdirs();
        }
    }

    /**
     * 获得下载完成的图片
     */
    public static List<String> getDownloadFiles() {
        // This repeats init's check for the download folder, so listing works even if init was
        // never called.
        File directory = new File(StorageUtil.downloadPicDir);
        if (!directory.exists() || !directory.isDirectory()) {
            directory.delete();
            directory.mkdirs();
        }
        List<String> downloadFiles = new ArrayList<>();
        File[] files = FileUtils.getFileList(StorageUtil.downloadPicDir);
        for (File _file : files) {
            downloadFiles.add(_file.getAbsolutePath());
        }
        return downloadFiles;
    }
    private static void _download(final Context context, final String url, final String fileName,boolean isFromCircle) {
        final String saveDir;
        // The toast is shown again and the method returns without starting a second download.
        if (sDoDlPhotos.get(fileName.hashCode(), false)) {
            ToastUtil.showToastInShort("正在下载...");
            return;
        }
        if (isFromCircle) {
            saveDir = StorageUtil.circlePicDir;
        } else {
            saveDir = StorageUtil.downloadPicDir;
        }

        // The flag is set before the async work starts and cleared in both the success and the
        // error callbacks.
        sDoDlPhotos.put(fileName.hashCode(), true);
        ToastUtil.showToastInShort("正在下载...");
        Observable.just(url)
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String url) {
                        File cacheFile = null;
                        try {
                            // Glide's get() blocks, which is why this map runs on Schedulers.io().
                            // Integer.MIN_VALUE is Glide's original-size marker, so the full image
                            // is fetched.
                            cacheFile = (File) Glide.with(context)
                                    .load(url)
                                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .get();
                        } catch (InterruptedException e) {
                            // The interrupt flag is restored before rethrowing, and the exception
                            // then reaches the error callback below.
                            Thread.currentThread().interrupt();
                            throw new RuntimeException(e);
                        } catch (ExecutionException e) {
                            throw new RuntimeException(e.getCause());
                        }
                        // The target path is saveDir plus fileName. The boolean from copyFile
                        // decides between the success and failure toasts.
                        return FileUtils.copyFile(cacheFile.getPath(),saveDir+ File.separator+fileName);

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        if(success) {
                            ToastUtil.showToastInShort("下载完成");
                            // The media scan broadcast makes the saved file visible to gallery
                            // apps.
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveDir+ File.separator+fileName))));
                        } else {
                            ToastUtil.showToastInShort("下载失败");
                        }
                        sDoDlPhotos.put(fileName.hashCode(), false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToastInShort("下载失败");
                        sDoDlPhotos.put(fileName.hashCode(), false);

                    }
                });


    }

    public static void downloadOrDeletePhoto(final Context context , final String url, final String fileName,final boolean isFromCircle) {
        RxPermissions.a(context).d(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                // The download starts only when permission.b is true. Otherwise the user is told
                // to grant storage access in system settings.
                if (permission.b) {
                    _download(context,url,fileName,isFromCircle);
                } else {
                    ToastUtil.showToastInShort("无文件读写权限，请在系统权限管理中给予壁纸精灵相应权限！");
                }
            }
        });

    }



    public interface OnCompletedListener{
        void onCompleted(String path);
        void onDeleted(String path);
    }
}
