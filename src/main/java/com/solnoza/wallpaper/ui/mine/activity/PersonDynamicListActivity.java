/*
 * Shows a paged list of CircleInfo posts for the user in the "uid" extra, fetched through
 * HttpManager.getOtherUserWalk using the page and size kept by BaseListActivity. setupContent sets
 * userId and isSelf, which the loaders and extractCircles read. When the list is the signed-in
 * user's own, every fetched item gets is_foucs set to 1 before CircleNewestAdapter renders
 * dataList. On that list, position-state events either remove one item or reload page 1.
 */
package com.solnoza.wallpaper.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.event.EventPayloads.PositionStateEvent;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.CircleInfo;
import com.solnoza.wallpaper.httpnew.bean.CircleListData;
import com.solnoza.wallpaper.ui.adapter.CircleNewestAdapter;
import com.solnoza.wallpaper.ui.base.BaseListActivity;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心 动态列表
 */

public class PersonDynamicListActivity extends BaseListActivity<CircleListData, CircleInfo> {
	@Override
	protected List analysisData(CircleListData object) {
	//重写这个方法实现数据转型抽取 ，各假设现在数据类型是data这里给出getInfo 然后分重新写并获得list数据  具体请参照其他子页
		CircleListData data = (CircleListData) object;
		return extractCircles(data);
	}

	@Override
	public RecyclerView.Adapter getAdapter() {
		return createAdapter();
	}

	public static void start(Activity activity, int uid) {
		Intent intent = new Intent(activity, PersonDynamicListActivity.class);
		intent.putExtra("uid", uid);
		activity.startActivity(intent);
	}

	private int userId;
	/**
	 * True only when the uid extra equals the signed-in uid; it is set in setupContent and stays
	 * false until then.
	 */
	private boolean isSelf ;

	protected List<CircleInfo> extractCircles(CircleListData data) {
		List<CircleInfo> list = null;
		if (data != null) {
			list = data.getInfo();
			// A null info list is returned as is, and marking runs only on the own list.
			if(isSelf && list!=null){
				for(CircleInfo info: list){
					info.setIs_foucs(1);
				}
			}
		}
		return list;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMessage(PositionStateEvent event) {
		if (userId == UIUtil.getUid()) {
			// An unselected event removes one item; a selected one refreshes from page 1.
			if (!event.getSelected()) {
				// The event's position value is compared against each item's id, not used as a
				// list index.
				int id = event.getPosition();
				for (int i = 0; i < dataList.size(); i++) {
					CircleInfo user = dataList.get(i);
					if (user.getId() == id) {
						dataList.remove(user);
						notifyDataSetChanged();
						// Stops at the first match, so at most one item goes and no shifted index
						// is read after the removal.
						break;
					}
				}

			} else {
				refresh();
			}
		}
	}

	public BaseRecyclerViewAdapter createAdapter() {
		return new CircleNewestAdapter(mActivity, dataList);
	}

	@Override
	protected void setupContent() {
		userId = getIntent().getIntExtra("uid", 0);
		mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
		isSelf = userId == UIUtil.getUid();
		if (isSelf) {
			mTitle.setTitleText("我的动态");
		} else {
			mTitle.setTitleText("TA的动态");
		}
	}

	@Override
	public void initData() {
		page = 1;
		HttpManager.buildBaseParams().getOtherUserWalk(userId, page, size, new PageLoadCallback(0));
	}

	@Override
	public void refresh() {
		page = 1;
		HttpManager.buildBaseParams().getOtherUserWalk(userId, page, size, new PageLoadCallback(1));
	}

	@Override
	public void loadMore() {
		// page is advanced before the call, for example from 1 to 2 on the first load more.
		page++;
		HttpManager.buildBaseParams().getOtherUserWalk(userId, page, size, new PageLoadCallback(2));
	}
}
