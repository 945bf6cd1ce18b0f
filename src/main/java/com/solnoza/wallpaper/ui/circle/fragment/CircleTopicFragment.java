/*
 * Lists circle topics page by page from the topic-list endpoint, with a search header placed
 * before the list. Tapping a topic opens its detail screen, tapping the header's search entry
 * opens topic search, and any ShowEvent reloads from page 1. Scroll state changes are broadcast as
 * FlagEvent, as in the other circle tabs.
 */
package com.solnoza.wallpaper.ui.circle.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.jk.OnListener;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.TopicInfo;
import com.solnoza.wallpaper.httpnew.bean.TopicListData;
import com.solnoza.wallpaper.ui.adapter.TopicAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;
import com.solnoza.wallpaper.ui.circle.activity.SearchTopicActivity;
import com.solnoza.wallpaper.ui.circle.activity.TopicDetailActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子-话题
 */

public class CircleTopicFragment extends BaseListFragment {

    @Override
    protected List analysisData(Object json) {
        return parseTopicData((TopicListData) json);
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onCreateNewTopic(EventPayloads.ShowEvent event) {

        // Every ShowEvent triggers a reload from page 1.
        refresh();

    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return new TopicAdapter(mActivity, dataList, false, new OnListener() {
            @Override
            public void onListen(Object data) {
                // The adapter hands back the tapped item as an Object, which is cast to TopicInfo
                // before its detail screen is opened.
                TopicInfo topicInfo = (TopicInfo) data;
                openTopicDetail(topicInfo);

            }

            public void openTopicDetail(TopicInfo topicInfo) {
                TopicDetailActivity.start(mActivity, topicInfo);
            }
        });
    }

    /**
     * Wired by the ButterKnife.bind call in createHeaderView, so the click works only once the
     * header has been created.
     */
    @OnClick(R.id.hct_search)
    public void toTopicSearchClick() {
        SearchTopicActivity.start(mActivity, false, null);

    }


    private View createHeaderView() {
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_circle_topic, null);
        ButterKnife.bind(this,headerView);
        return headerView;
    }



    @Override
    protected void initUI() {
        View view = createHeaderView();
        // Unlike the other circle tabs, this header is inserted at index 0 of the base content
        // layout rather than added as an adapter header row.
        getBaseContentLayout().addView(view,0);

        recyclerViewUtil.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滑动停止
                        EventBus.getDefault().post(new EventPayloads.FlagEvent(true));
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //触摸滑动
                        EventBus.getDefault().post(new EventPayloads.FlagEvent(false));
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        page = 1;
        // Callback code 0 marks the initial load; refresh passes 1 and loadMore passes 2. The
        // first argument is null in every call this fragment makes.
        HttpManager.buildBaseParams().getTopicList(null, page, size, new FragmentPageLoadCallback(0));
    }

    @Override
    public void refresh() {
        page = 1;
        HttpManager.buildBaseParams().getTopicList(null, page, size, new FragmentPageLoadCallback(1));
    }

    @Override
    public void loadMore() {
        page++;
        HttpManager.buildBaseParams().getTopicList(null, page, size, new FragmentPageLoadCallback(2));
    }

    protected List<TopicInfo> parseTopicData(TopicListData json) {
        // A null response gives null; otherwise the info list is returned as the page's topics.
        return json != null ? json.getInfo() : null;
    }
}
