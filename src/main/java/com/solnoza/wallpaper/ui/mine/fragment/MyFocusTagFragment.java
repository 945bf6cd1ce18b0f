/*
 * Lists the tags the signed-in user follows. initData, refresh and loadMore all use the same
 * request and a shared page counter. A main-thread subscriber reacts to tab state events: a
 * disabled event removes the first loaded tag whose tag id matches, and an enabled one reloads
 * from page one.
 */
package com.solnoza.wallpaper.ui.mine.fragment;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.TagWithPicInfo;
import com.solnoza.wallpaper.httpnew.bean.TagWithPicListData;
import com.solnoza.wallpaper.ui.adapter.FocusTagAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:我的关注 - 标签
 */
public class MyFocusTagFragment extends BaseListFragment<TagWithPicListData, TagWithPicInfo> {

    @Override
    protected List analysisData(TagWithPicListData data) {
        // Unwraps the reply's info list, or returns null when the reply itself is null.
        return extractList((TagWithPicListData) data);
    }

    protected List<TagWithPicInfo> extractList(TagWithPicListData data) {
        return data != null ? data.getInfo() : null;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventPayloads.TabStateEvent event) {
        // Matching uses getTagid rather than a general id. It ends at the first hit, so the
        // indices that shift after a removal are never walked.
        if (!event.getEnabled()) {
            int tagId = event.getTab();
            for (int i = 0; i < dataList.size(); i++) {
                TagWithPicInfo tagWithPicInfo = dataList.get(i);
                if (tagWithPicInfo.getTagid() == tagId) {
                    dataList.remove(tagWithPicInfo);
                    //这里更新当前页面的数据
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
        // A new FocusTagAdapter is built over the inherited dataList, so removals made in the
        // event handler appear after notifyDataSetChanged.
        return new FocusTagAdapter(mActivity, dataList);
    }

    @Override
    protected void initUI() {

    }

    @Override
    public void initData() {
        page = 1;
        HttpManager.buildBaseParams().getMyFollowingTags(page, size,
                new FragmentPageLoadCallback(0));
    }

    @Override
    public void refresh() {
        page = 1;
        HttpManager.buildBaseParams().getMyFollowingTags(page, size,
                new FragmentPageLoadCallback(1));
    }

    @Override
    public void loadMore() {
        page++;
        // Passes callback value 2 here, against 0 in initData and 1 in refresh.
        HttpManager.buildBaseParams().getMyFollowingTags(page, size,
                new FragmentPageLoadCallback(2));
    }


}
