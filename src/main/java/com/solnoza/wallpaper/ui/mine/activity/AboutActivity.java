/*
 * About screen that shows the installed version name and offers an update check, sharing and
 * joining a group through UmengHelper. checkUpdate sends an HttpManager request and compares the
 * returned versioncode with the installed one. It stores any newer UpdateInfo and posts message 2
 * or 1 to the handler, which shows UpgradeAppDialog or a latest-version toast. onDestroy dismisses
 * that dialog.
 */
package com.solnoza.wallpaper.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.widget.JJSimpleButton;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.UpdateData;
import com.solnoza.wallpaper.httpnew.bean.UpdateInfo;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.utils.PackageUtils;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.utils.UmengHelper;
import com.solnoza.wallpaper.view.dialog.UpgradeAppDialog;

public class AboutActivity extends MyBaseActivity {
	@BindView(R.id.about_versionname) JJSimpleButton aboutVersionname;
	@BindView(R.id.about_qqgrpup) TextView aboutQqgrpup;

	private UpgradeAppDialog downloadDialog;

	//更新相关
	UpdateInfo updateInfo;

	// what == 1: already the latest version, what == 2: an update is available
	Handler handler = new Handler() {
		// The handler is created with the activity, so its messages run on the main thread; the
		// update check posts here instead of touching views.
		@Override public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				ToastUtil.showToastInShort("当前为最新版本!");
			}
			if (msg.what == 2) {
				// Each update message builds a new dialog, and this reference is the one onDestroy
				// dismisses.
				downloadDialog = new UpgradeAppDialog(AboutActivity.this);
				downloadDialog.showUpdate(updateInfo);
			}
		}
	};

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, AboutActivity.class);
		activity.startActivity(intent);
	}

	@Override public int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override protected void setupContent() {
		// Binds the @BindView fields, which stay null until this runs; mTitle is inherited from
		// MyBaseActivity.
		ButterKnife.bind(this);
		mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
		mTitle.setTitleText("关于");
	}

	@Override public void initData() {
		// For example, a version name of 2.1 shows as V2.1.
		aboutVersionname.setText("V" + PackageUtils.getVersionName(this));
	}

	@Override protected void onDestroy() {
		// Dismisses an open upgrade dialog so it does not outlive the activity window.
		if (downloadDialog != null) {
			downloadDialog.dismiss();
			downloadDialog = null;
		}
		super.onDestroy();
	}

	@OnClick({ R.id.about_qqgrpup, R.id.about_checkversion, R.id.about_shareto })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.about_checkversion:
			checkUpdate();
			break;
		case R.id.about_shareto:
			UmengHelper.shareOther(this);
			break;
		case R.id.about_qqgrpup:
			UmengHelper.joinQQGroup(this);
			break;
		}
	}

	private void checkUpdate() {
		// Read once before the request; the callback compares the server's versioncode against
		// this value.
		final int versionCode = PackageUtils.getVersionCode(AboutActivity.this);
		HttpManager.buildBaseParams().checkUpdate(new HttpCallback<UpdateData>(mActivity, true) {
			@Override public void onFail(String msg) {
				ToastUtil.showToastInShort(msg);
			}

			@Override public void onSucceed(UpdateData data) {
				// about/upgrade answers with the latest release: only a higher versioncode than
				// this app's is an update.
				if (data.getInfo() != null && data.getInfo().getVersioncode() > versionCode) {
					// Stored before the message is posted, since handleMessage reads updateInfo
					// when it shows the dialog.
					updateInfo = data.getInfo();
					handler.sendEmptyMessage(2);
				} else {
					handler.sendEmptyMessage(1);
				}
			}
		});
	}
}
