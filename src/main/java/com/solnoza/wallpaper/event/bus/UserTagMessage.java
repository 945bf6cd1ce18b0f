/*
 * Event-bus message that pairs an event code, stored by the EventMessage base class, with a
 * UserInfo; both are set once in the constructor and cannot change.
 */
package com.solnoza.wallpaper.event.bus;

import com.solnoza.wallpaper.event.EventMessage;
import com.solnoza.wallpaper.httpnew.bean.UserInfo;

/**
 * 用户资料更新消息 (code 556692): carries the user as changed.
 */
public class UserTagMessage extends EventMessage {

    private final UserInfo userInfo;

    public UserTagMessage(UserInfo userInfo, int code) {
        super(code);
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
