package com.solnoza.wallpaper.httpnew;

/**
 * 新接口层的入口：HttpManager.buildBaseParams().xxx(..., new HttpCallback&lt;..&gt;() {..})。
 * <p>
 * 静态的 buildBaseParams() 返回全应用唯一的接口对象（WallpaperHttpApi 的具体实现）。
 * WallpaperHttpApi 里同名的 private buildBaseParams() 是它自己拼公共参数用的实例方法，
 * 不会被继承，两者互不影响。
 */
public class HttpManager extends WallpaperHttpApi {

    private static HttpManager instance;

    private HttpManager() {
    }

    public static synchronized HttpManager buildBaseParams() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }
}
