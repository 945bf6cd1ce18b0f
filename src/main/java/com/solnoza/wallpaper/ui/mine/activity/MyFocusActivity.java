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
import com.solnoza.wallpaper.ui.mine.fragment.MyFocusSpecialFragment;
import com.solnoza.wallpaper.ui.mine.fragment.MyFocusTagFragment;
import com.solnoza.wallpaper.ui.mine.fragment.MyFocusUserFragment;

import java.util.ArrayList;

/**
 * 我的关注：用户、标签、专题
 */

public class MyFocusActivity extends MyBaseActivity {

	/**
	 * Tab titles pair with the fragments by index, so the order must match the adds in
	 * setupContent.
	 */
	private String[] titles = {"用户", "标签", "专题"};

	public static void launch(Activity activity) {
		activity.startActivity(new Intent(activity, MyFocusActivity.class));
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
		mTitle.setTitleText("我的关注");
		fragments.add(new MyFocusUserFragment());
		fragments.add(new MyFocusTagFragment());
		fragments.add(new MyFocusSpecialFragment());
		mTabLayout.setViewPager(mViewPager, titles, this, fragments);
	}

	/**
	 * Each tab's fragment loads its own list, so this screen makes no request of its own.
	 */
	@Override
	public void initData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_focus;
	}
}
