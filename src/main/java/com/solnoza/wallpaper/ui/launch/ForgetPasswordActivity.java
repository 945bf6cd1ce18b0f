/*
 * Resets a forgotten password by phone. The user enters an 11-character number, requests an SMS
 * code, then types the code, a new password and its confirmation. Four text watchers each refresh
 * one validity flag and re-evaluate the confirm button, which is enabled only while all four flags
 * are true. The get-code button follows the phone flag, except while codeSent holds it disabled
 * during a 60-tick countdown started by a successful code request. Submitting re-checks that every
 * field is filled and that both passwords match before calling resetPassword; on success the
 * screen closes.
 */
package com.solnoza.wallpaper.ui.launch;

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
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.utils.StringUtils;
import com.solnoza.wallpaper.utils.ToastUtil;

public class ForgetPasswordActivity extends MyBaseActivity {

	/**
	 * 手机号
	 */
	@BindView(R.id.fp_ed_phone)
	EditText mEdPhone;
	/**
	 * 验证码
	 */
	@BindView(R.id.fp_ed_code)
	EditText mEdCode;
	/**
	 * 密码
	 */
	@BindView(R.id.fp_ed_password)
	EditText mEdPassword;
	/**
	 * 确认密码
	 */
	@BindView(R.id.fp_ed_password_ensure)
	EditText mEdPasswordEnsure;
	/**
	 * 确认
	 */
	@BindView(R.id.fp_btn_ensure)
	TextView mBtnEnsure;
	/**
	 * 获取验证码
	 */
	@BindView(R.id.fp_btn_get_code)
	TextView mBtnGetCode;

	/**
	 * 在手机号对应的 EditText 输入合法电话号码时激活验证码校验按钮
	 */
	private boolean phoneValid;
	/**
	 * 在验证码对应的 EditText 不为空时激活确认按钮
	 */
	private boolean codeValid;

	/**
	 * 密码验证无误
	 */
	private boolean passwordValid;
	/**
	 * 确认密码
	 */
	private boolean passwordEnsureValid;

	/**
	 * 验证码发送成功后，验证码按钮变灰，隔一分钟才能重新发送短信
	 */
	private boolean codeSent;

	@Override
	protected void setupContent() {
		// Must run before anything below, because the watchers and enable calls use the injected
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
				// Checks length only, like the code screen: 11 characters of any kind set the
				// flag.
				phoneValid = !TextUtils.isEmpty(s) && s.length() == 11;
				// Skipped while a countdown holds the button disabled; the countdown's last tick
				// re-checks the length.
				if (!codeSent) {
					mBtnGetCode.setEnabled(phoneValid);
				}

				// Every watcher evaluates the same four-flag condition, because a change in any
				// one field can complete or break the form.
				if (phoneValid && passwordValid && codeValid && passwordEnsureValid) {
					mBtnEnsure.setEnabled(true);
				} else {
					mBtnEnsure.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mEdPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Accepts 6 to 16 characters. For example, 5 fails, 6 and 16 pass, and 17 fails.
				passwordValid = !TextUtils.isEmpty(s) && s.length() >= 6 && s.length() <= 16;
				if (phoneValid && passwordValid && codeValid && passwordEnsureValid) {
					mBtnEnsure.setEnabled(true);
				} else {
					mBtnEnsure.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mEdPasswordEnsure.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The confirmation gets the same 6–16 rule but is not compared with the password
				// here. Matching is checked only on submit, so the button can be enabled while the
				// two differ.
				passwordEnsureValid = !TextUtils.isEmpty(s) && s.length() >= 6 && s.length() <= 16;
				if (phoneValid && passwordValid && codeValid && passwordEnsureValid) {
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
				// Any non-empty code passes.
				codeValid = !TextUtils.isEmpty(s);
				if (phoneValid && passwordValid && codeValid && passwordEnsureValid) {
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
		mTitle.setTitleText("找回密码");
	}

	@Override
	public void initData() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_forget_password;
	}

	@OnClick({R.id.fp_btn_get_code, R.id.fp_btn_ensure})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.fp_btn_get_code:
				if (TextUtils.isEmpty(mEdPhone.getText())) {
					UIHelper.showToastShort(mActivity, "请先输入手机号");
					return;
				}

				// The number must pass two format checks in turn, UIHelper.isMobilePhone and then
				// StringUtils.isMobileNum. Each check has its own toast.
				if (!UIHelper.isMobilePhone(mEdPhone.getText().toString())) {
					UIHelper.showToastShort(mActivity, "请输入正确的手机号");
					return;
				}

				String phone = mEdPhone.getText().toString();
				// 验证手机号是否正确
				if (!StringUtils.isMobileNum(phone)) {
					ToastUtil.showToastInShort("请输入正常的手机号码");
					return;
				}
				
				// 手机号无误，获取验证码
				HttpManager.buildBaseParams()
						.requestSmsCode(phone, new HttpCallback<BaseData>(mActivity, true) {
							@Override
							public void onSucceed(BaseData object) {
								onCodeSent(object);
							}

							public void onCodeSent(BaseData object) {
								ToastUtil.showToastInShort("验证码发送成功");

								// codeSent is set before the countdown starts, so the phone
								// watcher stops re-enabling the button during it.
								codeSent = true;
								mBtnGetCode.setEnabled(false);
								mBtnGetCode.setText("重新获取(60秒)");

								// The first tick runs after 1000 ms and drops 60 to 59. Each tick
								// reposts itself after another 1000 ms. The 60th tick reaches 0,
								// clears codeSent and restores the label.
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
											// Re-enables the button only if the number is still 11
											// characters; otherwise the phone watcher does so
											// later.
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
								// On failure the button keeps its state and codeSent stays false,
								// so the user can retry at once.
								ToastUtil.showToastInShort("验证码发送失败：" + object);
							}
						});
				break;
			case R.id.fp_btn_ensure:
				// The checks stop at the first failure, in this order: phone, code, password,
				// confirmation, then equality of the two passwords. Lengths are not re-checked
				// here; they are enforced only through the watchers enabling the button.
				if (TextUtils.isEmpty(mEdPhone.getText())) {
					UIHelper.showToastShort(mActivity, "请先输入手机号");
					return;
				}

				if (TextUtils.isEmpty(mEdCode.getText())) {
					UIHelper.showToastShort(mActivity, "请先输入验证码");
					return;
				}

				if (TextUtils.isEmpty(mEdPassword.getText())) {
					UIHelper.showToastShort(mActivity, "请先输入密码");
					return;
				}

				if (TextUtils.isEmpty(mEdPasswordEnsure.getText())) {
					UIHelper.showToastShort(mActivity, "请先确认密码");
					return;
				}

				if (!mEdPasswordEnsure.getText().toString().equals(mEdPassword.getText().toString())) {
					UIHelper.showToastShort(mActivity, "两次输入的密码不同，请检查");
					return;
				}

				// 确认重置密码
				HttpManager.buildBaseParams()
						.resetPassword(mEdPhone.getText().toString(), mEdPassword.getText().toString(), mEdCode.getText().toString(), new HttpCallback<BaseData>(mActivity, true) {
							@Override
							public void onSucceed(BaseData object) {
								onResetSucceed(object);
							}

							public void onResetSucceed(BaseData object) {
								// Nothing is stored locally on success; the screen just closes.
								ToastUtil.showToastInShort("密码重置成功!");
								
								finish();
							}

							@Override
							public void onFail(String object) {
								ToastUtil.showToastInShort("密码重置失败：" + object);
							}
						});
				break;
		}
	}
}
