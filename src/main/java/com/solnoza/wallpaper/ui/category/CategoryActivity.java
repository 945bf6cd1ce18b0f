/*
 * Opens a wallpaper grid for one category and pages through it. start packs the category into the
 * launching Intent, initView reads it back and wires the adapter with its load-more callback, and
 * initData fires the first request. loadData and loadMore both fetch the page held in page and
 * hand the results to appendWallpapers, which moves page forward. loadData first resets page and
 * itemOffset, so a retry begins again at page 1. maxPage comes from the request's extra info and
 * decides when paging stops.
 */
package com.solnoza.wallpaper.ui.category;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl7.recycler.c.d;
import com.dl7.recycler.d.e;
import com.orhanobut.logger.Logger;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.GridAdapterWrapper;
import com.solnoza.wallpaper.adapter.WallpaperAdapter;
import com.solnoza.wallpaper.adapter.item.WallpaperAdItem;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.api.bean.CategoryPacketInfo;
import com.solnoza.wallpaper.api.bean.SearchWallpaperInfo;
import com.solnoza.wallpaper.ui.base.BaseActivity;
import com.solnoza.wallpaper.ui.search.SearchActivity;
import com.solnoza.wallpaper.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Intent extra key used by both start and initView; the category only arrives if both sides
     * use the same key.
     */
    private static final String categoryKey = "CategoryKey";

    private CategoryPacketInfo categoryInfo;
    private WallpaperAdapter adapter;
    private int itemOffset = 0;
    /**
     * Next page to request; starts at 1, is reset by loadData and is moved forward by
     * appendWallpapers after each batch.
     */
    private int page = 1;


    public static void start(Context context, CategoryPacketInfo categoryInfo) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra(categoryKey, categoryInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initView() {
        // Expects the extra that start writes; the title and every request read categoryInfo, so
        // the activity must be launched through start.
        categoryInfo = getIntent().getParcelableExtra(categoryKey);
        adapter = new WallpaperAdapter(this);
        adapter.k(2);
        mTvTitle.setText(categoryInfo.getName());
        mIvSearch.setVisibility(View.VISIBLE);
        GridAdapterWrapper wrapper = new GridAdapterWrapper(adapter);
        d.a(this, mRvList, wrapper, 3);
        // The anonymous callback runs loadMore, so each load-more request asks for the page that
        // the previous append left in page.
        adapter.a(new e() {
            @Override
            public void a() {
                loadMore();
            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }


    private void loadData() {
        // Resets paging so a retry from the error view begins at page 1 again, since onRetry calls
        // initData, which calls this method.
        page = 1;
        itemOffset = 0;
        showLoading();
        ApiService.getWallpaperList(categoryInfo.getId(), page, new OnRequestListener() {
            @Override
            public void onResponse(Object object) {
                List<SearchWallpaperInfo> wallpapers = (List<SearchWallpaperInfo>) object;
                Log.e("CategoryActivity", "onResponse: " + wallpapers.size());
                appendWallpapers(wallpapers, false);
                hideLoading();
            }

            @Override
            public void onFailure(String error, int errorCode) {

                Log.e("CategoryActivity", "onFailure: " + error.toString());
                showNetError(new EmptyLayout.RetryListener() {
                    @Override
                    public void onRetry() {
                        initData();
                    }
                });
            }

            @Override
            public void onExtraInfo(Object object) {

                Logger.b(object.toString(), new Object[0]);
                // The extra info arrives as an object whose string form is parsed as a float, e.g.
                // "3" gives 3.0; with maxPage 1 and page 1, the adapter's d() is called right
                // away.
                maxPage = Float.parseFloat(object.toString());
                if (page >= maxPage) {
                    adapter.d();
                }
            }
        });
    }

    /**
     * Page count reported by the server; it stays 0 until onExtraInfo sets it.
     */
    private float maxPage;

    private void loadMore() {
        // There is no reset here: page already holds the next page to fetch, e.g. 2 after the
        // first batch.
        ApiService.getWallpaperList(categoryInfo.getId(), page, new OnRequestListener() {
            @Override
            public void onResponse(Object object) {
                List<SearchWallpaperInfo> wallpapers = (List<SearchWallpaperInfo>) object;
                appendWallpapers(wallpapers, true);
                adapter.c();
            }

            @Override
            public void onFailure(String error, int errorCode) {


                adapter.e();
            }
        });
    }


    /**
     * Wraps each result in a WallpaperAdItem after overwriting its pixel value with a fixed
     * string, then updates page and passes the new items to the adapter's b().
     */
    private void appendWallpapers(List<SearchWallpaperInfo> wallpapers, boolean loadMore) {
        // Transform to RecyclerView items
        int itemPos = adapter.getItemCount() - itemOffset;
        if (loadMore) {
            itemPos--;
        }
        List items = new ArrayList<>();
        for (int i = 0; i < wallpapers.size(); i++) {
            SearchWallpaperInfo wallpaperInfo = wallpapers.get(i);
            wallpaperInfo.setPixel("340*604");
            items.add(new WallpaperAdItem(wallpaperInfo));
            itemPos++;
        }
        // 加载更多且page大于等于maxPage时，不再进行page++.
        if (loadMore&&page >= maxPage) {
            // Example: loadMore with page 3 and maxPage 3 calls d() and leaves page at 3, while
            // page 2 would go to 3 instead; the first load (loadMore false) always moves page
            // forward, e.g. from 1 to 2.
            adapter.d();
        } else {
            page++;
        }
        adapter.b(items);
    }


    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Opens the search screen with a null second argument.
                SearchActivity.start(this,null);
                break;
        }
    }
}
