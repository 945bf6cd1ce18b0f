/*
 * Registration screen. Watchers on the phone, password and code fields set three flags, and the
 * register button is enabled only when the phone is exactly 11 characters, the password is 6 to 16
 * characters and the code is non-empty. The get-code button requests a code through HttpManager
 * and, on success, starts a 60-second countdown that keeps the button disabled through
 * isCountingDown. Registering shows a progress dialog, calls register and then logs in at once
 * with the same phone and password, caching them and posting a UserMessage the way
 * LoginPhoneActivity does. The screen finishes after that login whether it succeeds or fails.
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

import com.jiujie.base.jk.ICallbackSimple;
import com.jiujie.base.util.UIHelper;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.event.bus.UserMessage;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.httpnew.bean.UserInfo;
import com.solnoza.wallpaper.httpnew.bean.UserInfoData;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.utils.CacheUtil;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.utils.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends MyBaseActivity
{

	@BindView(R.id.r_ed_phone)
	EditText mEdPhone;
	@BindView(R.id.r_ed_password)
	EditText mEdPassword;
	@BindView(R.id.r_btn_get_code)
	TextView mBtnGetCode;
	@BindView(R.id.r_btn_regist)
	TextView mBtnRegister;
	@BindView(R.id.r_ed_code)
	EditText mEdCode;
	/**
	 * Set while the resend countdown runs; during that time the phone watcher leaves the get-code
	 * button unchanged.
	 */
	private boolean isCountingDown;
	private boolean phoneValid;
	private boolean passwordValid;
	private boolean codeValid;

	public static void start( Activity context )
	{
		context.startActivity( new Intent( context, RegisterActivity.class ) );
	}

	@Override
	protected void setupContent()
	{
		ButterKnife.bind( this );
		setupTitleBar();
		mBtnGetCode.setEnabled( false );
		mBtnRegister.setEnabled( false );
		mEdPhone.addTextChangedListener( new TextWatcher()
		{
			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after )
			{

			}

			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count )
			{
				// Only the length is checked here, so any 11 characters count; the stricter
				// UIHelper.isMobilePhone check runs only when a code is requested.
				phoneValid = !TextUtils.isEmpty( s ) && s.length() == 11;
				if( !isCountingDown )
					mBtnGetCode.setEnabled( phoneValid );
				if( phoneValid && passwordValid && codeValid )
					mBtnRegister.setEnabled( true );
				else
					mBtnRegister.setEnabled( false );
			}

			@Override
			public void afterTextChanged( Editable s )
			{

			}
		} );

		mEdPassword.addTextChangedListener( new TextWatcher()
		{
			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after )
			{

			}

			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count )
			{
				passwordValid = !TextUtils.isEmpty( s ) && s.length() >= 6 && s.length() <= 16;
				if( phoneValid && passwordValid && codeValid )
					mBtnRegister.setEnabled( true );
				else
					mBtnRegister.setEnabled( false );
			}

			@Override
			public void afterTextChanged( Editable s )
			{

			}
		} );

		mEdCode.addTextChangedListener( new TextWatcher()
		{
			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after )
			{

			}

			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count )
			{
				codeValid = !TextUtils.isEmpty( s );
				if( phoneValid && passwordValid && codeValid )
					mBtnRegister.setEnabled( true );
				else
					mBtnRegister.setEnabled( false );
			}

			@Override
			public void afterTextChanged( Editable s )
			{

			}
		} );
	}

	/**
	 * Closes the screen on any delivered UserMessage, including one posted by LoginPhoneActivity
	 * after a login started from this screen's title bar.
	 */
	@Subscribe( threadMode = ThreadMode.MAIN )
	public void onLogin( UserMessage userMessage )
	{
		finish();
	}

	private void setupTitleBar()
	{
		mTitle.setLeftButtonBack( R.drawable.fanhui_hei );
		mTitle.setTitleText( "注册" );
		mTitle.setRightTextButtonText( "登录" );
		mTitle.setRightTextButtonClick( new DebouncedClickListener()
		{
			@Override
			public void onClick1( View v )
			{
				// Besides the UserMessage path, this callback finishes the screen once the login
				// screen reports success.
				LoginPhoneActivity.start( mActivity, new ICallbackSimple<Object>()
				{
					@Override
					public void onSucceed( Object o )
					{
						finish();
					}
				} );
			}
		} );
	}


	@Override
	public void initData()
	{

	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_register;
	}

	/**
	 * One handler for three views, dispatched by view id.
	 */
	@OnClick( { R.id.r_btn_regist, R.id.r_btn_get_code, R.id.r_rule } )
	public void onClick( View v )
	{
		switch( v.getId() )
		{
			case R.id.r_btn_get_code://获取验证码
				if( TextUtils.isEmpty( mEdPhone.getText() ) )
				{
					UIHelper.showToastShort( mActivity, "请先输入手机号" );
					return;
				}
				// A length of 11 is enough to enable the button, but the request is sent only if
				// UIHelper.isMobilePhone accepts the number.
				if( !UIHelper.isMobilePhone( mEdPhone.getText().toString() ) )
				{
					UIHelper.showToastShort( mActivity, "请输入正确的手机号" );
					return;
				}
				HttpManager.buildBaseParams().requestRegisterCode( mEdPhone.getText().toString(), new HttpCallback( mActivity, true )
				{
					@Override
					public void onFail( String error )
					{
						ToastUtil.showToastInShort( "验证码获取失败：" + error );
					}

					@Override
					public void onSucceed( Object bean )
					{
						handleCodeSent( ( BaseData ) bean );
					}

					public void handleCodeSent( BaseData bean )
					{
						ToastUtil.showToastInShort( "验证码已发送" );
						// The flag is set first so the phone watcher cannot re-enable the button
						// while the countdown is showing.
						isCountingDown = true;
						mBtnGetCode.setEnabled( false );
						mBtnGetCode.setText( "重新获取(60秒)" );
						mBtnGetCode.postDelayed( new Runnable()
						{
							int countdown = 60;

							@Override
							public void run()
							{
								// Ends the repost chain once the activity is finishing, and clears
								// the flag.
								if( mActivity == null || mActivity.isFinishing() )
								{
									isCountingDown = false;
									return;
								}
								// The Runnable keeps its own counter and reposts itself every
								// second. The first run turns 60 into 59 and shows 59, and the
								// 59th run shows 1. The 60th run reaches 0 and restores the
								// button, about 60 seconds after the code was sent.
								if( --countdown <= 0 )
								{
									isCountingDown = false;
									// The watcher skipped the button during the countdown, so the
									// phone length is checked again here before the button is
									// re-enabled.
									if( mEdPhone.getText().toString().length() == 11 )
										mBtnGetCode.setEnabled( true );
									mBtnGetCode.setText( "获取验证码" );
								}
								else
								{
									mBtnGetCode.setText( "重新获取(" + countdown + "秒)" );
									mBtnGetCode.postDelayed( this, 1000 );
								}
							}
						}, 1000 );
					}
				} );

				break;
			case R.id.r_rule://用户协议
				startActivity( new Intent( mActivity, UserRuleActivity.class ) );
				break;
			case R.id.r_btn_regist://注册
				// As on the login screen, these checks test only for emptiness; the length rules
				// depend on the disabled button.
				if( TextUtils.isEmpty( mEdPhone.getText() ) )
				{
					UIHelper.showToastShort( mActivity, "请先输入手机号" );
					return;
				}
				if( TextUtils.isEmpty( mEdCode.getText() ) )
				{
					UIHelper.showToastShort( mActivity, "请先输入验证码" );
					return;
				}
				if( TextUtils.isEmpty( mEdPassword.getText() ) )
				{
					UIHelper.showToastShort( mActivity, "请先输入密码" );
					return;
				}
				// The dialog stays up across both register and the follow-up login, and every
				// terminal callback below hides it.
				UIUtil.showDialog( mActivity );
				// The third argument is passed as null; the code goes in the fourth position.
				HttpManager.buildBaseParams().register( mEdPhone.getText().toString(), mEdPassword.getText().toString(), null, mEdCode.getText().toString(), new HttpCallback()
				{
					@Override
					public void onFail( String error )
					{
						UIUtil.hideDialog( mActivity );
						ToastUtil.showToastInShort( error );
					}

					@Override
					public void onSucceed( Object bean )
					{
						handleRegisterData( ( BaseData ) bean );
					}

					public void handleRegisterData( BaseData bean )
					{
						// The BaseData result is not inspected; reaching onSucceed counts as a
						// successful registration.
						ToastUtil.showToastInShort( "注册成功，正在登录" );
						//注册成功，登录
						HttpManager.buildBaseParams().login( mEdPhone.getText().toString(), mEdPassword.getText().toString(), new HttpCallback()
						{
							@Override
							public void onSucceed( Object bean )
							{
								handleLoginData( ( UserInfoData ) bean );
							}

							public void handleLoginData( UserInfoData bean )
							{
								UIUtil.hideDialog( mActivity );
								// Same success test as LoginPhoneActivity: user info must be
								// present, otherwise a toast is shown and the screen still
								// finishes.
								if( bean != null && bean.getInfo() != null )
								{
									ToastUtil.showToastInShort( "登录成功" );
									CacheUtil.instance( mActivity ).saveUserAccount( mEdPhone.getText().toString() );
									CacheUtil.instance( mActivity ).saveUserPassword( mEdPassword.getText().toString() );
									UserInfo info = bean.getInfo();
									info.setLoginType( 0 );
									UIUtil.setUserInfo( info );
									EventBus.getDefault().post( new UserMessage( info, 556671 ) );
								}
								else
									UIHelper.showToastShort( mActivity, "注册成功，登录失败" );
								// Finishes on both branches, so the user leaves this screen either
								// way.
								finish();
							}

							@Override
							public void onFail( String error )
							{
								UIUtil.hideDialog( mActivity );
								UIHelper.showToastShort( mActivity, "注册成功，登录失败：" + error );
								finish();
							}
						} );
					}
				} );

				break;
		}
	}
}
