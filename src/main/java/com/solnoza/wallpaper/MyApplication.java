/*
 * Sets up process-wide state at launch: the application context is kept for static access, then
 * the base library, downloader and user manager are initialised, and finally red-packet info is
 * requested asynchronously. getRedPacketInfo returns null until that request succeeds and stays
 * null if it fails.
 */
package com.solnoza.wallpaper;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.jiujie.base.APP;
import com.liulishuo.filedownloader.FileDownloader;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.RedPacketData;
import com.solnoza.wallpaper.httpnew.bean.RedPacketInfo;
import com.solnoza.wallpaper.user.UserManger;

/**
 * 应用入口：保存全局 Context，初始化下载器与用户登录状态，取红包信息
 */
public class MyApplication extends Application {

    private static Context context;
    private static RedPacketInfo redPacketInfo;
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        APP.init(this);
        FileDownloader.setup(this);
        UserManger.getInstance().init();
        HttpManager.buildBaseParams().getRedPacketInfo(new HttpCallback<RedPacketData>() {
            @Override
            public void onSucceed(RedPacketData data) {
                redPacketInfo = data.getInfo();
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Same context as getContext.
     */
    public static Context getAppContext() {
        return context;
    }

    public static RedPacketInfo getRedPacketInfo() {
        return redPacketInfo;
    }

    // 视频边下边播的缓存代理，整个应用共用一个
    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast holds only while this class is the app's application class; the proxy lives on
        // that instance and is created on the first call.
        MyApplication app = (MyApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
