package com.solnoza.wallpaper.ui.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.api.bean.UpdateInfo;
import com.solnoza.wallpaper.api.utils.GsonHelper;
import com.solnoza.wallpaper.ui.base.BaseActivity;
import com.solnoza.wallpaper.utils.AppUtils;
import com.solnoza.wallpaper.utils.DialogHelper;
import com.solnoza.wallpaper.utils.ToastUtils;
import com.solnoza.wallpaper.utils.UmengHelper;
import com.solnoza.wallpaper.view.SimpleButton;
import com.solnoza.wallpaper.view.dialog.DownloadDialog;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity {
	@BindView(R.id.iv_back) ImageView mIvBack;
	@BindView(R.id.tv_title) TextView mTvTitle;
	@BindView(R.id.tv_check_update) TextView mTvCheckUpdate;
	@BindView(R.id.tv_share) TextView mTvShare;
	@BindView(R.id.sb_version) SimpleButton mSbVersion;
	@BindView(R.id.tv_qq) TextView mTvQq;

	private DownloadDialog downloadDialog;

	//更新相关
	String responseBody;
	UpdateInfo updateInfo;

	// what == 1: already the latest version, what == 2: an update is available
	Handler handler = new Handler() {
		// The handler is created with the activity, so its messages run on the main thread; the
		// OkHttp callback posts here instead of touching views.
		@Override public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				ToastUtils.showToast("当前为最新版本!");
			}
			if (msg.what == 2) {
				// When getIsUpload() is 1, the dialog gets true, and dismissing it also closes
				// this screen.
				DialogHelper.showDownload(AboutActivity.this, updateInfo.getApk(),
						updateInfo.getDescription(), updateInfo.getIsUpload() == 1,
						new DialogInterface.OnDismissListener() {
							@Override public void onDismiss(DialogInterface dialog) {
								if (updateInfo.getIsUpload() == 1)
									finish();
							}
						});
			}
		}
	};

	public static void start(Context context) {
		Intent intent = new Intent(context, AboutActivity.class);
		context.startActivity(intent);
	}

	@Override protected int getLayoutResId() {
		return R.layout.activity_about;
	}

	@Override protected void initViews() {
		mTvTitle.setText("关于");
	}

	@Override protected void initData() {
		mSbVersion.setText("V" + AppUtils.getAppVersionName(this));
	}

	@Override protected void onDestroy() {
		if (downloadDialog != null) {
			downloadDialog.dismiss();
			downloadDialog = null;
		}
		super.onDestroy();
	}

	@OnClick({ R.id.iv_back, R.id.tv_check_update, R.id.tv_share, R.id.tv_qq })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_check_update:
			checkUpdate();
			break;
		case R.id.tv_share:
			ShareActivity.start(this);
			break;
		case R.id.tv_qq:
			UmengHelper.joinQQGroup(this);
			break;
		}
	}

	private void checkUpdate() {
		int versionCode = AppUtils.getAppVersionCode(AboutActivity.this);
		OkHttpClient okHttpClient = new OkHttpClient();
		final Request request = new Request.Builder().url(
				"https://update.example/genius-api/Public/demo/?service=Version.Update&version="
						+ versionCode).build();
		Call call = okHttpClient.newCall(request);
		// enqueue runs both callbacks on an OkHttp worker thread, so results reach the UI only
		// through the handler.
		call.enqueue(new Callback() {
			@Override public void onFailure(Request request, IOException e) {

			}

			@Override public void onResponse(Response response) throws IOException {
				// The body can be read only once, so the text is kept in responseBody.
				responseBody = response.body().string();
				try {
					JSONObject js = new JSONObject(responseBody);
					// data.info must hold a JSON array string. A missing key throws JSONException,
					// which is only printed, so no message is sent and the user sees nothing.
					List<UpdateInfo> updateInfos = GsonHelper.convertEntities(
							js.getJSONObject("data").getString("info"), UpdateInfo.class);
					if (updateInfos.size() > 0) {
						// updateInfo is set before the message is posted, so handleMessage finds
						// it filled in.
						updateInfo = updateInfos.get(0);
						handler.sendEmptyMessage(2);
					} else {
						handler.sendEmptyMessage(1);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
