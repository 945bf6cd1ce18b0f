/*
 * Activity base that lets a subclass get images from the camera or the album through
 * GetPictureUtil and receive the resulting paths in onPhotosSelected. showSourceDialog offers the
 * two sources and calls openCamera or openAlbum. These read the overridable crop, ratio, count and
 * size settings when called and pass them along with a listener. onActivityResult hands each
 * result to GetPictureUtil after MyBaseActivity's Umeng forwarding.
 */
package com.solnoza.wallpaper.ui.base;

import android.content.Intent;

import com.jiujie.base.jk.OnItemClickListen;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.GetPictureUtil;
import com.jiujie.base.util.ImageUtil;
import com.solnoza.wallpaper.ui.dialog.MyBottomListDialog;
import com.solnoza.wallpaper.utils.UIHelper;

import java.util.List;

public abstract class GetPhotoActivity extends MyBaseActivity {

    private MyBottomListDialog bottomListDialog;

    protected void openCamera() {
        // The shot goes to the cache camera folder under a name made on each call; the listener
        // casts the result to a path list and reports it with isCamera true.
        GetPictureUtil.getPhotoFromCamera(mActivity, this.getCameraDirectory(), newPhotoFileName(), isCropEnabled(),
                getCropAspectRatio(),
                getMaxSize(), new OnListener() {
                    @Override
                    public void onListen(Object obj) {
                        onCameraPhotos((List<String>) obj);
                    }

                    public void onCameraPhotos(List<String> selectList) {
                        onPhotosSelected(true, selectList);
                    }
                });
    }


    /**
     * Passed unchanged to both the camera and the album call; 0 by default.
     */
    public int getMaxSize() {
        return 0;
    }

    protected void showSourceDialog() {
        // Built on first use and reused afterwards; position 0 opens the camera and any other
        // position the album.
        if (bottomListDialog == null) {
            bottomListDialog = new MyBottomListDialog(mActivity);
            bottomListDialog.showItemArray(new String[]{"", ""});
            bottomListDialog.setOnItemClickListener(new OnItemClickListen() {
                @Override
                public void click(int pos) {
                    if (pos == 0) {
                        openCamera();
                    } else {
                        openAlbum();
                    }
                }
            });
        }

        bottomListDialog.show();
    }

    /**
     * 是否裁剪图片
     */
    protected boolean isCropEnabled() {
        // Read each time a picker starts, together with getCropAspectRatio.
        return false;
    }

    /**
     * 允许选择图片最大数
     */
    protected int getMaxSelectCount() {
        // Passed only to the album call; the camera call does not take it.
        return 1;
    }

    /**
     * 剪切比例
     */
    protected float getCropAspectRatio() {
        return 1;
    }

    protected List<String> getInitialSelected() {
        // Null by default, so nothing is preselected in the album.
        return null;
    }

    /**
     * 相机拍摄的照片目录
     */
    private String getCameraDirectory() {
        return ImageUtil.instance().getCacheSDDic(mActivity) + "res/image/camera";
    }


    /**
     * 相机拍摄照片的文件名
     */
    private String newPhotoFileName() {
        return UIHelper.getTimeFileName(".jpg");
    }

    protected void openAlbum() {
        // Album picks are reported with isCamera false.
        GetPictureUtil.getPhotoFromAlbum(mActivity, getMaxSelectCount(), getInitialSelected(), isCropEnabled(),
                getCropAspectRatio(), getMaxSize(), new OnListener() {
                    @Override
                    public void onListen(Object obj) {
                        onAlbumPhotos((List<String>) obj);
                    }

                    public void onAlbumPhotos(List<String> selectList) {
                        onPhotosSelected(false, selectList);
                    }
                });
    }

    protected abstract void onPhotosSelected(boolean isCamera, List<String> list);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super, so UmengHelper sees the result first.
        GetPictureUtil.onActivityResult(mActivity, requestCode, resultCode, data);
    }

}
