/*
 * Shows the stored user's collected wallpapers in a three-column grid with paged loading. loadData
 * fetches page 1 and replaces the adapter's data, while onLoadMoreRequested fetches the following
 * pages and appends them. Both paths share pageIndex and pageSize. Tapping an item opens the
 * detail screen for a result, and a matching result reloads the list from page 1.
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
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.MyCollectionAdapter;
import com.solnoza.wallpaper.adapter.entity.CollectionItem;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.http.bean.CollectionInfo;
import com.solnoza.wallpaper.http.bean.WallpaperDetailInfo;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.view.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Request code for the detail screen; onActivityResult acts only on results that carry this
     * code.
     */
    private final static int REQUEST_DETAIL = 9987;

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

    @BindView(R.id.mycollection_recycleview)
    RecyclerView mycollectionRecycleview;

    MyCollectionAdapter adapter;
    /**
     * 1-based number of the page last requested; each request asks for pageSize items.
     */
    int pageIndex = 1;
    int pageSize = 12;

    public static void launchMyCollectionActivity(Context context){
        context.startActivity(new Intent(context,MyCollectionActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initData() {
        adapter = new MyCollectionAdapter(this);
    }

    @Override
    public void initView() {
        titlelayoutTitle.setText("我的收藏");
        titlelayoutRightbutton.setVisibility(View.INVISIBLE);
        mycollectionRecycleview.addItemDecoration(new SpacingItemDecoration(2));
        // Three columns per row, so one 12-item page fills four rows.
        mycollectionRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        mycollectionRecycleview.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this,mycollectionRecycleview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the outer adapter field, not from the callback parameter,
                // and its info id is passed on as a string.
                CollectionItem item = (CollectionItem) MyCollectionActivity.this.adapter.getData().get(position);
                WallpagerDetailActivity.startForPosition(MyCollectionActivity.this,""+item.getInfo().getId(),REQUEST_DETAIL,"4");
            }
        });
    }


    @Override
    public void loadData() {
        // Reset so that later load-more requests continue from page 2 after a reload.
        pageIndex=1;
        final UserInfo userInfo = UserManger.getInstance().getUserInfo();

        // A stored user is required here, as its id and token are read directly.
        ApiClient.getInstance().getCollectionList(userInfo.getUserid() + "", userInfo.getToken(), pageIndex + "", pageSize + "", new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                showCollections((List<CollectionInfo>) data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the existing items stay and only the empty view is refreshed.
                adapter.updateEmptyView();
            }

            public void showCollections(List<CollectionInfo> list) {
                List<CollectionItem> items = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    items.add(new CollectionItem(list.get(i)));
                }

                // setNewData replaces all items, so a reload drops every page loaded before it.
                adapter.setNewData(items);
                adapter.updateEmptyView();
            }
        });

    }

    @OnClick(R.id.titlelayout_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_DETAIL) {
            // 99881: result code returned by the detail screen
            if (resultCode == 99881) {
                // The detail screen returns its info under the "wallpaperinfo" extra; the list is
                // reloaded only when that extra is present.
                WallpaperDetailInfo info = (WallpaperDetailInfo) data.getSerializableExtra("wallpaperinfo");

                if (info!=null){
                    loadData();
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The index is decremented again on failure, so a retry asks for the same page.
        pageIndex++;
        final UserInfo userInfo = UserManger.getInstance().getUserInfo();

        ApiClient.getInstance().getCollectionList(userInfo.getUserid() + "", userInfo.getToken(), pageIndex + "", pageSize + "", new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                appendCollections((List<CollectionInfo>) data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                pageIndex--;
                adapter.loadMoreFail();
            }

            public void appendCollections(List<CollectionInfo> list) {
                // Marks the current load-more as finished before the result is inspected.
                adapter.loadMoreComplete();

                if (list!=null && list.size() > 0){
                    List<CollectionItem> items = new ArrayList<>();

                    for (int i = 0; i < list.size(); i++) {
                        items.add(new CollectionItem(list.get(i)));
                    }
                    adapter.addData(items);

                    // A short page ends paging. With pageSize 12, a page of 7 items is appended
                    // and then loadMoreEnd stops further requests. An empty or null page ends
                    // paging without adding anything.
                    if (list.size() < pageSize) {
                        adapter.loadMoreEnd(true);
                    }
                }else {
                    adapter.loadMoreEnd(true);
                }
            }
        });
    }
}
