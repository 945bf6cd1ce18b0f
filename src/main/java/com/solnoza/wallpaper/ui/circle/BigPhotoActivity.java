/*
 * Full-screen pager over a list of photo URLs, with a "(position/total)" title. The three static
 * starters differ in extras and animation: start opens a plain preview, startWithDownload adds a
 * download flag, and startForResult stores a request code that turns on the delete button.
 * initView reads these extras and sets up the pager and the photo actions. finish hands the URL
 * list back as the result only when a request code was given, and onActivityResult forwards
 * results to the Umeng share API.
 */
package com.solnoza.wallpaper.ui.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.PhotoPagerAdapter;
import com.solnoza.wallpaper.ui.base.BaseActivity;
import com.solnoza.wallpaper.view.PhotoViewPager;

import java.util.ArrayList;

public class BigPhotoActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.ll_toolbar)
    LinearLayout mLlToolbar;
    @BindView(R.id.view_pager)
    PhotoViewPager mViewPager;

    /**
     * Result extra key under which finish returns the URL list to a caller that used
     * startForResult.
     */
    public static final String resultKey = "ResultKey";
    private static final String bigPhotoKey = "BigPhotoKey";
    private static final String photoIndexKey = "PhotoIndexKey";
    private static final String photoDownloadKey = "PhotoDownloadKey";
    private static final String requestKey = "RequestKey";

    private ArrayList<String> photoUrls;
    private int currentIndex;
    private int requestCode;
    private PhotoPagerAdapter adapter;
    private boolean downloadEnabled;

    /**
     * The context is cast to Activity for the transition call, so callers must pass an Activity.
     */
    public static void start(Context context, ArrayList<String> photoUrls, int index) {
        Intent intent = new Intent(context, BigPhotoActivity.class);
        intent.putStringArrayListExtra(bigPhotoKey, photoUrls);
        intent.putExtra(photoIndexKey, index);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.zoom_in_entry, R.anim.hold);
    }

    public static void startWithDownload(Context context, ArrayList<String> photoUrls, int index, boolean downloadEnabled) {
        Intent intent = new Intent(context, BigPhotoActivity.class);
        intent.putStringArrayListExtra(bigPhotoKey, photoUrls);
        intent.putExtra(photoIndexKey, index);
        intent.putExtra(photoDownloadKey, downloadEnabled);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.expand_vertical_entry, R.anim.hold);
    }

    public static void startForResult(Activity activity, ArrayList<String> photoUrls, int index, int requestCode) {
        Intent intent = new Intent(activity, BigPhotoActivity.class);
        intent.putStringArrayListExtra(bigPhotoKey, photoUrls);
        intent.putExtra(photoIndexKey, index);
        // The code is also stored as an extra so that initView can recognise this launch; -1 is
        // the marker for "no request code", so callers must not pass -1 here.
        intent.putExtra(requestKey, requestCode);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.expand_vertical_entry, R.anim.hold);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_photo;
    }

    @Override
    protected void initView() {
        photoUrls = getIntent().getStringArrayListExtra(bigPhotoKey);
        currentIndex = getIntent().getIntExtra(photoIndexKey, 0);
        // A value of -1 means a starter other than startForResult was used: delete is hidden, the
        // adapter goes into preview mode and finish sets no result.
        requestCode = getIntent().getIntExtra(requestKey, -1);
        downloadEnabled = getIntent().getBooleanExtra(photoDownloadKey, false);
        adapter = new PhotoPagerAdapter(this, photoUrls);
        mViewPager.setAdapter(adapter);
        if (requestCode == -1) {
            mIvDelete.setVisibility(View.GONE);
            adapter.setPreviewMode();
        }
        mViewPager.setCurrentItem(currentIndex);
        // Positions are shown one-based, e.g. index 0 of 5 photos reads "(1/5)".
        mTvTitle.setText("(" + (currentIndex + 1) + "/" + photoUrls.size() + ")");
        mViewPager.a(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tracks the visible page so that delete and download act on the photo currently
                // shown.
                currentIndex = position;
                mTvTitle.setText("(" + (currentIndex + 1) + "/" + photoUrls.size() + ")");
            }
        });
        // Uses the photo count as the offscreen limit so every page stays loaded while swiping.
        mViewPager.setOffscreenPageLimit(photoUrls.size());

        adapter.setOnPhotoActionListener(new PhotoPagerAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoClick() {
                finish();
            }

            @Override
            public void onDownloadRequest() {
                // Only startWithDownload can set this flag, so download requests from the other
                // starters are ignored.
                if (downloadEnabled) {
                    adapter.downloadPhoto(adapter.getPhotoUrl(currentIndex));
                }
            }
        });
    }

    @Override
    protected void initData() {
    }


    @OnClick({R.id.iv_back, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                adapter.removePhoto(currentIndex);
                // An emptied list finishes the screen, and finish then returns the list to a
                // startForResult caller.
                if (adapter.getCount() == 0) {
                    finish();
                }
                // When the removed photo was the last one, currentIndex now equals the count and
                // the title uses currentIndex without adding 1, e.g. deleting the third of three
                // photos shows 2 as the position.
                if (currentIndex == adapter.getCount()) {
                    mViewPager.setCurrentItem(currentIndex, true);
                    mTvTitle.setText("(" + (currentIndex) + "/" + photoUrls.size() + ")");
                } else {
                    mViewPager.setCurrentItem(currentIndex, true);
                    mTvTitle.setText("(" + (currentIndex + 1) + "/" + photoUrls.size() + ")");
                }
                break;
        }
    }

    @Override
    public void finish() {
        // The result is set before super.finish so it is in place when the activity finishes; the
        // photo list goes back under resultKey.
        if (requestCode != -1) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(resultKey, photoUrls);
            setResult(RESULT_OK, intent);
        }
        super.finish();
        // Called after finish so the zoom-out exit animation replaces the default transition.
        overridePendingTransition(R.anim.hold, R.anim.zoom_out_exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result to the Umeng share API so share flows started from this screen
        // receive their outcomes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
