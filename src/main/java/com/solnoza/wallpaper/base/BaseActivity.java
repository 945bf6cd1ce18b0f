/*
 * Runs a fixed setup in onCreate: window flags, layout and view binding, status bar, a waiting
 * dialog, then the subclass hooks; onDestroy dismisses the dialog and releases the status bar and
 * the bindings.
 */
package com.solnoza.wallpaper.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.jiujie.base.util.UIHelper;

/**
 * 页面基类：设置布局、绑定控件，然后依次调用 initView、initData、initListener、loadData
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Activity activity;
    public ImmersionBar immersionBar;
    public Dialog waitingDialog;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (isFullScreen()) {
            // The fullscreen flag is set before setContentView so it applies when the layout is
            // first shown.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getLayoutId());
        // Binding must follow setContentView, since it looks up views in the inflated layout.
        unbinder = ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this);
        if (useTransparentStatusBar()) {
            // The bar is created for every page but only initialised when a subclass asks for a
            // transparent status bar.
            immersionBar.statusBarColor(android.R.color.transparent).init();
        }
        // Created here so initView and the later hooks can already show it.
        waitingDialog = UIHelper.getWaitingDialog(this);
        initView();
        // initView 发现缺少必要参数时会 finish()，此时不再初始化
        if (isFinishing()) {
            return;
        }
        initData();
        initListener();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        immersionBar.destroy();
        unbinder.unbind();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void loadData() {
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean useTransparentStatusBar() {
        return false;
    }
}
