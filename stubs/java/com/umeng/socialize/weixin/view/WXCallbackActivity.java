/*
 * Plain stand-in for the Umeng Share SDK's WeChat callback activity
 * (com.umeng.socialize.weixin.view), which Maven Central does not serve. No WeChat SDK is present,
 * so there are no callbacks to handle: it closes at once, as the real one does once it has handled
 * its intent.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * An activity that handles nothing of its own and finishes as soon as it is created.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
