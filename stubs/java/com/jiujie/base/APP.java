/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: the static holder of the
 * application context and of the title-bar / status-bar sizes the base screens use.
 */
package com.jiujie.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

public class APP {

    /** 标题栏高度（dp） */
    private static final int TITLE_HEIGHT_DP = 48;

    private static Application application;

    /**
     * 由 Application.onCreate 调用一次，保存应用的 Context
     */
    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    /**
     * 系统状态栏高度（px），取系统资源 status_bar_height
     */
    public static int getStatusBarHeight() {
        Resources res = application != null ? application.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 标题栏高度（px）
     */
    public static int getTitleHeight() {
        Resources res = application != null ? application.getResources() : Resources.getSystem();
        return (int) (TITLE_HEIGHT_DP * res.getDisplayMetrics().density + 0.5f);
    }

    /**
     * 标题栏是否延伸到状态栏下面。这里的页面不绘制到状态栏下，标题栏不包含状态栏。
     */
    public static boolean isTitleContainStatusBar() {
        return false;
    }
}
