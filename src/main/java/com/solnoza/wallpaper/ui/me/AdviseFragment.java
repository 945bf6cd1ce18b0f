/*
 * Feedback tab: a checklist of common problems plus free-text feedback and contact fields,
 * submitted to the server through ApiService.feedback. initData fills the list with one unchecked
 * item per entry of feedbackOptions. submitFeedback validates the input, shows a loading dialog,
 * joins the checked options into one string and sends it with the device model, network type, OS
 * release and the Umeng push registration id. Both request outcomes dismiss the dialog and toast
 * the result, and onDestroy dismisses it so it does not outlive the fragment.
 */
package com.solnoza.wallpaper.ui.me;

import android.app.ProgressDialog;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.FeedbackAdapter;
import com.solnoza.wallpaper.adapter.item.FeedbackItem;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.ui.base.BaseFragment;
import com.solnoza.wallpaper.utils.DialogHelper;
import com.solnoza.wallpaper.utils.NetWorkUtils;
import com.solnoza.wallpaper.utils.ToastUtils;
import com.solnoza.wallpaper.utils.UmengHelper;
import com.solnoza.wallpaper.view.SimpleButton;

import java.util.ArrayList;
import java.util.List;

public class AdviseFragment extends BaseFragment {
	@BindView(R.id.rv_list) RecyclerView mRvList;
	@BindView(R.id.et_feedback) EditText mEtFeedback;
	@BindView(R.id.et_contact) EditText mEtContact;
	@BindView(R.id.sb_submit) SimpleButton mSbSubmit;
	@BindView(R.id.tv_qq) TextView mTvQq;

	private FeedbackAdapter adapter;

	private ProgressDialog loadingDialog;

	/**
	 * The order here is the order of the rows in the checklist.
	 */
	private final String[] feedbackOptions = { "闪退，卡顿", "无法下载", "壁纸内容太少", "收藏，评论和分享问题", "界面错乱",
			"无法设置壁纸", "图片模糊，变形" };

	@Override protected int getLayoutResId() {
		return R.layout.fragment_advise;
	}

	@Override protected void initViews() {
		adapter = new FeedbackAdapter(mContext);
		com.dl7.recycler.c.d.a(mContext, mRvList, true, adapter);
	}

	@Override protected void initData() {
		List<FeedbackItem> optionsList = new ArrayList<>();
		for (String option : feedbackOptions) {
			optionsList.add(new FeedbackItem(option, false));
		}
		adapter.a(optionsList);
	}

	@OnClick({ R.id.tv_qq, R.id.sb_submit }) public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_qq:
			UmengHelper.joinQQGroup(mContext);
			break;
		case R.id.sb_submit:
			submitFeedback();
			break;
		}
	}

	private void submitFeedback() {
		// A dialog that is still showing means a submission is in flight, so repeated taps send
		// nothing.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			return;
		}
		// Feedback text is checked before contact, so with both fields empty only the feedback
		// prompt appears.
		if (TextUtils.isEmpty(mEtFeedback.getText())) {
			ToastUtils.showToast("你还没填写反馈内容");
			return;
		}
		if (TextUtils.isEmpty(mEtContact.getText())) {
			ToastUtils.showToast("你还没填写联系方式");
			return;
		}
		// The dialog is created on the first submission and reused afterwards.
		if (loadingDialog == null) {
			loadingDialog = DialogHelper.createLoadingDialog(mContext, "提交数据中...");
		} else {
			loadingDialog.show();
		}
		// comma-separated list of the checked problem options
		StringBuilder problems = new StringBuilder();
		List<FeedbackItem> options = adapter.m();
		for (FeedbackItem option : options) {
			if (option.checked) {
				problems.append(option.text).append(",");
			}
		}
		// Drops the trailing comma, e.g. two checked options give "A,B," and then "A,B". With none
		// checked the string stays empty, and this guard avoids deleting at index -1.
		if (problems.length() > 0) {
			problems.deleteCharAt(problems.length() - 1);
		}
		ApiService.feedback(mEtFeedback.getText().toString(), mEtContact.getText().toString(),
				Build.MODEL, NetWorkUtils.getNetworkTypeName(mContext), Build.VERSION.RELEASE,
				problems.toString(), PushAgent.getInstance(mContext).getRegistrationId(), 0,
				new OnRequestListener<String>() {
					@Override public void onResponse(String s) {
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
						ToastUtils.showToast(s);
					}

					@Override public void onFailure(String errorMsg, int errorType) {
						com.orhanobut.logger.e.b(errorMsg, new Object[0]);
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
						ToastUtils.showToast(errorMsg);
					}
				});
	}

	@Override public void onDestroy() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}
}
