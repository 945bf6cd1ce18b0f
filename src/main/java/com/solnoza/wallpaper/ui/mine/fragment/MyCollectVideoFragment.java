/*
 * Shows the user's collected live wallpapers in a three-column paged grid and supports
 * multi-select deletion. The adapter reports selections through listener, and setEditMode switches
 * the adapter's mode and clears its selection. deleteSelected asks for confirmation, sends the
 * selected ids to the server, then removes those items locally. An IndexStateEvent either removes
 * one item by id or reloads the list. setEditMode, selectAll and deleteSelected's confirm step use
 * adapter directly, so getAdapter must have run first.
 */
package com.solnoza.wallpaper.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.MyItemDecoration;
import com.solnoza.wallpaper.click.ValueSelectListener;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.httpnew.bean.CollectInfo;
import com.solnoza.wallpaper.httpnew.bean.CollectInfoListData;
import com.solnoza.wallpaper.ui.adapter.CollectVideoAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏-视频壁纸
 */
public class MyCollectVideoFragment extends BaseListFragment<CollectInfoListData, CollectInfo> {
    private CollectVideoAdapter adapter;
    private boolean editMode;

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public int getRecycleViewType() {
        return 1;//列表布局类型
    }

    @Override
    public int getRecycleViewGridNum() {
        return 3;//列数
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter is kept in a field for later edit-mode and selection calls. Each Integer the
        // adapter reports is forwarded to listener when one is set.
        adapter = new CollectVideoAdapter(this, dataList, new OnListener<Integer>() {
            @Override
            public void onListen(Integer integer) {
                handleItemSelected(integer);
            }

            public void handleItemSelected(Integer integer) {
                if (listener != null) {
                    listener.onValueChanged(integer);
                }
            }
        });
        return adapter;
    }

    @Override
    protected void initUI() {
        RecyclerView recyclerView = recyclerViewUtil.getRecyclerView();
        // Converts 13dp, 8dp and 1dp to pixels for padding and item gaps. With clipToPadding off,
        // items scroll into the padded area instead of being cut at its edge.
        int horizontalDistance = UIHelper.dip2px(mActivity, 13);
        int verticalDistance = UIHelper.dip2px(mActivity, 8);
        int gap = UIHelper.dip2px(mActivity, 1);
        recyclerView.setPadding(horizontalDistance, verticalDistance, horizontalDistance, verticalDistance);
        recyclerView.setClipToPadding(false);
        recyclerView.addItemDecoration(new MyItemDecoration(gap, getRecycleViewGridNum(), false));
    }

    @Override
    public void initData() {
        //请求参数
        page = 1;
        HttpManager.buildBaseParams().getMyCollectLiveWallpapers(page, size, new FragmentPageLoadCallback(
                0));
    }

    @Override
    public void refresh() {
        page = 1;
        HttpManager.buildBaseParams().getMyCollectLiveWallpapers(page, size, new FragmentPageLoadCallback(
                1));
    }

    @Override
    public void loadMore() {
        // page rises before the request, so after page 2 the next call asks for page 3; initData
        // and refresh put it back to 1.
        page += 1;
        HttpManager.buildBaseParams().getMyCollectLiveWallpapers(page, size, new FragmentPageLoadCallback(2));
    }

    protected List<CollectInfo> extractCollects(CollectInfoListData data) {
        return (data != null) ? data.getInfo() : null;
    }

    @Override
    protected List analysisData(CollectInfoListData obj) {
        CollectInfoListData data = (CollectInfoListData) obj;
        return extractCollects(data);
    }

    /**
     * Receives selection values and edit-mode changes. It may be null, and each call on it is
     * guarded.
     */
    private ValueSelectListener listener;

    public void setListener(ValueSelectListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        // Acts only on a real change, so repeating the current value notifies no one. On a change
        // the listener hears the new state first, then the adapter switches mode and clears all
        // selections.
        if (this.editMode != editMode) {
            this.editMode = editMode;
            if (listener != null) {
                listener.onEnabledChanged(editMode);
            }
            adapter.setEditMode(editMode);
            adapter.selectAll(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventPayloads.IndexStateEvent indexStateEvent) {
        // An unchecked event removes the first item whose id equals the index and redraws; for
        // example, index 42 removes the item with id 42, and no match changes nothing. A checked
        // event reloads from page 1.
        boolean checked = indexStateEvent.getChecked();
        if (!checked) {
            int index = indexStateEvent.getIndex();
            for (int i = 0; i < dataList.size(); i++) {
                CollectInfo collection = dataList.get(i);
                if (collection.getId() == index) {
                    dataList.remove(collection);
                    notifyDataSetChanged();
                    return;
                }
            }
        } else {
            //重新通知刷新
            refresh();
        }
    }

    public void selectAll() {
        adapter.selectAll(true);
    }

    public void deleteSelected() {
        if (adapter != null && adapter.getSelectedItems() != null && adapter.getSelectedItems().size() != 0) {
            UIUtil.showEnsureDialog(mActivity, "确定删除当前收藏项?", new OnListener<Boolean>() {
                @Override
                public void onListen(Boolean aBoolean) {
                    confirmDelete(aBoolean);
                }

                public void confirmDelete(Boolean aBoolean) {
                    final List<CollectInfo> selected = adapter.getSelectedItems();
                    StringBuilder builder = new StringBuilder();
                    for (CollectInfo collection : selected) {
                        builder.append(collection.getId()).append(",");
                    }
                    // Ids are joined with commas and the trailing comma is dropped, so ids 5 and 9
                    // become "5,9".
                    String ids = builder.substring(0, builder.length() - 1);
                    HttpCallback callback = new HttpCallback<BaseData>(mActivity, true) {

                        @Override
                        public void onSucceed(BaseData result) {
                            handleDeleteResult(result);
                        }

                        public void handleDeleteResult(BaseData result) {
                            UIHelper.showToastShort(mActivity, "删除成功");
                            // Removes each selected item from dataList through the iterator, which
                            // allows removal during the walk. This runs before setEditMode(false)
                            // clears the adapter's selection.
                            Iterator<CollectInfo> iterator = dataList.iterator();
                            while (iterator.hasNext()) {
                                CollectInfo collect = iterator.next();
                                if (selected.contains(collect)) {
                                    iterator.remove();
                                }
                            }
                            adapter.setEditMode(false);
                            // This only notifies the listener and clears the selection if the
                            // fragment was still in edit mode.
                            setEditMode(false);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFail(String message) {
                            UIHelper.showToastShort(mActivity, message);
                        }
                    };
                    HttpManager.buildBaseParams().cancelCollectLiveWallpaperById(ids, callback);
                }
            });
        }
    }
}
