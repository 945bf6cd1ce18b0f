/*
 * Lists comment messages using BaseListFragment's paging. initData and refresh reset page to 1
 * before fetching, and loadMore moves to the next page. Each request passes a
 * FragmentPageLoadCallback tagged 0, 1 or 2 for its call path. analysisData turns each response
 * into the list of items, or null when the response is null.
 */
package com.solnoza.wallpaper.ui.mine.fragment;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.MessageCommentInfo;
import com.solnoza.wallpaper.httpnew.bean.MessageCommentListData;
import com.solnoza.wallpaper.ui.adapter.MessageCommentAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;

import java.util.List;

/**
 * 评论消息
 */
public class MessageCommentFragment extends BaseListFragment {

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return new MessageCommentAdapter(mActivity, dataList);
    }

    @Override
    protected void initUI() {

    }

    @Override
    public void initData() {
        //请求参数
        page = 1;
        HttpManager.buildBaseParams().getCommentMessages(page, size, new FragmentPageLoadCallback(
                0));
    }

    @Override
    public void refresh() {
        //请求参数
        page = 1;
        HttpManager.buildBaseParams().getCommentMessages(page, size, new FragmentPageLoadCallback(1));
    }

    @Override
    public void loadMore() {
        //请求参数
        page += 1;
        HttpManager.buildBaseParams().getCommentMessages(page, size, new FragmentPageLoadCallback(2));
    }

    protected List<MessageCommentInfo> extractComments(MessageCommentListData data) {
        return data != null ? data.getInfo() : null;
    }

    @Override
    protected List analysisData(Object obj) {
        // The response must be a MessageCommentListData; any other type fails this cast.
        MessageCommentListData data = (MessageCommentListData) obj;
        return extractComments(data);
    }
}
