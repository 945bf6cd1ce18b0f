/*
 * Plain stand-in for the Umeng Share SDK's WeChat callback activity
 * (com.umeng.socialize.weixin.view), which Maven Central does not serve. No WeChat SDK is present,
 * so there are no callbacks to handle.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * An activity that does nothing of its own.
 */
public class WXCallbackActivity extends Activity {
}
