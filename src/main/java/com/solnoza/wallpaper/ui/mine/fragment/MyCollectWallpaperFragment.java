/*
 * Shows the signed-in user's collected wallpapers as a three-column grid and lets the user pick
 * and delete them. The inherited list code calls initData, refresh and loadMore. Each of these
 * requests one page of collections and hands the reply to a page-load callback, whose data reaches
 * analysisData. The adapter built in getAdapter is kept in a field that the edit-mode, select-all
 * and delete methods all use, so getAdapter has to run before any of them. A ValueSelectListener
 * set from outside hears the selection values the adapter reports and every edit-mode change.
 */
package com.solnoza.wallpaper.ui.mine.fragment;

import android.support.v7.widget.RecyclerView;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.MyItemDecoration;
import com.solnoza.wallpaper.click.ValueSelectListener;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.httpnew.bean.CollectInfo;
import com.solnoza.wallpaper.httpnew.bean.CollectInfoListData;
import com.solnoza.wallpaper.ui.adapter.CollectWallpaperAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:我的收藏-壁纸
 */

public class MyCollectWallpaperFragment extends BaseListFragment<CollectInfoListData, CollectInfo> {

    @Override
    protected List analysisData(CollectInfoListData data) {
        // Delegates to extractList, so a null reply gives a null list rather than an empty one.
        return extractList((CollectInfoListData) data);
    }

    /**
     * On an unchecked event only the first loaded item whose id equals the event's index is
     * dropped. On a checked event the whole list is reloaded from page one instead of being
     * patched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventPayloads.IndexStateEvent event) {
        if (!event.getChecked()) {
            int index = event.getIndex();
            for (int i = 0; i < dataList.size(); i++) {
                CollectInfo collectInfo1 = dataList.get(i);
                if (collectInfo1.getId() == index) {
                    dataList.remove(collectInfo1);//更新当前页面的数据
                    notifyDataSetChanged();
                    // Stopping after one removal matters: continuing the indexed loop would skip
                    // the element that shifted into slot i.
                    break;
                }
            }
        } else {
            refresh();
        }
    }

    @Override
    protected void initUI() {
        RecyclerView recyclerView = recyclerViewUtil.getRecyclerView();
        int padding = UIHelper.dip2px(mActivity, 13);
        int verticalPadding = UIHelper.dip2px(mActivity, 8);
        int space = UIHelper.dip2px(mActivity, 1);
        recyclerView.setPadding(padding, verticalPadding, padding, verticalPadding);
        // Lets the cards scroll through the 13dp side padding and the 8dp top and bottom padding
        // instead of being clipped at its edge.
        recyclerView.setClipToPadding(false);
        // Uses the same column count that getRecycleViewGridNum reports, so the 1dp spacing lines
        // up with the three-column grid.
        recyclerView.addItemDecoration(new MyItemDecoration(space, getRecycleViewGridNum(), false));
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
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // Stored in the field so that setEditMode, deleteSelected and enableSelection act on the
        // adapter being shown. The callback casts what the adapter reports to Integer and passes
        // it to the listener, if one is set.
        adapter = new CollectWallpaperAdapter(this, dataList, new OnListener() {
            @Override
            public void onListen(Object obj) {
                onSelected((Integer) obj);
            }

            public void onSelected(Integer value) {
                if (listener != null)
                    listener.onValueChanged(value);
            }
        });
        return adapter;
    }

    @Override
    public void initData() {
        page = 1;
        // Requests page 1 with callback value 0. refresh uses value 1 and loadMore value 2, all
        // with the same callback type.
        HttpManager.buildBaseParams().getMyCollectPictures(page, size,
                new FragmentPageLoadCallback(0));
    }

    @Override
    public void refresh() {
        page = 1;
        HttpManager.buildBaseParams().getMyCollectPictures(page, size,
                new FragmentPageLoadCallback(1));
    }

    @Override
    public void loadMore() {
        // Advances the page before requesting it, so after page 3 the next call asks for page 4.
        page++;
        HttpManager.buildBaseParams().getMyCollectPictures(page, size,
                new FragmentPageLoadCallback(2));
    }

    protected List<CollectInfo> extractList(CollectInfoListData data) {
        return data != null ? data.getInfo() : null;
    }

    private CollectWallpaperAdapter adapter;

    private boolean editMode;

    /**
     * Only a real change does anything: the listener hears the new state, the adapter switches
     * mode and every selection is cleared. Repeated calls with the same value change nothing.
     */
    public void setEditMode(boolean isEdit) {
        if (editMode != isEdit) {
            editMode = isEdit;
            if (listener != null)
                listener.onEnabledChanged(isEdit);
            adapter.setEditMode(isEdit);
            adapter.selectAll(false);
        }
    }

    public void deleteSelected() {
        // Returns quietly while no adapter has been built yet.
        if (adapter == null) {
            return;
        }
        if (adapter.getSelectedItems() == null || adapter.getSelectedItems().size() == 0) {
            return;
        }
        //选中了才打开验证对话框
        UIUtil.showEnsureDialog(mActivity, "确定删除当前收藏项?", new OnListener() {
            @Override
            public void onListen(Object obj) {
                confirmDelete((Boolean) obj);
            }

            public void confirmDelete(Boolean yesOrno) {
                final List<CollectInfo> selectedLit = adapter.getSelectedItems();
                StringBuilder builder = new StringBuilder();
                for (CollectInfo item : selectedLit) {
                    builder.append(item.getId()).append(",");
                }
                // Joins the selected ids with commas and drops the trailing one. For example, ids
                // 5 and 9 build "5,9," and send "5,9".
                String ids = builder.substring(0, builder.length() - 1);
                HttpManager.buildBaseParams().removeCollect(ids, new HttpCallback(mActivity, true) {
                    @Override
                    public void onSucceed(Object data) {
                        onDeleteSuccess((BaseData) data);
                    }

                    public void onDeleteSuccess(BaseData data) {
                        UIHelper.showToastShort(mActivity, "删除成功");
                        // Removes the deleted items through the iterator, because removing from
                        // dataList inside a for-each loop would throw
                        // ConcurrentModificationException. Matching uses contains, so it depends
                        // on how CollectInfo defines equality.
                        Iterator<CollectInfo> iterator = dataList.iterator();
                        while (iterator.hasNext()) {
                            CollectInfo item = iterator.next();
                            if (selectedLit.contains(item)) {
                                iterator.remove();
                            }
                        }
                        adapter.setEditMode(false);
                        // Goes through the fragment's own setEditMode so that the editMode flag is
                        // reset and the listener hears the change. The direct adapter call alone
                        // would leave both unchanged.
                        MyCollectWallpaperFragment.this.setEditMode(false);
                    }

                    @Override
                    public void onFail(String data) {
                        UIHelper.showToastShort(mActivity, data);
                    }
                });
            }
        });
    }

    private ValueSelectListener listener;

    public void setListener(ValueSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Marks every item in the adapter as selected; getAdapter must have run first.
     */
    public void enableSelection() {
        adapter.selectAll(true);
    }

}
