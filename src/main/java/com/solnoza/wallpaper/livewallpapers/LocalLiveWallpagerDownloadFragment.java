/*
 * Shows the downloaded live-wallpaper videos from StorageUtil.liveWallpaperDir in a three-column
 * grid and lets the user select and delete them. initData runs a background task that reads the
 * video info map and rebuilds dataList from the folder. On the UI thread it then gives the map to
 * the adapter and ends loading. The adapter made in getAdapter shares dataList and reports
 * selection counts, which its listener forwards to selectionListener. setEditMode and
 * enterEditMode use that adapter without a null check, so getAdapter must have run before them.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.support.v7.widget.RecyclerView;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.MyItemDecoration;
import com.jiujie.base.util.TaskManager;
import com.solnoza.wallpaper.StorageUtil;
import com.solnoza.wallpaper.click.ValueSelectListener;
import com.solnoza.wallpaper.httpnew.bean.WallpaperLocalDownData;
import com.solnoza.wallpaper.ui.adapter.LocalDownLiveWallpagerAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;
import com.solnoza.wallpaper.utils.FileUtils;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocalLiveWallpagerDownloadFragment extends BaseListFragment {
    /**
     * Last edit-mode state applied, so setEditMode acts only when the flag actually changes.
     */
    private boolean editMode;
    private LocalDownLiveWallpagerAdapter adapter;
    /**
     * Optional; every use checks for null, so the fragment works without a listener.
     */
    private ValueSelectListener selectionListener;

    @Override
    protected List analysisData(Object data) {
        // Null data gives a null list through extractInfo rather than an exception; data of any
        // type other than WallpaperLocalDownData throws ClassCastException here.
        WallpaperLocalDownData localDownData = (WallpaperLocalDownData) data;
        List<WallpaperLocalDownData.InfoBean> infoList = extractInfo(localDownData);
        return infoList;
    }

    @Override
    protected void initUI() {
        RecyclerView rv = recyclerViewUtil.getRecyclerView();
        //不要刷新功能
        recyclerViewUtil.setRefreshEnable(false);

        // 12.5dp on every side of the grid.
        int padding = UIHelper.dip2px(mActivity, 12.5f);

        rv.setPadding(padding, padding, padding, padding);

        // The item spacing is built with the same column count that getRecycleViewGridNum gives
        // the grid, so the decoration matches the layout.
        MyItemDecoration itemDecoration = new MyItemDecoration(UIHelper.dip2px(mActivity, 0.85f), getRecycleViewGridNum(), false);
        rv.addItemDecoration(itemDecoration);
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter shares dataList with the fragment, so loadFiles and deleteSelected change
        // what it shows by editing that list in place.
        adapter = new LocalDownLiveWallpagerAdapter(LocalLiveWallpagerDownloadFragment.this, dataList, new OnListener() {
            @Override
            public void onListen(Object data) {
                // The adapter sends the current number of selected items as an Integer.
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
        // Three columns, used both by the base list and by the item decoration in initUI.
        return 3;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        setLoading();

        // Listing the files and reading the video info run off the UI thread; the adapter and the
        // loading state are touched only in runOnUIThread.
        new TaskManager() {
            @Override
            public Object runOnBackgroundThread() {
                return loadVideoInfo();
            }

            @Override
            public void runOnUIThread(Object data) {
                applyVideoInfo((Map<String, UIHelper.VideoInfo>) data);
            }

            public Map<String, UIHelper.VideoInfo> loadVideoInfo() {
                Map<String, UIHelper.VideoInfo> videoInfoMap = UIHelper.initVideoInfo(mActivity);
                // dataList is rebuilt here on the background thread, before the UI step marks
                // loading as done.
                loadFiles();
                return videoInfoMap;
            }

            public void applyVideoInfo(Map<String, UIHelper.VideoInfo> videoInfoMap) {
                adapter.setVideoInfoMap(videoInfoMap);
                setLoadDataEnd(0);
            }
        }.start();
    }

    /**
     * 下载的文件
     */
    public void loadFiles() {
        File[] files = FileUtils.getFileList(StorageUtil.liveWallpaperDir);
        UIHelper.showLog("加载了多少文件=========" + files.length);
        // Cleared first, so calling this again replaces the entries instead of appending to them.
        dataList.clear();
        List<File> fileList = new ArrayList<>();
        fileList.addAll(Arrays.asList(files));
        // Entries follow the order set by FileModifiedTimeComparator; each becomes an InfoBean
        // with an empty first argument and the absolute path as the second.
        Collections.sort(fileList, new FileModifiedTimeComparator());
        for (int i = 0; i < fileList.size(); i++) {
            dataList.add(new WallpaperLocalDownData.InfoBean("",fileList.get(i).getAbsolutePath()));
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
        // The whole folder is loaded in one pass, so the list is marked ended before the base
        // class finishes loading.
        setEnd(true);
        super.setLoadDataEnd(resultCode);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setEditMode(boolean flag) {
        UIHelper.showLog("setEditMode:" + flag);
        // Only a real change notifies the listener and resets the adapter, and each switch clears
        // every selection.
        if (editMode != flag) {
            editMode = flag;
            if (selectionListener != null) {
                selectionListener.onEnabledChanged(flag);
            }

            adapter.setEditMode(flag);
            adapter.selectAll(false);
        }
    }

    public void deleteSelected() {
        // Nothing happens, not even the dialog, unless at least one item is selected.
        if (adapter != null && adapter.getSelectedItems() != null && adapter.getSelectedItems().size() != 0) {
            UIUtil.showEnsureDialog(mActivity, "确定删除当前选中项?", new OnListener() {
                @Override
                public void onListen(Object data) {
                    Boolean flag = (Boolean) data;
                    onConfirmed(flag);
                }

                public void onConfirmed(Boolean flag) {
                    // Each dataList entry that the adapter lists as selected has its file deleted
                    // and FileUtils.updataMedia called for that path. It is then removed through
                    // the iterator, which allows removal while walking the list.
                    List<WallpaperLocalDownData.InfoBean> selectedItemList = adapter.getSelectedItems();
                    Iterator iterator = dataList.iterator();
                    while (iterator.hasNext()) {
                        WallpaperLocalDownData.InfoBean value = (WallpaperLocalDownData.InfoBean) iterator.next();
                        if (selectedItemList.contains(value)) {
                            FileUtils.deleteFile(value.getVideoPath());
                            FileUtils.updataMedia(mActivity, value.getVideoPath());
                            iterator.remove();
                        }
                    }

                    // Edit mode is left afterwards; when the fragment was in edit mode,
                    // setEditMode(false) also notifies the listener and clears the selection.
                    adapter.setEditMode(false);
                    setEditMode(false);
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
        // Only selects every item; it does not change editMode or call selectionListener itself.
        adapter.selectAll(true);
    }
}
