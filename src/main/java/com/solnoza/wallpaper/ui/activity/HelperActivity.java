/*
 * Help screen: it sets up the title bar, then asks the server for the about-us record and shows
 * that record's contact field, parsed as HTML, in the content view. A failed request leaves the
 * content view unchanged.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.http.bean.AboutUsInfo;

public class HelperActivity extends BaseActivity {


    @BindView(R.id.helper_content)
    TextView helperContent;
    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_title)
    TextView titlelayoutTitle;
    @BindView(R.id.titlelayout_rightbutton)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.titlelayout_rootview)
    View titlelayoutRootview;
    @BindView(R.id.titlelayout_righttext)
    TextView titlelayoutRighttext;

    public static void start(Context pContext) {
        Intent intent=new Intent(pContext,HelperActivity.class);
        pContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_helper;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        titlelayoutTitle.setText("壁纸帮助");
        titlelayoutRightbutton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        // The request runs asynchronously. The callback casts the result to AboutUsInfo before
        // showing it, and onFailure does nothing, so the view keeps whatever text the layout gave
        // it.
        ApiClient.getInstance().getAboutUs(new HttpCallback() {
            @Override
            public void onSuccess(Object pO) {
                handleHelperResult((AboutUsInfo) pO);
            }

            @Override
            public void onFailure(int pI, String pS) {

            }

            public void handleHelperResult(AboutUsInfo result){
                // Html.fromHtml parses the contact string as markup, so tags in the server text
                // become styled spans rather than literal text.
                helperContent.setText(Html.fromHtml(result.getContact()));
            }
        });
    }


    /**
     * Only the back button is bound here, and it closes the screen.
     */
    @OnClick(R.id.titlelayout_back)
    public void onViewClicked() {
        finish();
    }
}
