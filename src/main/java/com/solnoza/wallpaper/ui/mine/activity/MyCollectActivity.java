package com.solnoza.wallpaper.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.click.ValueSelectListener;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.ui.mine.fragment.MyCollectVideoFragment;
import com.solnoza.wallpaper.ui.mine.fragment.MyCollectWallpaperFragment;

import java.util.ArrayList;

/**
 * 我的收藏：壁纸、动态壁纸。长按条目进入编辑模式，标题栏右侧按钮删除选中项，返回键退出编辑模式。
 */

public class MyCollectActivity extends MyBaseActivity {

	/**
	 * Tab titles pair with the fragments by index: pictures at 0, live wallpapers at 1.
	 */
	private String[] titles = {"壁纸", "动态壁纸"};

	public static void launch(Activity activity) {
		activity.startActivity(new Intent(activity, MyCollectActivity.class));
	}

	@BindView(R.id.myfocus_viewpager)
	ViewPager mViewPager;
	@BindView(R.id.myfocus_tablayout)
	SlidingTabLayout mTabLayout;
	ArrayList<Fragment> fragments = new ArrayList<>();

	private MyCollectWallpaperFragment wallpaperFragment;
	private MyCollectVideoFragment videoFragment;
	/**
	 * True while one of the two lists is in edit mode, as its fragment reports it.
	 */
	private boolean editMode;

	@Override
	protected void setupContent() {
		ButterKnife.bind(this);
		mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
		// The back button goes through onBackPressed, so in edit mode it leaves edit mode first.
		mTitle.setLeftButtonClick(new DebouncedClickListener() {
			@Override
			public void onClick1(View v) {
				onBackPressed();
			}
		});
		mTitle.setTitleText("我的收藏");
		ValueSelectListener listener = new ValueSelectListener() {
			@Override
			public void onValueChanged(int count) {
				if (editMode) {
					mTitle.setRightTextButtonText(count > 0 ? "删除(" + count + ")" : "删除");
				}
			}

			@Override
			public void onEnabledChanged(boolean enabled) {
				editMode = enabled;
				// Outside edit mode the right button is hidden.
				mTitle.setRightTextButtonText(enabled ? "删除" : null);
			}
		};
		wallpaperFragment = new MyCollectWallpaperFragment();
		wallpaperFragment.setListener(listener);
		videoFragment = new MyCollectVideoFragment();
		videoFragment.setListener(listener);
		fragments.add(wallpaperFragment);
		fragments.add(videoFragment);
		mTabLayout.setViewPager(mViewPager, titles, this, fragments);
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Switching tabs ends edit mode, so the delete button always acts on the page shown.
				exitEditMode();
			}
		});
		// Each fragment asks for confirmation and does nothing when no item is selected.
		mTitle.setRightTextButtonClick(new DebouncedClickListener() {
			@Override
			public void onClick1(View v) {
				if (mViewPager.getCurrentItem() == 0) {
					wallpaperFragment.deleteSelected();
				} else {
					videoFragment.deleteSelected();
				}
			}
		});
	}

	/**
	 * A fragment whose edit mode is already off ignores the call.
	 */
	private void exitEditMode() {
		wallpaperFragment.setEditMode(false);
		videoFragment.setEditMode(false);
	}

	@Override
	public void onBackPressed() {
		if (editMode) {
			exitEditMode();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Each tab's fragment loads its own list, so this screen makes no request of its own.
	 */
	@Override
	public void initData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_collect;
	}
}
