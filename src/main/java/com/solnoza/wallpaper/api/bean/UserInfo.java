/*
 * Parsed from the login reply; setOAuthLogin can set the flag afterwards.
 */
package com.solnoza.wallpaper.api.bean;

/**
 * 旧接口第三方登录返回的用户
 */
public class UserInfo {

    // 是否为第三方登录
    private boolean oAuthLogin;

    public void setOAuthLogin(boolean oAuthLogin) {
        this.oAuthLogin = oAuthLogin;
    }
}
