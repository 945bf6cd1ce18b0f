/*
 * Hosts the help and feedback screen: a sliding tab bar over a view pager, with a feedback tab
 * backed by AdviseFragment and a help tab backed by HelperFragment. The fragments are built in
 * initViews and handed to SlidingTabLayout with titles in the same order. initData does nothing,
 * and the back icon finishes the activity.
 */
package com.solnoza.wallpaper.ui.me;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.ui.base.BaseActivity;

import java.util.ArrayList;

public class AdviseActivity extends BaseActivity {
	@BindView(R.id.iv_back) ImageView mIvBack;
	@BindView(R.id.tv_title) TextView mTvTitle;
	@BindView(R.id.tab_layout) SlidingTabLayout mTabLayout;
	@BindView(R.id.view_pager) ViewPager mViewPager;

	public static void start(Context context) {
		Intent intent = new Intent(context, AdviseActivity.class);
		context.startActivity(intent);
	}

	@Override protected int getLayoutResId() {
		return R.layout.activity_advise;
	}

	@Override protected void initViews() {
		mTvTitle.setText("帮助和反馈");

		ArrayList<Fragment> mFragments = new ArrayList<>();
		mFragments.add(new AdviseFragment());
		mFragments.add(new HelperFragment());
		mTabLayout.setViewPager(mViewPager, new String[] { "反馈", "帮助" }, this, mFragments);
	}

	@Override protected void initData() {

	}

	@OnClick(R.id.iv_back) public void onClick() {
		finish();
	}
}
