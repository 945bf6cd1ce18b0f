/*
 * Shows popular tags in a three-column grid, loaded page by page from WallpaperApi.getHotTags, and
 * opens TagDetailActivity for the tapped tag. initListener loads page 1. The right-hand title text
 * reloads page 1 with the fresh flag "1", and the adapter's load-more callback appends further
 * pages with the flag "0". Both paths share the page field: a first-page load resets it to 1, and
 * a load-more raises it before the request and lowers it again on failure.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.TagListAdapter;
import com.solnoza.wallpaper.adapter.item.SingleTagItem;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.WallpaperApi;
import com.solnoza.wallpaper.http.bean.SingleTagInfo;
import com.solnoza.wallpaper.http.callback.ResultCallback;
import com.solnoza.wallpaper.view.spacing.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门标签列表界面
 */
public class TagListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_title)
    TextView titlelayoutTitle;
    @BindView(R.id.titlelayout_righttext)
    TextView titlelayoutRighttext;
    @BindView(R.id.titlelayout_rightbutton)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.taglist_recycleview)
    RecyclerView taglistRecycleview;
    TagListAdapter adapter;
    /**
     * Last page requested. A failed load-more lowers it again, so the retry asks for the same
     * page.
     */
    int page=1;
    /**
     * Kept as a string because getHotTags takes the page size in that form; 12 tags per page.
     */
    String pageSize="12";

    /**
     * 打开热门标签列表界面
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TagListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag_list;
    }

    @Override
    public void initView() {
        adapter=new TagListAdapter(this);
    }

    @Override
    public void initData() {
        titlelayoutTitle.setText("热门标签");
        // The share button is hidden and the right-hand text is shown in its place as "换一批", which
        // onViewClicked routes to loadTags(true).
        titlelayoutRightbutton.setVisibility(View.GONE);
        titlelayoutRighttext.setVisibility(View.VISIBLE);
        titlelayoutRighttext.setText("换一批");
        titlelayoutRighttext.setTextColor(Color.parseColor("#FF5502"));
        taglistRecycleview.addItemDecoration(new SpacingItemDecoration(2));
        taglistRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        taglistRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, taglistRecycleview);
    }

    @Override
    public void initListener() {
        loadTags(false);
    }

    @OnClick({R.id.titlelayout_back, R.id.titlelayout_righttext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_back:
                finish();
                break;
            case R.id.titlelayout_righttext:
                // A forced refresh restarts at page 1, and setNewData replaces the current grid.
                loadTags(true);
                break;
        }
    }

    private void loadTags(boolean forceFresh) {
        page=1;
        // Sent to the server as "1" or "0"; only a tap on the right-hand text sends "1".
        String freshFlag=forceFresh?"1":"0";
        WallpaperApi.getInstance().getHotTags(freshFlag, page+"", pageSize, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleTags((List<SingleTagInfo>) data);
            }

            public void handleTags(List<SingleTagInfo> tagInfos) {
                List<SingleTagItem> items = new ArrayList<>();
                // The list is iterated without a null check, and each SingleTagInfo becomes one
                // item. An empty list leaves the grid empty before checkEmpty runs.
                for (int i = 0; i < tagInfos.size(); i++) {
                    items.add(new SingleTagItem(tagInfos.get(i)));
                }
                adapter.setNewData(items);
                adapter.checkEmpty();
            }

            @Override
            public void onFailure(int errorCode, String reason) {
                // A failed first page keeps the current items and only runs checkEmpty; page stays
                // at 1.
                adapter.checkEmpty();
            }
        });
    }

    private void loadMoreTags(boolean forceFresh) {
        // Raised before the request: after the first load page is 1, so the first scroll asks for
        // page 2.
        page++;
        String freshFlag=forceFresh?"1":"0";
        // Load-more always sends "0", because onLoadMoreRequested passes false even after a forced
        // refresh.
        WallpaperApi.getInstance().getHotTags(freshFlag, page+"", pageSize, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleMoreTags((List<SingleTagInfo>) data);
            }

            public void handleMoreTags(List<SingleTagInfo> tagInfos) {
                adapter.loadMoreComplete();
                // An empty page means there are no more tags, and load-more ends; otherwise the
                // items are appended to the grid.
                if (tagInfos.size() > 0) {
                    List<SingleTagItem> items = new ArrayList<>();
                    for (int i = 0; i < tagInfos.size(); i++) {
                        items.add(new SingleTagItem(tagInfos.get(i)));
                    }
                    adapter.addData(items);
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(int errorCode, String reason) {
                // Undoes the increment so that the retry offered by loadMoreFail requests the same
                // page again.
                page--;
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String tag=this.adapter.getItem(position).getSingleTag().getTag();
        // Opens the detail screen with the tag text as its title and "0" as its single flag.
        TagDetailActivity.start(this,tag,"0");
    }

    @Override
    public void onLoadMoreRequested() {
        loadMoreTags(false);
    }
}
