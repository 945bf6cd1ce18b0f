/*
 * Settings screen: shows how much cache the app holds, shows or hides the log-off row by login
 * state, and routes each settings row to its screen. initData sums the Glide disk cache and the
 * liveWallpaperTmp folder under the external cache dir into one formatted label. The clear-cache
 * row empties those same two places. Both event handlers re-run the login check, so the log-off
 * row follows sign-in and sign-out made elsewhere. Each row records a UmengStatisUtils statistic
 * before acting, except log off, which first asks for confirmation.
 */
package com.solnoza.wallpaper.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.FileUtil;
import com.jiujie.base.util.glide.GlideCacheUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.event.bus.StringTagMessage;
import com.solnoza.wallpaper.event.bus.UserMessage;
import com.solnoza.wallpaper.ui.activity.ChoseBehaviorActivity;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.utils.UmengStatisUtils;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  设置界面
 */

public class SettingActivity extends MyBaseActivity {

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, SettingActivity.class));
	}

	@BindView(R.id.s_item_logoff)
	View logoffLayout;
	@BindView(R.id.s_cache_size)
	TextView cacheSizeTv;

	@Override
	protected void setupContent() {
		ButterKnife.bind(this);
		mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
		mTitle.setTitleText("设置");
	}

	@Override
	public void initData() {
		long cacheSize = FileUtil.getFileSize(GlideCacheUtil.getInstance(mActivity).getCacheFile());
		// This is the same folder the clear-cache row deletes; both paths must name it
		// identically, or the shown size and what is cleared drift apart.
		long CMTmpSize = FileUtil.getFileSize(new File(getExternalCacheDir() + File.separator + "liveWallpaperTmp" + File.separator));
		// Shows the combined byte count of both locations as one text.
		cacheSizeTv.setText(FileUtil.getFormatSize(cacheSize + CMTmpSize, 1));
		// Logged-out users get no log-off row, and GONE also frees its space in the layout.
		logoffLayout.setVisibility(UIUtil.isLogin() ? View.VISIBLE : View.GONE);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(StringTagMessage message) {
		logoffLayout.setVisibility(UIUtil.isLogin() ? View.VISIBLE : View.GONE);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UserMessage message) {
		logoffLayout.setVisibility(UIUtil.isLogin() ? View.VISIBLE : View.GONE);
	}


	/**
	 * Every id listed here has a case below; a new row needs both an id here and a case.
	 */
	@OnClick({R.id.s_item_suggest, R.id.s_item_like, R.id.s_item_post_rule, R.id.s_item_clear_cache, R.id.s_item_about_us, R.id.s_item_logoff})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.s_item_suggest://意见反馈
				UmengStatisUtils.statisUserCentre_feedback();
				SuggestionActivity.start(mActivity);
				break;
			case R.id.s_item_like://让我更懂你
				UmengStatisUtils.statisUserCentre_behaivor();
				ChoseBehaviorActivity.start(mActivity, false);
				break;
			case R.id.s_item_post_rule://图片上传规则
				UmengStatisUtils.statisPostRule();
				PostTipsActivity.start(this);
				break;
			case R.id.s_item_clear_cache://清理缓存
				UmengStatisUtils.statisUserCentre_clear();
				GlideCacheUtil.getInstance(mActivity).cleanCatchDisk();

				// Removes the temp folder that initData counted toward the shown size.
				FileUtil.deleteFile(new File(getExternalCacheDir() + File.separator + "liveWallpaperTmp" + File.separator));
				// TODO 这里应该重新计算下缓存大小 现在是假设清理干净了
				cacheSizeTv.setText("0M");
				break;
			case R.id.s_item_about_us://关于我们
				UmengStatisUtils.statisUserCentre_about();
				AboutActivity.launch(mActivity);
				break;
			case R.id.s_item_logoff:
				UIUtil.showEnsureDialog(mActivity, "确定要退出账号吗？", new OnListener<Boolean>() {
					@Override
					public void onListen(Boolean arg) {
						// Runs for whatever Boolean arrives, since the argument is not checked,
						// then closes the screen.
						UserManger.getInstance().logout();
						finish();
					}
				});
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_setting;
	}


}
