package com.solnoza.wallpaper.event.bus;

import com.solnoza.wallpaper.event.EventMessage;
import com.solnoza.wallpaper.httpnew.bean.UserInfo;

/**
 * 用户登录消息 (code 556671): carries the user who just logged in.
 */
public class UserMessage extends EventMessage {

    private final UserInfo userInfo;

    public UserMessage(UserInfo userInfo, int code) {
        super(code);
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
