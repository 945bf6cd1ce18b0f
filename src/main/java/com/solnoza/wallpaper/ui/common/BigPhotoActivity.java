/*
 * Full-screen image pager built on ImageViewPagerActivity, opened through start with image urls,
 * optional thumbnails, a start index and a local-file flag packed into the Intent. Each page shows
 * the thumbnail and the full image through PhotoDetailAdapterUtil; a tap closes with a zoom-out
 * animation and a long press opens a share or save dialog for that image. A delete action exists
 * only when a callback is given, and onDestroy hands the remaining list to that callback. The
 * callback sits in a static field, so every start call replaces the previous one.
 */
package com.solnoza.wallpaper.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.jiujie.base.activity.ImageViewPagerActivity;
import com.jiujie.base.jk.ICallbackSimple;
import com.jiujie.base.jk.OnItemClickListen;
import com.umeng.socialize.UMShareAPI;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.ui.dialog.MyBottomListDialog;
import com.solnoza.wallpaper.ui.dialog.ShareDialog;
import com.solnoza.wallpaper.utils.DownloadUtils;
import com.solnoza.wallpaper.utils.PhotoDetailAdapterUtil;
import com.solnoza.wallpaper.utils.StringUtils;
import com.solnoza.wallpaper.utils.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BigPhotoActivity extends ImageViewPagerActivity {
    private ArrayList<String> thumbList;
    private MyBottomListDialog bottomListDialog;
    /**
     * True when the urls are local file paths; sharing then sends a File and saving is refused.
     */
    private boolean isFromLocal;
    // url of the image the action dialog currently acts on
    private String actionUrl;

    /**
     * Held statically instead of in the Intent; open clears it by passing null, and start
     * overwrites it on every call.
     */
    private static ICallbackSimple<List<String>> callback;

    public static void open(Activity mActivity, int index, List<String> imageArray) {
        start(mActivity, imageArray, null, index, false, null);
    }

    public static void start(Activity mActivity, List<String> imageArray, List<String> thumbList,
                             int index, boolean isFromLocal, ICallbackSimple<List<String>> _callback) {
        callback = _callback;
        Intent intent = new Intent(mActivity, BigPhotoActivity.class);
        // A null or empty list adds no extra, so the activity then finds no imageList key.
        if (imageArray != null && imageArray.size() > 0) {
            intent.putStringArrayListExtra("imageList", new ArrayList<>(imageArray));
        }
        if (thumbList != null && thumbList.size() > 0) {
            intent.putStringArrayListExtra("thumbList", new ArrayList<>(thumbList));
        }
        intent.putExtra("index", index);
        intent.putExtra("isFromLocal", isFromLocal);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.zoom_in_entry, R.anim.no_anim);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        thumbList = intent.getStringArrayListExtra("thumbList");
        isFromLocal = intent.getBooleanExtra("isFromLocal", false);
    }

    @Override
    protected boolean isOpenSlideBack() {
        return false;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    protected boolean isShowTitleLayout() {
        return true;
    }

    @Override
    protected View.OnClickListener getDelAction() {
        // A delete listener is supplied only with a callback, because onDestroy reports the edited
        // imageList only through that callback.
        if (callback == null) {
            return null;
        } else {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager keeps the current index after removal, and the title is rewritten
                    // only at index 0: deleting the first of 3 images shows (1/2).
                    imageList.remove(getCurrentIndex());
                    if (getCount() != 0) {
                        notifyDataSetChanged();
                        if (getCurrentIndex() == 0) {
                            mTvTitle.setText("(1/" + getCount() + ")");
                        }
                    } else {
                        // When the last image goes, the pager is refreshed before closing, and
                        // onDestroy then passes an empty list to the callback.
                        notifyDataSetChanged();
                        finish(true);
                    }
                }
            };
        }
    }

    @NonNull
    @Override
    protected View getItemView(ViewGroup container, final int position) {
        final String url = getUrl(position);
        // Thumbnails are matched by position, so a missing or shorter list gives null for the
        // remaining pages.
        String thumbUrl = thumbList != null && thumbList.size() > position ? thumbList.get(position)
                : null;
        View layout = PhotoDetailAdapterUtil.getView(mActivity, thumbUrl, url, false, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(true);
            }
        }, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Looks the url up for this position at press time and returns false, so the long
                // press is not consumed.
                showActionDialog(getUrl(position));
                return false;
            }
        });
        container.addView(layout);
        return layout;
    }

    /**
     * Stores the url in actionUrl first, because the dialog and its item listener are built once
     * and reused, and the listener reads that field rather than this parameter.
     */
    private void showActionDialog(final String url) {
        // 显示下载 发送给朋友对话框
        actionUrl = url;
        final String[] items;
        if (!isFromLocal) {
            items = new String[]{"发送给好友", "保存到手机"};
        } else {
            items = new String[]{"发送给好友"};
        }
        // Items are fixed when the dialog is first built; isFromLocal is set only in
        // getIntentData, so the reused dialog keeps matching items.
        if (bottomListDialog == null) {
            bottomListDialog = new MyBottomListDialog(mActivity);
            bottomListDialog.showItemArray(items);
            bottomListDialog.setOnItemClickListener(new OnItemClickListen() {
                @Override
                public void click(int position) {
                    if (position == 0) {
                        //发送给好友
                        if (isFromLocal) {
                            // A local image is shared as a File; a remote one is shared by its url
                            // string.
                            new ShareDialog(mActivity, new File(actionUrl)).show();
                        } else {
                            new ShareDialog(mActivity, actionUrl).show();
                        }
                    } else if (position == 1) {
                        // A local image is not saved, since the file is already on the device; a
                        // remote one is downloaded under a file name clipped from the url.
                        if (isFromLocal) {
                            UIHelper.showToastShort(mActivity, "本地图片，已经在您手机上啦");
                        } else {
                            //保存到手机
                            DownloadUtils.downloadOrDeletePhoto(mActivity, actionUrl,
                                    StringUtils.clipFileName(actionUrl), true);
                        }
                    }
                }
            });
        }
        bottomListDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback receives imageList after any deletions, so the caller sees which images
        // remain.
        if (callback != null) {
            callback.onSucceed(imageList);
        }
    }

    @Override
    protected void finish(boolean withHomeAnim) {
        // The zoom-out exit replaces the default transition only when withHomeAnim is true;
        // otherwise finish keeps the normal animation.
        finish();
        if (withHomeAnim) {
            overridePendingTransition(R.anim.no_anim, R.anim.zoom_out_exit);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, which the share SDK needs to complete share
        // flows started from ShareDialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected String getPageName() {
        return "看大图";
    }
}
