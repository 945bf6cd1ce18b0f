/*
 * Lets a caller learn the outcome of an avatar upload.
 */
package com.solnoza.wallpaper.a;

/**
 * 上传结果监听（WallpaperHelper.uploadAvatar）：a 为成功（新地址），b 为失败（原因）
 */
public interface a {

    void a(String url);

    void b(String msg);
}
