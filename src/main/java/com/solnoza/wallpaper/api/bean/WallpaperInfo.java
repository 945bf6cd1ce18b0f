/*
 * Filled by Gson; pixel can be overwritten later through its setter, while imageUrl is only read.
 */
package com.solnoza.wallpaper.api.bean;

/**
 * 旧接口的壁纸：图片地址与图片规格（例如 "1200*900"）
 */
public class WallpaperInfo {

    private String imageUrl;
    private String pixel;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setPixel(String pixel) {
        this.pixel = pixel;
    }
}
