/*
 * Shows the user agreement in a WebView. setupContent binds the views and sets the back button and
 * title. initData shows a loading state, requests the protocol through HttpManager, and on success
 * ends loading and renders the returned HTML. On failure it marks loading as failed and toasts the
 * message.
 */
package com.solnoza.wallpaper.ui.launch;

import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.StringInfoData;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.utils.UIHelper;

public class UserRuleActivity extends MyBaseActivity {

    @BindView(R.id.lw_webView)
    WebView webView;

    @Override
    protected void setupContent() {
        ButterKnife.bind(this);
        mTitle.setLeftButtonBack(R.drawable.fanhui_hei);
        mTitle.setTitleText("用户使用协议");
    }

    @Override
    public void initData() {
        setLoading();
        HttpManager.buildBaseParams().getProtocol(new HttpCallback() {
            @Override
            public void onSucceed(Object response) {
                handleRuleData((StringInfoData) response);
            }

            private void handleRuleData(StringInfoData data) {
                setLoadingEnd();
                // Each level is null-checked, so a missing info object or empty content ends
                // loading but leaves the WebView blank.
                if(data != null && data.getInfo() != null && !TextUtils.isEmpty(data.getInfo().getContent())){
                    // The content is loaded as UTF-8 HTML; with a null base URL, relative links
                    // inside it have no server to resolve against.
                    webView.loadDataWithBaseURL(null, data.getInfo().getContent(), "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onFail(String msg) {
                // Switches to the failed loading state before showing the message.
                setLoadingFail();
                UIHelper.showToastShort(UserRuleActivity.this.mActivity,msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_webview;
    }
}
