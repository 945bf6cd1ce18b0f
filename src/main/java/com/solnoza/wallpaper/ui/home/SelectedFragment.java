/*
 * Shows the selected-images grid, three columns, with pull-to-refresh and load-more paging. The
 * first page is loaded lazily, once, when the fragment becomes visible with its view ready;
 * setUserVisibleHint and onResume cover the two possible orders of those events. loadFirstPage
 * replaces the adapter data and sets page to 1. loadNextPage appends data and advances the shared
 * page counter. Pull-to-refresh calls loadFirstPage again.
 */
package com.solnoza.wallpaper.ui.home;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnoza.wallpaper.MainActivity;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.SelectedImageListAdapter;
import com.solnoza.wallpaper.adapter.item.SelectedImageItem;
import com.solnoza.wallpaper.base.BaseFragment;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.http.WallpaperApi;
import com.solnoza.wallpaper.http.bean.SelectedImageInfo;
import com.solnoza.wallpaper.http.callback.ResultCallback;
import com.solnoza.wallpaper.ui.activity.WallpaperDetailActivity;
import com.solnoza.wallpaper.view.spacing.SpacingItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectedFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.selected_rootview)
    SwipeRefreshLayout selectedRootview;
    @BindView(R.id.selected_recyclerview)
    RecyclerView selectedRecyclerview;

    SelectedImageListAdapter selectedAdapter;

    MainActivity mainActivity;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selected;
    }

    @Override
    protected void initView() {
        selectedAdapter = new SelectedImageListAdapter(getActivity());
    }

    @Override
    protected void initData() {

        // With 3 columns, a 24-image page fills 8 rows.
        selectedRecyclerview.setLayoutManager(new GridLayoutManager(getContext(),3));
        selectedRecyclerview.addItemDecoration(new SpacingItemDecoration(2));
        selectedRecyclerview.setAdapter(selectedAdapter);
        selectedAdapter.setOnLoadMoreListener(this,selectedRecyclerview);
        selectedAdapter.setOnItemClickListener(this);
        selectedRootview.setColorSchemeColors(ContextCompat.getColor(getContext(),R.color.refresh_color));
        mainActivity = (MainActivity) getActivity();
        selectedRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE://停止滑动
                        EventBus.getDefault().post(new EventPayloads.FlagEvent(true));
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://用户触屏并拖动

                        EventBus.getDefault().post(new EventPayloads.FlagEvent(false));
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://手指离开屏幕，由于惯性继续滑动
                        break;
                }
            }
        });
        selectedRootview.setOnRefreshListener(this);
    }

    int page=0;
    /**
     * Sent as a string to the API, like the page number.
     */
    String pageSize = "24";
    @Override
    protected void initListener() {
    }

    private void loadFirstPage() {
        // page is set to 1 rather than incremented, so a refresh always restarts the paging that
        // loadNextPage continues from.
        page = 1;
        WallpaperApi.getInstance()
                .getChoiceImages(page+"",pageSize,new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleFirstPage((List<SelectedImageInfo>) data);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Refresh failure only stops the spinner and re-enables pull-to-refresh;
                        // existing data stays on screen.
                        selectedRootview.setRefreshing(false);
                        selectedRootview.setEnabled(true);
                    }
                });
    }

    private void handleFirstPage(List<SelectedImageInfo> list) {

        List<SelectedImageItem> selectedImages = new ArrayList<>();
        for (SelectedImageInfo selectedImageInfo : list) {
            selectedImages.add(new SelectedImageItem(selectedImageInfo));
        }
        // setNewData replaces any earlier pages, which matches page being reset to 1.
        selectedAdapter.setNewData(selectedImages);
        selectedRootview.setRefreshing(false);
        selectedRootview.setEnabled(true);
    }

    private void loadNextPage() {
        page++;
        WallpaperApi.getInstance()
                .getChoiceImages(page+"",pageSize,new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleNextPage((List<SelectedImageInfo>) data);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Rolls the counter back so that a retried load-more asks for the same
                        // page again.
                        page--;
                        selectedAdapter.loadMoreFail();
                    }
                });
    }

    private void handleNextPage(List<SelectedImageInfo> list) {
        List<SelectedImageItem> selectedImages = new ArrayList<>();
        for (SelectedImageInfo selectedImageInfo : list) {
            selectedImages.add(new SelectedImageItem(selectedImageInfo));
        }
        selectedAdapter.addData(selectedImages);
        selectedAdapter.loadMoreComplete();
        // An empty page marks the end of the list; loadMoreComplete runs first, so the footer ends
        // in the "end" state.
        if(selectedImages.size() == 0){
            selectedAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SelectedImageItem item = selectedAdapter.getItem(position);
        SelectedImageInfo selectedImageInfo = item.getSelectedImageInfo();
        // Opens detail by image id, always with position 0.
        WallpaperDetailActivity.startWithPosition(getContext(),
                selectedImageInfo.getId()+"",0,"0");
    }

    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }

    @Override
    public void onRefresh() {
        // Disabled for the duration of the request; both the success and failure paths re-enable
        // it.
        selectedRootview.setEnabled(false);
        loadFirstPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        selectedRootview.setRefreshing(false);
        selectedRootview.setEnabled(true);
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoadEnabled, viewCreated and dataLoaded are inherited fields. dataLoaded tracks
        // visibility so that onResume can load later if the view was not ready yet.
        dataLoaded = isVisibleToUser;
        // Loads only if the page is visible, the one-time load has not run, and the view exists.
        // Clearing lazyLoadEnabled afterwards stops onResume or later visibility changes from
        // loading again.
        if (isVisibleToUser && lazyLoadEnabled && viewCreated) {
            loadFirstPage();
            lazyLoadEnabled = false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where visibility was reported before the view was created: dataLoaded is
        // already true, so the first page loads here instead.
        if(lazyLoadEnabled && dataLoaded){
            loadFirstPage();
            lazyLoadEnabled = false;
        }
    }
}
