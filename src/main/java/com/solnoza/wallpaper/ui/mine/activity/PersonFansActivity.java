/*
 * Shows the fans of the user in the "uid" extra a page at a time through HttpManager.getHisFans,
 * rendered by FocusUserAdapter from BaseListActivity's dataList. Unlike the following list, it
 * reacts to follow events only when viewing someone else's fans, because following or unfollowing
 * that user adds or removes the signed-in user from this list. initData and refresh reset page to
 * 1, while loadMore advances it first. getHisFans takes page and size before the user id, unlike
 * the other list calls.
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
 * 个人中心 粉丝
 */

public class PersonFansActivity extends BaseListActivity<SimpleUserListData, SimpleUser> {

	@Override
	protected List analysisData(SimpleUserListData object) {
		SimpleUserListData data = (SimpleUserListData) object;
		return extractUsers(data);
	}

	@Override
	public RecyclerView.Adapter getAdapter() {
		return createAdapter();
	}

	public static void start(Activity activity, int uid) {
		Intent intent = new Intent(activity, PersonFansActivity.class);
		intent.putExtra("uid", uid);
		activity.startActivity(intent);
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

	/**
	 * Acts only when this is another user's fan list and the event id is that user. An unfollow
	 * then removes the signed-in user's row, and a follow reloads page 1.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMessage(SelectStateEvent event) {
		if (userId != UIUtil.getUid() && event.getId() == userId) {
			if (!event.getActive()) {//取消关注
				// The row to drop is the signed-in user, not the event id, which here names the
				// profile owner.
				int id = UIUtil.getUid();
				for (int i = 0; i < dataList.size(); i++) {
					SimpleUser user = dataList.get(i);
					if (user.getUserid() == id) {
						dataList.remove(user);
						notifyDataSetChanged();
						// Stops at the first match, so at most one row goes and no shifted index
						// is read after the removal.
						break;
					}
				}
			} else {//加入关注
				refresh();
			}
		}
	}

	public BaseRecyclerViewAdapter createAdapter() {
		return new FocusUserAdapter(mActivity, dataList);
	}

	private int userId;

	@Override
	protected void setupContent() {
		// Defaults to 0 when the extra is missing.
		userId = getIntent().getIntExtra("uid", 0);
		mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
		if (userId == UIUtil.getUid()) {
			mTitle.setTitleText("我的粉丝");
		} else {
			mTitle.setTitleText("TA的粉丝");
		}
	}

	@Override
	public void initData() {
		page = 1;
		HttpManager.buildBaseParams().getHisFans(page, size, userId, new PageLoadCallback(0));
	}

	@Override
	public void refresh() {
		page = 1;
		HttpManager.buildBaseParams().getHisFans(page, size, userId, new PageLoadCallback(1));
	}

	@Override
	public void loadMore() {
		page++;
		// page advances before the request, so the first load more asks for page 2.
		HttpManager.buildBaseParams().getHisFans(page, size, userId, new PageLoadCallback(2));
	}
}
