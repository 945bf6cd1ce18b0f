package com.solnoza.wallpaper.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.ui.mine.fragment.MessageCommentFragment;
import com.solnoza.wallpaper.ui.mine.fragment.MessageZanFragment;

import java.util.ArrayList;

/**
 * 我的消息：评论、赞
 */

public class MessageListActivity extends MyBaseActivity {

	/**
	 * Tab titles pair with the fragments by index: comments at 0, likes at 1.
	 */
	private String[] titles = {"评论", "赞"};

	public static void launch(Activity activity) {
		activity.startActivity(new Intent(activity, MessageListActivity.class));
	}

	@BindView(R.id.myfocus_viewpager)
	ViewPager mViewPager;
	@BindView(R.id.myfocus_tablayout)
	SlidingTabLayout mTabLayout;
	ArrayList<Fragment> fragments = new ArrayList<>();

	@Override
	protected void setupContent() {
		ButterKnife.bind(this);
		mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
		mTitle.setTitleText("消息");
		fragments.add(new MessageCommentFragment());
		fragments.add(new MessageZanFragment());
		mTabLayout.setViewPager(mViewPager, titles, this, fragments);
	}

	/**
	 * Each tab's fragment loads its own messages, so this screen makes no request of its own.
	 */
	@Override
	public void initData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_message_list;
	}
}
