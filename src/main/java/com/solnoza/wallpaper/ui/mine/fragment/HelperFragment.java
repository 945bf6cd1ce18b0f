/*
 * Shows help content as HTML in a WebView. initData enters the loading state and fetches help
 * options; on success it ends loading and renders the returned content. On failure it marks
 * loading failed and shows the message. The callback uses webView, so binding in initUI must
 * already have happened.
 */
package com.solnoza.wallpaper.ui.mine.fragment;

import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.SuggestionOptionData;
import com.solnoza.wallpaper.ui.base.MyBaseFragment;
import com.solnoza.wallpaper.utils.UIHelper;

/**
 * 帮助
 */
public class HelperFragment extends MyBaseFragment {
    @BindView(R.id.lw_webView)
    WebView webView;

    @Override
    protected void initUI() {
        ButterKnife.bind(HelperFragment.this, mView);
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        setLoading();
        HttpManager.buildBaseParams().getHelpingOptions(new HttpCallback<SuggestionOptionData>() {
            @Override
            public void onSucceed(SuggestionOptionData result) {
                showHelpContent(result);
            }

            public void showHelpContent(SuggestionOptionData result) {
                setLoadingEnd();
                if (result != null && result.getInfo() != null && !TextUtils.isEmpty(result.getInfo().getContent())) {
                    String content = result.getInfo().getContent();
                    // Renders the string as UTF-8 HTML with no base or history URL. Missing or
                    // empty content skips rendering, but loading still ends.
                    webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onFail(String message) {
                setLoadingFail();
                UIHelper.showToastShort(mActivity, message);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_webview;
    }

    @Override
    public String getPageName() {
        return "意见反馈-帮助";
    }
}
