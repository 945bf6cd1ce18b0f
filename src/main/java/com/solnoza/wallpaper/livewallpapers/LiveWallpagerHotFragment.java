/*
 * Shows popular live wallpapers as a three-column grid in the home tabs, with no title bar of its
 * own. initData and refresh reset page to 1, and loadMore advances it. Each of them calls
 * getHotLiveWallpapers with a fixed type argument of 0 and a different callback code: 0, 1 or 2.
 * analysisData unwraps responses for LiveWallpagerNewHotAdapter, which gets 2 as its last
 * argument. Scrolling posts FlagEvent on the default EventBus, as the other tabs do.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.support.v7.widget.RecyclerView;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.util.MyItemDecoration;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.LiveWallpagerNewHotData;
import com.solnoza.wallpaper.ui.adapter.LiveWallpagerNewHotAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;
import com.solnoza.wallpaper.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 动态 热门
 */
public class LiveWallpagerHotFragment extends BaseListFragment {
    @Override
    protected List analysisData(Object result) {
        return extractInfo((LiveWallpagerNewHotData) result);
    }

    @Override
    protected void initUI() {
        RecyclerView recyclerView = recyclerViewUtil.getRecyclerView();
        int padding = UIHelper.dip2px(mActivity, 12.5f);
        recyclerView.setPadding(padding, padding, padding, padding);
        // The spacing decoration uses the same column count as the grid, taken from
        // getRecycleViewGridNum.
        recyclerView.addItemDecoration(new MyItemDecoration(UIHelper.dip2px(mActivity, 0.85f), getRecycleViewGridNum(), false));
        recyclerViewUtil.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle (0) posts true and dragging (1) posts false. Settling (2) posts nothing, so
                // a fling leaves the flag false until the list stops.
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


    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return new LiveWallpagerNewHotAdapter(mActivity, dataList, 2);
    }

    @Override
    public int getRecycleViewGridNum() {
        return 3;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        page = 1;
        // The third argument is fixed at 0 in all three request paths of this tab.
        HttpManager.buildBaseParams().getHotLiveWallpapers(page, size, 0, new FragmentPageLoadCallback(0));
    }

    @Override
    public void refresh() {
        page = 1;
        HttpManager.buildBaseParams().getHotLiveWallpapers(page, size, 0, new FragmentPageLoadCallback(1));
    }

    @Override
    public void loadMore() {
        // The page advances before the call. After initData the first loadMore asks for page 2,
        // the next for page 3.
        page += 1;
        HttpManager.buildBaseParams().getHotLiveWallpapers(page, size, 0, new FragmentPageLoadCallback(2));
    }

    @Override
    public int getRecycleViewType() {
        return 1;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A null response gives null. Otherwise the info list is returned as the response holds it.
     */
    protected List<LiveWallpagerNewHotData.InfoBean> extractInfo(LiveWallpagerNewHotData data) {
        if (data == null) {
            return null;
        }
        return data.getInfo();
    }
}
