/*
 * Shows the category list as a two-column grid with pull-to-refresh, and opens a category's detail
 * screen when one is tapped. initView creates classifyAdapter, and initData needs it to exist
 * already so it can attach it to the bound RecyclerView. initListener fetches the categories,
 * wraps each ClassifyInfo in a ClassifyItem and hands the list to the adapter. onRefresh disables
 * the swipe layout and calls initListener again, and both fetch callbacks re-enable it. While the
 * list scrolls, a FlagEvent is posted on the default EventBus.
 */
package com.solnoza.wallpaper.ui.catalog;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnoza.wallpaper.MainActivity;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.ClassifyAdapter;
import com.solnoza.wallpaper.adapter.item.ClassifyItem;
import com.solnoza.wallpaper.base.BaseFragment;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.http.LogHelper;
import com.solnoza.wallpaper.http.WallpaperApi;
import com.solnoza.wallpaper.http.callback.ResultCallback;
import com.solnoza.wallpaper.httpnew.bean.ClassifyInfo;
import com.solnoza.wallpaper.ui.activity.ClassifyDetailActivity;
import com.solnoza.wallpaper.view.spacing.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分类
 */
public class CatalogFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.OnItemClickListener {

    /**
     * Both views are assigned by CatalogFragmentBinding from the fragment's layout and are set
     * back to null when that binding is unbound.
     */
    @BindView(R.id.catalog_recyclerview)
    RecyclerView catalogRecyclerview;
    @BindView(R.id.catalog_swiperrefreshlayou)
    SwipeRefreshLayout catalogSwiperrefreshlayou;

    ClassifyAdapter classifyAdapter;
    Unbinder unbinder;
    MainActivity mainActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_catalog;
    }

    @Override
    protected void initView() {
        classifyAdapter = new ClassifyAdapter(getActivity());
    }

    @Override
    protected void initData() {
        // Two is passed to both the spacing decoration and the GridLayoutManager, giving two cards
        // per row.
        catalogRecyclerview.addItemDecoration(new SpacingItemDecoration(2));
        catalogRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        catalogRecyclerview.setAdapter(classifyAdapter);
        // Taps on grid cells are routed to onItemClick below, and pulls on the swipe layout to
        // onRefresh.
        classifyAdapter.setOnItemClickListener(this);
        catalogSwiperrefreshlayou.setOnRefreshListener(this);
        catalogSwiperrefreshlayou.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.refresh_color));
        mainActivity = (MainActivity) getActivity();
        // Only two scroll states post anything: IDLE posts FlagEvent(true) and DRAGGING posts
        // FlagEvent(false). SETTLING (a fling after release) posts nothing, so subscribers keep
        // the false flag until scrolling stops.
        catalogRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        EventBus.getDefault().post(new EventPayloads.FlagEvent(true));
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        EventBus.getDefault().post(new EventPayloads.FlagEvent(false));
                        break;
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogHelper.logInfo("ttt_onHiddenChanged_hidden=" + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogHelper.logInfo("ttt_onResume_setUserVisibleHint=" + isVisibleToUser);

    }

    @Override
    public void onResume() {
        super.onResume();
        LogHelper.logInfo("ttt_onResume_isVisibleToUser=" + dataLoaded);
        LogHelper.logInfo("ttt_onResume_isFirstLoadDatas=" + lazyLoadEnabled);
        LogHelper.logInfo("ttt_onResume_isInitView=" + viewCreated);
    }

    @Override
    protected void initListener() {
        // Despite its name, this method performs the category fetch, and onRefresh calls it again
        // for every pull.
        LogHelper.logInfo(tag + ":loadData");
        WallpaperApi.getInstance().getClassify(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // The callback's Object result is cast to a list of ClassifyInfo before it is
                // wrapped.
                onDataLoaded((List<ClassifyInfo>) o);
            }

            private void onDataLoaded(List<ClassifyInfo> data) {
                List<ClassifyItem> items = new ArrayList<>();
                // Each ClassifyInfo becomes one ClassifyItem in the same order. An empty response
                // gives an empty list, which checkEmpty then handles.
                for (int i = 0; i < data.size(); i++) {
                    items.add(new ClassifyItem(data.get(i)));
                }
                // setNewData replaces the adapter's contents rather than appending, so a refresh
                // never duplicates categories.
                classifyAdapter.setNewData(items);
                classifyAdapter.checkEmpty();
                // Re-enabling undoes the setEnabled(false) from onRefresh, and
                // setRefreshing(false) stops the spinner.
                catalogSwiperrefreshlayou.setEnabled(true);
                catalogSwiperrefreshlayou.setRefreshing(false);
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the adapter keeps whatever it already showed; only the swipe layout
                // is restored and the empty state rechecked.
                catalogSwiperrefreshlayou.setEnabled(true);
                catalogSwiperrefreshlayou.setRefreshing(false);
                classifyAdapter.checkEmpty();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data, which onDataLoaded filled only with ClassifyItem
        // objects, so the cast holds for every row.
        ClassifyInfo classifyInfo = ((ClassifyItem) classifyAdapter.getItem(position)).getClassifyInfo();
        ClassifyDetailActivity.start(getContext(), classifyInfo);
    }

    @Override
    public void onRefresh() {
        // The layout is disabled so another pull cannot start a second request while this one
        // runs; initListener's callbacks turn it back on.
        catalogSwiperrefreshlayou.setEnabled(false);
        initListener();
    }

}
