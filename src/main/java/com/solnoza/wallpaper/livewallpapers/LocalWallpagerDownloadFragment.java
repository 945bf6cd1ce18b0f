/*
 * Shows the downloaded still wallpapers from StorageUtil.downloadPicDir in a three-column grid and
 * lets the user select and delete them. initData lists and sorts the folder on the calling thread,
 * fills dataList and ends loading at once. The adapter made in getAdapter shares dataList and
 * reports selection counts, which its listener forwards to selectionListener. setEditMode and
 * enterEditMode use that adapter without a null check, so getAdapter must have run first.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.support.v7.widget.RecyclerView;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.MyItemDecoration;
import com.solnoza.wallpaper.StorageUtil;
import com.solnoza.wallpaper.click.ValueSelectListener;
import com.solnoza.wallpaper.httpnew.bean.WallpaperLocalDownData;
import com.solnoza.wallpaper.ui.adapter.LocalDownWallpagerAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;
import com.solnoza.wallpaper.utils.FileUtils;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class LocalWallpagerDownloadFragment extends BaseListFragment {
    /**
     * Optional; checked for null before each call.
     */
    private ValueSelectListener selectionListener;
    /**
     * Holds the applied mode, so setEditMode acts only on a change.
     */
    private boolean editMode;
    private LocalDownWallpagerAdapter adapter;

    @Override
    protected List analysisData(Object data) {
        // Null data gives a null list through extractInfo.
        WallpaperLocalDownData localDownData = (WallpaperLocalDownData) data;
        List<WallpaperLocalDownData.InfoBean> infoList = extractInfo(localDownData);
        return infoList;
    }

    @Override
    protected void initUI() {
        RecyclerView rv = recyclerViewUtil.getRecyclerView();
        //不要刷新功能
        recyclerViewUtil.setRefreshEnable(false);

        int padding = UIHelper.dip2px(mActivity, 12.5f);

        rv.setPadding(padding, padding, padding, padding);
        // 0.85dp spacing across the same column count that getRecycleViewGridNum reports.
        MyItemDecoration itemDecoration = new MyItemDecoration(UIHelper.dip2px(mActivity, 0.85f), getRecycleViewGridNum(), false);
        rv.addItemDecoration(itemDecoration);
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // dataList is shared with the adapter; loadFiles and deleteSelected edit it in place.
        adapter = new LocalDownWallpagerAdapter(LocalWallpagerDownloadFragment.this, dataList, new OnListener() {
            @Override
            public void onListen(Object data) {
                Integer integer = (Integer) data;
                handleSelection(integer);
            }

            public void handleSelection(Integer selectionCount) {
                if (selectionListener != null) {
                    selectionListener.onValueChanged(selectionCount);
                }
            }
        });
        return adapter;
    }

    @Override
    public int getRecycleViewGridNum() {
        // Three columns, used by the grid and by the decoration in initUI.
        return 3;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        // Runs on the calling thread, unlike the live-wallpaper list, which loads in a background
        // task.
        loadFiles();
        setLoadDataEnd(0);
    }

    /**
     * Last listing of the download folder, kept as a field after loadFiles runs.
     */
    File[] files;
    public void loadFiles() {
        files = FileUtils.getFileList(StorageUtil.downloadPicDir);
        // Cleared first, so reloading replaces the entries.
        dataList.clear();
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            fileList.add(files[i]);
        }
        Collections.sort(fileList, new FileModifiedTimeComparator());
        // The loop bound is files.length, so dataList gets one InfoBean per file, read by index
        // from the sorted front of fileList.
        for (int i = 0; i < files.length; i++) {
            fileList.add(files[i]);
            dataList.add(new WallpaperLocalDownData.InfoBean(fileList.get(i).getAbsolutePath()));
        }
    }

    @Override
    public int getRecycleViewType() {
        return 1;
    }

    protected List<WallpaperLocalDownData.InfoBean> extractInfo(WallpaperLocalDownData localDownData) {
        return localDownData == null ? null : localDownData.getInfo();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void setLoadDataEnd(int resultCode) {
        // The whole folder is loaded at once, so the list is marked ended before the base class
        // finishes loading.
        setEnd(true);
        super.setLoadDataEnd(resultCode);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setEditMode(boolean flag) {
        // Only a real change notifies the listener and resets the adapter's select mode, and each
        // switch clears all selections.
        if (editMode != flag) {
            editMode = flag;
            if (selectionListener != null) {
                selectionListener.onEnabledChanged(flag);
            }

            adapter.setSelectMode(flag);
            adapter.selectAll(false);
        }
    }

    public void deleteSelected() {
        // No dialog is shown unless at least one item is selected.
        if (adapter != null && adapter.getSelectedItems() != null && adapter.getSelectedItems().size() != 0) {
            UIUtil.showEnsureDialog(mActivity, "确定删除当前选中项?", new OnListener() {
                @Override
                public void onListen(Object data) {
                    Boolean flag = (Boolean) data;
                    onConfirmed(flag);
                }

                public void onConfirmed(Boolean flag) {
                    // Selected entries have the file at getImgUrl deleted and
                    // FileUtils.updataMedia called for that path, then are removed through the
                    // iterator while the list is being walked.
                    List<WallpaperLocalDownData.InfoBean> selectedItemList = adapter.getSelectedItems();
                    Iterator iterator = dataList.iterator();
                    while (iterator.hasNext()) {
                        WallpaperLocalDownData.InfoBean value = (WallpaperLocalDownData.InfoBean) iterator.next();
                        if (selectedItemList.contains(value)) {
                            FileUtils.deleteFile(value.getImgUrl());
                            FileUtils.updataMedia(mActivity, value.getImgUrl());
                            iterator.remove();
                        }
                    }

                    // Select mode is switched off on the adapter directly and again through
                    // setEditMode, which also notifies the listener when editMode was on.
                    adapter.setSelectMode(false);
                    setEditMode(false);
                    notifyDataSetChanged();
                    UIHelper.showToastShort(mActivity, "删除成功");
                }
            });
        }
    }

    public void setSelectionListener(ValueSelectListener listener) {
        selectionListener = listener;
    }

    /**
     * 选中全部项
     */
    public void enterEditMode() {
        // Selects every item without changing editMode or calling selectionListener here.
        adapter.selectAll(true);
    }

}
