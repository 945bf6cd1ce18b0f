/*
 * Shows the picture upload rules as HTML fetched from the server. initData puts the screen into
 * its loading state and calls getPostTip. On success, the PostTipData goes to showPostTips, which
 * ends loading and renders the HTML into the bound WebView. On failure, the screen switches to the
 * load-failed state and toasts the message.
 */
package com.solnoza.wallpaper.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.PostTipData;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.utils.UIHelper;

/**
 *  设置 -> 图片上传规则
 */

public class PostTipsActivity extends MyBaseActivity {

	@BindView(R.id.lw_webView)
	WebView mWebView;

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, PostTipsActivity.class));
	}

	@Override
	protected void setupContent() {
		// Binds mWebView; showPostTips still checks it for null before use.
		ButterKnife.bind(this);
		mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
		mTitle.setTitleText("图片上传规则");
	}

	@Override
	public void initData() {
		setLoading();
		HttpManager.buildBaseParams().getPostTip(new HttpCallback() {
			@Override
			public void onSucceed(Object responses) {
				PostTipData data = (PostTipData) responses;
				showPostTips(data);
			}

			@Override
			public void onFail(String message) {
				setLoadingFail();
				UIHelper.showToastShort(mActivity, message);
			}
		});
	}

	public void showPostTips(PostTipData data) {
		// Loading ends before the checks, so the loading state clears even when nothing is
		// rendered.
		setLoadingEnd();
		// Rendering is skipped when the view, response or info is null, or when the HTML string is
		// null or empty.
		if (mWebView != null && data != null && data.getInfo() != null && !TextUtils.isEmpty(data.getInfo().getScalar())) {
			mWebView.loadDataWithBaseURL(null, data.getInfo().getScalar(), "text/html", "UTF-8", null);
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_webview;
	}

}
