/*
 * Shows a paged list of special topics in a swipe-to-refresh RecyclerView. The first page loads
 * lazily when the fragment is both visible and has its view, through setUserVisibleHint or
 * onResume. Pull-to-refresh reloads page one, and reaching the list end asks for the next page.
 * Results are wrapped as list items and handed to the adapter. A tap opens the detail screen for
 * that topic's id. Scroll state changes are broadcast on the default EventBus.
 */
package com.solnoza.wallpaper.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnoza.wallpaper.MainActivity;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.SpecialListAdapter;
import com.solnoza.wallpaper.adapter.item.SpecialItem;
import com.solnoza.wallpaper.base.BaseFragment;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.http.WallpaperApi;
import com.solnoza.wallpaper.http.bean.SpecialInfo;
import com.solnoza.wallpaper.http.callback.ResultCallback;
import com.solnoza.wallpaper.ui.activity.SpecialDetailActivity;
import com.solnoza.wallpaper.view.spacing.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SpecialFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.special_recyclerview)
    RecyclerView specialRecyclerview;
    @BindView(R.id.special_rootview)
    SwipeRefreshLayout specialRootview;
    SpecialListAdapter listAdapter;

    /**
     * The 1-based number of the last page requested. It is sent to the API as a string together
     * with pageSize.
     */
    int page = 1;
    String pageSize = "12";
    MainActivity mainActivity;
    /**
     * Set to true until the first load is started, so the visibility and resume hooks trigger at
     * most one automatic load.
     */
    boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special;
    }

    @Override
    protected void initView() {
        listAdapter = new SpecialListAdapter(getActivity());
    }

    @Override
    protected void initData() {

        specialRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        specialRecyclerview.setAdapter(listAdapter);
        specialRecyclerview.addItemDecoration(new SpacingItemDecoration(10));
        listAdapter.setOnItemClickListener(this);
        listAdapter.setOnLoadMoreListener(this, specialRecyclerview);
        specialRootview.setOnRefreshListener(this);
        specialRootview.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.refresh_color));
        mainActivity = (MainActivity) getActivity();
        specialRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Broadcast whether the list has come to rest or is being dragged
                switch (newState) {
                    // Settling after a fling posts nothing, so only idle and drag states are
                    // reported.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventPayloads.FlagEvent(true));
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventPayloads.FlagEvent(false));
                        break;
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    private void loadFirstPage() {
        // Resetting to page 1 makes a later load-more continue from page 2 after a refresh.
        page = 1;
        WallpaperApi.getInstance().getSpecials(page + "", pageSize, new ResultCallback<List<SpecialInfo>>() {
            @Override
            public void onSuccess(List<SpecialInfo> data) {

                setFirstPage(data);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // On failure the spinner is stopped and the adapter checks for empty data, leaving
                // the existing items in place.
                specialRootview.setRefreshing(false);
                listAdapter.checkEmpty();
                firstLoad = false;
            }
        });
    }

    private void loadNextPage() {
        // The page is advanced before the request. If it fails, onFailure steps it back, so a
        // retry asks for the same page. For example, a failed load of page 3 leaves page at 2, and
        // the next request is page 3 again.
        page = page + 1;
        WallpaperApi.getInstance().getSpecials(page + "", pageSize, new ResultCallback<List<SpecialInfo>>() {
            @Override
            public void onSuccess(List<SpecialInfo> data) {

                appendPage(data);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                page = page - 1;
                listAdapter.loadMoreComplete();
            }
        });
    }

    private void setFirstPage(List<SpecialInfo> specialInfos) {
        List<SpecialItem> specialItems = new ArrayList<>();
        for (SpecialInfo specialInfo : specialInfos) {
            specialItems.add(new SpecialItem(specialInfo));
        }
        // setNewData replaces the whole list, unlike appendPage, which adds to it.
        listAdapter.setNewData(specialItems);
        specialRootview.setRefreshing(false);
        listAdapter.checkEmpty();
        firstLoad = false;
    }


    private void appendPage(List<SpecialInfo> specialInfos) {
        List<SpecialItem> specialItems = new ArrayList<>();
        for (SpecialInfo specialInfo : specialInfos) {
            specialItems.add(new SpecialItem(specialInfo));
        }
        listAdapter.addData(specialItems);
        listAdapter.loadMoreComplete();
        // Only an empty page ends loading more. A short but non-empty page still lets another
        // request follow.
        if (specialInfos.size() == 0) {
            listAdapter.loadMoreEnd();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, and each item wraps the SpecialInfo it was
        // built from.
        SpecialItem specialItem = (SpecialItem) listAdapter.getItem(position);
        SpecialInfo specialInfo = specialItem.getSpecialInfo();
        SpecialDetailActivity.start(getContext(), specialInfo.getId() + "");
    }

    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }


    @Override
    public void onRefresh() {

        // The spinner is set explicitly so that refreshes started from code also show it.
        specialRootview.setRefreshing(true);
        loadFirstPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a spinner left running if a request is still pending when the fragment pauses.
        specialRootview.setRefreshing(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The inherited dataLoaded flag records the latest visibility, so onResume can load if the
        // view was not ready when the fragment became visible.
        dataLoaded = isVisibleToUser;
        if (isVisibleToUser && firstLoad && viewCreated) {
            // firstLoad is cleared before the request starts, so a resume during the call does not
            // start a second load.
            firstLoad = false;
            loadFirstPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad && dataLoaded) {
            firstLoad = false;
            loadFirstPage();
        }

    }
}
