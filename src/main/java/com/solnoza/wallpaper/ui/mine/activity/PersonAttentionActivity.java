/*
 * Shows a paged list of the users followed by the user whose id arrives in the "uid" extra. The
 * title reads as the signed-in user's own list when that id equals UIUtil.getUid().
 * BaseListActivity drives loading through initData, refresh and loadMore; each asks
 * HttpManager.getHisFollowing for a page and passes a PageLoadCallback tagged 0, 1 or 2.
 * analysisData pulls the user list out of each response into the shared dataList that
 * FocusUserAdapter renders. On the own list, follow-state events keep dataList in step.
 */
package com.solnoza.wallpaper.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.event.EventPayloads.SelectStateEvent;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.SimpleUser;
import com.solnoza.wallpaper.httpnew.bean.SimpleUserListData;
import com.solnoza.wallpaper.ui.adapter.FocusUserAdapter;
import com.solnoza.wallpaper.ui.base.BaseListActivity;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心 关注列表
 */

public class PersonAttentionActivity extends BaseListActivity<SimpleUserListData, SimpleUser> {

	@Override
	protected List analysisData(SimpleUserListData object) {
		SimpleUserListData data = (SimpleUserListData) object;
		return extractUsers(data);
	}

	@Override
	public RecyclerView.Adapter getAdapter() {
		return createAdapter();
	}

	/**
	 * Callers pass the uid whose follows are shown; setupContent reads it back, with a default of
	 * 0 when the extra is absent.
	 */
	public static void start(Activity activity, int uid) {
		Intent intent = new Intent(activity, PersonAttentionActivity.class);
		intent.putExtra("uid", uid);
		activity.startActivity(intent);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMessage(SelectStateEvent event) {
		// Other users' lists are left alone; only the own list changes when the signed-in user
		// follows or unfollows someone.
		if (userId == UIUtil.getUid()) {
			if (!event.getActive()) {//取消关注
				int id = event.getId();
				for (int i = 0; i < dataList.size(); i++) {
					SimpleUser user = dataList.get(i);
					if (user.getUserid() == id) {
						dataList.remove(user);
						notifyDataSetChanged();
						// Only the first row whose userid equals the event id is removed. Stopping
						// here also avoids reading shifted indices after the removal.
						break;
					}
				}
			} else {//加入关注
				refresh();
			}
		}
	}

	/**
	 * Returns null when the response or its info list is null.
	 */
	protected List<SimpleUser> extractUsers(SimpleUserListData data) {
		List<SimpleUser> list = null;
		if (data != null) {
			list = data.getInfo();
		}
		return list;
	}

	public BaseRecyclerViewAdapter createAdapter() {
		return new FocusUserAdapter(mActivity, dataList);
	}

	private int userId;

	@Override
	protected void setupContent() {
		userId = getIntent().getIntExtra("uid", 0);
		mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
		if (userId == UIUtil.getUid()) {
			mTitle.setTitleText("我的关注");
		} else {
			mTitle.setTitleText("TA的关注");
		}
	}

	@Override
	public void initData() {
		page = 1;
		HttpManager.buildBaseParams().getHisFollowing(userId, page, size, new PageLoadCallback(0));
	}

	@Override
	public void refresh() {
		page = 1;
		HttpManager.buildBaseParams().getHisFollowing(userId, page, size, new PageLoadCallback(1));
	}

	@Override
	public void loadMore() {
		// page moves forward before the request, so the first loadMore after initData asks for
		// page 2.
		page++;
		HttpManager.buildBaseParams().getHisFollowing(userId, page, size, new PageLoadCallback(2));
	}
}
