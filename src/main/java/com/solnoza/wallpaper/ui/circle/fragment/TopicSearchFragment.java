/*
 * Lists topics that match a keyword from getTopicList, paging with the page and size counters of
 * BaseListFragment. initData, refresh and loadMore each request one page and pass a
 * FragmentPageLoadCallback, while search refills dataList itself and sets the end flag.
 * setSelectListener decides whether tapping a topic opens its detail screen or hands the topic to
 * a caller and closes the activity. selectMode is given to TopicAdapter by value when the adapter
 * is built, while the click handler reads the field at tap time.
 */
package com.solnoza.wallpaper.ui.circle.fragment;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.jk.OnListener;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.TopicInfo;
import com.solnoza.wallpaper.httpnew.bean.TopicListData;
import com.solnoza.wallpaper.ui.adapter.TopicAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;
import com.solnoza.wallpaper.ui.circle.activity.TopicDetailActivity;
import com.solnoza.wallpaper.utils.UIHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicSearchFragment extends BaseListFragment {

    private String keyword;
    private boolean selectMode;
    private OnListener<TopicInfo> listener;

    @Override
    protected List analysisData(Object response) {
        // A null response passes through extractTopics as a null list, not an empty one.
        return extractTopics((TopicListData) response);
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    protected List<TopicInfo> extractTopics(TopicListData response) {
        return response != null ? response.getInfo() : null;
    }

    /**
     * Any ShowEvent reloads from page 1, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateNewTopic(EventPayloads.ShowEvent event) {
        refresh();
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return new TopicAdapter(mActivity, dataList, selectMode, new OnListener<TopicInfo>() {
            @Override
            public void onListen(TopicInfo data) {
                handleTopicClick(data);
            }

            private void handleTopicClick(TopicInfo topicInfo) {
                // In select mode a tap does nothing without a listener; with one, the topic is
                // passed back and the activity finishes.
                if (!selectMode) {
                    TopicDetailActivity.start(mActivity, topicInfo);
                } else {
                    if (listener != null) {
                        listener.onListen(topicInfo);
                        mActivity.finish();
                    }
                }
            }
        });
    }

    @Override
    protected void initUI() {

    }

    @Override
    public void initData() {
        page = 1;
        // Each entry point gives the shared callback its own code: 0 here, 1 in refresh and 2 in
        // loadMore.
        HttpManager.buildBaseParams().getTopicList(keyword, page, size,
                new FragmentPageLoadCallback(0));
    }

    @Override
    public void refresh() {
        page = 1;
        HttpManager.buildBaseParams().getTopicList(keyword, page, size,
                new FragmentPageLoadCallback(1));
    }

    @Override
    public void loadMore() {
        // page advances before the request, so the first loadMore after initData asks for page 2.
        page++;
        HttpManager.buildBaseParams().getTopicList(keyword, page, size,
                new FragmentPageLoadCallback(2));
    }

    public void search(String key) {
        this.keyword = key;
        // Before the view exists only the keyword is stored, and the next initData or refresh
        // searches with it.
        if (mView != null) {
            page = 1;
            // This callback handles the result itself; onFail only shows a toast and leaves the
            // current list as it was.
            HttpManager.buildBaseParams().getTopicList(key, page, size, new HttpCallback<TopicListData>(mActivity, true) {
                @Override
                public void onSucceed(TopicListData data) {
                    handleSearchResult(data);
                }

                private void handleSearchResult(TopicListData data) {
                    // The list is cleared even when data or its info is null, giving an empty list
                    // marked as ended.
                    dataList.clear();
                    if (data != null) {
                        List<TopicInfo> _dataList = data.getInfo();
                        if (_dataList != null) {
                            dataList.addAll(_dataList);
                            // With isEndFromSize the list ends when fewer than size items arrive
                            // (7 of a size of 10 ends it); otherwise it ends only when none
                            // arrive.
                            setEnd(isEndFromSize() ? _dataList.size() < size :
                                    _dataList.size() < 1);
                        } else {
                            setEnd(true);
                        }
                    } else {
                        setEnd(true);
                    }
                    setLoadingEnd();
                    notifyDataSetChanged();
                }

                @Override
                public void onFail(String msg) {
                    UIHelper.showToastShort(mActivity, msg);
                }
            });
        }
    }

    public void setSelectListener(boolean selectMode, OnListener<TopicInfo> listener) {
        this.selectMode = selectMode;
        this.listener = listener;
    }
}
