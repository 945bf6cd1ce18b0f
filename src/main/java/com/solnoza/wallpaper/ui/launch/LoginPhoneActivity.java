/*
 * Phone-and-password login screen. Two text watchers enable the confirm button only while the
 * account is non-empty and the password is 6 to 16 characters long, and both fields are prefilled
 * from CacheUtil. A confirm click sends the pair through HttpManager. When the result carries user
 * info, the credentials are cached, the user is stored through UIUtil, a UserMessage is posted on
 * the default EventBus and the static callback passed to start is invoked. Any UserMessage
 * delivered to onLogin(UserMessage) closes the screen, including one posted by RegisterActivity.
 */
package com.solnoza.wallpaper.ui.launch;

import android.content.Context;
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
import com.solnoza.wallpaper.httpnew.HttpRequestHelper;
import com.solnoza.wallpaper.httpnew.bean.UserInfo;
import com.solnoza.wallpaper.httpnew.bean.UserInfoData;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.utils.CacheUtil;
import com.solnoza.wallpaper.utils.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPhoneActivity extends MyBaseActivity
{

	@BindView(R.id.login_ed_account)
	EditText	   mEdAccount;
	@BindView(R.id.login_ed_password)
	EditText	   mEdPassword;
	@BindView(R.id.login_btn_ensure)
	TextView	   mBtnEnsure;
	/**
	 * True while the account field is non-empty; combined with hasPassword to enable the confirm
	 * button.
	 */
	private boolean hasAccount;
	/**
	 * True only while the password length is between 6 and 16 inclusive.
	 */
	private boolean hasPassword;

	/**
	 * The callback is kept in a static field, so it survives until login succeeds or any instance
	 * is destroyed; passing null just skips the notification.
	 */
	public static void start( Context context, ICallbackSimple<Object> callback )
	{
		loginCallback = callback;
		context.startActivity( new Intent( context, LoginPhoneActivity.class ) );
	}

	/**
	 * EventBus subscriber, delivered on the main thread; it shares its name with the click handler
	 * below and is told apart by its parameter type.
	 */
	@Subscribe( threadMode = ThreadMode.MAIN )
	public void onLogin( UserMessage userMessage )
	{
		finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Drops the static callback so it no longer holds the caller; a login that completes after
		// this point finds null and skips it.
		loginCallback = null;
	}

	@Override
	protected void setupContent()
	{
		ButterKnife.bind( this );
		setupTitleBar();
		mBtnEnsure.setEnabled( false );
		mEdAccount.addTextChangedListener( new TextWatcher()
		{
			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after )
			{

			}

			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count )
			{
				// Any edit to the account empties the password, which also resets hasPassword
				// through the password watcher.
				mEdPassword.setText( null );
				hasAccount = !TextUtils.isEmpty( s );
				if( hasAccount && hasPassword )
					mBtnEnsure.setEnabled( true );
				else
					mBtnEnsure.setEnabled( false );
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
				// The length bounds are inclusive: 5 characters gives false, 6 and 16 give true,
				// 17 gives false.
				hasPassword = !TextUtils.isEmpty( s ) && s.length() >= 6 && s.length() <= 16;
				if( hasAccount && hasPassword )
					mBtnEnsure.setEnabled( true );
				else
					mBtnEnsure.setEnabled( false );
			}

			@Override
			public void afterTextChanged( Editable s )
			{

			}
		} );
		// The account must be set before the password, because setting the account fires its
		// watcher, which clears the password field; the cached password is written afterwards so
		// it survives.
		String account = CacheUtil.instance( mActivity ).readUserAccount();
		mEdAccount.setText( account );
		String password = CacheUtil.instance( mActivity ).readUserPassword();
		mEdPassword.setText( password );
	}

	private void setupTitleBar()
	{
		mTitle.setLeftButtonBack( R.drawable.fanhui_hei );
		mTitle.setTitleText( "手机登录" );
		mTitle.setRightTextButtonText( "注册" );
		mTitle.setRightTextButtonClick( new DebouncedClickListener()
		{
			@Override
			public void onClick1( View v )
			{
				RegisterActivity.start( mActivity );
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
		return R.layout.activity_login_phone;
	}


	@OnClick( { R.id.login_btn_forget_password } )
	public void onForgetPassword()
	{
		startActivity( new Intent( mActivity, ForgetPasswordActivity.class ) );

	}

	@OnClick( { R.id.login_btn_ensure } )
	public void onLogin()
	{
		// These checks test only for emptiness; the 6-16 password rule is enforced only by keeping
		// the button disabled.
		if( TextUtils.isEmpty( mEdAccount.getText() ) )
		{
			UIHelper.showToastShort( mActivity, "请先输入用户名或手机号" );
			return;
		}
		if( TextUtils.isEmpty( mEdPassword.getText() ) )
		{
			UIHelper.showToastShort( mActivity, "请先输入密码" );
			return;
		}
		//登录
		HttpManager.buildBaseParams().login( mEdAccount.getText().toString(), mEdPassword.getText().toString(), new HttpCallback( mActivity, true )
		{
			@Override
			public void onSucceed( Object bean )
			{
				handleLoginData( ( UserInfoData ) bean );
			}

			public void handleLoginData( UserInfoData bean )
			{
				// A success response without user info is handled like a failure and shows only
				// the generic error message.
				if( bean != null && bean.getInfo() != null )
				{
					CacheUtil.instance( mActivity ).saveUserAccount( mEdAccount.getText().toString() );
					CacheUtil.instance( mActivity ).saveUserPassword( mEdPassword.getText().toString() );
					UserInfo info = bean.getInfo();
					info.setLoginType( 0 );
					UIUtil.setUserInfo( info );
					// The post comes before the callback, and the callback receives the whole
					// UserInfoData rather than only info.
					EventBus.getDefault().post( new UserMessage( info, 556671 ) );
					if( loginCallback != null )
						loginCallback.onSucceed( bean );
				}
				else
				{
					UIHelper.showToastShort( mActivity, HttpRequestHelper.ERROR_MESSAGE );
				}
			}

			@Override
			public void onFail( String error )
			{
				UIHelper.showToastShort( mActivity, error );
			}
		} );

	}

	/**
	 * Shared by all instances because start is static; only the callback from the latest start
	 * call is kept.
	 */
	private static ICallbackSimple<Object> loginCallback;
}
