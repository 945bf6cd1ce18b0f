/*
 * Lists like messages with BaseListFragment's paging. initData and refresh reset page to 1, and
 * loadMore advances it. Each request carries a FragmentPageLoadCallback tagged 0, 1 or 2 for its
 * call path. analysisData casts each response to MessageZanListData and returns its info list, or
 * null for a null response.
 */
package com.solnoza.wallpaper.ui.mine.fragment;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.MessageZanInfo;
import com.solnoza.wallpaper.httpnew.bean.MessageZanListData;
import com.solnoza.wallpaper.ui.adapter.MessageZanAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;

import java.util.List;

/**
 * 点赞消息
 */
public class MessageZanFragment extends BaseListFragment {

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return new MessageZanAdapter(mActivity, dataList);
    }

    @Override
    protected void initUI() {

    }

    @Override
    public void initData() {
        page = 1;
        HttpManager.buildBaseParams().getPraiseMessages(page, size, new FragmentPageLoadCallback(
                0));
    }

    @Override
    public void refresh() {
        page = 1;
        HttpManager.buildBaseParams().getPraiseMessages(page, size, new FragmentPageLoadCallback(
                1));
    }

    @Override
    public void loadMore() {
        // Incrementing before the request means that after page 2 the next call asks for page 3.
        page += 1;
        HttpManager.buildBaseParams().getPraiseMessages(page, size, new FragmentPageLoadCallback(2));
    }

    protected List<MessageZanInfo> extractLikes(MessageZanListData data) {
        return data != null ? data.getInfo() : null;
    }

    @Override
    protected List analysisData(Object obj) {
        MessageZanListData data = (MessageZanListData) obj;
        return extractLikes(data);
    }
}
