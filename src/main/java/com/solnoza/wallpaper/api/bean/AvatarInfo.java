/*
 * Parsed by Gson from the data of an avatar upload reply.
 */
package com.solnoza.wallpaper.api.bean;

/**
 * 上传头像后返回的头像地址
 */
public class AvatarInfo {

    private String url;

    public String getUrl() {
        return url;
    }
}
