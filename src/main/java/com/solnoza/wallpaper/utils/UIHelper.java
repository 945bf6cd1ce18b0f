/*
 * Static helpers built on the base UIHelper. They cover clipboard copying, launching another app
 * by package name with a browser fallback, thread-aware toasts, date formatting, creating files,
 * starting the camera and listing local videos. File creation runs createLogFile or
 * createCameraFile into createFile(context, …), which asks getDirFile for a directory under
 * getCacheSDDic's package-derived base path, then into createFile(dir, name). Failures along that
 * chain are logged through showLog and returned as null rather than thrown. getPicFromCamera hands
 * the created file to the camera app and returns its path, so the caller can read the picture once
 * the result arrives.
 */
package com.solnoza.wallpaper.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Extends the base UIHelper, so inherited helpers such as getWaitingDialog, which UIUtil calls,
 * are reachable through this class.
 */
public class UIHelper extends com.jiujie.base.util.UIHelper {
    public static final String TAG = "UIHelper";

    /**
     * 复制内容
     */
    public static void copyText(Context context, CharSequence content){
        // The clipboard service can be null; then only an error is logged and nothing is copied.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(cmb == null){
            Log.e("Log","复制失败，clipboard==null");
        }else {
            if(!TextUtils.isEmpty(content)) {
                // Above API 11 the text is wrapped in plain-text ClipData labelled text; older
                // levels use setText. In both branches the clipboard is read back and compared
                // with content only to log success or failure, and the caller gets no result.
                if (Build.VERSION.SDK_INT > 11) {
                    ClipData clip = ClipData.newPlainText("text", content);
                    cmb.setPrimaryClip(clip);
                    if(content.equals(cmb.getText())){
                        Log.e("Log","复制成功");
                    }else{
                        Log.e("Log","复制失败");
                    }
                } else {
                    cmb.setText(content);
                    if(content.equals(cmb.getText())){
                        Log.e("Log","复制成功");
                    }else{
                        Log.e("Log","复制失败");
                    }
                }
            }else{
                Log.e("Log","复制内容为空，不复制");
            }
        }
    }


    /**
     * 打开支付宝客户端
     * @param defaultUrl 如果没有安装支付宝，就打开默认页面
     */
    public static void openZhiFuBao(final Context context, final String defaultUrl) {
        // Delegates with a fixed package name; defaultUrl is used only when launching that package
        // fails.
        openZhiFuBaoByPackageName(context, "com.eg.android.AlipayGphone", defaultUrl);  //支付宝
    }
    public static void openZhiFuBaoByPackageName(Context context, String packageName, String defaultUrl) {
        // getPackageInfo throws when the package is not installed, and it.next() throws when the
        // package has no ACTION_MAIN activity. Both cases end in the catch block, so a missing app
        // and an app with no entry point are handled alike.
        try {
            // packagemanager，可以获取已安装的应用信息
            PackageManager packageManager = context.getPackageManager();
            // 应用信息
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.setPackage(packageInfo.packageName);

            // 查询该应用中的MAIN Activity
            List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, 0);
            Iterator it = apps.iterator();
            ResolveInfo ri = (ResolveInfo)it.next();;
            if (ri != null ) {
                String packageName2 = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;
                //打开应用
                intent = new Intent(Intent.ACTION_MAIN);
                // NEW_TASK is required when context is not an Activity; RESET_TASK_IF_NEEDED lets
                // an already running task of that app be reset when it is brought forward.
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED|Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName(packageName2, className);
                intent.setComponent(cn);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Log","openAppByPackageName " + e);
            // On failure the toast comes first. With an empty defaultUrl nothing else happens;
            // otherwise the URL is opened with ACTION_VIEW in a new task, and the system chooses
            // the app that handles it.
            ToastUtil.showToastInShort("请先安装支付宝客户端");
            if (!TextUtils.isEmpty(defaultUrl)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri content_url = Uri.parse(defaultUrl);
                intent.setData(content_url);
                context.startActivity(intent);
            }
        }
    }


    /**
     * 根据包名打开app
     */
    public static void openAppByPackageName(Context context, String packageName) {
        // Same lookup as openZhiFuBaoByPackageName, but any failure, including a missing package,
        // is only logged.
        try {
            // packagemanager，可以获取已安装的应用信息
            PackageManager packageManager = context.getPackageManager();
            // 应用信息
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.setPackage(packageInfo.packageName);

            // 查询该应用中的MAIN Activity
            List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, 0);
            Iterator it = apps.iterator();
            ResolveInfo ri = (ResolveInfo)it.next();
            if (ri != null ) {
                String packageName2 = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;
                //打开应用
                intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED|Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName(packageName2, className);
                intent.setComponent(cn);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Log","openAppByPackageName " + e);
        }
    }


    public static void showToastShort(final Activity context, final String content){
        // Null, empty and whitespace-only text is dropped, so no blank toast appears.
        if(TextUtils.isEmpty(content)||TextUtils.isEmpty(content.trim()))
            return;
        // On the main thread the toast is shown directly; from any other thread it is posted
        // through runOnUiThread, because a Toast needs a thread with a Looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        } else {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToastLong(final Activity context, final String content){
        // Same rules as showToastShort, with LENGTH_LONG.
        if(TextUtils.isEmpty(content)||TextUtils.isEmpty(content.trim()))
            return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, content, Toast.LENGTH_LONG).show();
        } else {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, content, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * 时间戳、毫秒数 根据时间格式转成字符串
     * @param formatStr yyyy年MM月dd日 HH时mm分ss秒
     */
    public static String timeLongHaoMiaoToString(long dateTime, String formatStr){
        // A new SimpleDateFormat is built per call with the default locale and time zone, so no
        // formatter is shared between threads; an invalid pattern throws IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(new Date(dateTime));
    }
    /**
     * 创建日志文件
     */
    public static File createLogFile(Context context, String logName) {
        // A null or empty name is replaced by a timestamp name ending in .txt, placed in the log
        // directory chosen by getDirFile.
        if(TextUtils.isEmpty(logName)){
            logName = getTimeFileName(".txt");
        }
        return createFile(context, DirName_Log, logName);
    }


    /**
     * Subdirectory name that getDirFile appends to the external base path; it is not used when
     * getDirFile falls back to the internal cache directory.
     */
    private static final String DirName_Log = "log";
    public static File createFile(Context context, String dirName, String fileName){
        try {
            // Only a directory that exists is passed on; a null directory or any exception gives
            // null.
            File file = getDirFile(context, dirName);
            if(file!=null&&file.exists()) {
                return createFile(file.getAbsolutePath(), fileName);
            }
        }catch (Exception e){
            showLog("UIHelpercreateFile fail :" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    public static File createFile(String dir, String fileName) {
        File file = null;
        try {
            File dirFile = new File(dir);
            // A missing directory is created, and if that fails null is returned. An existing file
            // is returned as is, not truncated, and a failed createNewFile also gives null.
            if (!dirFile.exists() && !dirFile.mkdirs()) {
                showLog("UIHelpercreateFile dirFile.mkdirs fail");
            } else {
                file = new File(dir, fileName);
                if (!file.exists() && !file.createNewFile()) {
                    file = null;
                    showLog("UIHelpercreateFile createNewFile fail");
                }
            }
        } catch (Exception e) {
            showLog("UIHelpercreateFile fail :" + e.getMessage());
            e.printStackTrace();
        }
        return file;
    }

    public static String getTimeFileName(String fileSuffix){
        long l = System.currentTimeMillis();
        // The name is the current time as year_month_day_hour_minute_second in the default time
        // zone, followed by fileSuffix exactly as given, so the caller supplies the dot. Two calls
        // within the same second give the same name, and createFile then returns the existing
        // file.
        String fileName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date(l)) + fileSuffix;
        return fileName;
    }

    public static void showLog(String message) {
        // Both branches log at error level; for a null message the concatenation produces the text
        // null, so Log.e never gets a null string.
        if (TextUtils.isEmpty(message)) {
            Log.e("LOG", ""+message);
        } else {
            Log.e("LOG", message);
        }
    }


    /** 取得即将存储或已经存储的目录 */
    public static File getDirFile(Context context, String dirSignStr){
        File file;
        // With external storage mounted, the directory is the package-derived base path plus
        // dirSignStr. If it cannot be created, or storage is not mounted, the app's internal cache
        // directory is used without the subdirectory name. A directory that still does not exist
        // yields null.
        if (isSdCardExist()) {
            String dir = getCacheSDDic(context) + dirSignStr;
            file = new File(dir);
            if (!file.exists() && !file.mkdirs()) {
                file = context.getCacheDir();
            }
        } else {
            file = context.getCacheDir();
        }
        if (!file.exists()) {
            showLog("UIHelpercreateFile dir mkdirs fail");
            file=null;
        }
        return file;
    }

    public static String getCacheSDDic(Context context) {
        // Starts at the external storage root and adds one folder per package-name segment,
        // skipping every segment equal to com; com.solnoza.wallpaper gives
        // root/solnoza/wallpaper/. A name without a dot gets the jiujie/ folder instead, and the
        // result always ends with a slash so getDirFile can append a name directly.
        String dir = Environment.getExternalStorageDirectory() + "/";
        String[] names = context.getPackageName().split("\\.");
        if (names.length > 1) {
            for (String name : names) {
                if (!name.equals("com")) {
                    dir += name + "/";
                }
            }
        } else {
            dir += "jiujie/";
        }
        return dir;
    }

    /**
     * @return true 有SD卡，false 没SD卡
     */
    public static boolean isSdCardExist() {
        // Only MEDIA_MOUNTED counts; a read-only mount or any other state returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }



    public static String getPicFromCamera(Activity activity, int requestCode) {
        // Returns the absolute path of the file the camera is asked to write to. Null means no
        // camera was started; a toast explains it only when storage is not mounted.
        String oldPicName = null;
        if (!isSdCardExist()) {
            showToastShort(activity, "请检查您的SD卡");
        } else {
            // The null name yields a timestamped .png name in the camera directory, and nothing is
            // started when that file cannot be created.
            File camera = createCameraFile(activity, null);
            if(camera!=null&&camera.exists()) {
                Intent intent = new Intent();
                // The file Uri goes in EXTRA_OUTPUT, so the camera app writes the picture into
                // this pre-created file instead of returning it in the result intent.
                Uri uri = Uri.fromFile(camera);
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                activity.startActivityForResult(intent, requestCode);
                oldPicName = camera.getAbsolutePath();
            }
        }
        return oldPicName;
    }

    public static File createCameraFile(Context context, String picName) {
        if(TextUtils.isEmpty(picName)){
            picName = getTimeFileName(".png");
        }
        return createFile(context, DirName_Camera, picName);
    }
    /**
     * Subdirectory under the external base path for camera output.
     */
    private static final String DirName_Camera = "camera";





    /**
     * One local video: its file path, a thumbnail path that stays null when no thumbnail row is
     * found, and its duration in milliseconds as read from the media store.
     */
    public static class VideoInfo {
        private String path;
        private String thumbPath;
        private int duration;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getThumbPath() {
            return thumbPath;
        }

        public void setThumbPath(String thumbPath) {
            this.thumbPath = thumbPath;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }

    /**
     * Maps file path to VideoInfo for each video in external media storage; a null cursor or a
     * query with no rows gives an empty map.
     */
    public static Map<String , VideoInfo> initVideoInfo(Context context){
        Map<String,VideoInfo> videoInfos = new HashMap<>();
        String [] thumb = {
                MediaStore.Video.Thumbnails.DATA		, //视频缩略图的文件路径
                MediaStore.Video.Thumbnails.VIDEO_ID	//视频的id
        };

        String [] video = {
                MediaStore.Video.Media._ID				,	//视频的id
                MediaStore.Video.Media.DATA				,		//视频的绝对地址
                MediaStore.Video.Media.DURATION			// 视频的时长（毫秒）
        };
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,video, null, null, null);
        if(cursor==null)
            return videoInfos;
        if(!cursor.moveToFirst()){
            cursor.close();
            return videoInfos;
        }
        do {
            VideoInfo info = new VideoInfo();
            int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            // Each video runs its own thumbnail query filtered by its id, so there is one extra
            // query per video; only the first thumbnail row is used.
            Cursor thumbCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumb, MediaStore.Video.Thumbnails.VIDEO_ID+"="+videoId,null,null);
            // A null thumbnail cursor ends the loop early; the videos read so far are kept, and
            // the main cursor is still closed after the loop.
            if (thumbCursor == null)
                break;
            if(thumbCursor.moveToFirst()){
                info.setThumbPath(thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA)));
            }
            thumbCursor.close();
            String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            info.setPath(videoPath);
            info.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
            // Keys are file paths, so two rows with the same path leave only the later one.
            videoInfos.put(videoPath,info);
        } while (cursor.moveToNext());
        cursor.close();
        return videoInfos;
    }
}
