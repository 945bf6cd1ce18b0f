/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: the base of the app's
 * dialogs. create() builds an untitled dialog with a transparent window from getLayoutId(), calls
 * initUI(view) and sizes/places the window; styleRes (when not 0) is its window animation style.
 */
package com.jiujie.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog {

    final Activity activity;
    private Dialog dialog;

    public BaseDialog(Activity activity) {
        this.activity = activity;
    }

    public abstract int getLayoutId();

    protected abstract void initUI(View view);

    /** 对话框内容视图，默认由 getLayoutId() 生成 */
    View createContentView() {
        return LayoutInflater.from(activity).inflate(getLayoutId(), null, false);
    }

    /**
     * @param width    窗口宽度（px 或 MATCH_PARENT / WRAP_CONTENT）
     * @param height   窗口高度
     * @param gravity  窗口位置
     * @param styleRes 窗口动画样式，0 为无
     */
    public void create(int width, int height, int gravity, int styleRes) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = createContentView();
        initUI(view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            lp.height = height;
            lp.gravity = gravity;
            window.setAttributes(lp);
            if (styleRes != 0) {
                window.setWindowAnimations(styleRes);
            }
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public Context getContext() {
        return activity;
    }

    public void show() {
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
