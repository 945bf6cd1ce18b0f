/*
 * Shows a full-screen preview of an image file given by path and sets it as the home screen
 * wallpaper, the lock screen wallpaper, or both, depending on the selected tab. initData reads the
 * path, builds the three tab fragments and decodes the file into wallpaperBitmap. initListener
 * attaches the pager and tabs and loads the same file into the background view. The pager reports
 * each selected page to onPageSelected, which stores it in currentPage; a click on the set button
 * then passes wallpaperBitmap down the matching path in applyWallpaper. Home wallpaper work runs
 * on worker threads kept in setThread, and onDestroy deletes the source file and frees the bitmap
 * once no such thread is alive.
 */
package com.solnoza.wallpaper.ui.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.StorageConfig;
import com.solnoza.wallpaper.StorageUtil;
import com.solnoza.wallpaper.adapter.WallpaperFragmentPagerAdapter;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.LogUtil;
import com.solnoza.wallpaper.ui.home.SetWallpaperFragment;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.utils.WallpaperHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.a_2;

/**
 * Implements the page change listener so that the pager itself keeps currentPage up to date.
 */
public class SetWallpaperActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.setwallpaper_bg)
    ImageView setwallpaperBg;
    @BindView(R.id.setwallpaper_set)
    TextView setwallpaperSet;
    @BindView(R.id.setwallpaper_tab)
    TabLayout setwallpaperTab;
    @BindView(R.id.setwallpaper_viewpager)
    ViewPager setwallpaperViewpager;

    /**
     * Path from the "temwallpaper" extra; it feeds the fragments, the background image and the
     * decoded bitmap, and the file it names is deleted in onDestroy.
     */
    String imagePath;
    WallpaperFragmentPagerAdapter pagerAdapter;
    List<Fragment> fragments;
    List<String> tabTitles;

    /**
     * Index of the selected tab: 0 is home screen, 1 is lock screen, 2 is both. It starts at 0, so
     * the first tab works even before any page change event arrives.
     */
    int currentPage = 0;
    /**
     * Decoded once in initData and shared by every set path; it stays null if decoding fails.
     */
    Bitmap wallpaperBitmap;
    /**
     * Latest worker thread started by setHomeWallpaper or saveAndShareWallpaper; each new start
     * interrupts the previous one before replacing it.
     */
    Thread setThread;


    /**
     * The file at path belongs to this screen from here on, because onDestroy deletes it.
     */
    public static void start(Context context, String path)
    {
        Intent intent = new Intent(context, SetWallpaperActivity.class);
        intent.putExtra("temwallpaper", path);
        context.startActivity(intent);
    }

    @Override
    public boolean useTransparentStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_wallpaper;
    }

    @Override
    public void initData() {
        imagePath = getIntent().getStringExtra("temwallpaper");
        LogUtil.e("temwallpaper="+imagePath);
        fragments = new ArrayList<>();
        // Fragment positions 0, 1 and 2 match the title order below and the currentPage cases in
        // applyWallpaper; each fragment gets its index as "type".
        fragments.add(createPageFragment(0));
        fragments.add(createPageFragment(1));
        fragments.add(createPageFragment(2));

        tabTitles = new ArrayList<>();
        // Titles in page order: home screen, lock screen, both at once.
        tabTitles.add("桌面");
        tabTitles.add("锁屏");
        tabTitles.add("同时");

        // Titles and fragments are handed to the adapter in loadData, after initListener has
        // attached it to the pager.
        pagerAdapter = new WallpaperFragmentPagerAdapter(this, getSupportFragmentManager());

        // Decodes on the main thread while the screen is set up; on failure wallpaperBitmap stays
        // null and is checked later.
        loadBitmapFromPath();

    }

    @Override
    public void initListener() {
        setwallpaperViewpager.setAdapter(pagerAdapter);
        setwallpaperTab.setupWithViewPager(setwallpaperViewpager);


        // Loads the preview background center-cropped through the a_2 transformation with
        // arguments 23 and 4; DiskCacheStrategy.NONE stops Glide from writing a disk-cached copy
        // of a file that is deleted when the screen closes.
        com.bumptech.glide.Glide.with(this)
                .load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(UIUtil.getDefaultId())
                .crossFade(1000)
                .centerCrop()
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new a_2(this, 23, 4)})
                .into(setwallpaperBg);

        // With only three pages, a limit of 3 keeps every fragment alive, so switching tabs never
        // recreates them.
        setwallpaperViewpager.setOffscreenPageLimit(3);

        setwallpaperViewpager.addOnPageChangeListener(this);

    }

    @Override
    public void loadData() {
        pagerAdapter.setTitles(tabTitles);
        pagerAdapter.setItems(fragments);
    }

    /**
     * 创建分页Fragment
     */
    private Fragment createPageFragment(int position) {
        // Needs imagePath to be set already, which initData does before calling this.
        Fragment fragment = new SetWallpaperFragment();
        Bundle b = new Bundle();
        b.putInt("type", position);
        b.putString("imageUrl",imagePath);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void onDestroy() {
        // Removes the image file once the screen closes and frees the bitmap unless a set thread
        // is still running. setHomeWallpaper checks isRecycled so it does not use a bitmap freed here.
        super.onDestroy();
        File file = new File(imagePath);
        if (file.exists())
        {
            file.delete();
            LogUtil.e("delete:"+imagePath);
        }
        // A bitmap still used by a running worker thread is not recycled, because recycling it
        // mid-use would make that thread's compress or set call fail; in that case it is simply
        // dropped.
        if (wallpaperBitmap != null && (setThread == null || !setThread.isAlive()))
        {
            wallpaperBitmap.recycle();
            wallpaperBitmap = null;
        }
    }

    private void applyWallpaper()
    {
        // Null means decoding in loadBitmapFromPath failed, so there is nothing to set.
        if (wallpaperBitmap == null){
            ToastUtil.showToastInShort("无法获取图片数据，请重试！");
            return;
        }
        // For example, with the third tab selected (currentPage 2), the home screen path runs
        // first and the lock screen is set directly afterwards.
        switch (currentPage)
        {
            case 0:
                // On devices whose manufacturer string contains this value, the image is saved and
                // handed to a system chooser instead of being set directly.
                if (Build.MANUFACTURER.contains("HUAWEI")){
                    saveAndShareWallpaper(wallpaperBitmap);
                }else {
                    setHomeWallpaper(wallpaperBitmap);
                }
                break;
            case 1:
                setLockWallpaper(wallpaperBitmap);
                break;
            case 2:

                if (Build.MANUFACTURER.contains("HUAWEI")){
                    saveAndShareWallpaper(wallpaperBitmap);
                }else {
                    setHomeWallpaper(wallpaperBitmap);
                }

                // Runs right away on the UI thread while the home wallpaper work is still on its
                // worker thread, so neither waits for the other.
                setLockWallpaper(wallpaperBitmap);
                break;
        }
    }

    private void setHomeWallpaper(final Bitmap bitmap)
    {
        // The bitmap may already have been recycled by onDestroy; in that case only a toast is
        // shown and no thread starts.
        if (bitmap.isRecycled()){
            ToastUtil.showToastInShort("壁纸已设置");
            return;
        }
        // interrupt only signals the old thread; it keeps running unless the work inside it reacts
        // to interruption.
        if (setThread != null)
            setThread.interrupt();
        setThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The listener's results are posted with runOnUiThread, so the toast and finish
                // run on the main thread no matter which thread calls back.
                WallpaperHelper.setWallpaper(SetWallpaperActivity.this, bitmap, new WallpaperHelper.WallpaperListener() {
                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToastInShort("设置失败，请重试");
                            }
                        });
                    }

                    @Override
                    public void onSucceed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToastInShort("设置成功");
                                // Closing the screen triggers onDestroy, which deletes the source
                                // image file.
                                finish();
                            }
                        });
                    }
                });
            }
        });
        setThread.start();
    }




    /**保存图片后通过系统选择器设为壁纸*/
    private void saveAndShareWallpaper(final Bitmap bitmap)
    {
        if (setThread != null)
            setThread.interrupt();
        setThread = new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                try {
                    File destDir = new File(StorageConfig.WALLPAPER_DIR);
                    // A file sitting where the directory should be is removed and the directory is
                    // created; if this fails, the error shows up as the IOException handled below.
                    if (!destDir.exists() || !destDir.isDirectory())
                    {
                        destDir.delete();
                        destDir.mkdirs();
                    }
                    // Naming by the current millisecond gives repeated saves distinct PNG files in
                    // the wallpaper directory.
                    file = new File(destDir, System.currentTimeMillis() + ".png");
                    if (!file.exists())
                        file.createNewFile();

                    OutputStream os = new FileOutputStream(file.getAbsolutePath());
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.flush();
                    os.close();
                    // ACTION_ATTACH_DATA with an image type lets the user pick an app that accepts
                    // the picture; the chooser title means "set as wallpaper".
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件

                    intent.setDataAndType(StorageUtil.getFileUri(SetWallpaperActivity.this, intent, file), "image/*");

                    startActivityForResult(Intent.createChooser(intent, "设置为壁纸"), 3987);
                } catch (IOException e) {
                    // On an I/O failure, if the PNG was already written, it is decoded back and
                    // set directly; setHomeWallpaper then replaces setThread from inside this
                    // thread.
                    e.printStackTrace();
                    //失败时用已保存的文件直接设置壁纸
                    if (file!=null && file.exists())
                    {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (bitmap != null)
                            setHomeWallpaper(bitmap);
                    }
                }
            }
        });
        setThread.start();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stores the page index (0 to 2) that applyWallpaper switches on.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.setwallpaper_set)
    public void onViewClicked() {
        applyWallpaper();
    }

    /**
     * Runs on the calling thread. The lock screen is set only on API 24 and above, where setBitmap
     * with FLAG_LOCK exists; on older versions nothing happens and no toast is shown. Errors are
     * only logged.
     */
    private void setLockWallpaper(Bitmap bitmap)
    {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(this);
            if (Build.VERSION.SDK_INT >= 24) {
                manager.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_LOCK);
                ToastUtil.showToastInShort("锁屏壁纸设置成功");
            }
        }catch (Throwable e){
            e.printStackTrace();
            LogUtil.e("锁屏壁纸设置:"+e.toString());
        }
    }


    private void loadBitmapFromPath()
    {
        // On API 24 and above the file is read through a FileProvider content URI; older versions
        // decode the path directly. Both branches leave null on failure.
        if( Build.VERSION.SDK_INT >= 24 ){
            File imageFile = new File(imagePath);
            Uri contentUri = FileProvider.getUriForFile(this, "com.solnoza.wallpaper.fileprovider", imageFile);

            wallpaperBitmap = loadBitmapFromUri(contentUri);
        }
        else
            wallpaperBitmap = BitmapFactory.decodeFile(imagePath);
    }

    private Bitmap loadBitmapFromUri(Uri imageUri){
        Bitmap bitmap = null;
        try {
            // Any exception is caught and logged, so a null return is the only sign of failure to
            // the caller.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        }catch (Exception e){
            LogUtil.e(e.getMessage());
            LogUtil.e("目录为："+imageUri);
            e.printStackTrace();
        }
        return bitmap;
    }





}
