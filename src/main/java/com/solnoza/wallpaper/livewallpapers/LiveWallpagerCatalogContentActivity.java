/*
 * Shows one live wallpaper category as a three-column grid and pages through its items. start
 * packs the category name and id into the Intent, and setupContent styles the list, reads both
 * extras back and sets up the title bar with a search button. initData, refresh and loadMore then
 * each call the same index endpoint with the stored typeId and the shared page counter.
 * analysisData unwraps every response into the list the adapter shows.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jiujie.base.util.MyItemDecoration;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.LiveWallpagerNewHotData;
import com.solnoza.wallpaper.ui.activity.SearchActivity;
import com.solnoza.wallpaper.ui.adapter.LiveWallpagerNewHotAdapter;
import com.solnoza.wallpaper.ui.base.BaseListActivity;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UmengStatisUtils;

import java.util.List;

/**
 * 动态壁纸 分类 内容页
 */
public class LiveWallpagerCatalogContentActivity extends BaseListActivity {
    /**
     * Title bar text, replaced in setupContent by the Intent extra. getStringExtra gives null when
     * the extra is absent, so the empty default does not survive then.
     */
    private String typeName = "";
    /**
     * Category id sent with every page request. It stays 0 unless setupContent finds an Intent,
     * and 0 gives the same request arguments the New tab sends.
     */
    private int typeId = 0;

    @Override
    protected List analysisData(Object result) {
        return extractInfo((LiveWallpagerNewHotData) result);
    }

    /**
     * The extra keys written here must match the ones setupContent reads back.
     */
    public static void start(Context ctx, String typeName,int id) {
        Intent i = new Intent(ctx, LiveWallpagerCatalogContentActivity.class);
        i.putExtra("typeName", typeName);
        i.putExtra("typeId", id);
        ctx.startActivity(i);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The last argument differs per screen: 1 here, 0 in the New tab and 2 in the Hot tab.
        return new LiveWallpagerNewHotAdapter(mActivity, dataList, 1);
    }

    @Override
    protected void setupContent() {
        RecyclerView recyclerView = recyclerViewUtil.getRecyclerView();
        recyclerView.setBackgroundColor(Color.WHITE);
        int padding = UIHelper.dip2px(mActivity, 12.5f);
        // Unlike the tab fragments, no bottom padding is applied here.
        recyclerView.setPadding(padding, padding, padding, 0);
        recyclerView.addItemDecoration(new MyItemDecoration(UIHelper.dip2px(mActivity, 0.85f), getRecycleViewGridNum(), false));
        // typeId must be set here before initData sends the first request, or that request goes
        // out with id 0.
        Intent i = getIntent();
        if (i != null) {
            typeName = i.getStringExtra("typeName");
            typeId = i.getIntExtra("typeId", 0);
            UIHelper.showLog("typeId===========" + typeId);
        }

        mTitle.setTitleText(typeName);
        mTitle.setLeftButtonBack(R.drawable.fanhui_hei);

        mTitle.setRightButtonImage(R.drawable.sysousuo);
        mTitle.setRightButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengStatisUtils.statisVideo_Wallpaper_Catalog_Search();
                SearchActivity.start(mActivity, 1);
            }
        });
    }

    /**
     * A null response gives null. Any other response gives its info list unchanged.
     */
    protected List<LiveWallpagerNewHotData.InfoBean> extractInfo(LiveWallpagerNewHotData data) {
        if (data == null) {
            return null;
        }
        return data.getInfo();
    }

    @Override
    public int getRecycleViewType() {
        return 1;
    }

    @Override
    public int getRecycleViewGridNum() {
        return 3;
    }

    @Override
    public void refresh() {
        page = 1;
        HttpManager.buildBaseParams().getLiveWallpaperIndex(page, size, typeId, new PageLoadCallback(1));
    }

    @Override
    public void loadMore() {
        // The page advances before the call. After initData (page 1), two loadMore calls ask for
        // pages 2 and then 3, and refresh sets it back to 1.
        page++;
        HttpManager.buildBaseParams().getLiveWallpaperIndex(page, size, typeId, new PageLoadCallback(2));
    }

    @Override
    public void initData() {
        page = 1;
        HttpManager.buildBaseParams().getLiveWallpaperIndex(page, size, typeId, new PageLoadCallback(0));
    }
}
