/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: getting pictures from the
 * system picker (ACTION_GET_CONTENT) or the camera (ACTION_IMAGE_CAPTURE). The calling Activity
 * forwards its onActivityResult here; the listener then gets the chosen files' paths
 * (List<String>). Optional crop through the system crop activity when one exists, and optional
 * re-compression of pictures larger than maxSize bytes.
 */
package com.jiujie.base.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jiujie.base.jk.OnListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GetPictureUtil {

    private static final int REQUEST_ALBUM = 0x4a51;
    private static final int REQUEST_CAMERA = 0x4a52;
    private static final int REQUEST_CROP = 0x4a53;

    /** 正在进行的一次选择 */
    private static Request pending;

    private static class Request {
        OnListener listener;
        boolean isCamera;
        int maxCount;
        List<String> initialSelected;
        boolean isCrop;
        float cropRatio;
        int maxSize;
        File cameraFile;
        File cropFile;
    }

    /**
     * 从相册选择
     *
     * @param maxCount        最多选几张（含已选）
     * @param initialSelected 已选的图片，结果在其后追加新选的
     * @param isCrop          是否裁剪（只对单张）
     * @param cropRatio       裁剪宽高比
     * @param maxSize         图片最大字节数，超出时压缩，0 为不限
     * @param listener        收到 List&lt;String&gt; 文件路径
     */
    public static void getPhotoFromAlbum(Activity activity, int maxCount, List<String> initialSelected, boolean isCrop,
                                         float cropRatio, int maxSize, OnListener listener) {
        Request request = new Request();
        request.listener = listener;
        request.maxCount = maxCount < 1 ? 1 : maxCount;
        request.initialSelected = initialSelected != null ? new ArrayList<>(initialSelected) : new ArrayList<String>();
        request.isCrop = isCrop;
        request.cropRatio = cropRatio;
        request.maxSize = maxSize;
        pending = request;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (request.maxCount - request.initialSelected.size() > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 拍照
     *
     * @param dir      照片保存目录
     * @param fileName 照片文件名
     */
    public static void getPhotoFromCamera(Activity activity, String dir, String fileName, boolean isCrop,
                                          float cropRatio, int maxSize, OnListener listener) {
        File dirFile = new File(dir);
        if (!dirFile.exists() && !dirFile.mkdirs()) {
            UIHelper.showToastShort(activity, "无法创建照片目录");
            return;
        }
        Request request = new Request();
        request.listener = listener;
        request.isCamera = true;
        request.maxCount = 1;
        request.isCrop = isCrop;
        request.cropRatio = cropRatio;
        request.maxSize = maxSize;
        request.cameraFile = new File(dirFile, fileName);
        pending = request;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getShareUri(activity, request.cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 由 Activity.onActivityResult 转来；不是这里发起的请求不处理
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA && requestCode != REQUEST_CROP) {
            return;
        }
        Request request = pending;
        if (request == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            pending = null;
            return;
        }
        if (requestCode == REQUEST_CROP) {
            pending = null;
            if (request.cropFile != null && request.cropFile.length() > 0) {
                List<String> result = new ArrayList<>();
                if (!request.isCamera) {
                    result.addAll(request.initialSelected);
                }
                result.add(request.cropFile.getAbsolutePath());
                deliver(activity, request, result);
            }
            return;
        }

        List<String> picked = new ArrayList<>();
        Uri cropSource = null;
        if (requestCode == REQUEST_CAMERA) {
            if (request.cameraFile != null && request.cameraFile.length() > 0) {
                picked.add(request.cameraFile.getAbsolutePath());
                cropSource = getShareUri(activity, request.cameraFile);
            }
        } else if (data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int room = request.maxCount - request.initialSelected.size();
            for (Uri uri : uris) {
                if (picked.size() >= room) {
                    break;
                }
                String path = uriToPath(activity, uri);
                if (path != null) {
                    picked.add(path);
                    if (cropSource == null) {
                        cropSource = uri;
                    }
                }
            }
        }
        if (picked.isEmpty()) {
            pending = null;
            return;
        }

        if (request.isCrop && picked.size() == 1 && startCrop(activity, request, cropSource)) {
            return;
        }
        pending = null;
        List<String> result = new ArrayList<>();
        if (!request.isCamera) {
            result.addAll(request.initialSelected);
        }
        result.addAll(picked);
        deliver(activity, request, result);
    }

    private static void deliver(Activity activity, Request request, List<String> paths) {
        List<String> result = new ArrayList<>();
        for (String path : paths) {
            result.add(request.maxSize > 0 ? compress(activity, path, request.maxSize) : path);
        }
        if (request.listener != null) {
            request.listener.onListen(result);
        }
    }

    /**
     * 调起系统裁剪；没有可用的裁剪页面时返回 false（不裁剪）。裁剪结果写在外部存储的应用目录下
     */
    private static boolean startCrop(Activity activity, Request request, Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        if (!UIHelper.isIntentExisting(activity, intent)) {
            return false;
        }
        File cropDir = new File(ImageUtil.instance().getCacheSDDic(activity) + "res/image/crop");
        if (!cropDir.exists() && !cropDir.mkdirs()) {
            return false;
        }
        File cropFile = new File(cropDir, "crop_" + System.currentTimeMillis() + ".jpg");
        request.cropFile = cropFile;
        int ratioX = 1000;
        int ratioY = request.cropRatio > 0 ? Math.round(1000 / request.cropRatio) : 1000;
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", ratioX);
        intent.putExtra("aspectY", ratioY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getShareUri(activity, cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
        return true;
    }

    private static Uri getShareUri(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    /**
     * 选中的图片转为文件路径：file:// 直接取路径，content:// 复制到缓存目录
     */
    private static String uriToPath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(activity.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            UIHelper.showLog("GetPictureUtil read picture fail:" + e.getMessage());
            return null;
        } finally {
            close(in);
            close(os);
        }
    }

    /**
     * 大于 maxSize 字节的图片重新压缩为 JPEG（逐步降低质量和尺寸），返回压缩后文件的路径；
     * 不需压缩或无法解码时返回原路径
     */
    private static String compress(Activity activity, String path, int maxSize) {
        File file = new File(path);
        if (file.length() <= maxSize) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        byte[] bytes = null;
        int quality = 90;
        while (true) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            bytes = baos.toByteArray();
            if (bytes.length <= maxSize) {
                break;
            }
            if (quality > 30) {
                quality -= 10;
            } else if (bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
                Bitmap smaller = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                bitmap.recycle();
                bitmap = smaller;
            } else {
                break;
            }
        }
        bitmap.recycle();
        File dir = new File(activity.getCacheDir(), "compressed");
        if (!dir.exists() && !dir.mkdirs()) {
            return path;
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + file.getName() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            os.write(bytes);
            return out.getAbsolutePath();
        } catch (IOException e) {
            UIHelper.showLog("GetPictureUtil compress fail:" + e.getMessage());
            return path;
        } finally {
            close(os);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
