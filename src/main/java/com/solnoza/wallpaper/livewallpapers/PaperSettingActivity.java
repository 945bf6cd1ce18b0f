/*
 * Settings screen that toggles the video wallpaper's desktop sound, lets the user pick a local
 * image or video, and reapplies the live wallpaper path stored in LiveSharePUtils. Picking runs in
 * a fixed order. A click requests storage permission with code 100 for images or 200 for videos.
 * The permission result opens the matching system picker under that same code. onActivityResult
 * then turns the returned Uri into a file path and opens LocalWallpaperBigPicActivity with it. The
 * remaining methods resolve content, document and file Uris to filesystem paths by reading the
 * MediaStore _data column.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.service.VideoWallpaper;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UmengStatisUtils;

public class PaperSettingActivity extends MyBaseActivity {
    @BindView(R.id.paper_setting_voice_tv)
    TextView paperSettingVoiceTv;
    @BindView(R.id.paper_setting_local_bizhi_tv)
    TextView paperSettingLocalBizhiTv;
    @BindView(R.id.paper_setting_local_livewallpager_tv)
    TextView paperSettingLiveWallpagerTv;
    @BindView(R.id.paper_setting_local_livewallpager_reset_tv)
    TextView paperSettingLiveWallpagerResetTv;


    /**
     * Both permissions are requested together on every pick.
     */
    String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The request code is carried into the callback to choose the picker: 100 opens images and any
     * other value opens videos.
     */
    private void requestStoragePermission(final int requestCode) {

        RxPermissions.a(this)
                .d(storagePermissions).subscribe(new rx.functions.Action1<com.tbruyelle.rxpermissions.b>() {

            // Each subscription acts only on its first emitted result and returns early on later
            // ones, so one click opens at most one picker or toast.
            boolean permissionHandled;

            @Override
            public void call(com.tbruyelle.rxpermissions.b permissionResult) {
                onPermissionResult(permissionResult);
            }

            public void onPermissionResult(com.tbruyelle.rxpermissions.b permissionResult) {

                if (permissionHandled) {
                    return;
                }
                // When the result's b field is true, the picker for the request code opens;
                // otherwise a toast reports the missing permission.
                if (permissionResult.b) {
                    if (requestCode == 100) {
                        openImagePicker();
                    } else {
                        openVideoPicker();
                    }
                } else {
                    ToastUtil.showToastInShort("无权限获取手机图片视频文件");
                }
                permissionHandled = true;
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PaperSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paper_setting;
    }

    @Override
    protected void setupContent() {
        ButterKnife.bind(this);
        mTitle.setTitleText("壁纸设置");
        mTitle.setLeftButtonBack(R.drawable.fanhui_hei);

        // Seeds the voice key with false when nothing is stored under it, so later reads of this
        // key find a value instead of null.
        Object obj = LiveSharePUtils.getInstance(getApplication()).readObject("livewallpaper_set_video_desktop_voice");
        if (obj == null) {
            LiveSharePUtils.getInstance(getApplication()).saveObject("livewallpaper_set_video_desktop_voice", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The state is read again on every resume so the switch icon matches the current setting
        // after returning from other screens.
        if (VideoWallpaper.isVoiceOn(mActivity)) {
            setVoiceIcon(R.drawable.kaiguan_kai);
        } else {
            setVoiceIcon(R.drawable.kaiguan_guan);
        }
    }

    @OnClick({R.id.paper_setting_voice_tv, R.id.paper_setting_local_bizhi_tv, R.id.paper_setting_local_livewallpager_tv, R.id.paper_setting_local_livewallpager_reset_tv})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.paper_setting_voice_tv:
                UmengStatisUtils.staticsUserCentre("壁纸设置", "桌面声音");
                // The state is read back after toggling rather than assumed, so the icon follows
                // what VideoWallpaper reports.
                VideoWallpaper.toggleVoice(this);
                if (VideoWallpaper.isVoiceOn(this)) {
                    setVoiceIcon(R.drawable.kaiguan_kai);
                } else {
                    setVoiceIcon(R.drawable.kaiguan_guan);
                }
                break;
            case R.id.paper_setting_local_bizhi_tv:
                UmengStatisUtils.staticsUserCentre("壁纸设置", "本地图片");
                requestStoragePermission(100);
                break;
            case R.id.paper_setting_local_livewallpager_tv:
                UmengStatisUtils.staticsUserCentre("壁纸设置", "本地动态壁纸");
                requestStoragePermission(200);
                break;
            case R.id.paper_setting_local_livewallpager_reset_tv:
                // An empty or missing stored path means no live wallpaper has been set, which
                // gives a toast. Otherwise the stored path is passed to setLiveWallpaper again.
                if (TextUtils.isEmpty((String) LiveSharePUtils.getInstance(this).readObject("livewallpaper_now_setting"))) {
                    UIHelper.showToastShort(mActivity, "您还未设置过动态壁纸哦");
                } else {
                    new VideoWallpaper().setLiveWallpaper(this, (String) LiveSharePUtils.getInstance(this).readObject("livewallpaper_now_setting"));
                }
                break;
        }
    }

    public void openImagePicker() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*"); //设置数据类型为图片
        startActivityForResult(intent, 100); //startActivityForResult直接启动图片浏览器，拿到数据后传到mActivity的onActivityResult中
    }

    public void openVideoPicker() {
        // CATEGORY_OPENABLE limits results to Uris that can be opened as streams. The returned Uri
        // may still be a file, content or document Uri, and onActivityResult handles each kind.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*"); //设置数据类型为视频
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 200); //启动视频选择，拿到数据后传到onActivityResult中
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker or a result without data skips path
        // handling entirely.
        if (resultCode == -1 && data != null) {
            if (requestCode == 100) {
                // getDataPath returns null when there is no row or no _data column, and that null
                // is passed on unchanged.
                LocalWallpaperBigPicActivity.start(this, "wallpaper", getDataPath(data.getData()));
            } else if (requestCode == 200) {
                Uri mUri = data.getData();
                // A file Uri already carries the path, so no query is needed.
                if ("file".equalsIgnoreCase(mUri.getScheme())) {
                    UIHelper.showLog("getPath============地址" + mUri.getPath());
                    LocalWallpaperBigPicActivity.start(this, "liveWallpaper", mUri.getPath());
                    return;
                }
                // From API 19 the document-aware resolver is used; below API 19 use the plain
                // _data query.
                if (Build.VERSION.SDK_INT >= 19) {
                    String path = resolveFilePath(this, mUri);
                    UIHelper.showLog("toString============地址" + path);
                    LocalWallpaperBigPicActivity.start(this, "liveWallpaper", path);
                } else {
                    UIHelper.showLog("getRealPathFromURI============地址" + getRealPathFromUri(mUri));
                    // This branch queries twice, once for the log and once for the start call.
                    LocalWallpaperBigPicActivity.start(this, "liveWallpaper", getRealPathFromUri(mUri));
                }
            }
        }
        // This check runs whatever the picker branches above did: for request code 259 it only
        // reports success when the current wallpaper belongs to this package.
        if (requestCode == 259 && VideoWallpaper.isWallpaperOfPackage(this, getPackageName())) {
            UIHelper.showToastShort(this,"设置成功，回桌面看看");
        }
    }

    /**
     * 根据路径获取图片真实路径
     *
     * @param uri 路径
     */
    public String getDataPath(Uri uri) {
        // Reads _data from the first row only. A null cursor, an empty cursor or a provider
        // without the column all leave path null, and any returned cursor is closed.
        String[] projection = {MediaStore.Images.Media.DATA};
        String path = null;
        Cursor query = this.getContentResolver().query(uri, projection, null, null, null);
        if (query != null) {
            if (query.moveToFirst() && query.getColumnIndex(projection[0]) >= 0) {
                path = query.getString(query.getColumnIndex(projection[0]));
            }
            query.close();
        }
        return path;
    }

    public void setVoiceIcon(int iconId) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first; without that the icon would have zero size.
        Drawable drawable = getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        paperSettingVoiceTv.setCompoundDrawables(null, null, drawable, null);
    }

    public String getRealPathFromUri(Uri uri) {
        // This runs the same query as getDataPath, but getColumnIndexOrThrow throws
        // IllegalArgumentException when the provider has no _data column instead of yielding null.
        String filePath = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return filePath;
    }


    /**
     * 根据URI获取文件绝对路径，兼容Android4.4以上的DocumentsContract URI
     */
    @SuppressLint("NewApi")
    public String resolveFilePath(Context context, Uri fileUri) {
        String filePath = null;
        // The document checks run only from API 19; older devices fall through to the scheme
        // checks below.
        boolean isKitKatOrNew = Build.VERSION.SDK_INT >= 19;
        if (isKitKatOrNew && DocumentsContract.isDocumentUri(context, fileUri)) {//API 19及其以上版本并且Uri为DocumentsContract URI
            if (isExternalStorageDocument(fileUri)) {//ExternalStorageProvider
                // For example, the document id primary:Movies/a.mp4 splits into primary and
                // Movies/a.mp4, giving the external storage root plus /Movies/a.mp4. Any other
                // volume leaves filePath null.
                String[] split = DocumentsContract.getDocumentId(fileUri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(fileUri)) {//DownloadsProvider
                String id = DocumentsContract.getDocumentId(fileUri);
                // The document id must parse as a long, or Long.valueOf throws
                // NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                filePath = queryDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(fileUri)) {//MediaProvider
                // For example, video:42 selects the external video collection and queries _id=42.
                // A type other than image, video or audio leaves contentUri null.
                String[] split = DocumentsContract.getDocumentId(fileUri).split(":");
                Uri contentUri = null;
                String type = split[0];
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                filePath = queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(fileUri.getScheme())) {
            // For Uris that are not documents, content Uris are queried directly, file Uris give
            // their own path, and any other scheme returns null.
            filePath = queryDataColumn(context, fileUri, null, null);
        } else if ("file".equalsIgnoreCase(fileUri.getScheme())) {
            filePath = fileUri.getPath();
        }
        return filePath;
    }


    /**
     * 查询Uri对应的_data列
     */
    public String queryDataColumn(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        // The finally block closes the cursor on every exit, including an exception after the
        // query. The result is null when the query returns no cursor or no rows.
        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (cursor == null) return null;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }


    public boolean isExternalStorageDocument(Uri uri) {
        // Matches on the Uri authority only; a null authority gives false, as do the two checks
        // below.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }


}
