/*
 * Feedback-and-help screen with two tabs; the FeedbackFragment and HelperFragment pages hold all
 * the content, so initData has nothing to load. setupContent binds views, applies
 * AndroidBug5497Workaround, adds the fragments in the same order as the titles array, and hands
 * both to SlidingTabLayout with the ViewPager. Switching to the help tab calls UIHelper.hidePan.
 */
package com.solnoza.wallpaper.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.ui.mine.fragment.FeedbackFragment;
import com.solnoza.wallpaper.ui.mine.fragment.HelperFragment;
import com.solnoza.wallpaper.utils.AndroidBug5497Workaround;
import com.solnoza.wallpaper.utils.UIHelper;

import java.util.ArrayList;

/**
 * 反馈及帮助
 */

public class SuggestionActivity extends MyBaseActivity {


	/**
	 * Order must match the fragments list: index 0 is feedback and index 1 is help.
	 */
	private String[] titles = {"反馈", "帮助"};

	public static void start(Context context) {
		context.startActivity(new Intent(context, SuggestionActivity.class));
	}

	@BindView(R.id.myfocus_viewpager)
	ViewPager mViewPager;
	@BindView(R.id.myfocus_tablayout)
	SlidingTabLayout mTabLayout;
	ArrayList<Fragment> fragments = new ArrayList<>();

	@Override
	protected void setupContent() {
		ButterKnife.bind(this);
		AndroidBug5497Workaround.assistActivity(this);
		mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
		mTitle.setTitleText("意见反馈");
		// onPageSelected relies on this add order, since it treats position 1 as the help page.
		fragments.add(new FeedbackFragment());
		fragments.add(new HelperFragment());
		mTabLayout.setViewPager(mViewPager, titles, this, fragments);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Position 1 is the HelperFragment page; selecting the feedback page does nothing
				// here.
				if (position == 1) {
					UIHelper.hidePan(mActivity);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	@Override
	public void initData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_focus;
	}
}
