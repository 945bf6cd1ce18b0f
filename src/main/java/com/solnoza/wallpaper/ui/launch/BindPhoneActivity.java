/*
 * Lets a user attach or change the mobile number on their profile. The user enters an 11-character
 * number, asks the server for an SMS code, then types the code and submits both. Two text watchers
 * keep the phone and code flags current and enable the get-code and confirm buttons from them. The
 * codeSent flag is set after a successful code request and cleared when a 60-step countdown on the
 * button ends, which keeps the get-code button disabled in between. On a successful bind the
 * cached user info gets the new number, noticeUpdateUserInfo is called and the screen closes.
 */
package com.solnoza.wallpaper.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.util.UIHelper;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.httpnew.bean.UserInfo;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.utils.UIUtil;

public class BindPhoneActivity extends MyBaseActivity {

	@BindView(R.id.bp_btn_ensure)
	View mBtnEnsure;
	@BindView(R.id.bp_btn_get_code)
	TextView mBtnGetCode;
	@BindView(R.id.bp_ed_phone)
	EditText mEdPhone;
	@BindView(R.id.bp_ed_code)
	EditText mEdCode;

	/**
	 * 在手机号对应的 EditText 输入合法电话号码时激活验证码校验按钮
	 */
	private boolean phoneValid;
	/**
	 * 在验证码对应的 EditText 不为空时激活确认按钮
	 */
	private boolean codeValid;

	/**
	 * 验证码发送成功后，验证码按钮变灰，隔一分钟才能重新发送短信
	 */
	private boolean codeSent;

	/**
	 * Starts this screen with no extras, so the title depends only on the cached user info read in
	 * setupTitle.
	 */
	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, BindPhoneActivity.class));
	}

	@Override
	protected void setupContent() {
		// Must run before anything below, because the listeners and enable calls use the injected
		// view fields.
		ButterKnife.bind(this);
		setupTitle();

		// Both buttons start disabled; only the text watchers turn them on.
		mBtnGetCode.setEnabled(false);
		mBtnEnsure.setEnabled(false);

		mEdPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Checks length only: any 11 characters set the flag. The format check happens
				// later in onClick, before a code is requested.
				phoneValid = !TextUtils.isEmpty(s) && s.length() == 11;
				// While a countdown runs, codeSent is true, so typing must not re-enable the
				// get-code button. The countdown's last tick re-checks the number instead.
				if (!codeSent) {
					mBtnGetCode.setEnabled(phoneValid);
				}

				// Confirm needs both flags. codeSent plays no part, so a code can be submitted
				// during the countdown.
				if (phoneValid && codeValid) {
					mBtnEnsure.setEnabled(true);
				} else {
					mBtnEnsure.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mEdCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Any non-empty code counts; no length or digit check is made here.
				codeValid = !TextUtils.isEmpty(s);
				if (phoneValid && codeValid) {
					mBtnEnsure.setEnabled(true);
				} else {
					mBtnEnsure.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 初始化Title控件
	 */
	private void setupTitle() {
		mTitle.setLeftButtonBack(R.drawable.fanhui_hei);

		// 若用户信息中已绑定手机号，则显示 “修改手机”
		// 否则则显示 “绑定手机”
		if (UIUtil.getUserInfo().getBind() == 1) {
			mTitle.setTitleText("修改手机");
		} else {
			mTitle.setTitleText("绑定手机");
		}
	}

	@Override
	public void initData() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_bind_phone;
	}

	@OnClick({R.id.bp_btn_get_code, R.id.bp_btn_ensure})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bp_btn_get_code:
				// The guards run in order, empty number first and then format. Either failure
				// shows a toast and returns without a request.
				if (TextUtils.isEmpty(mEdPhone.getText())) {
					UIHelper.showToastShort(mActivity, "请先输入手机号");
					return;
				}

				if (!UIHelper.isMobilePhone(mEdPhone.getText().toString())) {
					UIHelper.showToastShort(mActivity, "请输入正确的手机号");
					return;
				}

				// The button state changes only in the success callback, so a failed request
				// leaves get-code enabled for another try.
				HttpManager.buildBaseParams()
						.requestBindMobileCode(mEdPhone.getText().toString(),
								new HttpCallback<BaseData>(mActivity, true) {
									@Override
									public void onSucceed(BaseData object) {
										onCodeSent(object);
									}

									public void onCodeSent(BaseData object) {
										ToastUtil.showToastInShort("验证码已发送，请注意查收!");

										// codeSent is set before the countdown starts, so the
										// phone watcher stops re-enabling the button during it.
										codeSent = true;
										mBtnGetCode.setEnabled(false);
										mBtnGetCode.setText("重新获取(60秒)");

										// The first tick runs after 1000 ms and drops 60 to 59.
										// Each later tick reposts itself after another 1000 ms.
										// The 60th tick reaches 0, clears codeSent and restores
										// the label, so the button stays disabled for about 60 s.
										mBtnGetCode.postDelayed(new Runnable() {
											int countdown = 60;

											@Override
											public void run() {
												// Returns without reposting once the activity is
												// finishing, which ends the tick chain.
												if (mActivity == null || mActivity.isFinishing()) {
													return;
												}
												countdown--;

												if (countdown <= 0) {
													codeSent = false;
													// Re-enables the button only if the text is still 11
													// characters, matching the watcher's rule. Otherwise
													// the watcher enables it once the length becomes 11.
													if (mEdPhone.getText().toString().length() == 11) {
														mBtnGetCode.setEnabled(true);
													}

													mBtnGetCode.setText("获取验证码");
												} else {
													mBtnGetCode.setText("重新获取(" + countdown + "秒)");
													mBtnGetCode.postDelayed(this, 1000);
												}
											}
										}, 1000);
									}

									@Override
									public void onFail(String object) {
										// The server's message is shown as is, and codeSent stays
										// false.
										UIHelper.showToastShort(mActivity, object);
									}
								});
				break;
			case R.id.bp_btn_ensure:
				// Only emptiness is checked here. The button itself is enabled only while the
				// watchers see an 11-character number and a non-empty code.
				if (TextUtils.isEmpty(mEdPhone.getText())) {
					UIHelper.showToastShort(mActivity, "请先输入手机号");
					return;
				}

				if (TextUtils.isEmpty(mEdCode.getText())) {
					UIHelper.showToastShort(mActivity, "请先输入验证码");
					return;
				}

				HttpManager.buildBaseParams()
						.bindMobile(mEdPhone.getText().toString(), mEdCode.getText().toString(), new HttpCallback<BaseData>(mActivity, true) {
							@Override
							public void onSucceed(BaseData object) {
								onBindSucceed(object);
							}

							public void onBindSucceed(BaseData object) {
								ToastUtil.showToastInShort("手机绑定成功");

								// The cached user info is updated with the new number, saved back
								// and announced before finish() closes the screen.
								UserInfo userInfo = UIUtil.getUserInfo();
								userInfo.setMobile(mEdPhone.getText().toString());
								UIUtil.setUserInfo(userInfo);
								UIUtil.noticeUpdateUserInfo();
								
								BindPhoneActivity.this.finish();
							}

							@Override
							public void onFail(String object) {
								ToastUtil.showToastInShort("手机绑定失败：" + object);
							}
						});
				break;
		}
	}
}
