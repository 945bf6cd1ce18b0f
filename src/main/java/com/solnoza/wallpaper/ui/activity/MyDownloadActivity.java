/*
 * Lists image files found by DownloadUtils in a three-column grid and lets the user view or delete
 * them. The list loads after the storage permissions are requested. A plain tap opens the full
 * list in BigPhotoActivity at the tapped position, while a long press turns on edit mode, where
 * taps toggle checks that the adapter keeps per file path. In edit mode the bottom buttons select
 * or clear all items and delete the checked ones from both the list and storage, and the title's
 * right text leaves edit mode.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.MyDownloadAdapter;
import com.solnoza.wallpaper.adapter.entity.DownloadItem;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.utils.DownloadUtils;
import com.solnoza.wallpaper.utils.FileUtils;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.view.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MyDownloadActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_title)
    TextView titlelayoutTitle;
    @BindView(R.id.titlelayout_rightbutton)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.titlelayout_righttext)
    TextView titlelayoutRighttext;
    @BindView(R.id.titlelayout_rootview)
    View titlelayoutRootview;
    @BindView(R.id.mydownload_recycleview)
    RecyclerView mydownloadRecycleview;
    @BindView(R.id.mydownload_delet)
    TextView mydownloadDelet;
    @BindView(R.id.mydownload_allselected)
    TextView mydownloadAllselected;
    MyDownloadAdapter adapter;

    List<String> downloadFiles;
    /**
     * True while items are being selected; onItemClick reads it to choose between toggling a check
     * and opening the viewer.
     */
    boolean editMode = false;

    public static void launchMyDownloadActivity(Context context) {
        context.startActivity(new Intent(context, MyDownloadActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_download;
    }

    @Override
    public void initData() {
        adapter = new MyDownloadAdapter(this);
    }

    @Override
    public void initView() {
        // The screen starts outside edit mode, so the selection controls are hidden before any
        // data arrives.
        setEditMode(false);
        titlelayoutTitle.setText("我的下载");
        titlelayoutRightbutton.setVisibility(View.GONE);
        mydownloadRecycleview.addItemDecoration(new SpacingItemDecoration(2));
        mydownloadRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        mydownloadRecycleview.setAdapter(adapter);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void loadData() {
        loadDownloadFiles();
    }

    @OnClick({R.id.titlelayout_back, R.id.mydownload_delet, R.id.mydownload_allselected, R.id.titlelayout_righttext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_back:
                finish();
            case R.id.titlelayout_righttext:
                setEditMode(false);
                break;
            case R.id.mydownload_delet:
                deleteSelectedFiles();
                break;
            case R.id.mydownload_allselected:
                toggleSelectAll();
                break;
        }
    }

    /**
     * The label text serves as the state. The select-all label checks every item and switches to
     * the clear label; any other label clears all checks and restores the select-all label.
     * setEditMode resets the label, so each edit session starts at select-all.
     */
    private void toggleSelectAll(){
        String allselected = mydownloadAllselected.getText().toString();
        if (allselected.equals("全选")){
            adapter.checkAll();
            mydownloadAllselected.setText("取消全选");
        }else {
            adapter.uncheckAll();
            mydownloadAllselected.setText("全选");
        }
    }

    String[] storagePermissions = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private void loadDownloadFiles() {
        // requestEach emits one Permission per entry, so handlePermissionResult runs once for each
        // of the two permissions. When both are granted the list is built twice, and each denial
        // shows its own toast.
        RxPermissions.getInstance(this).requestEach(storagePermissions).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handlePermissionResult((Permission) o);
            }

            public void handlePermissionResult(Permission permission){
                if (permission.granted){
                    downloadFiles = DownloadUtils.getDownloadFiles();
                    List<DownloadItem> items = new ArrayList<>();
                    for (int i=0;i<downloadFiles.size();i++) {
                        items.add(new DownloadItem(downloadFiles.get(i)));
                    }
                    // Reversed so the grid shows the files in the opposite order to the one
                    // getDownloadFiles returns.
                    Collections.reverse(items);
                    adapter.setNewData(items);

                }else {
                    ToastUtil.showToastInShort("无权限获取手机图片文件");
                }
                // Runs on both outcomes, so an empty or denied list shows the empty view.
                adapter.updateEmptyView();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (editMode) {
            DownloadItem downloadItem = (DownloadItem) this.adapter.getData().get(position);
            // Checks are keyed by file path, not by position.
            this.adapter.toggleChecked(downloadItem.getPath());
        } else {
            List<DownloadItem> data = this.adapter.getData();
            ArrayList<String> files = new ArrayList<>();
            for (int i=0;i<data.size();i++){
                files.add(data.get(i).getPath());
            }
            // Every path in the adapter is passed, so position still points at the tapped file
            // inside the viewer's list.
            BigPhotoActivity.start(this,files, position);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        setEditMode(true);

        // Returning true consumes the long press, so it is not also handled as a click.
        return true;
    }

    /**
     * Each pass of the outer loop removes the first remaining item whose path is checked, deletes
     * its file and then breaks. At most as many items are removed as the map has entries. For
     * example, with items a, b and c and the map {a:true, c:true}, the first pass removes a and
     * the second removes c.
     */
    private void deleteSelectedFiles() {
        Map<String, Boolean> checksstates = adapter.getCheckedState();
        List<DownloadItem> downloadItems = adapter.getData();

        for (int i = 0; i < checksstates.size(); i++) {

            for (int j = 0; j < downloadItems.size(); j++) {
                String path = downloadItems.get(j).getPath();
                if (checksstates.containsKey(path)) {
                    boolean checked = checksstates.get(path);
                    if (checked) {
                        downloadItems.remove(j);
                        FileUtils.deleteFile(path);
                        break;
                    }
                }
            }

        }
        // One refresh after all removals redraws the grid.
        adapter.notifyDataSetChanged();
        adapter.updateEmptyView();
    }

    private void setEditMode(boolean enable) {
        // The label is reset on every call, whether edit mode is entered or left.
        mydownloadAllselected.setText("全选");
        if (enable) {
            mydownloadAllselected.setVisibility(View.VISIBLE);
            mydownloadDelet.setVisibility(View.VISIBLE);
            titlelayoutRighttext.setVisibility(View.VISIBLE);
            titlelayoutRighttext.setText("完成");
            editMode = true;
            adapter.setSelectionMode(true);
        } else {
            mydownloadAllselected.setVisibility(View.GONE);
            mydownloadDelet.setVisibility(View.GONE);
            titlelayoutRighttext.setVisibility(View.INVISIBLE);
            titlelayoutRighttext.setText("完成");
            editMode = false;
            adapter.setSelectionMode(false);
        }
    }
}
