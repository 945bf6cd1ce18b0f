/*
 * Shows the users the signed-in user follows as a paged list. It loads page one on start or
 * refresh and the next page on loadMore. Select state events from the bus keep it current: an
 * inactive event removes the first user whose user id equals the event id, and an active one
 * reloads everything.
 */
package com.solnoza.wallpaper.ui.mine.fragment;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.SimpleUser;
import com.solnoza.wallpaper.httpnew.bean.SimpleUserListData;
import com.solnoza.wallpaper.ui.adapter.FocusUserAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:我的关注 - 用户
 */
public class MyFocusUserFragment extends BaseListFragment<SimpleUserListData, SimpleUser> {

    @Override
    protected List analysisData(SimpleUserListData data) {
        // Delegates to extractList, so a missing reply yields null instead of an empty list.
        return extractList((SimpleUserListData) data);
    }

    protected List<SimpleUser> extractList(SimpleUserListData data) {
        return data != null ? data.getInfo() : null;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventPayloads.SelectStateEvent event) {
        // Breaking after the single removal keeps the index loop from stepping past the element
        // that moved into the freed slot.
        if (!event.getActive()) {
            int useId = event.getId();
            for (int i = 0; i < dataList.size(); i++) {
                SimpleUser simpleUser = dataList.get(i);
                if (simpleUser.getUserid() == useId) {
                    dataList.remove(simpleUser);
                    //这里更新当前页面的数据
                    notifyDataSetChanged();
                    break;
                }
            }
        } else {
            refresh();
        }
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter reads the same dataList that the event handler edits.
        return new FocusUserAdapter(mActivity, dataList);
    }

    @Override
    protected void initUI() {

    }

    @Override
    public void initData() {
        page = 1;
        HttpManager.buildBaseParams().getMyFollowingUsers(page, size,
                new FragmentPageLoadCallback(0));
    }

    @Override
    public void refresh() {
        page = 1;
        HttpManager.buildBaseParams().getMyFollowingUsers(page, size,
                new FragmentPageLoadCallback(1));
    }

    @Override
    public void loadMore() {
        // Moves to the next page before requesting it; initData and refresh set the counter back
        // to 1.
        page++;
        HttpManager.buildBaseParams().getMyFollowingUsers(page, size,
                new FragmentPageLoadCallback(2));
    }

}
