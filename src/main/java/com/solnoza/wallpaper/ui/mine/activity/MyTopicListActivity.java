/*
 * Lists topics fetched by HttpManager's getMyTopics in pages of size, on top of BaseListActivity,
 * which provides dataList, page, size and PageLoadCallback. initData and refresh both restart at
 * page 1, while loadMore advances page first. Each of the three passes a different int (0, 1 or 2)
 * to PageLoadCallback. analysisData unwraps each response to its topic list, and tapping a topic
 * opens TopicDetailActivity.
 */
package com.solnoza.wallpaper.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jiujie.base.jk.OnListener;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.TopicInfo;
import com.solnoza.wallpaper.httpnew.bean.TopicListData;
import com.solnoza.wallpaper.ui.adapter.TopicAdapter;
import com.solnoza.wallpaper.ui.base.BaseListActivity;
import com.solnoza.wallpaper.ui.circle.activity.TopicDetailActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心 我的话题
 */

public class MyTopicListActivity extends BaseListActivity<TopicListData, TopicInfo> {

	public static void launch(Activity activity) {
		activity.startActivity(new Intent(activity, MyTopicListActivity.class));
	}

	/**
	 * Returns null when the response is null.
	 */
	@Override
	protected List<TopicInfo> analysisData(TopicListData data) {
		return data != null ? data.getInfo() : null;
	}

	@Override
	public RecyclerView.Adapter getAdapter() {
		// With no topics the adapter shows one row whose button creates a topic.
		return new TopicAdapter(mActivity, dataList, false, new OnListener<TopicInfo>() {
			@Override
			public void onListen(TopicInfo topicInfo) {
				TopicDetailActivity.start(mActivity, topicInfo);
			}
		});
	}

	/**
	 * Posted when a topic has been created, so the new topic shows in the list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCreateNewTopic(EventPayloads.ShowEvent event) {
		refresh();
	}

	@Override
	protected void setupContent() {
		mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
		mTitle.setTitleText("我的话题");
	}

	@Override
	public void initData() {
		page = 1;
		HttpManager.buildBaseParams().getMyTopics(page, size, new PageLoadCallback(0));
	}

	@Override
	public void refresh() {
		page = 1;
		HttpManager.buildBaseParams().getMyTopics(page, size, new PageLoadCallback(1));
	}

	@Override
	public void loadMore() {
		// page is incremented before the request, so the first loadMore after initData asks for
		// page 2.
		page++;
		HttpManager.buildBaseParams().getMyTopics(page, size, new PageLoadCallback(2));
	}
}
