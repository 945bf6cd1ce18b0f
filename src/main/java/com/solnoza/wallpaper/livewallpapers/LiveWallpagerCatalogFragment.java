/*
 * Shows the live wallpaper categories as a two-column grid inside the home tabs, without a title
 * bar of its own. initData and refresh each fetch the whole catalog in a single request and differ
 * only in the callback code, 0 versus 1. analysisData unwraps the response for
 * LiveWallpagerCatalogAdapter. loadMore does nothing, so the list never pages. While the list
 * scrolls, FlagEvent is posted on the default EventBus so subscribers learn whether scrolling has
 * stopped.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.support.v7.widget.RecyclerView;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.util.MyItemDecoration;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.LiveWallpageCatalogData;
import com.solnoza.wallpaper.ui.adapter.LiveWallpagerCatalogAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;
import com.solnoza.wallpaper.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 动态壁纸分类
 */
public class LiveWallpagerCatalogFragment extends BaseListFragment {

    @Override
    protected List analysisData(Object result) {
        return extractInfo((LiveWallpageCatalogData) result);
    }

    @Override
    protected void initUI() {
        RecyclerView recyclerView = recyclerViewUtil.getRecyclerView();
        int padding = UIHelper.dip2px(mActivity, 13f);
        recyclerView.setPadding(padding,padding,padding,padding);
        // The decoration takes its column count from getRecycleViewGridNum, so changing that value
        // updates the spacing too.
        recyclerView.addItemDecoration(new MyItemDecoration(UIHelper.dip2px(mActivity,1f),getRecycleViewGridNum(),false));
        recyclerViewUtil.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is SCROLL_STATE_IDLE and posts true, and state 1 is
                // SCROLL_STATE_DRAGGING and posts false. State 2, settling after a fling, posts
                // nothing, so the last flag stays false until the list comes to rest.
                switch (newState) {
                    case 0:
                        EventBus.getDefault().post(new EventPayloads.FlagEvent(true));
                        break;
                    case 1:
                        EventBus.getDefault().post(new EventPayloads.FlagEvent(false));
                        break;
                }
            }
        });
    }

    /**
     * A null response gives null. Any other response gives its info list as it is.
     */
    protected List<LiveWallpageCatalogData.InfoBean> extractInfo(LiveWallpageCatalogData data) {
        if (data == null) {
            return null;
        }
        return data.getInfo();
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return new LiveWallpagerCatalogAdapter(mActivity,dataList);
    }
    @Override
    public int getRecycleViewType() {
        return 1;
    }
    @Override
    public int getRecycleViewGridNum() {
        // This value sets the grid's column count and is also read by the item decoration in
        // initUI.
        return 2;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        HttpManager.buildBaseParams().getLiveWallpaperCatalog(new FragmentPageLoadCallback(0));
    }

    @Override
    public void refresh() {
        HttpManager.buildBaseParams().getLiveWallpaperCatalog(new FragmentPageLoadCallback(1));
    }

    /**
     * Does nothing, because the catalog request takes no page arguments.
     */
    @Override
    public void loadMore() {
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
