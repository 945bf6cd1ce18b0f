/*
 * Lists the special topics the signed-in user follows, one page at a time. The three loaders share
 * one page counter and one callback type. A main-thread bus subscriber keeps the list in step with
 * follow changes: a hidden-state event removes the matching topic locally, and a visible one
 * reloads from page one.
 */
package com.solnoza.wallpaper.ui.mine.fragment;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.SpecialInfo;
import com.solnoza.wallpaper.httpnew.bean.SpecialListData;
import com.solnoza.wallpaper.ui.adapter.SpecialAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:我的关注 - 专题
 */
public class MyFocusSpecialFragment extends BaseListFragment<SpecialListData, SpecialInfo> {


    @Override
    protected List analysisData(SpecialListData data) {
        // A null reply maps to a null list through extractList.
        return extractList((SpecialListData) data);
    }

    protected List<SpecialInfo> extractList(SpecialListData data) {
        return data != null ? data.getInfo() : null;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    /**
     * The event's page field is compared with each topic's id, and only the first match is
     * removed. The loop breaks there because continuing the indexed walk after a removal would
     * skip an element.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventPayloads.PageStateEvent event) {
        if (!event.getVisible()) {
            int page = event.getPage();
            for (int i = 0; i < dataList.size(); i++) {
                SpecialInfo specialInfo = dataList.get(i);
                if (specialInfo.getId() == page) {
                    dataList.remove(specialInfo);//这里更新当前页面的数据
                    notifyDataSetChanged();
                    break;
                }
            }
        } else {
            refresh();//关注直接刷新
        }
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // A new SpecialAdapter is built over the inherited dataList, so local removals appear once
        // notifyDataSetChanged runs.
        return new SpecialAdapter(mActivity, dataList);
    }

    @Override
    protected void initUI() {

    }

    @Override
    public void initData() {
        page = 1;
        HttpManager.buildBaseParams().getMyFollowingSpecials(page, size,
                new FragmentPageLoadCallback(0));
    }

    @Override
    public void refresh() {
        page = 1;
        HttpManager.buildBaseParams().getMyFollowingSpecials(page, size,
                new FragmentPageLoadCallback(1));
    }

    @Override
    public void loadMore() {
        // Increments before asking, so the request after page 2 is for page 3. initData and
        // refresh both reset the counter to 1.
        page++;
        HttpManager.buildBaseParams().getMyFollowingSpecials(page, size,
                new FragmentPageLoadCallback(2));
    }

}
